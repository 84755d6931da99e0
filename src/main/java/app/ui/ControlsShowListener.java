/*
 * Unlocks the player's controls on tap. It clears locked, sets seekAllowed and hides the lock
 * button. It also re-enables the seek, volume and brightness bars and the transport buttons, and
 * shows the header, the controls and the video seek bar. The play and pause buttons are then set
 * to match whether the video is playing.
 */
package app.ui;

import android.view.View;

import com.quarevio.hdplayer.ShowVideoActivity;

public class ControlsShowListener implements View.OnClickListener {
    public final ShowVideoActivity activity;

    @Override
    public void onClick(View v) {

        activity.seekAllowed = true;
        activity.lockLayout.setEnabled(true);
        activity.lockButton.setVisibility(View.GONE);
        activity.leftPressSeekBar.setEnabled(true);
        activity.rightPressSeekBar.setEnabled(true);
        activity.volumeSeekBar.setEnabled(true);
        activity.brightnessSeekBar.setEnabled(true);
        activity.controlsLayout.setEnabled(true);
        activity.videoSeekBar.setEnabled(true);
        activity.rewindButton.setEnabled(true);
        activity.playButtonImage.setEnabled(true);
        activity.forwardButton.setEnabled(true);
        activity.locked = false;
        activity.lockButton.setTag("b");
        activity.videoSeekBar.setVisibility(View.VISIBLE);
        activity.rewindButton.setVisibility(View.VISIBLE);
        activity.forwardButton.setVisibility(View.VISIBLE);
        activity.controlsLayout.setVisibility(View.VISIBLE);
        activity.headerLayout.setVisibility(View.VISIBLE);
        // While playing, pause shows and play is INVISIBLE, so play keeps its layout space; when
        // stopped, pause is GONE and play shows.
        if (activity.videoView.isPlaying()) {
            activity.pauseButton.setVisibility(View.VISIBLE);
            activity.playButtonImage.setVisibility(View.INVISIBLE);
        } else {
            activity.pauseButton.setVisibility(View.GONE);
            activity.playButtonImage.setVisibility(View.VISIBLE);
        }

    }

    public ControlsShowListener(ShowVideoActivity activity) {
        this.activity = activity;
    }
}
