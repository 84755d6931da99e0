/*
 * Drives the video tab end to end. Each test writes files of a chosen size into Robolectric's
 * external storage with a duration registered for them, opens the main screen and taps into a
 * folder. From there it opens the player or a row's long-press popup. The helpers share the main
 * looper's clock: `idle` advances it, `next` turns the last started intent into a live activity,
 * `popup` picks from a row's menu and `drag` feeds a gesture. `setUp` installs the media store, a
 * player that reports 300 ms, a brightness setting of 100 and both storage permissions. One test
 * later takes write access away again.
 */
package com.quarevio.hdplayer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import app.stubs.MediaStoreProvider;

import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The video tab's jobs (issue 3), each driven from the main screen over files in external storage. */
@RunWith(RobolectricTestRunner.class)
// The player times its gestures with System.currentTimeMillis: this puts that clock under the looper's control.
@Config(instrumentedPackages = "com.quarevio.hdplayer")
public class VideoJobsTest {

    @Before
    public void setUp() {
        // The device's parts: its media store, its decoder and its brightness setting.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // Every player reports 300 ms with no preparation delay. The durations the lists and the
        // seek bar show come from the metadata registered in `put`, not from this.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        // Brightness 100 is the starting value the brightness drag works from.
        Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(), "screen_brightness", 100);
        // Granted up front so listing, playing and renaming do not stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    /** A video file of that size whose duration the device reads as ms. */
    private static File put(String relative, int size, int ms) throws Exception {
        // Relative to Robolectric's external storage directory. Parent folders are created as
        // needed.
        File file = new File(Environment.getExternalStorageDirectory(), relative);
        file.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            // `setLength` gives the file its exact byte size without writing any content, and that
            // byte size is what the size labels show.
            out.setLength(size);
        }
        // The duration is keyed by absolute path and stored as a string of milliseconds, as
        // `MediaMetadataRetriever` returns it.
        ShadowMediaMetadataRetriever.addMetadata(file.getAbsolutePath(),
                MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(ms));
        return file;
    }

    private static void idle(long ms) {
        // Runs every task due within the next `ms` and moves the clock on by that much. `idle(0)`
        // runs only what is already due.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes the started intent off the queue. If nothing was started, the `getComponent` call
        // below throws `NullPointerException`.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Built from the intent, so the extras that chose the folder or video reach the new
        // activity.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle(0);
        return activity;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static SecondActivity main() {
        SecondActivity main = Robolectric.buildActivity(SecondActivity.class).setup().get();
        idle(0);
        return main;
    }

    private static FolderVideoListActivity folder(SecondActivity main, int row) {
        ((RecyclerView) main.findViewById(R.id.folderListView)).getChildAt(row).performClick();
        return next(main, FolderVideoListActivity.class);
    }

    private static ShowVideoActivity play(FolderVideoListActivity videos, int row) {
        ListView list = videos.findViewById(R.id.PhoneVideoList);
        // The row index serves as both position and id.
        list.performItemClick(list.getChildAt(row), row, row);
        return next(videos, ShowVideoActivity.class);
    }

    /** A long press on a row, then the popup's item: 0 Properties, 1 Rename, 2 Delete. */
    private static void popup(FolderVideoListActivity videos, int row, int item) {
        ListView list = videos.findViewById(R.id.PhoneVideoList);
        // Calls the listener directly rather than simulating a long touch.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(row), row, row);
        idle(0);
        // `performItemClick` returns false if the popup has no item at that index, which fails the
        // assertion.
        assertTrue(ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(item));
        idle(0);
    }

    private static void drag(Activity activity, float x0, float y0, float x1, float y1) {
        // The gesture is timed from the looper-driven uptime clock.
        long t = SystemClock.uptimeMillis();
        activity.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        // Four moves, each a quarter of the way and 10 ms apart. For example, a drag from 0.6 to
        // 0.3 of the width steps 0.075 of the width leftward each time.
        for (int i = 1; i <= 4; i++) {
            activity.onTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 4, y0 + (y1 - y0) * i / 4, 0));
        }
        activity.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x1, y1, 0));
        // Advances the looper clock, which the class's `Config` also ties to
        // `System.currentTimeMillis` in the app, so the next gesture begins more than a second
        // later.
        idle(1100);
    }

    @Test
    public void videoTabListsEachFolderWithItsCountAndAnAdSlotAfterTen() throws Exception {
        // The controller is kept so the screen can be paused and resumed after the files are
        // written.
        ActivityController<SecondActivity> controller = Robolectric.buildActivity(SecondActivity.class).setup();
        idle(0);
        SecondActivity main = controller.get();
        // With no videos yet, the empty message shows.
        assertEquals(View.VISIBLE, main.findViewById(R.id.empty_message).getVisibility());

        put("Movies/a.mp4", 10, 0);
        put("Movies/b.mp4", 10, 0);
        for (int i = 0; i < 10; i++) {
            put("F" + i + "/c.mp4", 10, 0);
        }
        // The files were written after setup, and the list must pick them up on this pause and
        // resume.
        controller.pause().resume();
        idle(0);
        RecyclerView list = main.findViewById(R.id.folderListView);
        assertEquals(View.GONE, main.findViewById(R.id.empty_message).getVisibility());
        // 11 folders plus one ad slot gives 12 children. `F0` to `F9` take indexes 0 to 9, the
        // slot takes 10, and `Movies` takes 11.
        assertEquals(12, list.getChildCount());
        assertEquals("F0", text(list.getChildAt(0), R.id.folder_name));
        // A count of one is singular ("1 video") and a count of two is plural ("2 videos").
        assertEquals("1 video", text(list.getChildAt(0), R.id.no_of_videos));
        // The ad slot has no folder name view.
        assertTrue(list.getChildAt(10).findViewById(R.id.folder_name) == null);
        assertEquals("Movies", text(list.getChildAt(11), R.id.folder_name));
        assertEquals("2 videos", text(list.getChildAt(11), R.id.no_of_videos));

        // "Saved" takes the user to the status saver tab.
        main.findViewById(R.id.rl_wp).performClick();
        idle(0);
        // The status saver tab's view is now present.
        assertNotNull(main.findViewById(R.id.rl_status));
    }

    @Test
    public void folderTapListsItsVideosWithSizeAndDuration() throws Exception {
        // Worked values: 1536 bytes shows as "1.5 KB" and 3 MiB as "3 MB" with no ".0". 65000 ms
        // shows as 01:05, and 3725000 ms (1 h 2 min 5 s) as 01:02:05.
        put("Movies/a.mp4", 1536, 65000);
        put("Movies/b.mp4", 3 * 1024 * 1024, 3725000);
        put("Movies/c.mp4", 0, 0);
        // `Movies` is the only folder, so it is at row 0.
        FolderVideoListActivity videos = folder(main(), 0);
        ListView list = videos.findViewById(R.id.PhoneVideoList);
        assertEquals("Movies", text(videos.getWindow().getDecorView(), R.id.txt_title_name));
        assertEquals(3, list.getChildCount());
        // The size text begins with a space and the label " Size: ", and a zero size shows as just
        // "0".
        String[][] rows = {{"a.mp4", " Size: 1.5 KB", "01:05"}, {"b.mp4", " Size: 3 MB", "01:02:05"}, {"c.mp4", " Size: 0", "00:00"}};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(rows[i][0], text(list.getChildAt(i), R.id.txtTitle));
            assertEquals(rows[i][1], text(list.getChildAt(i), R.id.txtSize));
            assertEquals(rows[i][2], text(list.getChildAt(i), R.id.txtduration));
        }
    }

    @Test
    public void playerPlaysSavesAndResumesWrapsAndStopsAtTheEnd() throws Exception {
        File a = put("Movies/a.mp4", 10, 65000);
        File b = put("Movies/b.mp4", 10, 1000);
        FolderVideoListActivity videos = folder(main(), 0);
        ShowVideoActivity player = play(videos, 0);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(player);
        assertEquals("a.mp4", text(player.getWindow().getDecorView(), R.id.video_title));
        assertTrue(player.videoView.isPlaying());
        // The seek bar's maximum is the registered 65000 ms, not the player's reported 300 ms.
        assertEquals(65000, player.videoSeekBar.getMax());

        // Dragging the seek bar seeks; the position is saved within 100 ms and the next opening resumes there.
        shadowOf(player.videoSeekBar).getOnSeekBarChangeListener().onProgressChanged(player.videoSeekBar, 5000, true);
        // Within 100 ms of the seek, the position must already be stored.
        idle(100);
        // The resume point is stored under the video's absolute path.
        assertEquals(5000, prefs.getInt(a.getAbsolutePath(), 0));
        // The header's back arrow stops and closes.
        ((ViewGroup) player.headerLayout).getChildAt(0).performClick();
        assertTrue(player.isFinishing());
        assertFalse(player.videoView.isPlaying());
        // Reopening the same row must start from the stored position.
        player = play(videos, 0);
        assertEquals(5000, player.videoView.getCurrentPosition());

        // The pause button stops playback and the play image starts it again.
        player.pauseButton.performClick();
        assertFalse(player.videoView.isPlaying());
        player.playButtonImage.performClick();
        assertTrue(player.videoView.isPlaying());

        // Previous from the first wraps to the last, next from the last wraps to the first.
        player.rewindButton.performClick();
        assertEquals("b.mp4", player.titleText.getText().toString());
        player.forwardButton.performClick();
        assertEquals("a.mp4", player.titleText.getText().toString());

        // An end clears that video's resume point and goes on to the next; the last one stops and shows play.
        shadowOf(player.videoView).getOnCompletionListener().onCompletion(null);
        // A default of -1 tells a stored 0 apart from a missing key, so the end must write 0
        // rather than remove the entry.
        assertEquals(0, prefs.getInt(a.getAbsolutePath(), -1));
        assertEquals("b.mp4", player.titleText.getText().toString());
        // A second end on the last video does not wrap round: playback stops, the play button
        // shows, and `b`'s resume point is cleared.
        shadowOf(player.videoView).getOnCompletionListener().onCompletion(null);
        assertEquals(View.VISIBLE, player.playButton.getVisibility());
        assertEquals(0, prefs.getInt(b.getAbsolutePath(), -1));
    }

    @Test
    public void leavingThePlayerEndsItsProgressLoop() throws Exception {
        put("Movies/a.mp4", 10, 65000);
        FolderVideoListActivity videos = folder(main(), 0);
        ListView list = videos.findViewById(R.id.PhoneVideoList);
        list.performItemClick(list.getChildAt(0), 0, 0);
        ActivityController<ShowVideoActivity> player =
                Robolectric.buildActivity(ShowVideoActivity.class, shadowOf(videos).getNextStartedActivity()).setup();
        // 300 ms lets the progress loop run before leaving.
        idle(300);
        player.get().onBackPressed();
        player.pause().stop().destroy();
        // Once destroyed, the player must have no pending run of its progress updater on its
        // handler.
        assertFalse(player.get().handler.hasCallbacks(player.get().progressUpdater));
    }

    @Test
    public void playerControlsLockResizeTurnDragAndTracks() throws Exception {
        put("Movies/a.mp4", 10, 65000);
        ShowVideoActivity player = play(folder(main(), 0), 0);

        // `lockedButton` hides the controls and shows `lockButton`, and `lockButton` reverses
        // both.
        player.lockedButton.performClick();
        assertEquals(View.GONE, player.controlsLayout.getVisibility());
        assertEquals(View.VISIBLE, player.lockButton.getVisibility());
        player.lockButton.performClick();
        assertEquals(View.VISIBLE, player.controlsLayout.getVisibility());
        assertEquals(View.GONE, player.lockButton.getVisibility());

        float density = player.getResources().getDisplayMetrics().density;
        int w = player.getResources().getDisplayMetrics().widthPixels;
        int h = player.getResources().getDisplayMetrics().heightPixels;
        player.sizeScreenButton.performClick();
        // 400 dp converted to pixels with the display density and truncated to an int.
        assertEquals((int) (400 * density), player.videoView.getLayoutParams().width);
        player.sizeScreenBackButton.performClick();
        // The back size button returns the view to the full display width.
        assertEquals(w, player.videoView.getLayoutParams().width);
        player.hundredScreenSizeButton.performClick();
        assertEquals((int) (1000 * density), player.videoView.getLayoutParams().width);

        // The player opens in reverse landscape until the portrait button is tapped.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE, player.getRequestedOrientation());
        player.portraitButton.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, player.getRequestedOrientation());

        // Up a third of the screen: brightness on the left half, volume on the right.
        idle(1000);
        // The drag goes up 0.3 of the height on the left quarter of the screen. From the stored
        // 100, the window brightness must end near 0.61, within 0.01.
        drag(player, w * 0.25f, h * 0.8f, w * 0.25f, h * 0.5f);
        assertEquals(0.61f, player.getWindow().getAttributes().screenBrightness, 0.01f);
        // The same drag on the right quarter must move the volume bar to 9 and show "60".
        drag(player, w * 0.75f, h * 0.8f, w * 0.75f, h * 0.5f);
        assertEquals(9, player.volumeSeekBar.getProgress());
        assertEquals("60", player.volumeText.getText().toString());

        // A horizontal drag seeks 700 ms a step, once the prepared video says it can seek.
        ReflectionHelpers.setField(player.videoView, "mCanSeekForward", true);
        ReflectionHelpers.setField(player.videoView, "mCanSeekBack", true);
        // The horizontal drag starts from 10000 ms.
        player.videoView.seekTo(10000);
        drag(player, w * 0.6f, h * 0.5f, w * 0.3f, h * 0.5f);
        // The expected 7200 is four steps of 700 back from 10000, one for each of the four move
        // events `drag` sends.
        assertEquals(10000 - 4 * 700, player.videoView.getCurrentPosition());

        // A player created for the current file and passed to the prepared callback gives the
        // track button a player to inspect. That player has no audio tracks.
        MediaPlayer prepared = MediaPlayer.create(player, Uri.fromFile(new File(player.currentVideo.path)));
        shadowOf(player.videoView).getOnPreparedListener().onPrepared(prepared);
        player.findViewById(R.id.ic_audio_tracks).performClick();
        assertEquals("No Audio track found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void longPressShowsPropertiesRenamesAndDeletes() throws Exception {
        // The properties dialog shows the size without the " Size: " prefix: 1536 bytes shows as
        // "1.5 KB", and 65000 ms as 01:05.
        File clip = put("Movies/clip.mp4", 1536, 65000);
        File other = put("Movies/other.mp4", 10, 0);
        FolderVideoListActivity videos = folder(main(), 0);
        ListView list = videos.findViewById(R.id.PhoneVideoList);

        popup(videos, 0, 0);
        View info = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("clip.mp4", text(info, R.id.file_name));
        assertEquals(clip.getAbsolutePath(), text(info, R.id.file_location));
        assertEquals("1.5 KB", text(info, R.id.file_size));
        assertEquals("01:05", text(info, R.id.file_duration));

        popup(videos, 0, 1);
        AlertDialog rename = ShadowAlertDialog.getLatestAlertDialog();
        EditText input = (EditText) shadowOf(rename).getView();
        // The field starts with the name without its extension.
        assertEquals("clip", input.getText().toString());
        input.setText("");
        // An empty name sets an error on the field and does not rename.
        rename.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("Invalid input", input.getError().toString());
        input.setText("other");
        rename.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // "other" clashes with other.mp4, so the check adds the extension before looking for an
        // existing file.
        assertEquals("File name already exists", input.getError().toString());
        input.setText("intro");
        rename.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the list refresh, so row 0 shows the new name.
        idle(0);
        assertFalse(rename.isShowing());
        assertFalse(clip.exists());
        assertTrue(new File(clip.getParent(), "intro.mp4").exists());
        assertEquals("intro.mp4", text(list.getChildAt(0), R.id.txtTitle));

        // Delete asks, then deletes the row whose _data is the file's path, and its list row.
        popup(videos, 1, 2);
        // Confirms the delete in the alert's positive button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertFalse(other.exists());
        // The deleted file's list row is gone.
        assertEquals(1, list.getChildCount());
        try (Cursor rows = videos.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{"_data"}, null, null, null)) {
            // The media store is left with a single row.
            assertEquals(1, rows.getCount());
        }
    }

    @Test
    public void renameAsksForWriteAccessThenChangesOnlyTheName() throws Exception {
        // The folder and the file share the name "m", so a change that replaced "m" anywhere in
        // the path would also rename the folder.
        File m = put("m/m.mp4", 10, 0);
        FolderVideoListActivity videos = folder(main(), 0);
        // With write access taken away, the rename item must ask for it instead of opening the
        // dialog.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        popup(videos, 0, 1);
        assertArrayEquals(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
                shadowOf(videos).getLastRequestedPermission().requestedPermissions);

        // Granted, the rename keeps the extension and the folder, though both hold the old name.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        // Once write access is granted, the same menu item opens the rename dialog.
        popup(videos, 0, 1);
        AlertDialog rename = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(rename).getView()).setText("intro");
        rename.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        File renamed = new File(m.getParent(), "intro.mp4");
        assertTrue(renamed.exists());
        // The properties dialog must show the new path, so the row's stored path was updated along
        // with the file.
        popup(videos, 0, 0);
        assertEquals(renamed.getAbsolutePath(),
                text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.file_location));
    }

    @Test
    public void menuHasASearchFieldAndRefreshPlaysTheTap() {
        SecondActivity main = main();
        // The search field is the options menu item's action view.
        SearchView search = (SearchView) shadowOf(main).getOptionsMenu().findItem(R.id.listsearch1).getActionView();
        assertNotNull(search.findViewById(R.id.search_src_text));
        List<ShadowMediaPlayer> sounds = new ArrayList<>();
        // Only players created from here on are recorded, so the one sound counted comes from the
        // refresh tap.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(shadow));
        // `clickMenuItem` returns true when the activity handles the item.
        assertTrue(shadowOf(main).clickMenuItem(R.id.listrefresh));
        assertEquals(1, sounds.size());
        // The tap sound's player must have been started, not just created.
        assertEquals(ShadowMediaPlayer.State.STARTED, sounds.get(0).getState());
    }
}
