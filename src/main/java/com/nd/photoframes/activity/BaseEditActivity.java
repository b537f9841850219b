/*
 * Runs one editing session. initViews loads the sorted .stp frames, wires the buttons and asks for
 * a photo. onActivityResult decodes the photo through readPhoto, which subclasses can override for
 * other sources, and closes the screen when no photo arrives. Each preview and each save draws the
 * frame at frameIndex over a new mutable copy of the photo, so the photo itself is never drawn on.
 * A save writes a JPEG named from appName and the time, then passes its path to showResult.
 */
package com.nd.photoframes.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;

import com.caldador.common.stamps.StampManager;
import com.nd.photoframes.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/**
 * Frames a picked photo with the downloaded frames: "Frame" steps to the next frame, "Save" writes
 * the framed picture into the pictures folder and hands its path to showResult.
 */
public abstract class BaseEditActivity extends BaseActivity {
    private static final int PICK_PHOTO = 1;
    private Bitmap photo;
    /**
     * Empty rather than null, so framePhoto can check the length when the folder is missing or
     * holds no frames.
     */
    private File[] frames = new File[0];
    /**
     * Counts Frame taps, and framePhoto takes it modulo the frame count. With 3 frames, the index
     * starts at 0 for frames[0], and after three taps 3 % 3 brings frames[0] back.
     */
    private int frameIndex;

    public BaseEditActivity() {
        super(R.layout.edit);
    }

    protected abstract void showResult(String path);

    protected abstract void openProVersion();

    protected abstract boolean isProVersion();

    @Override
    protected void initViews() {
        File[] found = new File(StampManager.rootDir, "frames").listFiles((dir, name) -> name.endsWith(".stp"));
        if (found != null) {
            // listFiles returns files in no set order. Sorting by path fixes which frame shows
            // first and the order the Frame button steps through.
            Arrays.sort(found);
            frames = found;
        }
        findViewById(R.id.BtnFrame).setOnClickListener(view -> {
            frameIndex++;
            showPreview();
        });
        findViewById(R.id.BtnSave).setOnClickListener(view -> save());
        View pro = findViewById(R.id.BtnPro);
        pro.setVisibility(isProVersion() ? View.GONE : View.VISIBLE);
        pro.setOnClickListener(view -> openProVersion());
        // Started only after the listeners are set; the chosen photo comes back in
        // onActivityResult.
        startActivityForResult(getPhotoIntent(), PICK_PHOTO);
    }

    protected Intent getPhotoIntent() {
        return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
    }

    protected Bitmap readPhoto(Intent data) throws IOException {
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            return BitmapFactory.decodeStream(in);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != PICK_PHOTO) return;
        try {
            // A cancelled pick or a missing intent leaves photo null, and so does a stream that
            // BitmapFactory cannot decode.
            if (resultCode == RESULT_OK && data != null) photo = readPhoto(data);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // With no photo there is nothing to frame, so the screen closes instead of showing an
        // empty preview.
        if (photo == null) finish();
        else showPreview();
    }

    private void showPreview() {
        ((ImageView) findViewById(R.id.FramePreview)).setImageBitmap(framePhoto());
    }

    /** The photo at its own size with the current frame scaled over all of it. */
    private Bitmap framePhoto() {
        // A Canvas needs a mutable bitmap, so the photo is copied as mutable ARGB_8888.
        Bitmap framed = photo.copy(Bitmap.Config.ARGB_8888, true);
        if (frames.length > 0) {
            Bitmap frame = BitmapFactory.decodeFile(frames[frameIndex % frames.length].getPath());
            // The null source rect takes the whole frame and the destination rect stretches it to
            // the photo, so a 300x300 frame drawn over a 40x30 photo covers all 40x30 pixels.
            new Canvas(framed).drawBitmap(frame, null, new Rect(0, 0, framed.getWidth(), framed.getHeight()), null);
        }
        return framed;
    }

    private void save() {
        if (photo == null) return;
        File folder = getPicturesFolder();
        folder.mkdirs();
        File file = new File(folder, appName + "_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The framed bitmap is drawn again here instead of reusing the preview, and compressed
            // at JPEG quality 90 out of 100.
            framePhoto().compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            // If writing fails, showResult is skipped, so no result screen opens for a file that
            // may be partial.
            return;
        }
        showResult(file.getPath());
    }
}
