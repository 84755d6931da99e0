/*
 * Locks the activity to portrait and swaps the buttons back, showing landscape and hiding
 * portrait. The lint suppression allows a fixed orientation set from code.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.view.View;

import com.quarevio.hdplayer.ShowVideoActivity;

public class PortraitClickListener implements View.OnClickListener {

    public final ShowVideoActivity activity;

    public PortraitClickListener(ShowVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    public void onClick(View v) {
        activity.landscapeButton.setVisibility(View.VISIBLE);
        activity.portraitButton.setVisibility(View.GONE);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
