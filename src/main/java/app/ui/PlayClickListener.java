/*
 * Starts the activity's video and swaps the play controls for the pause button. It sets the static
 * fullscreenState to 1 and schedules hideControlsTask to hide the controls one second later.
 */
package app.ui;

import android.view.View;

import com.quarevio.hdplayer.ShowVideoActivity;

public class PlayClickListener implements View.OnClickListener {
    public final ShowVideoActivity activity;

    public PlayClickListener(ShowVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pauseButton.setVisibility(View.VISIBLE);
        activity.playButtonImage.setVisibility(View.INVISIBLE);
        activity.playButton.setVisibility(View.GONE);
        activity.controlsLayout.postDelayed(activity.hideControlsTask, 1000L);

        ShowVideoActivity.fullscreenState = 1;
        activity.videoView.start();
    }
}
