package app.ui;

import android.view.View;

import c.d.b.a.a.c_2;

import com.quarevio.hdplayer.ShareActivity;

/**
 * Hides the share screen's border layout whenever b is called, whatever value it receives.
 */
public class ShareVisibilityListener extends c_2 {
    public final ShareActivity activity;

    public ShareVisibilityListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(int i) {
        this.activity.borderLayout.setVisibility(View.GONE);
    }
}
