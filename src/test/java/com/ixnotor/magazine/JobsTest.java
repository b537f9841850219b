/*
 * Drives the app end to end under Robolectric. Each test starts the launcher activity, clicks its
 * buttons and starts the intent the clicked screen recorded, because Robolectric records started
 * intents rather than running them. Background work is awaited with waitFor, which polls while
 * draining the main looper. Store pages are checked through the market: URI of the next started
 * intent.
 */
package com.ixnotor.magazine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.appbrain.AppBrainBanner;
import com.appnext.appnextsdk.Appnext;
import com.caldador.common.am.AdManager;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Optional;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.function.Supplier;

/** The app's jobs, each taken from the launcher as a user would. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    /**
     * Used as the picked photo, as the gallery's copied pictures and as the result screen's path.
     */
    private static final String PHOTO = "stubs/server/com.example.petframes.png";
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The folder where saved pictures are expected: the external storage folder named
     * AppConstants.APP_NAME.
     */
    private final File pictures = new File(Environment.getExternalStorageDirectory(), AppConstants.APP_NAME);

    /**
     * Polls up to 250 times at 20 ms intervals, about five seconds in all, and idles the main
     * looper each round so work posted from background threads runs. The final assert fails the
     * test if the condition never became true.
     */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Builds the activity class named by the intent's component with that intent, and takes it
     * from create through resume with setup.
     */
    private static ActivityController<? extends Activity> start(Intent intent) throws Exception {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
    }

    private Activity launch() throws Exception {
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).get();
    }

    /**
     * Clicks a button, then actually starts the activity its listener asked for, since Robolectric
     * only records the intent.
     */
    private static Activity open(Activity from, int buttonId) throws Exception {
        from.findViewById(buttonId).performClick();
        return start(shadowOf(from).getNextStartedActivity()).get();
    }

    /**
     * Takes the next recorded started intent, so each call sees the one after the last one read.
     */
    private static String market(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    /**
     * Waits until a shown dialog matches, then returns the first match. Every shown dialog is cast
     * to AlertDialog before it is tested.
     */
    private static AlertDialog dialog(Predicate<AlertDialog> match) throws InterruptedException {
        Supplier<Optional<Dialog>> find = () -> ShadowDialog.getShownDialogs().stream().filter(d -> match.test((AlertDialog) d)).findFirst();
        waitFor(() -> find.get().isPresent());
        return (AlertDialog) find.get().get();
    }

    /**
     * Robolectric's shadow bitmap describes how the bitmap was made, including the files it was
     * decoded or drawn from, so tests look for a frame or photo name in that text.
     */
    private static String shown(Activity activity, int imageViewId) {
        return shadowOf(((BitmapDrawable) ((ImageView) activity.findViewById(imageViewId)).getDrawable()).getBitmap()).getDescription();
    }

    /**
     * A save must start ResultActivity with the path as IMAGE_DATA. The file must be non-empty,
     * sit in the pictures folder, and be named FunnyMagazine_ plus digits and .jpg, matching
     * BaseEditActivity's appName and millisecond pattern.
     */
    private void assertSavedAndShown(Activity edit) {
        edit.findViewById(R.id.BtnSave).performClick();
        Intent result = shadowOf(edit).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        File saved = new File(result.getStringExtra("IMAGE_DATA"));
        assertEquals(pictures, saved.getParentFile());
        assertTrue(saved.getName().matches("FunnyMagazine_\\d+\\.jpg") && saved.length() > 0);
    }

    @Test
    public void startShowsTheMenuWithABannerAtTheBottom() throws Exception {
        Activity menu = launch();
        for (int id : new int[]{R.id.BtnFrameWithPhoto, R.id.BtnFrameWithCamera, R.id.BtnMenyGallery, R.id.BtnMenuLike, R.id.BtnMenuMore}) {
            assertTrue(menu.findViewById(id).isShown());
        }
        ViewGroup root = menu.findViewById(R.id.RootView);
        // The banner is expected as the root's last child, added after the menu's own views, with
        // ALIGN_PARENT_BOTTOM set.
        View banner = root.getChildAt(root.getChildCount() - 1);
        assertTrue(banner instanceof AdView);
        assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
    }

    @Test
    public void framesAPickedPhotoWithEachDownloadedFrameAndSavesIt() throws Exception {
        Activity menu = launch();
        File frames = new File(app.getFilesDir(), "stamps/frames");
        // The menu downloads frames in the background, so the test waits for both files before it
        // opens the editor.
        waitFor(() -> new File(frames, "frame_red.stp").length() > 0 && new File(frames, "frame_blue.stp").length() > 0);
        Activity edit = open(menu, R.id.BtnFrameWithPhoto);
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        // Action and type are joined so that one assert checks both.
        assertEquals(Intent.ACTION_GET_CONTENT + " image/*", pick.getAction() + " " + pick.getType());
        // Returns a file URI, which readPhoto opens through the content resolver.
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(PHOTO).getAbsoluteFile())));
        // Frames are sorted by path, so frame_blue.stp is frames[0] and shows first; one Frame tap
        // moves the index to 1, which is frame_red.stp.
        assertTrue(shown(edit, R.id.FramePreview).contains("frame_blue.stp"));
        edit.findViewById(R.id.BtnFrame).performClick();
        assertTrue(shown(edit, R.id.FramePreview).contains("frame_red.stp"));
        assertSavedAndShown(edit);
    }

    @Test
    public void cancellingThePickerClosesTheScreen() throws Exception {
        Activity edit = open(launch(), R.id.BtnFrameWithPhoto);
        // A cancelled result with null data leaves no photo, so onActivityResult finishes the
        // screen.
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertTrue(edit.isFinishing());
    }

    @Test
    public void framesACameraPhotoAndSavesIt() throws Exception {
        Activity camera = open(launch(), R.id.BtnFrameWithCamera);
        Intent capture = shadowOf(camera).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // A 40x30 bitmap goes in the data extra, where BaseCameraActivity.readPhoto reads it.
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
        assertSavedAndShown(camera);
    }

    @Test
    public void proButtonOpensTheProStorePage() throws Exception {
        Activity edit = open(launch(), R.id.BtnFrameWithPhoto);
        edit.findViewById(R.id.BtnPro).performClick();
        // The pro button leads to the pro package's page, not this app's own.
        assertEquals("market://details?id=com.example.christmasframespro", market(edit));
    }

    @Test
    public void galleryShowsThePicturesReloadsOnResumeAndOpensOne() throws Exception {
        pictures.mkdirs();
        Files.copy(new File(PHOTO).toPath(), new File(pictures, "a.jpg").toPath());
        Activity menu = launch();
        menu.findViewById(R.id.BtnMenyGallery).performClick();
        ActivityController<? extends Activity> gallery = start(shadowOf(menu).getNextStartedActivity());
        GridView grid = gallery.get().findViewById(R.id.Grid);
        // Only a.jpg exists when the gallery first lists the folder.
        assertEquals(1, grid.getAdapter().getCount());
        Files.copy(new File(PHOTO).toPath(), new File(pictures, "b.jpg").toPath());
        // Pausing and resuming runs onResume again, which lists the folder afresh and finds b.jpg.
        gallery.pause().resume();
        assertEquals(2, grid.getAdapter().getCount());
        grid.performItemClick(null, 1, 1);
        // The path sent must be the adapter item at the clicked position; File.toString returns
        // its path.
        assertEquals(grid.getAdapter().getItem(1).toString(), shadowOf(gallery.get()).getNextStartedActivity().getStringExtra("IMAGE_DATA"));
    }

    @Test
    public void galleryRotatesAdMobAndAppBrainBanners() throws Exception {
        ViewGroup root = open(launch(), R.id.BtnMenyGallery).findViewById(R.id.RootView);
        // Moves the main looper's clock instead of waiting in real time. At 10 seconds the root
        // must hold only an AppBrain banner, and at 16 seconds only an AdView.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(root.getChildCount() == 1 && root.getChildAt(0) instanceof AppBrainBanner);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(root.getChildCount() == 1 && root.getChildAt(0) instanceof AdView);
    }

    /**
     * Opens the result screen directly with the stub photo's path in IMAGE_DATA.
     */
    private Activity result() throws Exception {
        return start(new Intent(app, ResultActivity.class).putExtra("IMAGE_DATA", PHOTO)).get();
    }

    /** Rates the app, so that the next result screen shows the Appnext bubble. */
    private void rate() throws Exception {
        result();
        // Opening the result screen is expected to show the rate dialog. Its positive button sets
        // the rated flag, so later result screens skip that dialog.
        dialog(d -> true).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void resultShowsThePictureAsksToRateAndShowsTheStickee() throws Exception {
        Activity result = result();
        assertTrue(shown(result, R.id.ResultImage).contains(PHOTO));
        dialog(d -> app.getString(R.string.rate_msg).equals(String.valueOf(shadowOf(d).getMessage())));
        // The stickee is found by its tag among the window's views once it has been posted to the
        // UI thread.
        waitFor(() -> result.getWindow().getDecorView().findViewWithTag("stickee") != null);
    }

    @Test
    public void backHidesTheAppnextBubbleBeforeLeavingTheResult() throws Exception {
        rate();
        Activity result = result();
        // The first back press only hides the bubble; the second leaves the screen.
        result.onBackPressed();
        assertFalse(result.isFinishing());
        result.onBackPressed();
        assertTrue(result.isFinishing());
    }

    @Test
    public void appnextWithoutAdsFallsBackToTheInterstitial() throws Exception {
        rate();
        Appnext.setHasAds(false);
        try {
            result();
        } finally {
            // Turned back on in finally, so a failing step cannot leave later tests without
            // Appnext ads.
            Appnext.setHasAds(true);
        }
        // The first log entry under the result screen's tag marks the fallback taken when Appnext
        // has no ads.
        assertEquals("Appnext No Ads!!!!!", ShadowLog.getLogsForTag("Result Activity").get(0).msg);
    }

    @Test
    public void likeOpensTheOwnStorePage() throws Exception {
        Activity menu = launch();
        menu.findViewById(R.id.BtnMenuLike).performClick();
        assertEquals("market://details?id=com.example.magazine", market(menu));
    }

    @Test
    public void moreAppsListsTheOtherAppsAndOpensTheChosenOne() throws Exception {
        Activity menu = launch();
        menu.findViewById(R.id.BtnMenuMore).performClick();
        // The more-apps dialog is the only one expected to have a list view, which sets it apart
        // from the rate and update dialogs.
        AlertDialog more = dialog(d -> d.getListView() != null);
        // readOtherApps drops this app's own line, so only the other two titles remain, in the
        // list's order.
        assertEquals("[Christmas Frames, Pet Frames]", java.util.Arrays.toString(shadowOf(more).getItems()));
        // Item 1 is the second entry of the same list, so that entry's package is opened.
        shadowOf(more).clickOnItem(1);
        assertEquals("market://details?id=com.example.petframes", market(menu));
    }

    @Test
    public void updateCheckOffersTheNewerVersion() throws Exception {
        Activity menu = launch();
        // The update check runs on its own thread, so the dialog is awaited by its message. Its
        // positive button opens this app's own store page.
        dialog(d -> app.getString(R.string.update_msg).equals(String.valueOf(shadowOf(d).getMessage()))).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=com.example.magazine", market(menu));
    }

    @Test
    public void selfAdShowsAnotherAppAndOpensItsStorePage() throws Exception {
        Activity menu = launch();
        ImageView selfAd = menu.findViewById(R.id.SelfAdsView);
        // SelfAds loads the image on its worker thread, so the test waits for it before clicking.
        waitFor(() -> selfAd.getDrawable() != null);
        selfAd.performClick();
        // The app is chosen at random, so either other package is accepted.
        assertTrue(market(menu).matches("market://details\\?id=com\\.example\\.(christmasframes|petframes)"));
    }

    @Test
    public void leavingTheMenuUsesTheLoadedInterstitialAndFinishes() throws Exception {
        Activity menu = launch();
        // The launch is expected to have loaded an interstitial. Showing it once must leave none
        // to show a second time.
        assertTrue(AdManager.showInterstitial());
        assertFalse(AdManager.showInterstitial());
        // Back must still finish the menu after the interstitial has been used.
        menu.onBackPressed();
        assertTrue(menu.isFinishing());
    }
}
