/*
 * initViews gives setupMenu the container for its buttons, then starts a thread that reads the
 * frame list named by serverFolder and framesFileName from the server. The thread queues each
 * frame not yet on disk on the shared ImageDownloader, which it hands this screen's handler.
 * Subclasses must set both fields before initViews runs, for example in initSettings. onDestroy
 * shuts the shared downloader down.
 */
package com.nd.photoframes.activity;

import android.view.ViewGroup;

import com.caldador.common.net.Downloader;
import com.caldador.common.stamps.ImageDownloader;
import com.caldador.common.stamps.StampManager;
import com.nd.photoframes.R;

/**
 * The menu: hands its container to setupMenu and downloads the frames that are not on disk yet.
 */
public abstract class BaseMenuActivity extends BaseActivity {
    protected String serverFolder;
    protected String framesFileName;

    public BaseMenuActivity() {
        super(R.layout.menu);
    }

    protected abstract void setupMenu(ViewGroup container);

    @Override
    protected void initViews() {
        setupMenu((ViewGroup) findViewById(R.id.MenuContainer));
        downloadFrames();
    }

    private void downloadFrames() {
        final String folderUrl = getString(R.string.server_url) + serverFolder + "/";
        final ImageDownloader downloader = ImageDownloader.getInstance();
        downloader.setHandler(handler);
        new Thread(() -> {
            try {
                for (String name : Downloader.readLines(folderUrl + framesFileName)) {
                    // Each line is a frame name. Its image is read from folderUrl plus name.png,
                    // and it is checked for on disk as frames/name.stp, the folder
                    // BaseEditActivity lists.
                    StampManager.Stamp stamp = new StampManager.Stamp("frames", name, folderUrl + name + ".png");
                    if (!StampManager.exists(stamp)) downloader.enqueue(stamp);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        ImageDownloader.getInstance().shutdown();
        super.onDestroy();
    }
}
