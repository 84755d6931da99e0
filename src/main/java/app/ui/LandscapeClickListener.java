/*
 * Switches the activity to reverse landscape, which is landscape rotated 180 degrees. It hides the
 * landscape button and shows the portrait one, so only the opposite choice is offered.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.view.View;

import com.quarevio.hdplayer.ShowVideoActivity;

public class LandscapeClickListener implements View.OnClickListener {

    public final ShowVideoActivity activity;

    public LandscapeClickListener(ShowVideoActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onClick(View v) {
        activity.landscapeButton.setVisibility(View.GONE);
        activity.portraitButton.setVisibility(View.VISIBLE);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
    }
}
