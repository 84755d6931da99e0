/*
 * Pauses the activity's video and shows the music controls and play image. Removing the pending
 * hideControlsTask keeps the controls on screen while paused.
 */
package app.ui;

import android.view.View;

import com.quarevio.hdplayer.ShowVideoActivity;

public class PauseClickListener implements View.OnClickListener {
    public final ShowVideoActivity activity;

    public PauseClickListener(ShowVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.musicControls.setVisibility(View.VISIBLE);
        activity.playButtonImage.setVisibility(View.VISIBLE);
        activity.pauseButton.setVisibility(View.GONE);
        activity.controlsLayout.removeCallbacks(activity.hideControlsTask);
        activity.videoView.pause();
    }
}
