/*
 * Decodes, at full size, the file whose path arrives in the IMAGE_DATA extra and shows it in
 * ResultImage; JobsTest has the edit and gallery screens sending this extra.
 */
package com.nd.photoframes.activity;

import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.nd.photoframes.R;

/**
 * Shows the picture whose path is the extra "IMAGE_DATA".
 */
public abstract class BaseResultActivity extends BaseActivity {
    public BaseResultActivity() {
        super(R.layout.result);
    }

    @Override
    protected void initViews() {
        String path = getIntent().getStringExtra("IMAGE_DATA");
        ((ImageView) findViewById(R.id.ResultImage)).setImageBitmap(BitmapFactory.decodeFile(path));
    }
}
