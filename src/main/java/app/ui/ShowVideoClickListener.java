/*
 * Holds the video screen's activity but does nothing on click, so a view using it only becomes
 * clickable.
 */
package app.ui;

import android.view.View;

import com.quarevio.hdplayer.ShowVideoActivity;

public class ShowVideoClickListener implements View.OnClickListener {
    public final ShowVideoActivity activity;

    public ShowVideoClickListener(ShowVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
