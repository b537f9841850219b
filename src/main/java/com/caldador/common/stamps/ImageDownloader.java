/*
 * Downloads stamp images on a pool of five threads and reports each outcome to a Handler. enqueue
 * submits one DownloadTask per stamp and uses pendingStamps to skip a stamp that is still in
 * flight. Each task fetches into a .tmp file, renames it to .stp and retries while the result is
 * empty. It then posts a message whose what is 1 for a non-empty file or -1 otherwise, with the
 * stamp as obj.
 */
package com.caldador.common.stamps;

import android.os.Handler;
import android.os.Message;
import android.os.Process;

import com.caldador.common.net.Downloader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageDownloader {
    private static ImageDownloader instance = null;
    Handler handler = null;
    ExecutorService executor = Executors.newFixedThreadPool(5);
    /**
     * Holds stamps that were submitted but have not finished; every read and write of this list
     * happens inside a synchronized block on the list itself.
     */
    List<StampManager.Stamp> pendingStamps = new ArrayList<StampManager.Stamp>();

    public static ImageDownloader getInstance() {
        if (instance == null) instance = new ImageDownloader();
        return instance;
    }

    private ImageDownloader() {
    }

    public void setHandler(Handler h) {
        handler = h;
    }

    public void shutdown() {
        // Once instance is cleared, the next getInstance call builds a new downloader with a new
        // thread pool.
        executor.shutdownNow();
        executor = null;
        instance = null;
    }

    public void enqueue(StampManager.Stamp stamp) {
        synchronized (pendingStamps) {
            if (!pendingStamps.contains(stamp)) {
                pendingStamps.add(stamp);
                executor.submit(new DownloadTask(stamp));
            }
        }
    }

    public class DownloadTask implements Runnable {
        StampManager.Stamp stamp = null;

        public DownloadTask(StampManager.Stamp stamp) {
            this.stamp = stamp;
        }

        @Override
        public void run() {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            long length = download();
            // The stamp is removed before the message is posted, so a handler that enqueues the
            // same stamp again gets a new task instead of being skipped as a duplicate.
            synchronized (pendingStamps) {
                pendingStamps.remove(stamp);
            }
            if(length > 0) {
                if (handler != null) {
                    Message message = handler.obtainMessage();
                    message.what = 1;
                    message.obj = stamp;
                    handler.sendMessage(message);
                }
            }else if (handler != null) {
                Message message = handler.obtainMessage();
                message.what = -1;
                message.obj = stamp;
                handler.sendMessage(message);
            }
        }

        // Returns the downloaded file size, 0 on failure, or -1 if the stamp already exists.
        private long download() {
            long length = 0;
            if (!StampManager.exists(stamp)) {
                try {
                    String tmpName = StampManager.rootDir + "/" + stamp.category + "/" + stamp.name + ".tmp";
                    int tries = 0;
                    // Tries up to five times; an exception jumps to the catch and leaves length at
                    // 0.
                    while (length == 0 && tries < 5) {
                        Downloader.download(stamp.url, tmpName);
                        File tmp = new File(tmpName);
                        File file = new File(StampManager.rootDir + "/" + stamp.category + "/" + stamp.name + ".stp");
                        tmp.renameTo(file);
                        tries++;
                        // File.length() is 0 for a missing file, so a try whose rename did not
                        // take place counts as empty and is retried.
                        length = file.length();
                        if (length == 0) file.delete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else length = -1;
            return length;
        }
    }
}
