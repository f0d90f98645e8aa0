/*
 * Lets the user pick a video from the media store and returns its content URI to the caller.
 * onCreate queries ids and names sorted by display name and keeps them in two lists built in one
 * loop, so list position i in the ListView is videoIds index i. A tap looks up the id at that
 * position, sets it as the result and finishes.
 */
package renritro.videotomp3.audiovideomixer.videomeganabadle.gallery;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the device's videos by name; the one tapped is handed back as the result's data.
 */
public class SelectVideoFileActivity extends Activity implements AdapterView.OnItemClickListener {
    /**
     * Parallel to the names shown: index i holds the id of row i, which onItemClick depends on.
     */
    private final List<Long> videoIds = new ArrayList<Long>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> names = new ArrayList<String>();
        // The projection's order fixes the column indexes read below: 0 is _ID and 1 is
        // DISPLAY_NAME.
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.DISPLAY_NAME},
                null, null, MediaStore.Video.Media.DISPLAY_NAME);
        // A null cursor leaves both lists empty, so the screen shows an empty list.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                videoIds.add(cursor.getLong(0));
                names.add(cursor.getString(1));
            }
            cursor.close();
        }
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(this);
        setContentView(listView);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes videoIds directly; for example, rows with ids 7 and 9 and a tap at
        // position 1 give the external video URI ending in /9.
        setResult(RESULT_OK, new Intent().setData(ContentUris.withAppendedId(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoIds.get(position))));
        finish();
    }
}
