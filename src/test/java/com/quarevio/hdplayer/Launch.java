/*
 * Copies an optional media folder into Robolectric's external storage and installs a stub media
 * store. It then sets up a media player that reports every source as 1000 ms long, launches
 * `SplashAct`, and grants whatever permissions it asks for. Next it advances the main looper one
 * second at a time, building each activity that an intent with an explicit component starts, until
 * a second passes with nothing started. Finally it prints the last screen's class and title and
 * writes its decor view to a PNG under target/. Storage and providers are set up first so they
 * exist when the first activity is created.
 */
package com.quarevio.hdplayer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Arrays;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;

import app.stubs.MediaStoreProvider;

/**
 * The start command: runs the app with Robolectric as its host, as a device would.
 * mvn -q test -Dtest=Launch -Dmedia=DIR copies DIR's files into external storage, starts SplashAct,
 * taps Allow, follows the activities that start, prints the screen reached and draws it to target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void start() throws Exception {
        // Without the `media` property no files are copied and the app sees an empty external
        // storage.
        String media = System.getProperty("media");
        if (media != null) {
            Path from = new File(media).getAbsoluteFile().toPath();
            Path to = Environment.getExternalStorageDirectory().toPath();
            try (Stream<Path> files = Files.walk(from)) {
                // Turning the stream into an `Iterable` allows a plain for loop, so the checked
                // `IOException` from `createDirectories` and `copy` can pass straight out of the
                // method, which a `forEach` lambda would not allow.
                for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                    // Keeps the subfolder layout. For example, `DIR/Movies/a.mp4` relativizes to
                    // `Movies/a.mp4` and lands at `<external>/Movies/a.mp4`.
                    Path target = to.resolve(from.relativize(file).toString());
                    Files.createDirectories(target.getParent());
                    // No replace option is given, so a file already present at the target makes
                    // `copy` throw `FileAlreadyExistsException`.
                    Files.copy(file, target);
                }
            }
        }
        // The device's parts: its media store and its media player.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // `MediaInfo` takes a duration of 1000 ms and a preparation delay of 0, so every player
        // prepares at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));

        Activity activity = Robolectric.buildActivity(SplashAct.class).setup().get();
        // Null when `SplashAct` asked for no permission, and then the answer step is skipped.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request != null) {
            // The user taps Allow.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
            // One `PERMISSION_GRANTED` result per requested permission, so the results array
            // matches the request's length.
            int[] granted = new int[request.requestedPermissions.length];
            Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        }
        while (true) {
            // Each pass runs everything due within the next second, so starts that were posted
            // with a delay still happen. The loop ends on the first second in which no activity
            // was started.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                break;
            }
            // An intent without a component names no class to build. The current activity is kept
            // and the loop idles again.
            if (next.getComponent() == null) {
                continue; // the device's own screens, such as the permission dialog answered above
            }
            // `asSubclass` throws `ClassCastException` if the named class is not an `Activity`.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, next).setup().get();
        }
        // One more second so work posted by the last screen's setup runs before it is drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // The action bar title is preferred when there is an action bar; otherwise the activity's
        // own title is used.
        CharSequence title = activity.getActionBar() != null ? activity.getActionBar().getTitle() : activity.getTitle();
        System.out.println("Screen: " + activity.getClass().getSimpleName() + ", title: " + title);
        View screen = activity.getWindow().getDecorView();
        // `createBitmap` throws if the decor view's width or height is 0, so the screen must be
        // laid out by this point.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and target/ must already exist for the
        // stream to open.
        File png = new File("target/" + activity.getClass().getSimpleName() + ".png");
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Drawn to " + png.getAbsolutePath());
    }
}
