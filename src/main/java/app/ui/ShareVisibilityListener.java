package app.ui;

import android.view.View;

import com.google.android.gms.ads.AdListener;

import com.quarevio.hdplayer.ShareActivity;

/**
 * Hides the share screen's border layout from onAdFailedToLoad, whatever error code it receives.
 */
public class ShareVisibilityListener extends AdListener {
    public final ShareActivity activity;

    public ShareVisibilityListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        this.activity.borderLayout.setVisibility(View.GONE);
    }
}
