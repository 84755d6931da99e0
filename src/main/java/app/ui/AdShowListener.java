package app.ui;

import com.google.android.gms.ads.AdListener;

import com.quarevio.hdplayer.ShowVideoActivity;

public class AdShowListener extends AdListener {
    public final ShowVideoActivity activity;

    public AdShowListener(ShowVideoActivity activity) {
        this.activity = activity;
    }

    /**
     * Empty override; onAdLoaded() does nothing for this listener.
     */
    @Override
    public void onAdLoaded() {
    }
}
