/*
 * Runs under Robolectric against the shared helpers. The first test walks
 * MarketUtils.showRateDialog through its call counter and rated flag, both kept in
 * SharedPreferences. The second checks what ImageDownloader reports for a stamp already on disk
 * and for one whose source file is missing, listening through a Handler on the main looper.
 */
package com.caldador.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import com.caldador.common.market.MarketUtils;
import com.caldador.common.stamps.ImageDownloader;
import com.caldador.common.stamps.StampManager;
import com.ixnotor.magazine.JobsTest;
import com.ixnotor.magazine.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rules that the jobs rest on: when the rate dialog shows, and what a stamp download reports. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    @Test
    public void rateDialogShowsOnEveryFifthCallOrWhenForcedUntilRated() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Calls 1 to 4 are not multiples of five, so each returns false and no dialog is built.
        for (int call = 1; call <= 4; call++) assertFalse(MarketUtils.showRateDialog(activity, false, 0));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Call 5 gives 5 % 5 == 0, so the dialog shows. messageId 0 sets no message, which the
        // shadow reports as an empty string.
        assertTrue(MarketUtils.showRateDialog(activity, false, 0));
        assertEquals("", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Call 6 is not a multiple of five, so it shows only because force is true.
        assertTrue(MarketUtils.showRateDialog(activity, true, R.string.rate_msg));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.rate_msg), shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the main looper run the click's pending work, which writes the rated flag and
        // starts the store intent, before the intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=" + activity.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());
        // Once the rated flag is set, even a forced call returns false.
        assertFalse(MarketUtils.showRateDialog(activity, true, R.string.rate_msg));
    }

    @Test
    public void downloaderReportsAFrameOnDiskAndLeavesNoFileForAMissingOne() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StampManager.init(activity);
        File onDisk = new File(StampManager.rootDir, "frames/old.stp");
        onDisk.getParentFile().mkdirs();
        Files.write(onDisk.toPath(), new byte[]{1});
        List<Integer> reports = new ArrayList<Integer>();
        ImageDownloader downloader = ImageDownloader.getInstance();
        // Only each message's what value is recorded, in arrival order.
        downloader.setHandler(new Handler(Looper.getMainLooper(), message -> reports.add(message.what)));
        downloader.enqueue(new StampManager.Stamp("frames", "old", "file:stubs/server/funnymagazine/frame_red.png"));
        downloader.enqueue(new StampManager.Stamp("frames", "gone", "file:stubs/server/funnymagazine/gone.png"));
        // The downloader works off the test thread, so the test polls until both reports arrive.
        JobsTest.waitFor(() -> reports.size() == 2);
        assertEquals(Arrays.asList(-1, -1), reports);
        // The existing one-byte file keeps its length, so it was not overwritten from the source
        // image, and the folder holds no file for the missing stamp.
        assertEquals(1, onDisk.length());
        assertEquals(Arrays.asList("old.stp"), Arrays.asList(onDisk.getParentFile().list()));
    }
}
