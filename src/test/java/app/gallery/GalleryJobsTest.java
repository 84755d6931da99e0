/*
 * Robolectric tests that build the main screen, open its gallery tab and drive the folder grid,
 * the photo pager with its share, delete and rate buttons, a video folder tap and
 * AdUtils.setPreferredPackage, over PNG files written under external storage. Before each test,
 * setUp registers a stub media store, gives every media player a 300 ms length, grants storage
 * access and writes five images into three folders. galleryTab, openPhoto and next chain the
 * screens, idling the main looper so posted work has run before the asserts.
 */
package app.gallery;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.media.adapter.FolderGridAdapter;
import app.media.adapter.SinglePhotoAdapter;
import app.stubs.MediaStoreProvider;
import app.ui.AdUtils;

import com.quarevio.hdplayer.ItemShareActviity;
import com.quarevio.hdplayer.R;
import com.quarevio.hdplayer.SecondActivity;
import com.quarevio.hdplayer.ShareActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The gallery tab's jobs, driven from the main screen over images put in external storage. */
@RunWith(RobolectricTestRunner.class)
public class GalleryJobsTest {
    private static final String[] STORAGE = {"android.permission.WRITE_EXTERNAL_STORAGE"};
    private File camera;

    @Before
    public void setUp() throws Exception {
        // Registers the stub under the "media" authority, so the app's MediaStore queries, and the
        // deletes checked later, go to it.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // MediaInfo(300, 0) gives every player a 300 ms length and no preparation delay;
        // videoFolderTapSoundIsReleasedWhenPlayed idles for 400 ms so the sound can finish.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        // Two folders share the name Shots under different parents, so grouping by full parent
        // path gives three folders where grouping by name would give two; the .jpg names hold PNG
        // data.
        for (String path : new String[]{"DCIM/Camera/a.jpg", "DCIM/Camera/b.jpg", "DCIM/Camera/c.png",
                "Download/Shots/y.png", "Pictures/Shots/x.png"}) {
            put(path);
        }
    }

    /** The gallery tab's grid, after a tap on the tab of a new main screen. */
    static ViewGroup galleryTab() {
        SecondActivity main = Robolectric.buildActivity(SecondActivity.class).setup().get();
        idle();
        main.findViewById(R.id.rl_2).performClick();
        idle();
        // Looked up from the activity; GalleryFragment swaps adapters on this same RecyclerView,
        // so callers keep one reference for both folders and photos.
        return main.findViewById(R.id.gallery_grid);
    }

    static ItemShareActviity openPhoto(int folder, int photo) {
        ViewGroup grid = galleryTab();
        grid.getChildAt(folder).performClick();
        idle();
        // No idle is needed here: the started activity is recorded at once, and next picks it up.
        grid.getChildAt(photo).performClick();
        // The grid's context is the activity that recorded the start.
        return next((Activity) grid.getContext(), ItemShareActviity.class);
    }

