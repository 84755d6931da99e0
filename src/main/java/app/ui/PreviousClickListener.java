/*
 * Steps to the previous folder item and plays it, clearing seekAllowed first. Example: with 5
 * items, position 0 wraps to 4.
 */
package app.ui;

import android.view.View;

import com.quarevio.hdplayer.ShowVideoActivity;

public class PreviousClickListener implements View.OnClickListener {
    public final ShowVideoActivity activity;

    public PreviousClickListener(ShowVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.seekAllowed = false;
        // Wrap around to the last item before the first one
        activity.itemPosition = activity.itemPosition == 0 ? activity.folderItems.size() - 1 : activity.itemPosition - 1;
        activity.playCurrentItem();
    }
}
