package app.gallery;

import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.quarevio.hdplayer.R;

/**
 * Replays the icon's bottom_to_top animation and posts itself on the icon again, so the icon keeps
 * moving every 1900 ms while its view is attached.
 */
public class IconToggleTask implements Runnable {
    public final ImageView icon;

    public IconToggleTask(VideoFolderFragment fragment, ImageView icon) {
        this.icon = icon;
    }

    @Override
    public void run() {
        icon.startAnimation(AnimationUtils.loadAnimation(icon.getContext(), R.anim.bottom_to_top));
        // Because it reposts itself, the loop only stops when a caller removes this task from the
        // icon's queue.
        icon.postDelayed(this, 1900);
    }
}
