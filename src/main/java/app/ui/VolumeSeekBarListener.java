/*
 * Sets the music stream volume straight from the seek bar progress and shows it as a percentage of
 * activity.maxVolume.
 */
package app.ui;

import android.media.AudioManager;
import android.widget.SeekBar;

import com.quarevio.hdplayer.ShowVideoActivity;

public class VolumeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final ShowVideoActivity activity;

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,progress,0);
        int percent = progress;
        // Example: progress 7 with maxVolume 15 gives 700 / 15 = 46, truncated by integer
        // division; progress 0 shows 0 without dividing.
        if(progress >0){
            percent = (progress*100) / activity.maxVolume;
        }
        activity.volumeText.setText(String.valueOf(percent));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    public VolumeSeekBarListener(ShowVideoActivity activity) {
        this.activity = activity;
    }
}
