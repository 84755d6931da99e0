/*
 * Plays one video chosen from a list of MediaFile items passed in the launching intent, with
 * on-screen controls and touch gestures. onCreate reads the list and index, binds the views,
 * attaches listeners (most are objects built with this activity that work on its public fields),
 * and starts playback by performing a click on the play button. onTouchEvent feeds a
 * GestureDetector: horizontal drags seek in 700 ms steps, and vertical drags change brightness on
 * the left half of the screen or volume on the right half. Timestamps stop one kind of gesture
 * from acting within a second of the other. ProgressUpdater runs every 100 ms on the shared
 * Handler to move the seek bar, update the time text and store the position under the video's path
 * in default shared preferences, which onCreate and playCurrentItem read back.
 */
package com.quarevio.hdplayer;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences.Editor;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.google.android.gms.ads.AdRequest;
import app.ui.AdUtils;
import app.ui.AdShowListener;
import app.ui.AdCloseListener;
import app.ui.ControlsShowListener;
import app.ui.ShowVideoClickListener;
import app.ui.PlayButtonListener;
import app.ui.AudioTrackPreparedListener;
import app.ui.VolumeSeekBarListener;
import app.ui.PauseClickListener;
import app.ui.PlayClickListener;
import app.ui.NextClickListener;
import app.ui.PreviousClickListener;
import app.ui.SeekListener;
import app.ui.VideoCompletionListener;
import app.ui.PortraitClickListener;
import app.ui.LandscapeClickListener;
import app.media.util.PopupWindowFactory;
import app.media.model.MediaFile;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields are public, and the listener objects receive this activity, so its state is shared across
 * many callbacks; view fields are bound once in onCreate.
 */
public class ShowVideoActivity extends Activity {

    //Reused variables across multiple events
    public VideoView videoView;
    /**
     * brightnessSeekBar runs 0 to 100; volumeSeekBar runs 0 to the music stream's maximum volume,
     * both set near the end of onCreate.
     */
    public SeekBar videoSeekBar, leftPressSeekBar, rightPressSeekBar, brightnessSeekBar, volumeSeekBar;
    public ImageView playButtonImage, pauseButton, popupButton, rewindButton, forwardButton, lockButton, lockedButton, sizeScreenButton, sizeScreenBackButton, hundredScreenSizeButton;
    public ImageButton playButton, landscapeButton, portraitButton;
    public TextView volumeText, brightnessText;
    public TextView scrollPositionText, currentPositionText, leftTimeText;
    public View controlsLayout, musicControls, headerLayout;
    public LinearLayout lockLayout;
    /**
     * Created and first loaded in onCreate; onBackPressed shows it on every second back press if
     * it has loaded.
     */
    public InterstitialAd adHelper;

    public AudioManager audioManager;
    public TextView screenSizesText;
    public TextView titleText;

    /**
     * Carries only the progressUpdater loop; the hide tasks are posted on views instead.
     */
    public Handler handler = new Handler();
    public Runnable hideControlsTask = new ControlsHider();
    public Runnable hideSeekTask = new SeekStopper();

    /**
     * Written by onPause and read by onResume to decide whether to restart playback after seeking
     * back.
     */
    public boolean wasPlaying = false;
    /**
     * onScroll unboxes both, so they must be set (onCreate does this) before any scroll arrives.
     * The brightness timestamp is also stamped by volume gestures.
     */
    public Long lastSeekGestureTime = null, lastBrightnessGestureTime = null;
    /**
     * Set by LockListener; while true, onSingleTapConfirmed only cancels the pending hide and
     * toggles nothing.
     */
    public boolean locked = false;
    /**
     * -1 means no baseline captured for the current touch; adjustVolumeOrBrightness captures one
     * on first use and onTouchEvent resets both to -1 when the finger lifts.
     */
    public float originalBrightness = -1;
    public int originalVolume = -1;


    /**
     * Static, so the value is shared by every instance; fullscreenState is 1 after the controls
     * are hidden and 0 after a tap shows them outside fullscreen.
     */
    public static int instanceCounter, fullscreenState;
    public Bundle extras;

    public Activity hostActivity;
    public Context context;

    public MediaFile currentVideo;
    public ContentResolver contentResolver;
    /**
     * Replaced in onCreate by the list from the intent.
     */
    public ArrayList<MediaFile> folderItems = new ArrayList<MediaFile>();
    /**
     * Index into folderItems; playCurrentItem loads the item at this index.
     */
    public int itemPosition;
    /**
     * Cleared by LockListener and set again by playCurrentItem; onScroll performs no seek while it
     * is false.
     */
    public boolean seekAllowed = true;
    public boolean seekRestored = false;


