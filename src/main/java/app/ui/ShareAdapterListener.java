package app.ui;

import com.quarevio.hdplayer.ShareActivity;

/**
 * Holds the share activity; its a() override has an empty body.
 */
public class ShareAdapterListener extends c.d.b.a.a.r.a_2 {
    public final ShareActivity activity;

    public ShareAdapterListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {

    }
}
