package com.quarevio.hdplayer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.stubs.MediaStoreProvider;

import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The video tab's jobs, driven from the main screen over files put in external storage. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(instrumentedPackages = "com.quarevio.hdplayer")
public class VideoJobsTest {

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    /** A video file of that size, whose duration the device reads as ms. */
    private static File put(String relative, int size, int ms) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), relative);
        file.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(size);
        }
        ShadowMediaMetadataRetriever.addMetadata(file.getAbsolutePath(),
                MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(ms));
        return file;
    }

    private static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    private static SecondActivity main() {
        SecondActivity main = Robolectric.buildActivity(SecondActivity.class).setup().get();
        idle();
        return main;
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void videoTabListsFoldersWithCountsAndAdSlots() throws Exception {
        put("Movies/a.mp4", 10, 0);
        put("Movies/b.mp4", 10, 0);
        for (int i = 0; i < 10; i++) {
            put("F" + i + "/c.mp4", 10, 0);
        }
        SecondActivity main = main();
        RecyclerView list = main.findViewById(R.id.folderListView);
        assertEquals(12, list.getChildCount());
        for (int i = 0; i < 12; i++) {
            View row = list.getChildAt(i);
            System.out.println(i + " " + (row.findViewById(R.id.folder_name) == null ? "ad" : text(row, R.id.folder_name) + " / " + text(row, R.id.no_of_videos)));
        }
    }

    private static FolderVideoListActivity folder(SecondActivity main, int row) {
        RecyclerView list = main.findViewById(R.id.folderListView);
        list.getChildAt(row).performClick();
        return next(main, FolderVideoListActivity.class);
    }

    @Test
    public void folderTapListsItsVideos() throws Exception {
        put("Movies/a.mp4", 1536, 65000);
        put("Movies/b.mp4", 3 * 1024 * 1024, 3725000);
        FolderVideoListActivity videos = folder(main(), 0);
        ListView list = videos.findViewById(R.id.PhoneVideoList);
        System.out.println("children " + list.getChildCount() + " title " + text(videos.getWindow().getDecorView(), R.id.txt_title_name));
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            System.out.println(text(row, R.id.txtTitle) + "|" + text(row, R.id.txtSize) + "|" + text(row, R.id.txtduration));
        }
    }

    private static ShowVideoActivity play(FolderVideoListActivity videos, int row) {
        ListView list = videos.findViewById(R.id.PhoneVideoList);
        list.performItemClick(list.getChildAt(row), row, row);
        return next(videos, ShowVideoActivity.class);
    }

    @Test
    public void playerExplore() throws Exception {
        File a = put("Movies/a.mp4", 1536, 65000);
        put("Movies/b.mp4", 3 * 1024 * 1024, 3725000);
        FolderVideoListActivity videos = folder(main(), 0);
        ShowVideoActivity player = play(videos, 0);
        View root = player.getWindow().getDecorView();
        System.out.println("title " + text(root, R.id.video_title) + " playing " + player.videoView.isPlaying() + " left " + text(root, R.id.left_time) + " pos " + player.videoView.getCurrentPosition());
        player.videoSeekBar.setProgress(0);
        shadowOf(player.videoSeekBar).getOnSeekBarChangeListener().onProgressChanged(player.videoSeekBar, 5000, true);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(150));
        System.out.println("pos " + player.videoView.getCurrentPosition() + " pref " + android.preference.PreferenceManager.getDefaultSharedPreferences(player).getAll() + " cur " + text(root, R.id.current_position));
        player.findViewById(R.id.pause_btn).performClick();
        System.out.println("after pause playing " + player.videoView.isPlaying());
        player.findViewById(R.id.play_btn).performClick();
        System.out.println("after play playing " + player.videoView.isPlaying());
        player.findViewById(R.id.rewind_btn).performClick();
        System.out.println("prev -> " + player.itemPosition + " " + text(root, R.id.video_title));
        player.findViewById(R.id.forward_btn).performClick();
        System.out.println("next -> " + player.itemPosition + " " + text(root, R.id.video_title));
        player.findViewById(R.id.forward_btn).performClick();
        System.out.println("next -> " + player.itemPosition + " " + text(root, R.id.video_title));
        shadowOf(player.videoView).getOnCompletionListener().onCompletion(null);
        System.out.println("end -> " + player.itemPosition + " playing " + player.videoView.isPlaying() + " " + text(root, R.id.video_title));
        shadowOf(player.videoView).getOnCompletionListener().onCompletion(null);
        System.out.println("end last -> " + player.itemPosition + " playing " + player.videoView.isPlaying() + " playbtn " + player.playButton.getVisibility() + " pref " + android.preference.PreferenceManager.getDefaultSharedPreferences(player).getAll());
        player.findViewById(R.id.ic_audio_tracks).performClick();
        System.out.println("toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        root.findViewById(R.id.video_header).findViewWithTag(null);
        player.onBackPressed();
        System.out.println("finishing " + player.isFinishing() + " playing " + player.videoView.isPlaying());
        ShowVideoActivity again = play(videos, 0);
        System.out.println("again pos " + again.videoView.getCurrentPosition());
    }

    private static void drag(Activity activity, float x0, float y0, float x1, float y1) {
        long t = android.os.SystemClock.uptimeMillis();
        activity.onTouchEvent(android.view.MotionEvent.obtain(t, t, 0, x0, y0, 0));
        for (int i = 1; i <= 5; i++) {
            activity.onTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10, 2, x0 + (x1 - x0) * i / 5, y0 + (y1 - y0) * i / 5, 0));
        }
        activity.onTouchEvent(android.view.MotionEvent.obtain(t, t + 60, 1, x1, y1, 0));
    }

    @Test
    public void controlsExplore() throws Exception {
        put("Movies/a.mp4", 1536, 65000);
        ShowVideoActivity player = play(folder(main(), 0), 0);
        player.findViewById(R.id.locked).performClick();
        System.out.println("locked controls " + player.controlsLayout.getVisibility() + " header " + player.headerLayout.getVisibility() + " lock " + player.lockButton.getVisibility());
        player.lockButton.performClick();
        System.out.println("unlocked controls " + player.controlsLayout.getVisibility() + " header " + player.headerLayout.getVisibility() + " lock " + player.lockButton.getVisibility());
        float d = player.getResources().getDisplayMetrics().density;
        player.sizeScreenButton.performClick();
        System.out.println("crop " + player.videoView.getLayoutParams().width + " " + (int) (400 * d) + " " + player.screenSizesText.getText());
        player.sizeScreenBackButton.performClick();
        System.out.println("fit " + player.videoView.getLayoutParams().width + " " + player.getResources().getDisplayMetrics().widthPixels+ " " + player.screenSizesText.getText());
        player.hundredScreenSizeButton.performClick();
        System.out.println("100 " + player.videoView.getLayoutParams().width + " " + (int) (1000 * d)+ " " + player.screenSizesText.getText());
        System.out.println("orient " + player.getRequestedOrientation());
        player.portraitButton.performClick();
        System.out.println("orient " + player.getRequestedOrientation());
        player.landscapeButton.performClick();
        System.out.println("orient " + player.getRequestedOrientation());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        int w = player.getResources().getDisplayMetrics().widthPixels, h = player.getResources().getDisplayMetrics().heightPixels;
        System.out.println("w " + w + " h " + h + " bright " + player.getWindow().getAttributes().screenBrightness + " vol " + player.volumeSeekBar.getProgress() + "/" + player.volumeSeekBar.getMax());
        drag(player, w * 0.25f, h * 0.8f, w * 0.25f, h * 0.5f);
        System.out.println("bright " + player.getWindow().getAttributes().screenBrightness + " " + player.brightnessText.getText());
        drag(player, w * 0.75f, h * 0.8f, w * 0.75f, h * 0.5f);
        System.out.println("vol " + player.volumeSeekBar.getProgress() + " " + player.volumeText.getText());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        player.videoView.seekTo(10000);
        org.robolectric.util.ReflectionHelpers.setField(player.videoView, "mCanSeekForward", true);
        org.robolectric.util.ReflectionHelpers.setField(player.videoView, "mCanSeekBack", true);
        drag(player, w * 0.3f, h * 0.5f, w * 0.6f, h * 0.5f);
        System.out.println("seek " + player.videoView.getCurrentPosition());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        drag(player, w * 0.6f, h * 0.5f, w * 0.3f, h * 0.5f);
        System.out.println("seek " + player.videoView.getCurrentPosition());
        player.findViewById(R.id.video_header).performClick();
    }

    private static void popup(FolderVideoListActivity videos, int row, int item) {
        ListView list = videos.findViewById(R.id.PhoneVideoList);
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(row), row, row);
        idle();
        android.widget.ListPopupWindow window = org.robolectric.shadows.ShadowListPopupWindow.getLatestListPopupWindow();
        System.out.println("showing " + window.isShowing() + " list " + window.getListView());
        System.out.println("click " + window.performItemClick(item));
        idle();
    }

    @Test
    public void popupExplore() throws Exception {
        File a = put("Movies/clip.mp4", 1536, 65000);
        File b = put("Movies/other.mp4", 2048, 1000);
        FolderVideoListActivity videos = folder(main(), 0);
        popup(videos, 0, 0);
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        View root = d.getWindow().getDecorView();
        System.out.println(text(root, R.id.dialog_title) + "|" + text(root, R.id.file_name) + "|" + text(root, R.id.file_location) + "|" + text(root, R.id.file_size) + "|" + text(root, R.id.file_duration));
        d.findViewById(R.id.ok_button).performClick();
        popup(videos, 0, 1);
        android.app.AlertDialog rename = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        android.widget.EditText input = (android.widget.EditText) shadowOf(rename).getView();
        System.out.println("rename prefill " + input.getText());
        input.setText("");
        rename.getButton(-1).performClick();
        System.out.println("err " + input.getError() + " showing " + rename.isShowing());
        input.setText("other");
        rename.getButton(-1).performClick();
        System.out.println("err " + input.getError() + " showing " + rename.isShowing());
        input.setText("intro");
        rename.getButton(-1).performClick();
        ListView list = videos.findViewById(R.id.PhoneVideoList);
        idle();
        System.out.println("showing " + rename.isShowing() + " exists " + new File(a.getParent(), "intro.mp4").exists() + " old " + a.exists() + " row " + text(list.getChildAt(0), R.id.txtTitle) + " " + videos.videoList.get(0).path);
        popup(videos, 1, 2);
        android.app.AlertDialog del = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("del msg " + shadowOf(del).getMessage());
        del.getButton(-1).performClick();
        idle();
        System.out.println("deleted " + !b.exists() + " rows " + list.getChildCount() + " list " + videos.videoList.size() + " toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        android.database.Cursor c = videos.getContentResolver().query(android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
        System.out.println("rows in store " + c.getCount());
    }

    @Test
    public void menuExplore() throws Exception {
        SecondActivity main = main();
        android.view.Menu menu = shadowOf(main).getOptionsMenu();
        System.out.println("menu " + menu);
        final java.util.List<ShadowMediaPlayer> played = new java.util.ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> played.add(shadow));
        System.out.println("click " + shadowOf(main).clickMenuItem(R.id.listrefresh) + " played " + played.size() + (played.isEmpty() ? "" : " " + played.get(0).getState()));
    }
}