    public GestureDetector gestureDetector;
    public GestureDetector.SimpleOnGestureListener gestureListener = new ShowVideoActivity.GestureListener();

    /**
     * -1 until the first onPause; onResume acts only when it is above 0, so a pause at position 0
     * restores nothing.
     */
    public int savedPosition = -1;
    public double lastPosition = 0.0;
    public Runnable progressUpdater = new ShowVideoActivity.ProgressUpdater();

    public MediaPlayer mediaPlayer;
    /**
     * Parallel lists: entry i of audioTrackNames labels radio button i, and entry i of
     * trackIndices is the track number handed to mediaPlayer.selectTrack.
     */
    public List<String> audioTrackNames;
    public List<Integer> trackIndices;
    public int selectedTrack;

    // Seek target and volume range
    public int seekTargetPosition, maxVolume;

    // Loads a fresh ad request into the activity's ad helper
    public static void loadNextAd(ShowVideoActivity activity) {
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest request = builder.build();
        activity.adHelper.loadAd(request);
    }

    /**
     * Setup order: window flags, ad loading, view binding, reading the intent, listeners, then two
     * synchronous performClick calls and finally the gesture detector. Views must be bound before
     * listeners are attached, and folderItems must be read before currentVideo is used.
     */
    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Applied before setContentView, so the first layout is drawn with these window settings.
        getWindow().getDecorView().setSystemUiVisibility(4098);
        getWindow().setFlags(1024, 1024);

        currentVideo = new MediaFile();
        // Both stamps start at now, so no seek or brightness/volume gesture takes effect during
        // the first second: onScroll needs the other kind's stamp to be at least 1000 ms old.
        lastSeekGestureTime = lastBrightnessGestureTime = System.currentTimeMillis();
        adHelper = new InterstitialAd(getApplicationContext());
        adHelper.setAdUnitId(AdUtils.admobInterstitialId);
        adHelper.setAdListener(new AdShowListener(ShowVideoActivity.this));
        adHelper.setAdListener(new AdCloseListener(ShowVideoActivity.this));
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest request = builder.build();
        adHelper.loadAd(request);

        setContentView(R.layout.activity_video_view);

        audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        headerLayout = findViewById(R.id.video_header);
        titleText = findViewById(R.id.video_title);
        popupButton = findViewById(R.id.open_pop_up_video);

        context = this;
        hostActivity = this;
        // get the extras that are returned from the intent
        extras = getIntent().getExtras();
        // Requires the FOLDER_ITEMS extra; without it folderItems is null and the get below
        // throws, and an ITEM_POSITION outside the list throws IndexOutOfBoundsException.
        folderItems = (ArrayList<MediaFile>) getIntent().getSerializableExtra("FOLDER_ITEMS");
        itemPosition = getIntent().getIntExtra("ITEM_POSITION", 0);
        currentVideo = folderItems.get(itemPosition);

        scrollPositionText = findViewById(R.id.scroll_position);
        currentPositionText = findViewById(R.id.current_position);
        leftTimeText = findViewById(R.id.left_time);
        // currentVideo.width is used as a duration here: it is formatted for the time text and
        // later becomes the seek bar maximum.
        leftTimeText.setText(PopupWindowFactory.formatDuration(currentVideo.width));

        videoView = findViewById(R.id.videoView);

        playButton = findViewById(R.id.play_button);
        leftPressSeekBar = findViewById(R.id.left_press);
        rightPressSeekBar = findViewById(R.id.right_press);
        portraitButton = findViewById(R.id.switch_to_portrait);
        landscapeButton = findViewById(R.id.switch_to_landscape);
        volumeText = findViewById(R.id.textvolume);
        brightnessText = findViewById(R.id.textbrightness);
        pauseButton = findViewById(R.id.pause_btn);
        playButtonImage = (ImageView) findViewById(R.id.play_btn);
        playButtonImage.setVisibility(View.INVISIBLE);
        pauseButton.setVisibility(View.VISIBLE);
        musicControls = findViewById(R.id.music_controls);
        musicControls.setVisibility(View.GONE);
        forwardButton = (ImageView) findViewById(R.id.forward_btn);
        rewindButton = (ImageView) findViewById(R.id.rewind_btn);
        videoSeekBar = (SeekBar) findViewById(R.id.video_seekbar);
        lockButton = findViewById(R.id.lock);
        lockedButton = findViewById(R.id.locked);
        lockLayout = findViewById(R.id.laylock);
        // Bound to the same view id as musicControls, so hiding or showing either one affects the
        // same view.
        controlsLayout = findViewById(R.id.music_controls);
        videoView.setVideoPath(currentVideo.path);
        // Read right after setVideoPath, before the video is prepared, so it may not hold the real
        // duration yet: the item's own duration is kept unless a real one is known. ProgressUpdater
        // later sets the seek bar maximum from the live duration.
        if (videoView.getDuration() > 0)
            currentVideo.width = videoView.getDuration();
        titleText.setText(currentVideo.fileName);
        brightnessSeekBar = (SeekBar) findViewById(R.id.brightness_seekbar);
        volumeSeekBar = (SeekBar) findViewById(R.id.volume_seekbar);
        contentResolver = getContentResolver();
        brightnessSeekBar.setVisibility(View.GONE);
        volumeSeekBar.setVisibility(View.GONE);
        volumeText.setVisibility(View.GONE);
        brightnessText.setVisibility(View.GONE);
        landscapeButton.setVisibility(View.VISIBLE);
        portraitButton.setVisibility(View.GONE);
        lockButton.setVisibility(View.GONE);
        videoSeekBar.setVisibility(View.GONE);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        sizeScreenButton = findViewById(R.id.size_screen);
        sizeScreenBackButton = findViewById(R.id.size_screenback);
        screenSizesText = findViewById(R.id.screen_sizes);
        sizeScreenButton.setVisibility(View.VISIBLE);
        screenSizesText.setVisibility(View.GONE);
        sizeScreenBackButton.setVisibility(View.GONE);
        hundredScreenSizeButton = findViewById(R.id.hundred_screensize);
        hundredScreenSizeButton.setVisibility(View.GONE);

