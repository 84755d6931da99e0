/*
 * Runs when the video player is prepared: it clears the background, shows the audio tracks button
 * and rebuilds the activity's audio track lists from the player's track info. audioTrackNames and
 * trackIndices grow in step, so entry n of each describes the same track. The prepared player is
 * then stored on the activity.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;

import com.quarevio.hdplayer.R;
import com.quarevio.hdplayer.ShowVideoActivity;

import java.util.ArrayList;
import java.util.Locale;

public class AudioTrackPreparedListener implements MediaPlayer.OnPreparedListener {
    public final ShowVideoActivity activity;

    public AudioTrackPreparedListener(ShowVideoActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onPrepared(MediaPlayer mp) {
        activity.videoView.setBackgroundColor(0);
        activity.audioTrackNames = new ArrayList<>();
        activity.trackIndices = new ArrayList<>();
        activity.selectedTrack = -1;
        activity.findViewById(R.id.ic_audio_tracks).setVisibility(View.VISIBLE);

        // Get the audio track information
        MediaPlayer.TrackInfo[] trackInfo = mp.getTrackInfo();
        int unnamedTrackCount = 0;
        // Add the available audio tracks to the list
        for (int i = 0; i < trackInfo.length; i++) {
            if (trackInfo[i].getTrackType() == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO) {
                String audioTrackName = trackInfo[i].getLanguage();
                // Tracks tagged "und" or with no language get a running number instead, so the
                // second such track becomes "Audio track #2".
                if (audioTrackName.equals("und") || audioTrackName.isEmpty()) {
                    unnamedTrackCount++;
                    audioTrackName = "Audio track #" + unnamedTrackCount;
                } else {
                    // A tag such as "fr" is shown in its own language, as "français".
                    Locale locale = new Locale(audioTrackName);
                    audioTrackName = locale.getDisplayLanguage(locale);
                }
                activity.audioTrackNames.add(audioTrackName);
                // The index kept is the position in the full track info array, which counts video
                // and text tracks too, not the position among audio tracks.
                activity.trackIndices.add(i);
                Log.d("AudioTrack", i + " : " + audioTrackName);
            }
        }
        // With no audio tracks, selectedTrack stays -1.
        if (!activity.trackIndices.isEmpty())
            activity.selectedTrack = activity.trackIndices.get(0);
        activity.mediaPlayer = mp;
    }
}
