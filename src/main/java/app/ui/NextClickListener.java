/*
 * Steps to the next folder item and plays it, clearing seekAllowed first. Example: with 5 items,
 * position 4 wraps to 0.
 */
package app.ui;

import android.view.View;

import com.quarevio.hdplayer.ShowVideoActivity;

public class NextClickListener implements View.OnClickListener {
    public final ShowVideoActivity activity;

    public NextClickListener(ShowVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.seekAllowed = false;
        // Wrap around to the first item after the last one
        activity.itemPosition = activity.itemPosition + 1 == activity.folderItems.size() ? 0 : activity.itemPosition + 1;
        activity.playCurrentItem();
    }
}
