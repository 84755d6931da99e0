/*
 * Runs when a video finishes and first clears the value stored for that file. At the end of the
 * folder it stops, showing the play controls and posting hideControlsTask. Otherwise it moves on
 * by tapping the forward button.
 */
package app.ui;

import android.media.MediaPlayer;
import android.preference.PreferenceManager;
import android.view.View;

import com.quarevio.hdplayer.ShowVideoActivity;

public class VideoCompletionListener implements MediaPlayer.OnCompletionListener {

    public final ShowVideoActivity activity;

    public VideoCompletionListener(ShowVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Stores 0 under the video's path; commit() writes synchronously on the calling thread.
        activity.currentVideo.height = 0;
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt(activity.currentVideo.path, activity.currentVideo.height).commit();

        // Example: with 3 items, position 2 is the last, so playback stops here instead of
        // wrapping.
        if (activity.itemPosition + 1 == activity.folderItems.size()) {
            activity.playButtonImage.setVisibility(View.VISIBLE);
            activity.pauseButton.setVisibility(View.GONE);
            activity.playButton.setVisibility(View.VISIBLE);
            activity.controlsLayout.post(activity.hideControlsTask);

        } else {
            activity.forwardButton.performClick();
        }
    }
}
