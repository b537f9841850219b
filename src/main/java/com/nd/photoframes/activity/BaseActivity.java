package com.nd.photoframes.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;

import com.caldador.common.stamps.StampManager;

import java.io.File;

/**
 * What all screens share: the handler, the pictures folder's and the app's names, and the order of
 * set-up: initSettings, the screen's layout, then initViews.
 */
public abstract class BaseActivity extends Activity {
    protected Handler handler = new Handler();
    protected String folderName;
    protected String appName;
    private final int layoutId;

    protected BaseActivity(int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StampManager.init(this);
        initSettings();
        setContentView(layoutId);
        initViews();
    }

    protected void initSettings() {
    }

    protected void initViews() {
    }

    /** The pictures folder, where framed pictures are saved and the gallery looks. */
    protected File getPicturesFolder() {
        return new File(Environment.getExternalStorageDirectory(), folderName);
    }
}
