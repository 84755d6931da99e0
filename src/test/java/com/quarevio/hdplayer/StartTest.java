/*
 * Checks the launch screen's answer to its storage permission request and the main screen's three
 * tabs, under Robolectric. Before each test a stub media store is installed, and every data source
 * given to a media player is appended to `sounds`, so its size counts the sounds played. `answer`
 * builds `SplashAct`, replies to its request and splits the looper clock at 499 ms and 500 ms.
 * This shows that the next screen starts only in the last millisecond of the half second. The tab
 * test switches tabs and checks titles, label colours, fragment views, the tab line and one sound
 * per switch, then checks the exit dialog on back.
 */
package com.quarevio.hdplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import app.stubs.MediaStoreProvider;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * JUnit builds a new instance for each test, so this list starts empty in every test.
     */
    private final List<Object> sounds = new ArrayList<>();

    @Before
    public void device() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // Each source reports a duration of 100 ms and no preparation delay, and is recorded
        // before the player continues.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            sounds.add(source);
            return new ShadowMediaPlayer.MediaInfo(100, 0);
        });
    }

    private static Intent answer(int result) {
        SplashAct splash = Robolectric.buildActivity(SplashAct.class).setup().get();
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        // Only the first requested permission is checked; it must be write access to external
        // storage.
        assertEquals("android.permission.WRITE_EXTERNAL_STORAGE", asked[0]);
        splash.onRequestPermissionsResult(786, asked, new int[]{result});
        // The start must fall in the half second's last millisecond. Starts up to 499 ms are
        // cleared, so only what starts between 499 and 500 ms is read below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
        shadowOf(splash).clearNextStartedActivities();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The splash finishes exactly when it moved on. On a denied request nothing starts and it
        // stays open.
        assertEquals(next != null, splash.isFinishing());
        return next;
    }

    @Test
    public void allowOpensTheMainScreenAfterHalfASecondAndDenyStays() {
        assertEquals(SecondActivity.class.getName(), answer(PackageManager.PERMISSION_GRANTED).getComponent().getClassName());
        assertNull(answer(PackageManager.PERMISSION_DENIED));
    }

    /**
     * Compares the action bar title and the label's current text colour, with the colour resource
     * resolved through the activity.
     */
    private static void assertTab(Activity activity, String title, TextView label, int colour) {
        assertEquals(title, activity.getActionBar().getTitle().toString());
        assertEquals(activity.getColor(colour), label.getCurrentTextColor());
    }

    @Test
    public void tabsSwapTheirFragmentTitleAndColoursAndBackAsksFirst() {
        SecondActivity activity = Robolectric.buildActivity(SecondActivity.class).setup().get();
        // Runs the posted work, so the first tab's fragment views exist before they are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        assertTab(activity, "HD Video Player", activity.videoLabel, R.color.black);
        assertEquals(activity.getColor(R.color.trans), activity.galleryLabel.getCurrentTextColor());
        assertNotNull(activity.findViewById(R.id.folderListView));
        // Opening on the first tab plays nothing.
        assertTrue(sounds.isEmpty());

        activity.galleryTab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTab(activity, "Gallery", activity.galleryLabel, R.color.gallery);
        assertEquals(activity.getColor(R.color.trans), activity.videoLabel.getCurrentTextColor());
        assertNotNull(activity.findViewById(R.id.gallery_grid));
        // The folder list is gone, so the new tab's fragment replaced the old one rather than
        // being added beside it.
        assertNull(activity.findViewById(R.id.folderListView));
        assertEquals(R.drawable.line_foooter_blue, shadowOf(activity.tabLine.getBackground()).getCreatedFromResId());
        // Counts add up across switches: one sound for each tab change so far.
        assertEquals(1, sounds.size());

        activity.statusTab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTab(activity, "Status Saver", activity.statusLabel, R.color.folders);
        assertNotNull(activity.findViewById(R.id.rl_saved));
        assertEquals(R.drawable.line_foooter, shadowOf(activity.tabLine.getBackground()).getCreatedFromResId());
        assertEquals(2, sounds.size());

        // Back opens a dialog instead of closing. Cancel closes only the dialog; a second back
        // followed by OK finishes the activity.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.txt_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_ok).performClick();
        assertTrue(activity.isFinishing());
    }
}
