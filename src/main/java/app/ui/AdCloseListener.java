package app.ui;

import c.d.b.a.a.c_2;

import com.quarevio.hdplayer.ShowVideoActivity;

public class AdCloseListener extends c_2 {
    public final ShowVideoActivity activity;

    public AdCloseListener(ShowVideoActivity activity) {
        this.activity = activity;
    }

    /**
     * Forwards k() to ShowVideoActivity.loadNextAd for this activity.
     */
    @Override
    public void k() {
        ShowVideoActivity.loadNextAd(activity);
    }
}
