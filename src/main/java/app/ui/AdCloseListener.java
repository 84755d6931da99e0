/*
 * Ad listener tied to one ShowVideoActivity. When an ad is closed, it passes that activity to the
 * static ShowVideoActivity.loadNextAd.
 */
package app.ui;

import com.google.android.gms.ads.AdListener;

import com.quarevio.hdplayer.ShowVideoActivity;

public class AdCloseListener extends AdListener {
    public final ShowVideoActivity activity;

    public AdCloseListener(ShowVideoActivity activity) {
        this.activity = activity;
    }

    /**
     * Forwards onAdClosed() to ShowVideoActivity.loadNextAd for this activity.
     */
    @Override
    public void onAdClosed() {
        ShowVideoActivity.loadNextAd(activity);
    }
}