        // currentVideo.height holds the stored position for this path, or 0 when none was stored;
        // playCurrentItem seeks to it only when it is above 0.
        currentVideo.height = PreferenceManager.getDefaultSharedPreferences(this).getInt(currentVideo.path, 0);

        getWindowManager().getDefaultDisplay();

        popupButton.setOnClickListener(new ShowVideoActivity.OverlayPermissionListener());
        // Hides the controls after 3 s unless a tap removes this callback first.
        controlsLayout.postDelayed(hideControlsTask, 3000);

        lockedButton.setOnClickListener(new ShowVideoActivity.LockListener());
        hundredScreenSizeButton.setOnClickListener(new ShowVideoActivity.Zoom100Listener());
        sizeScreenBackButton.setOnClickListener(new ShowVideoActivity.FitScreenListener());
        sizeScreenButton.setOnClickListener(new ShowVideoActivity.CropListener());
        // The lock button shown while locked gets ControlsShowListener, whereas LockListener is on
        // lockedButton.
        lockButton.setOnClickListener(new ControlsShowListener(ShowVideoActivity.this));

        pauseButton.setOnClickListener(new PauseClickListener(ShowVideoActivity.this));
        playButtonImage.setOnClickListener(new PlayClickListener(ShowVideoActivity.this));

        forwardButton.setOnClickListener(new NextClickListener(ShowVideoActivity.this));
        rewindButton.setOnClickListener(new PreviousClickListener(ShowVideoActivity.this));

        videoSeekBar.setOnSeekBarChangeListener(new SeekListener(ShowVideoActivity.this));
        videoView.setOnCompletionListener(new VideoCompletionListener(ShowVideoActivity.this));
        new Handler();
        videoView.setKeepScreenOn(true);
        portraitButton.setOnClickListener(new PortraitClickListener(ShowVideoActivity.this));
        landscapeButton.setOnClickListener(new LandscapeClickListener(ShowVideoActivity.this));

        // performClick runs LandscapeClickListener at once, before the remaining setup.
        landscapeButton.performClick();
        getWindow();
        brightnessSeekBar.setMax(100);
        rightPressSeekBar.setMax(100);
        // The bar starts at the stream's current volume, so the first gesture begins from the real
        // level.
        volumeSeekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        volumeSeekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        volumeSeekBar.setOnSeekBarChangeListener(new VolumeSeekBarListener(ShowVideoActivity.this));
        volumeSeekBar.setKeyProgressIncrement(1);
        brightnessSeekBar.setKeyProgressIncrement(1);

        // The value read is discarded; this block only logs when the brightness setting cannot be
        // found.
        try {
            Settings.System.getInt(contentResolver, "screen_brightness");
        } catch (Settings.SettingNotFoundException e) {
            Log.e("Error", "Cannot access system brightness");
            e.printStackTrace();
        }

