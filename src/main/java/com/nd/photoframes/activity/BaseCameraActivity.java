package com.nd.photoframes.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;

/**
 * Frames a photo from the camera app, which hands it back as the Bitmap extra "data".
 */
public abstract class BaseCameraActivity extends BaseEditActivity {
    @Override
    protected Intent getPhotoIntent() {
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    }

    @Override
    protected Bitmap readPhoto(Intent data) {
        return (Bitmap) data.getExtras().get("data");
    }
}
