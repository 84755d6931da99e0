package app.ui;

import c.d.b.a.a.c_2;

import com.quarevio.hdplayer.ShowVideoActivity;

public class AdShowListener extends c_2 {
    public final ShowVideoActivity activity;

    public AdShowListener(ShowVideoActivity activity) {
        this.activity = activity;
    }

    /**
     * Empty override; t() does nothing for this listener.
     */
    @Override
    public void t() {
    }
}