        videoView.requestFocus();
        controlsLayout.setOnClickListener(new ShowVideoClickListener(ShowVideoActivity.this));
        playButton.setOnClickListener(new PlayButtonListener(ShowVideoActivity.this));
        // Registered before the performClick below, so it is in place before playback is started.
        videoView.setOnPreparedListener(new AudioTrackPreparedListener(ShowVideoActivity.this));
        // Runs PlayButtonListener once at startup, as if the user had pressed play.
        playButton.performClick();
        // Built last; onTouchEvent passes every event to it from now on.
        gestureDetector = new GestureDetector(gestureListener);
    }

    ///////////////////////// VIDEO SEEK BAR GESTURES ////////////////////////

    public class SeekStopper implements Runnable {
        /**
         * Polls until seeking has been idle for a second: if the last seek step is at least 1000
         * ms old it unmutes, hides the position text and, when playing, the controls; otherwise it
         * checks again in 1 s. Example: last step at t=5000, run at 5600 reposts, run at 6600
         * finishes.
         */
        @Override
        public void run() {
            Long currentTime = Long.valueOf(System.currentTimeMillis());
            if (currentTime >= (lastSeekGestureTime + 1000)) {
                Log.e("Scroll", "Stopped");
                audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
                scrollPositionText.setVisibility(View.GONE);
                if(videoView.isPlaying())
                    controlsLayout.setVisibility(View.GONE);
                videoView.removeCallbacks(hideSeekTask);
            }

            else
                videoView.postDelayed(hideSeekTask, 1000);
        }
    }
    ///////////////////////// VOLUME AND BRIGHTNESS GESTURES ////////////////////////

    public void playCurrentItem() {
        // Switches playback to folderItems[itemPosition], resets the texts and seek bar, restores
        // the stored position, starts, and restarts the progress loop. Callers set itemPosition
        // first.
        videoView.stopPlayback();
        currentVideo = folderItems.get(itemPosition);
        // Both bars are disabled on each item change; nothing in this method enables them again.
        volumeSeekBar.setEnabled(false);
        brightnessSeekBar.setEnabled(false);
        seekAllowed = true;
        videoView.stopPlayback();
        videoView.setVideoPath(currentVideo.path);
        currentVideo.height = PreferenceManager.getDefaultSharedPreferences(this).getInt(currentVideo.path, 0);
        titleText.setText(currentVideo.fileName);
        // Seeks to 100 first; the stored position, when above 0, replaces this seek further down.
        videoView.seekTo(100);
        currentPositionText.setText("00:00");
        leftTimeText.setText(PopupWindowFactory.formatDuration(currentVideo.width));
        scrollPositionText.setText(PopupWindowFactory.formatDuration(currentVideo.width));
        // Reset just before the check below, so here only a stored position above 0 decides
        // whether to seek.
        seekRestored = false;
        videoSeekBar.setMax(currentVideo.width);
        videoSeekBar.setMax(currentVideo.width);
        playButton.setVisibility(View.GONE);
        playButtonImage.setVisibility(View.INVISIBLE);
        pauseButton.setVisibility(View.VISIBLE);
        videoSeekBar.setVisibility(View.VISIBLE);
        videoView.setZOrderOnTop(false);
        if (currentVideo.height > 0 && !seekRestored){
            videoView.seekTo(currentVideo.height);
            seekRestored = true;
        }

        videoView.start();
        // Read right after start, so it is usually at or near the restored position.
        lastPosition = videoView.getCurrentPosition();
        videoSeekBar.setProgress((int) lastPosition);
        // If a loop is already pending, ProgressUpdater removes the extra callbacks when it runs,
        // so only one loop continues.
        handler.postDelayed(progressUpdater, 100);
        musicControls.setVisibility(View.VISIBLE);
        controlsLayout.postDelayed(hideControlsTask, 3000);
    }

    /**
     * percent is the vertical drag distance divided by screen height, positive for an upward drag,
     * and is doubled. Type 1 changes window brightness from the baseline captured at touch start,
     * clamped to 0.01..1.0. Example: baseline 0.5, drag up a quarter screen gives 0.5 + 0.5 = 1.0,
     * shown as 100. Any other type moves the volume bar: max 15, baseline 7, percent 0.1 gives 7 +
     * (int)(15 × 0.2) = 10, clamped to 0..max.
     */
    public void adjustVolumeOrBrightness(float percent, int type) {
        float change = percent * 2;
        if(type == 1) { //Brightness
            if(originalBrightness == -1) {
                // The baseline is taken only once per touch, so each move is measured from the
                // value at the start of the drag, not added up step by step.
                originalBrightness = hostActivity.getWindow().getAttributes().screenBrightness;
                // A value at or below 0.01, including a negative one, starts from 0.01.
                if(originalBrightness <= 0.01f)
                    originalBrightness = 0.01f;
            }
            brightnessSeekBar.setVisibility(View.VISIBLE);
            brightnessText.setVisibility(View.VISIBLE);
            float newBrightness;
            WindowManager.LayoutParams attr = hostActivity.getWindow().getAttributes();
            newBrightness = originalBrightness + change;
            attr.screenBrightness = newBrightness;
            if(newBrightness >= 1.0f)
                attr.screenBrightness = 1.0f;
            else if(newBrightness <= 0.01f)
                attr.screenBrightness = 0.01f;
            hostActivity.getWindow().setAttributes(attr);
            newBrightness = attr.screenBrightness * 100;
            brightnessSeekBar.setProgress((int)newBrightness);
            brightnessText.setText(String.valueOf((int)newBrightness));
        }
        else {
            volumeSeekBar.setVisibility(View.VISIBLE);
            volumeText.setVisibility(View.VISIBLE);
            int newVolume;
            if(originalVolume == -1) {
                originalVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                if(originalVolume < 0.01f)
                    originalVolume = 0;
            }
            // maxVolume is refreshed by onScroll just before this call, so it is current here.
            newVolume = originalVolume + (int)(maxVolume * change);
            if(newVolume > maxVolume)
                newVolume = maxVolume;
            if(newVolume < 0.01f)
                newVolume = 0;
            // Only the seek bar's progress is set here; any change to the stream volume has to
            // come from the bar's change listener, which setProgress notifies.
            volumeSeekBar.setProgress(newVolume);
        }
    }

    ///////////////////////// OVERALL GESTURES ////////////////////////
    public class ControlsHider implements Runnable {
        /**
         * Hides the controls and header, switches the window flags, marks fullscreenState as 1,
         * and drops any other pending copy of this task.
         */
        @Override
        public void run() {
            if(controlsLayout.getVisibility() == View.VISIBLE)
                controlsLayout.setVisibility(View.GONE);
            if(headerLayout.getVisibility() == View.VISIBLE)
                headerLayout.setVisibility(View.GONE);
            hostActivity.getWindow().clearFlags(2048);
            hostActivity.getWindow().addFlags(1024);
            fullscreenState = 1;
            controlsLayout.removeCallbacks(hideControlsTask);
        }
    }

    public class GestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * e1 is the down event and e2 the current one, so xDiff is negative for a drag to the
         * right, which counts as forward. onScroll repeats while the finger moves, and each call
         * past the 20 px threshold seeks another 700 ms, so a longer drag steps further. Vertical
         * drags need more than 60 px.
         */
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            float xDiff = e1.getRawX() - e2.getRawX();
            float yDiff = e1.getRawY() - e2.getRawY();
            Long currentTime = System.currentTimeMillis();
            maxVolume  = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC); // Updates
            if((Math.abs(xDiff) > Math.abs(yDiff))) { //Forward or backward gesture
                // Seeks are ignored until brightness/volume gestures have been idle for 1000 ms.
                if(Math.abs(xDiff) > 20 && currentTime >= lastBrightnessGestureTime + 1000) {
                    lastSeekGestureTime = currentTime;
                    boolean forward;
                    if(xDiff < 0)
                        forward = true;
                    else
                        forward = false;
                    if ((forward && videoView.canSeekForward()) || (!forward && videoView.canSeekBackward())) {
                        if (seekAllowed) {
                            if (controlsLayout.getVisibility() == View.GONE)
                                controlsLayout.setVisibility(View.VISIBLE);
                            // Sound is muted while seeking; SeekStopper unmutes it once seeks stop
                            // for a second.
                            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
                            // Removing and reposting the stopper pushes its first check to 1 s
                            // after the latest step.
                            videoView.removeCallbacks(hideSeekTask);
                            int targetPosition;
                            if (scrollPositionText.getVisibility() == View.GONE)
                                scrollPositionText.setVisibility(View.VISIBLE);
                            videoView.postDelayed(hideSeekTask, 1000);
                            if (forward) {
                                Log.i("ViewGestureListener", "Forwarding");
                                seekTargetPosition = videoView.getCurrentPosition();
                                targetPosition = videoView.getCurrentPosition() + 700;
                            } else {
                                Log.i("ViewGestureListener", "Rewinding");
                                seekTargetPosition = videoView.getCurrentPosition();
                                targetPosition = videoView.getCurrentPosition() - 700;
                            }
                            // The current position stored just above is overwritten, so
                            // seekTargetPosition ends as the target of this step; a rewind near
                            // the start can make it negative.
                            seekTargetPosition = targetPosition;
                            videoView.seekTo(targetPosition);
                        }
                    }
                }
            }
            else if(Math.abs(yDiff) > 60 && currentTime >= lastSeekGestureTime + 1000)  // Brightness or volume
            {
                // The left half adjusts brightness and the right half volume; a touch exactly on
                // the midline does neither.
                if (e1.getX() < (double)getScreenWidth(context) * 0.50) {
                    lastBrightnessGestureTime = currentTime;
                    adjustVolumeOrBrightness(yDiff / getScreenHeight(context), 1);
                }
                else if (e1.getX() > (double)getScreenWidth(context) * 0.50) {
                    lastBrightnessGestureTime = currentTime;
                    adjustVolumeOrBrightness(yDiff / getScreenHeight(context), 2);
                }
            }
            return true;
        }

        /**
         * Cancels the pending auto-hide, toggles controls and header separately, schedules a new
         * hide in 5 s, and flips between the fullscreen and force-not-fullscreen window flags.
         * While locked, only the cancel happens.
         */
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            controlsLayout.removeCallbacks(hideControlsTask);
            if(!locked) {
                if (controlsLayout.getVisibility() == View.GONE)
                    controlsLayout.setVisibility(View.VISIBLE);
                else
                    controlsLayout.setVisibility(View.GONE);
                if (headerLayout.getVisibility() == View.GONE)
                    headerLayout.setVisibility(View.VISIBLE);
                else
                    headerLayout.setVisibility(View.GONE);

                controlsLayout.postDelayed(hideControlsTask, 5000);
                boolean val = (getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN;
                if(val) {
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                    fullscreenState = 0;
                } else {
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    fullscreenState = 1;
                }
            }
            return super.onSingleTapConfirmed(e);
        }
        /**
         * Double tap hides controls and header at once, but only while playing; it always reports
         * the event as handled.
         */
        @SuppressLint("NewApi")
        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if(videoView.isPlaying()) {
                controlsLayout.setVisibility(View.GONE);
                headerLayout.setVisibility(View.GONE);
                hostActivity.getWindow().clearFlags(2048);
                hostActivity.getWindow().addFlags(1024);
                fullscreenState = 1;
            }
            return true;
        }
    }

    /**
     * Every event is consumed and passed to the gesture detector. On finger lift both baselines
     * reset, so the next drag starts from the current brightness and volume, and the bars and
     * their labels are hidden 3 s later.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if(ev.getAction() == MotionEvent.ACTION_UP) {
            originalVolume = -1;
            originalBrightness = -1;
            volumeSeekBar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    volumeSeekBar.setVisibility(View.GONE);
                }

            }, 3000);
            volumeText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    volumeText.setVisibility(View.GONE);
                }

            }, 3000);
            brightnessSeekBar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    brightnessSeekBar.setVisibility(View.GONE);
                }

            }, 3000);
            brightnessText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    brightnessText.setVisibility(View.GONE);
                }

            }, 3000);
        }
        gestureDetector.onTouchEvent(ev);
        return true;
    }

    ////////////////////////////////// Media extra //////////////////////

    public void backArrowListener(View view) {
        // Goes through onBackPressed, so the stop and ad counting there also apply to this button.
        this.onBackPressed();
    }

    /**
     * Shows a dialog with one radio button per audio track, checking the selected track. Choosing
     * one selects that track on mediaPlayer and dismisses the dialog. When the list is null or
     * empty only a toast is shown.
     */
    public void enlistAudioTracks(View view) {
        if (audioTrackNames != null && audioTrackNames.size() > 0) {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.audiotracks_dialog);
            // Calling onPause directly pauses playback and records position and play state; the
            // dismiss listener's onResume seeks back and restarts if it was playing.
            onPause();
            final RadioGroup radioGroup = (RadioGroup) dialog.findViewById(R.id.radio_group);
            for (int i = 0; i < audioTrackNames.size(); i++) {
                RadioButton radioButton = new RadioButton(this);
                radioButton.setText(audioTrackNames.get(i));
                radioButton.setTextColor(getResources().getColor(R.color.colorAccent));
                int id;
                if ((trackIndices.get(i)).intValue() == selectedTrack) {
                    radioButton.setChecked(true);
                    id = android.R.drawable.radiobutton_on_background;
                } else {
                    id = android.R.drawable.radiobutton_off_background;
                }
                radioButton.setButtonDrawable(id);
                radioGroup.addView(radioButton);
            }
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    RadioButton radioButton = (RadioButton) radioGroup.findViewById(checkedId);

                    // The radio button's index in the group maps back to trackIndices, which
                    // relies on the buttons being added in list order.
                    int tempTrack = trackIndices.get(radioGroup.indexOfChild(radioButton));
                    selectedTrack = tempTrack;
                    radioButton.setButtonDrawable(android.R.drawable.radiobutton_on_background);
                    mediaPlayer.selectTrack(selectedTrack);
                    dialog.dismiss();
                }
            });
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    onResume();
                }
            });

            dialog.show();
            return;
        }
        Toast.makeText(this, "No Audio track found", Toast.LENGTH_SHORT).show();
    }


    ////////////////////////////////// OVERRIDE ACTIVITY FUNCTIONS //////////////////////

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 2084 is the request code OverlayPermissionListener uses. If the permission is still
        // missing, a toast is shown; otherwise the popup button is clicked again, which now takes
        // the listener's granted path.
        if (requestCode == 2084) {
            if (Build.VERSION.SDK_INT < 23 || !Settings.canDrawOverlays(this))
                Toast.makeText(this, "Draw over other app permission not available. Closing the application", Toast.LENGTH_SHORT).show();
            else this.popupButton.performClick();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Stops playback if playing, counts back presses in a static counter, and finishes the
        // activity.
        super.onBackPressed();
        if (this.videoView != null && this.videoView.isPlaying()) {
            this.videoView.stopPlayback();
        }
        AdUtils.backPressCount++;
        // Example: first back press leaves the count at 1 and shows nothing; the second reaches 2,
        // resets to 0 and shows the ad if it has loaded.
        if (AdUtils.backPressCount == 2) {
            AdUtils.backPressCount = 0;
            if (this.adHelper.isLoaded()) {
                this.adHelper.show();
            }
        }
        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // For orientation value 2 the same flag calls as onCreate and ControlsHider are applied;
        // any other orientation only adds FLAG_FORCE_NOT_FULLSCREEN.
        if (newConfig.orientation == 2) {
            getWindow().clearFlags(2048);
            getWindow().setFlags(1024, 1024);
            return;
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
    }

    @Override
    public void onPause() {
        Log.d("VideoView", "onPause called");
        super.onPause();
        // Position and play state are saved for onResume, which is also called directly by the
        // audio track dialog.
        savedPosition = videoView.getCurrentPosition();
        boolean playing;
        if (videoView.isPlaying()) {
            videoView.pause();
            playing = true;
        }
        else
            playing = false;

        wasPlaying = playing;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("VideoView", "onResume called");
        // Nothing happens unless a position above 0 was saved; the first onResume after onCreate
        // sees -1 and skips.
        if (savedPosition > 0) {
            videoView.seekTo(savedPosition);
            if (wasPlaying) {
                videoView.start();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The progress loop reposts itself, so it ends here with the screen.
        handler.removeCallbacks(progressUpdater);
    }

    /////////////////////////////////// Button listeners ////////////////////////

    public class OverlayPermissionListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // On API 23 and later without overlay permission, opens the system overlay settings
            // for this package and waits for a result in onActivityResult; otherwise it only stops
            // the progress loop.
            if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(ShowVideoActivity.this))
                startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + getPackageName())), 2084);
            else
                handler.removeCallbacks(progressUpdater);
        }
    }

    public class LockListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Locks the screen: seeking gestures stop, taps no longer toggle controls, controls
            // are hidden, and the listed views are disabled. Only the lock button is made visible.
            seekAllowed = false;
            locked = true;
            controlsLayout.setVisibility(View.GONE);
            headerLayout.setVisibility(View.GONE);
            lockButton.setVisibility(View.VISIBLE);

            lockLayout.setEnabled(false);
            sizeScreenBackButton.setEnabled(false);
            hundredScreenSizeButton.setEnabled(false);
            screenSizesText.setEnabled(false);
            leftPressSeekBar.setEnabled(false);
            rightPressSeekBar.setEnabled(false);
            volumeSeekBar.setEnabled(false);
            brightnessSeekBar.setEnabled(false);
            videoSeekBar.setEnabled(false);
            rewindButton.setEnabled(false);
            playButtonImage.setEnabled(false);
            forwardButton.setEnabled(false);
            lockedButton.setTag("a");
            controlsLayout.setEnabled(false);
        }
    }

    public class ProgressUpdater implements Runnable {
        @SuppressLint("NewApi")
        @Override
        public void run() {
            // Removes all pending copies before reposting one at the end, so several posts
            // collapse into a single loop.
            handler.removeCallbacks(progressUpdater);
            lastPosition = videoView.getCurrentPosition();
            // Seek bar and stored position are updated only once playback is past 0, and the
            // maximum comes from the live duration, not the item's. The position is stored under
            // the file path every 100 ms; commit writes to storage synchronously.
            if (videoView.getCurrentPosition() > 0) {
                videoSeekBar.setMax(videoView.getDuration());
                videoSeekBar.setProgress(videoView.getCurrentPosition());
                currentVideo.height = videoView.getCurrentPosition();
                Editor edit = PreferenceManager.getDefaultSharedPreferences(ShowVideoActivity.this).edit();
                MediaFile mediaFile = currentVideo;
                edit.putInt(mediaFile.path, mediaFile.height).commit();
            }
            double position = lastPosition;
            TextView textView = currentPositionText;
            // Example: 3,725,000 ms gives hours 1, remainder 125,000 so minutes 2 and seconds 5,
            // shown as 01:02:05; 65,000 ms shows as 01:05.
            double withinHour = position % 3600000.0d;
            int minutes = (int) (withinHour / 60000.0d);
            int seconds = (int) (withinHour % 60000.0d / 1000.0d);
            int hours = (int) (position / 3600000.0d);
            CharSequence timeText = hours > 0 ? String.format("%02d:%02d:%02d", Integer.valueOf(hours), Integer.valueOf(minutes), Integer.valueOf(seconds)) :
                    String.format("%02d:%02d", Integer.valueOf(minutes), Integer.valueOf(seconds));
            textView.setText(timeText);
            scrollPositionText.setText(timeText);
            // Reschedules itself every 100 ms. The loop ends only when something removes
            // progressUpdater from the handler, as OverlayPermissionListener and onDestroy do.
            handler.postDelayed(this, 100);
        }
    }

    /**
     * The three size buttons form a cycle: crop shows the fit button, fit shows the 100% button,
     * and 100% shows the crop button again. Each shows its label for 2 s.
     */
    public class CropListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            screenSizesText.setVisibility(View.VISIBLE);
            screenSizesText.setText("CROP");
            screenSizesText.postDelayed(new HideCropLabel(), 2000);
            sizeScreenBackButton.setVisibility(View.VISIBLE);
            sizeScreenButton.setVisibility(View.GONE);
            hundredScreenSizeButton.setVisibility(View.GONE);
            DisplayMetrics displaymetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
            // Size is 400 by 300 dp converted with density, so density 2.0 gives 800 by 600 px;
            // the 150 margins are raw pixels, not scaled.
            params.width = (int) (400* displaymetrics.density);
            params.height = (int) (300* displaymetrics.density);
            params.leftMargin = 150;
            params.rightMargin = 150;
            params.topMargin = 150;
            params.bottomMargin = 150;

            // update video view width and height
            videoView.setLayoutParams(params);
        }
        /**
         * Hides the CROP label; posted with a 2 s delay.
         */
        public class HideCropLabel implements Runnable {
            @Override
            public void run() {
                screenSizesText.setVisibility(View.GONE);
            }
        }
    }

    public class Zoom100Listener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            screenSizesText.setVisibility(View.VISIBLE);
            screenSizesText.setText("100%");
            screenSizesText.postDelayed(new HideZoomLabel(), 2000);
            sizeScreenBackButton.setVisibility(View.GONE);
            hundredScreenSizeButton.setVisibility(View.GONE);
            sizeScreenButton.setVisibility(View.VISIBLE);
            DisplayMetrics displaymetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
            // Only width changes (1000 dp, 3000 px at density 3); height keeps whatever the
            // previous size set.
            params.width = (int) (1000 * displaymetrics.density);
            params.leftMargin = 150;
            params.rightMargin = 150;
            params.topMargin = 0;
            params.bottomMargin = 0;
            // update video view width and height
            videoView.setLayoutParams(params);
        }
        /**
         * Hides the 100% label after its 2 s delay.
         */
        public class HideZoomLabel implements Runnable {
            @Override
            public void run() {
                screenSizesText.setVisibility(View.GONE);
            }
        }
    }

    public class FitScreenListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            screenSizesText.setVisibility(View.VISIBLE);
            screenSizesText.setText("FIT TO SCREEN");
            screenSizesText.postDelayed(new HideFitLabel(), 2000);
            sizeScreenBackButton.setVisibility(View.GONE);
            sizeScreenButton.setVisibility(View.GONE);
            hundredScreenSizeButton.setVisibility(View.VISIBLE);

            DisplayMetrics displaymetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
            // Uses the default display's full pixel size with zero margins, undoing the other two
            // modes.
            params.width = displaymetrics.widthPixels;
            params.height = displaymetrics.heightPixels;
            params.leftMargin = 0;
            params.rightMargin = 0;
            params.topMargin = 0;
            params.bottomMargin = 0;
            // update video view width and height
            videoView.setLayoutParams(params);
        }
        /**
         * Hides the FIT TO SCREEN label after its 2 s delay.
         */
        public class HideFitLabel implements Runnable {
            @Override
            public void run() {
                screenSizesText.setVisibility(View.GONE);
            }
        }
    }
    /////////////////////////////// Static functions to get Monitor Pixel Size ////////////////////////////

    public static int getScreenHeight(Context c) {
        // onScroll uses this height to turn a vertical drag into the fraction passed to
        // adjustVolumeOrBrightness.
        WindowManager wm = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * onScroll compares the touch's starting x with half of this width to choose brightness or
     * volume.
     */
    public static int getScreenWidth(Context c) {
        WindowManager wm = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

}
