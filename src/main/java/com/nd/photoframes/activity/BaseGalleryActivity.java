/*
 * Lists the pictures folder on every onResume and sets a new adapter, so pictures saved while the
 * screen was hidden appear when it returns. Each cell decodes its file at reduced size, and a tap
 * passes the path at that position to the subclass's showResult.
 */
package com.nd.photoframes.activity;

import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.nd.photoframes.R;

import java.io.File;

/**
 * A grid of thumbnails of the pictures folder, reloaded on each resume; a tap hands the picture's
 * path to showResult.
 */
public abstract class BaseGalleryActivity extends BaseActivity {
    public BaseGalleryActivity() {
        super(R.layout.gallery);
    }

    protected abstract void showResult(String path);

    @Override
    protected void onResume() {
        super.onResume();
        File[] found = getPicturesFolder().listFiles();
        // listFiles returns null when the folder is missing or unreadable; an empty array then
        // shows an empty grid.
        final File[] pictures = found == null ? new File[0] : found;
        GridView grid = (GridView) findViewById(R.id.Grid);
        grid.setAdapter(new ArrayAdapter<File>(this, 0, pictures) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView thumbnail = convertView == null ? new ImageView(getContext()) : (ImageView) convertView;
                BitmapFactory.Options options = new BitmapFactory.Options();
                // A sample size of 4 keeps every fourth pixel in each direction, so a 4000x3000
                // picture decodes as 1000x750 and uses a sixteenth of the memory.
                options.inSampleSize = 4;
                thumbnail.setImageBitmap(BitmapFactory.decodeFile(getItem(position).getPath(), options));
                return thumbnail;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> showResult(pictures[position].getPath()));
    }
}
