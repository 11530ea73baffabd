/*
 * Lists every image file path in the external media store and shows each as a grid thumbnail. The
 * selected paths go back to the caller. onCreate reads the paths once into a list that both the
 * adapter and the OK button index, so grid position i always maps to paths.get(i). The OK handler
 * returns the checked paths in grid order as a String array under "all_path" and then closes the
 * activity.
 */
package com.customGallery;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.cyrinia.art.studio.collages.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class CustomGalleryActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery);
        ArrayList<String> paths = new ArrayList<>();
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Images.Media.DATA }, null, null, null);
        while (cursor.moveToNext())
            paths.add(cursor.getString(0));
        cursor.close();
        GridView grid = findViewById(R.id.gridGallery);
        // Resource id 0 is passed because getView inflates its own cell layout, so ArrayAdapter's
        // default inflation is never reached.
        grid.setAdapter(new ArrayAdapter<String>(this, 0, paths) {
            @Override
            public View getView(int position, View view, ViewGroup parent) {
                if (view == null)
                    view = getLayoutInflater().inflate(R.layout.gallery_item, parent, false);
                ImageLoader.getInstance().displayImage("file://" + getItem(position), (ImageView) view);
                return view;
            }
        });
        findViewById(R.id.btnGalleryOk).setOnClickListener(v -> {
            ArrayList<String> ticked = new ArrayList<>();
            for (int i = 0; i < paths.size(); i++)
                if (grid.isItemChecked(i))
                    ticked.add(paths.get(i));
            setResult(RESULT_OK, new Intent().putExtra("all_path", ticked.toArray(new String[0])));
            finish();
        });
    }
}
