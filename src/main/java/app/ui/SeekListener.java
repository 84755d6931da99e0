/*
 * Turns user drags on the seek bar into seeks on the activity's video view, treating progress as
 * milliseconds.
 */
package app.ui;

import android.widget.SeekBar;

import com.quarevio.hdplayer.ShowVideoActivity;

public class SeekListener implements SeekBar.OnSeekBarChangeListener {

    public final ShowVideoActivity activity;
    public int progress;

    public SeekListener(ShowVideoActivity activity) {
        this.activity = activity;
        this.progress = 0;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Changes made by code (fromUser false) are ignored, so updating the bar during playback
        // never triggers a seek.
        if(activity.videoView != null && fromUser) {
            this.progress = progress;
            activity.videoView.seekTo(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
