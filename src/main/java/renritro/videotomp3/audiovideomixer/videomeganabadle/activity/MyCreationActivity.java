package renritro.videotomp3.audiovideomixer.videomeganabadle.activity;

import renritro.videotomp3.audiovideomixer.videomeganabadle.R;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;

/**
 * Lists the files the app created, kept in its own folder on external storage.
 */
public class MyCreationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File folder = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name));
        // list() gives null for a missing folder.
        String[] names = folder.list();
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                names == null ? new String[0] : names));
        setContentView(listView);
    }
}
