/*
 * Toggles video playback from the play button. When the video is playing, it stops playback and
 * brings the surface to the top. Otherwise it switches to fullscreen, starts the video, seeks to a
 * start point, sets the seek bar and posts the activity's progress updater.
 */
package app.ui;

import android.view.View;
import android.view.WindowManager;

import com.quarevio.hdplayer.ShowVideoActivity;

public class PlayButtonListener implements View.OnClickListener {
    public final ShowVideoActivity activity;

    @Override
    public void onClick(View v) {
        if(activity.videoView.isPlaying()){
            activity.videoView.stopPlayback();
            activity.videoView.setZOrderOnTop(true);
        }else{
            activity.videoSeekBar.setMax(activity.currentVideo.width);
            activity.playButton.setVisibility(View.GONE);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            ShowVideoActivity.fullscreenState = 1;
            activity.playButtonImage.setVisibility(View.INVISIBLE);
            activity.pauseButton.setVisibility(View.VISIBLE);
            activity.videoSeekBar.setVisibility(View.VISIBLE);
            activity.videoView.setZOrderOnTop(false);
            activity.videoView.start();
            if (activity.getIntent().hasExtra("START_FROM")) {
                activity.videoView.seekTo(activity.extras.getInt("START_FROM"));
                // Removing the extra makes the START_FROM seek happen only once; the position
                // itself is read from activity.extras.
                activity.getIntent().removeExtra("START_FROM");

            } else if (activity.currentVideo.height > 0 && !activity.seekRestored) {
                // Without START_FROM, a positive currentVideo.height is used as the seek target,
                // once only, guarded by seekRestored.
                activity.videoView.seekTo(activity.currentVideo.height);
                activity.seekRestored = true;

            }

            activity.lastPosition = activity.videoView.getCurrentPosition();
            activity.videoSeekBar.setProgress((int) activity.lastPosition);

            // progressUpdater first runs 10 ms later, through the activity's handler.
            activity.handler.postDelayed(activity.progressUpdater, 10);
            activity.musicControls.setVisibility(View.VISIBLE);
            activity.headerLayout.setVisibility(View.VISIBLE);
            // The static instanceCounter lets this second setMax run only on the first play, while
            // the counter is still 0.
            if (ShowVideoActivity.instanceCounter == 0) {
                activity.videoSeekBar.setMax(activity.currentVideo.width);
                ShowVideoActivity.instanceCounter = 1;
            }
        }

    }

    public PlayButtonListener(ShowVideoActivity activity) {
        this.activity = activity;
    }
}
