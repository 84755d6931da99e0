/*
 * Robolectric tests of the status saver over files written into a statuses folder and a save
 * folder under external storage. They cover the status and saved tabs of the main screen, the two
 * details pagers, the help dialog, and the file rules of FileHelper and StatusesFragment. setUp
 * runs AsyncTask work in place by default. Tests that must tell background loading apart from
 * main-thread delivery swap in an executor that only queues tasks, run those tasks by hand, and
 * then idle the main looper. Every file age is an offset from now, so the order and the 24-hour
 * cut checked below don't depend on when the tests run.
 */
package app.status.ui;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.ads.grid.AdAdapter;
import app.ads.grid.AdLoadListener;
import app.model.SavedStatusModel;
import app.model.StatusModel;
import app.status.adapter.SavedStatusAdapter;
import app.status.adapter.StatusAdapter;
import app.stubs.MediaStoreProvider;
import app.util.FileHelper;

import com.quarevio.hdplayer.R;
import com.quarevio.hdplayer.SecondActivity;
import com.quarevio.hdplayer.StatusSever.StatussSeverDetailsActivity;
import com.quarevio.hdplayer.StatusSever.StatussSeverShowSavedDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StatusSaverTest {
    static final long HOUR = 3_600_000L;
    /**
     * Rounded down to a whole second because file times may keep only seconds; a file stamped with
     * now then reads back as exactly now, which the 24-hour edge check needs.
     */
    final long now = System.currentTimeMillis() / 1000 * 1000;
    File statusDir;
    File savedDir;

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // MediaInfo(100, 0): every player reports 100 ms and prepares at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        // the device runs AsyncTask work on a worker thread; here it runs in place
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        statusDir = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
        // The folder getSavedDir is expected to resolve to; the share test checks for a path
        // ending in it.
        savedDir = new File(Environment.getExternalStorageDirectory(), "Pictures/Status Downloader");
        statusDir.mkdirs();
        savedDir.mkdirs();
    }

    /**
     * A .jpg gets a real 8 by 8 JPEG so image views can decode it; any other name gets its own
     * name as content, which lets a copy be checked as text.
     */
    static File put(File dir, String name, long modified) throws IOException {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (name.endsWith(".jpg")) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            } else {
                out.write(name.getBytes());
            }
        }
        // Stamped after the stream closes, so the write can't move the time again.
        file.setLastModified(modified);
        return file;
    }

    /**
     * The tap on ll_4 shows the status tab, and the idle lets its fragment load before the caller
     * looks.
     */
    static SecondActivity openStatusTab() {
        SecondActivity main = Robolectric.buildActivity(SecondActivity.class).setup().get();
        main.findViewById(R.id.ll_4).performClick();
        shadowOf(getMainLooper()).idle();
        return main;
    }

    static List<String> names(List<?> models) {
        List<String> names = new ArrayList<>();
        for (Object model : models) {
            names.add(new File(model instanceof StatusModel ? ((StatusModel) model).filePath
                    : ((SavedStatusModel) model).filePath).getName());
        }
        return names;
    }

    /** The page of the pager whose view id is shown (an image page or a video page). */
    static View pageShowing(ViewPager pager, int id) {
        // A ViewPager keeps neighbouring pages as children too, so the shown page is found by
        // which one has the given view visible, not by child index.
        for (int c = 0; c < pager.getChildCount(); c++) {
            if (pager.getChildAt(c).findViewById(id).getVisibility() == View.VISIBLE) {
                return pager.getChildAt(c);
            }
        }
        throw new AssertionError("no page shows " + id);
    }

    @Test
    public void statusTabListsRecentStatusesWithAdSlotsRefreshesAndOpensWhatsApp() throws IOException {
        // Eleven images, from s0 at one minute old to s10 at eleven minutes, so s0 is the newest.
        for (int k = 0; k < 11; k++) {
            put(statusDir, "s" + k + ".jpg", now - (k + 1) * 60_000L);
        }
        SecondActivity main = openStatusTab();
        RecyclerView grid = main.findViewById(R.id.recyclerViewStatus);
        AdAdapter ads = (AdAdapter) grid.getAdapter();
        assertEquals(Arrays.asList("s0.jpg", "s1.jpg", "s2.jpg", "s3.jpg", "s4.jpg", "s5.jpg", "s6.jpg", "s7.jpg",
                "s8.jpg", "s9.jpg", "s10.jpg"), names(((StatusAdapter) ads.wrapped).statuses));
        // Eleven statuses plus one ad slot make twelve children.
        assertEquals(12, grid.getChildCount());
        // Position 10, after the first ten statuses, is the ad slot: view type 900, holding the
        // native ad container.
        assertEquals(900, ads.getItemViewType(10));
        assertNotNull(grid.getChildAt(10).findViewById(R.id.fb_native_ad_container));
        // the grid hears its adapter, a loaded ad fills its slot, and an ad slot takes the whole row
        ((StatusAdapter) ads.wrapped).statuses.remove(0);
        ads.notifyDataSetChanged();
        shadowOf(getMainLooper()).idle();
        assertEquals(11, grid.getChildCount());

        AdAdapter.AdViewHolder slot = (AdAdapter.AdViewHolder) grid.getChildViewHolder(grid.getChildAt(10));
        // Fired by hand with the slot's own ad; this flags the slot as loaded.
        new AdLoadListener(ads, slot.nativeAd, slot).onAdLoaded(slot.nativeAd);
        assertTrue(slot.adLoaded);

        GridLayoutManager columns = new GridLayoutManager(main, 2, GridLayoutManager.VERTICAL, false);
        AdAdapter.AdConfigBuilder builder = AdAdapter.AdConfigBuilder.create("ad", ads.wrapped);
        builder.config.gridLayoutManager = columns;
        // build attaches the span lookup to the two-column manager: the ad at 10 spans both
        // columns, the status at 11 only one.
        builder.build();
        assertEquals(2, columns.getSpanSizeLookup().getSpanSize(10));
        assertEquals(1, columns.getSpanSizeLookup().getSpanSize(11));

        put(statusDir, "fresh.mp4", now);
        List<Runnable> background = new ArrayList<>();
        // From here, background work only queues, so the main-thread step can be observed on its
        // own.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        View pull = main.findViewById(R.id.swipeToRefresh);
        long t = SystemClock.uptimeMillis();
        // Down at y 5, a move to y 300 and up at y 600, all at x 50: a pull that starts the reload
        // checked below.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 5}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_UP, 600}}) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 50, e[1], 0));
        }
        List<StatusModel> shown = ((StatusAdapter) ((AdAdapter) grid.getAdapter()).wrapped).statuses;
        // fresh.mp4, now the newest file, is at the front right after the gesture, before any
        // queued task has run.
        assertEquals("fresh.mp4", names(shown).get(0));
        // a status arriving during the background reload reaches the grid's list on the main thread only
        put(statusDir, "later.jpg", now + 1000);
        background.forEach(Runnable::run);
        // Still twelve after the queued work: the eleven s files still on disk plus fresh.mp4, and
        // not yet later.jpg.
        assertEquals(12, shown.size());
        shadowOf(getMainLooper()).idle();
        assertEquals("later.jpg", names(shown).get(0));
        // later.jpg arrives once the looper idles: thirteen statuses plus one ad slot give
        // fourteen children.
        assertEquals(14, grid.getChildCount());

        main.findViewById(R.id.txtBtnOpenWhatsApp).performClick();
        // No launcher entry exists for com.whatsapp yet, so the tap shows the not-installed toast.
        assertEquals("WhatsApp is not installed", ShadowToast.getTextOfLatestToast());
        ResolveInfo whatsApp = new ResolveInfo();
        whatsApp.activityInfo = new ActivityInfo();
        whatsApp.activityInfo.packageName = "com.whatsapp";
        whatsApp.activityInfo.name = "com.whatsapp.Main";
        // The entry matches the query getLaunchIntentForPackage makes: a MAIN LAUNCHER intent
        // limited to the package.
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.whatsapp"), whatsApp);
        main.findViewById(R.id.txtBtnOpenWhatsApp).performClick();
        assertEquals("com.whatsapp", shadowOf(main).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void statusDetailsShowPagePlayPauseAndDownloadOnce() throws IOException {
        // clip.mp4 is newer, so it is item 0 and pic.jpg is item 1.
        put(statusDir, "clip.mp4", now - 60_000L);
        File picture = put(statusDir, "pic.jpg", now - 120_000L);
        SecondActivity main = openStatusTab();
        ((RecyclerView) main.findViewById(R.id.recyclerViewStatus)).getChildAt(1).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        // The intent carries the list index that was tapped, 1 for pic.jpg.
        assertEquals(1, open.getIntExtra("position", -1));
        StatussSeverDetailsActivity details = Robolectric.buildActivity(StatussSeverDetailsActivity.class, open).setup().get();
        shadowOf(getMainLooper()).idle();
        ViewPager pager = details.pager;
        assertEquals(1, pager.getCurrentItem());
        View imagePage = pageShowing(pager, R.id.imgStatus);
        assertNotNull(((ImageView) imagePage.findViewById(R.id.imgStatus)).getDrawable());

        // clickLeft moves back one page, to the video.
        imagePage.findViewById(R.id.clickLeft).performClick();
        assertEquals(0, pager.getCurrentItem());
        View videoPage = pageShowing(pager, R.id.video_view);
        ShadowVideoView video = shadowOf((VideoView) videoPage.findViewById(R.id.video_view));
        assertTrue(video.getVideoURIString().endsWith("clip.mp4"));
        // Fired by hand as a finished prepare; the page then starts the video.
        video.getOnPreparedListener().onPrepared(null);
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        videoPage.findViewById(R.id.clickRight).performClick();
        assertEquals(1, pager.getCurrentItem());
        // Leaving the video page pauses it.
        assertEquals(ShadowVideoView.PAUSE, video.getCurrentVideoState());

        details.downloadButton.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("Status saved", ShadowToast.getTextOfLatestToast());
        // The copy in the save folder matches the status byte for byte.
        assertTrue(Arrays.equals(Files.readAllBytes(picture.toPath()), Files.readAllBytes(new File(savedDir, "pic.jpg").toPath())));
        details.downloadButton.performClick();
        shadowOf(getMainLooper()).idle();
        // The second tap finds pic.jpg already in the save folder and says so.
        assertEquals("Already downloaded", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savedTabListsSaveFolderNewestFirstAndSharesThroughChooser() throws IOException {
        // 50 hours old, outside any 24-hour window.
        put(savedDir, "older.jpg", now - 50 * HOUR);
        put(savedDir, "newer.mp4", now - HOUR);
        // Neither image nor video, so the list leaves it out.
        put(savedDir, "notes.txt", now);
        SecondActivity main = openStatusTab();
        main.findViewById(R.id.rl_saved).performClick();
        shadowOf(getMainLooper()).idle();
        RecyclerView grid = main.findViewById(R.id.recyclerViewStatus);
        // Newest first, and the 50-hour-old file stays, so this tab lists the whole folder, not
        // just the last day.
        assertEquals(Arrays.asList("newer.mp4", "older.jpg"),
                names(((SavedStatusAdapter) ((AdAdapter) grid.getAdapter()).wrapped).statuses));
        // Two statuses and no ad slot.
        assertEquals(2, grid.getChildCount());

        grid.getChildAt(1).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        StatussSeverShowSavedDetailsActivity details =
                Robolectric.buildActivity(StatussSeverShowSavedDetailsActivity.class, open).setup().get();
        shadowOf(getMainLooper()).idle();
        // On the saved details screen, this button shares through a chooser instead of
        // downloading.
        details.downloadButton.performClick();
        Intent chooser = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // guessContentTypeFromName maps the .jpg name to image/jpeg.
        assertEquals("image/jpeg", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.quarevio.hdplayer.my.package.name.provider", stream.getAuthority());
        // The Uri path names the save folder and the file, as getUriForFile builds it under the
        // provider authority.
        assertTrue(stream.getPath().endsWith("Status Downloader/older.jpg"));
    }

    @Test
    public void helpItemShowsHowToUseUntilItsButton() {
        SecondActivity main = openStatusTab();
        // Selecting listrefresh must be handled, and it opens a dialog.
        assertTrue(shadowOf(main).clickMenuItem(R.id.listrefresh));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.rl_yes).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void savedListOfTheLastDayKeepsItsFilesAndFillsOnTheMainThread() throws IOException {
        put(savedDir, "older.jpg", now - 50 * HOUR);
        put(savedDir, "newer.mp4", now - HOUR);
        SecondActivity main = openStatusTab();
        List<Runnable> background = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        SavedStatusesFragment recent = new SavedStatusesFragment();
        // With empty arguments, the fragment keeps only the last 24 hours, as the final assertion
        // shows.
        recent.setArguments(new Bundle());
        FragmentTransaction show = main.getSupportFragmentManager().beginTransaction();
        show.replace(R.id.contrainer, recent);
        show.commit();
        shadowOf(getMainLooper()).idle();
        // the reload's background work runs only now, and its files reach the list on the main loop
        background.forEach(Runnable::run);
        assertTrue(recent.statuses.isEmpty());
        shadowOf(getMainLooper()).idle();
        // newer.mp4, one hour old, is kept; older.jpg, at 50 hours, is dropped.
        assertEquals(Arrays.asList("newer.mp4"), names(recent.statuses));
    }

    @Test
    public void statusTabsOpenWhenTheSaveFolderCannotBeMade() throws IOException {
        put(statusDir, "s.jpg", now);
        // Deletes the save folder and its Pictures parent, then puts a plain file named Pictures
        // in their place, so the save folder can't be created; each step must succeed before the
        // next runs.
        assertTrue(savedDir.delete() && savedDir.getParentFile().delete() && savedDir.getParentFile().createNewFile());
        SecondActivity main = openStatusTab();
        RecyclerView grid = main.findViewById(R.id.recyclerViewStatus);
        assertEquals(Arrays.asList("s.jpg"), names(((StatusAdapter) ((AdAdapter) grid.getAdapter()).wrapped).statuses));
        main.findViewById(R.id.rl_saved).performClick();
        shadowOf(getMainLooper()).idle();
        // The saved tab opens with no cells rather than failing.
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.recyclerViewStatus)).getChildCount());
    }

    @Test
    public void detailsOpenedPastTheListSaySoAndClose() {
        String path = new File(statusDir, "a.jpg").getPath();
        Intent saved = new Intent(RuntimeEnvironment.getApplication(), StatussSeverShowSavedDetailsActivity.class)
                .putExtra("model_saved", new ArrayList<>(Arrays.asList(new SavedStatusModel(1, path, "a.jpg")))).putExtra("position", 1);
        // The saved details screen finishes at once and shows the toast.
        assertTrue(Robolectric.buildActivity(StatussSeverShowSavedDetailsActivity.class, saved).setup().get().isFinishing());
        assertEquals("Something went wrong try again", ShadowToast.getTextOfLatestToast());
        Intent status = new Intent(RuntimeEnvironment.getApplication(), StatussSeverDetailsActivity.class)
                .putExtra("model_status", new ArrayList<>(Arrays.asList(new StatusModel(1, path, "a.jpg")))).putExtra("position", 1);
        assertTrue(Robolectric.buildActivity(StatussSeverDetailsActivity.class, status).setup().get().isFinishing());
    }

    @Test
    public void statusListKeepsRecentUnsavedImagesAndVideosNewestFirst() throws IOException {
        long day = 24 * HOUR;
        // Exactly 24 hours old, 86,400,000 ms before now, is still inside the window.
        File edge = put(statusDir, "edge.jpg", now - day);
        StatusesFragment.StatusRecentFileFilter filter = new StatusesFragment.StatusRecentFileFilter(now);
        assertTrue(filter.accept(edge));
        edge.setLastModified(now - day - 1000);
        // One second older, 86,401,000 ms, falls outside, so the bound is inclusive.
        assertFalse(filter.accept(edge));

        put(statusDir, "old.jpg", now - 2 * HOUR);
        put(statusDir, "new.mp4", now - HOUR);
        put(statusDir, "notes.txt", now);
        // kept.jpg is new but is also in the save folder, so the list drops it as already saved.
        put(statusDir, "kept.jpg", now);
        put(savedDir, "kept.jpg", now);
        // With type 5, the result drops edge.jpg (a second too old), notes.txt (not media) and
        // kept.jpg, leaving new.mp4 then old.jpg, newest first.
        List<StatusModel> list = StatusesFragment.loadStatuses(5, new ArrayList<>());
        assertEquals(Arrays.asList("new.mp4", "old.jpg"), names(list));
        assertEquals(2, list.get(0).fileType);
        assertEquals(1, list.get(1).fileType);
    }

    @Test
    public void downloadCopiesOnceAndFailsForAMissingFile() throws IOException {
        File status = put(statusDir, "once.mp4", now);
        assertFalse(FileHelper.isDownloaded("once.mp4"));
        assertTrue(FileHelper.copyToSaveFolder(status.getPath()));
        assertTrue(FileHelper.isDownloaded("once.mp4"));
        // A non-image file holds its own name, so reading the copy as text checks its content.
        assertEquals("once.mp4", new String(Files.readAllBytes(new File(savedDir, "once.mp4").toPath())));
        // A missing source makes FileInputStream throw FileNotFoundException, an IOException,
        // which copyToSaveFolder turns into false.
        assertFalse(FileHelper.copyToSaveFolder(new File(statusDir, "gone.jpg").getPath()));
    }
}