    static void put(String relative) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), relative);
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // ORing in 0xFF000000 forces full alpha and keeps the hash's low 24 bits as the colour: a
        // hash of 0x12345678 gives 0xFF345678, so each path's pixels identify its file.
        bitmap.eraseColor(0xFF000000 | relative.hashCode());
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and ignores the quality argument, so pixel (0, 0) reads back as the
            // exact colour written.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        // Null when nothing was started, which makes the next line fail with a
        // NullPointerException rather than an assertion message.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int imageRows(String path) {
        // Counts store rows whose _data equals path: 0 shows that a delete also removed the store
        // row, not only the file.
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, "_data = ?", new String[]{path}, null)) {
            return c.getCount();
        }
    }

    @Test
    public void galleryTabShowsEachImageFolderByParentPath() {
        ViewGroup grid = galleryTab();
        assertEquals(3, grid.getChildCount());
        // Name and photo count per cell, in store order: Camera with its three images, then the
        // two single-image Shots folders.
        String[][] shown = {{"Camera", "3"}, {"Shots", "1"}, {"Shots", "1"}};
        for (int k = 0; k < 3; k++) {
            View cell = grid.getChildAt(k);
            assertEquals(shown[k][0], text(cell, R.id.tv_folder));
            assertEquals(shown[k][1], text(cell, R.id.tv_folder2));
            assertNotNull(((ImageView) cell.findViewById(R.id.iv_image)).getDrawable());
        }
        // a folder's thumbnail is its first image
        BitmapDrawable thumbnail = (BitmapDrawable) ((ImageView) grid.getChildAt(0).findViewById(R.id.iv_image)).getDrawable();
        // The Camera cell's pixel equals put's colour for a.jpg, so the thumbnail was decoded from
        // a.jpg and not from b.jpg or c.png.
        assertEquals(0xFF000000 | "DCIM/Camera/a.jpg".hashCode(), thumbnail.getBitmap().getPixel(0, 0));
    }

    @Test
    public void folderShowsPhotosAndPhotoOpensPagerThere() {
        ViewGroup grid = galleryTab();
        grid.getChildAt(1).performClick();
        idle();
        assertEquals(1, grid.getChildCount());
        assertEquals("y.png", text(grid.getChildAt(0), R.id.tv_folder));

        ItemShareActviity pager = openPhoto(0, 1);
        // The tap replaced history with the Camera folder's three paths, in the order a, b, c.
        assertEquals(3, AdUtils.history.size());
        assertEquals(new File(camera, "c.png").getPath(), AdUtils.history.get(2));
        // The title counts from 1: position 1 of 3 reads "2 of 3".
        assertEquals("2 of 3", pager.titleText.getText().toString());
        pager.pager.setCurrentItem(2);
        assertEquals("3 of 3", pager.titleText.getText().toString());
        // pager.position follows the page set on the ViewPager, not only the one the intent asked
        // for.
        assertEquals(2, pager.position);
    }

    @Test
    public void singlePhotoAdapterShowsTheChosenFoldersItems() {
        RecyclerView grid = (RecyclerView) galleryTab();
        // Index 1 picks Download/Shots from the folder list of the adapter the tab installed.
        grid.setAdapter(new SinglePhotoAdapter(grid.getContext(), ((FolderGridAdapter) grid.getAdapter()).folders, 1));
        idle();
        assertEquals(1, grid.getChildCount());
        assertEquals("y.png", text(grid.getChildAt(0), R.id.tv_folder));
    }

    @Test
    public void shareSendsPictureToChosenApp() throws Exception {
        ResolveInfo whatsapp = new ResolveInfo();
        whatsapp.activityInfo = new ActivityInfo();
        whatsapp.activityInfo.packageName = "com.whatsapp";
        // Makes com.whatsapp resolve image sends, giving the first share button an installed
        // package to target.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("image/*"), whatsapp);
        ItemShareActviity pager = openPhoto(0, 0);
        pager.findViewById(R.id.img_share).performClick();
        ShareActivity share = next(pager, ShareActivity.class);
        assertEquals(View.GONE, share.findViewById(R.id.rl_remove_border).getVisibility());

        int[] buttons = {R.id.ll_wp, R.id.ll_fb, R.id.ll_insta, R.id.ll_more};
        // Only the first button's send names a package; the other three leave it null, so the
        // chooser offers every app.
        String[] packages = {"com.whatsapp", null, null, null};
        Uri uri = null;
        for (int k = 0; k < 4; k++) {
            share.findViewById(buttons[k]).performClick();
            Intent chooser = shadowOf(share).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals(packages[k], send.getPackage());
            assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.quarevio.hdplayer"));
            uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
            // The same authority FileHelper.shareFile builds: the package name plus
            // ".my.package.name.provider".
            assertEquals("com.quarevio.hdplayer.my.package.name.provider", uri.getAuthority());
        }
        // the receiving app reads the picture through the app's provider
        try (InputStream in = share.getContentResolver().openInputStream(uri)) {
            assertEquals(new File(camera, "a.jpg").length(), in.readAllBytes().length);
        }
    }

    @Test
    public void deleteAsksThenRemovesRowFileAndPage() {
        ItemShareActviity pager = openPhoto(0, 1);
        // Delete asks first: the dialog and then a permission request with code 786 both come
        // before anything is removed.
        pager.findViewById(R.id.img_delete).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Delete File", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(786, shadowOf(pager).getLastRequestedPermission().requestCode);
        // Robolectric doesn't answer the request itself, so the test hands back the grant as the
        // system would.
        pager.onRequestPermissionsResult(786, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        File b = new File(camera, "b.jpg");
        // The file, its store row and its page all go; b.jpg was at index 1.
        assertFalse(b.exists());
        assertEquals(0, imageRows(b.getPath()));
        assertEquals(2, pager.adapter.getCount());
        // Three pages less one leave two, and index 1 now holds c.png, so the title reads "2 of
        // 2".
        assertEquals("2 of 2", pager.titleText.getText().toString());
    }

    @Test
    public void deleteBranches() {
        ItemShareActviity pager = openPhoto(0, 2);
        File c = new File(camera, "c.png");
        // refused, or no answer: nothing goes
        pager.onRequestPermissionsResult(786, STORAGE, new int[]{PackageManager.PERMISSION_DENIED});
        // An empty result array, as when the request is interrupted, must not count as a grant.
        pager.onRequestPermissionsResult(786, STORAGE, new int[0]);
        assertTrue(c.exists());
        assertEquals(3, AdUtils.history.size());
        // granted on the last page: the pager falls back to the new last page
        pager.onRequestPermissionsResult(786, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        assertFalse(c.exists());
        assertEquals(0, imageRows(c.getPath()));
        // Deleting index 2 of 3 leaves two pages, so the position falls to 1, the new last page.
        assertEquals(1, pager.position);
        assertEquals("2 of 2", pager.titleText.getText().toString());
        // the last page again: share and delete act on the one page left, then on none
        pager.onRequestPermissionsResult(786, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        // A grant on index 1 of 2 deletes b.jpg and leaves index 0, a.jpg, as the only page.
        assertEquals(0, pager.position);
        pager.findViewById(R.id.img_share).performClick();
        assertEquals(new File(camera, "a.jpg").getPath(), AdUtils.shareText);
        pager.onRequestPermissionsResult(786, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED});
        // Drops the starts made so far, so the null below reflects only the share tap on an empty
        // pager.
        shadowOf(pager).clearNextStartedActivities();
        pager.findViewById(R.id.img_share).performClick();
        assertEquals(null, shadowOf(pager).getNextStartedActivity());
    }

    @Test
    public void rateOpensStorePage() {
        ItemShareActviity pager = openPhoto(0, 0);
        pager.findViewById(R.id.ic_rate).performClick();
        Intent market = shadowOf(pager).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=com.quarevio.hdplayer",
                market.getDataString());
    }

    @Test
    public void videoFolderTapSoundIsReleasedWhenPlayed() throws Exception {
        put("Movies/Trips/beach.mp4");
        SecondActivity main = Robolectric.buildActivity(SecondActivity.class).setup().get();
        idle();
        List<ShadowMediaPlayer> sounds = new ArrayList<>();
        // Registered after the main screen is built, so only players made by the tap are counted.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(shadow));
        ((ViewGroup) main.findViewById(R.id.folderListView)).getChildAt(0).performClick();
        // 400 ms is longer than the 300 ms length set in setUp, so the sound completes within this
        // idle.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(1, sounds.size());
        // END is the state after release(), so the tap's player was freed once it had played.
        assertEquals(ShadowMediaPlayer.State.END, sounds.get(0).getState());
    }

    @Test
    public void preferredPackageIsFirstInstalledStartingWithName() {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/*");
        for (String name : new String[]{"org.other", "com.Instagram.android.lite", "com.instagram.android"}) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = name;
            shadowOf(pm).addResolveInfoForIntent(send, info);
        }
        // compared in lower case, by prefix, and the first match wins
        AdUtils.setPreferredPackage(RuntimeEnvironment.getApplication(), send, "com.instagram.android");
        // Lower-cased, com.Instagram.android.lite starts with com.instagram.android and is listed
        // before the exact com.instagram.android, so it is chosen; org.other matches nothing.
        assertEquals("com.Instagram.android.lite", send.getPackage());
    }
}
