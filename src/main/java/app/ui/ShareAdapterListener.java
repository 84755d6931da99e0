package app.ui;

import com.google.android.gms.ads.VideoController;
import com.quarevio.hdplayer.ShareActivity;

/**
 * Holds the share activity; its onVideoEnd() override has an empty body.
 */
public class ShareAdapterListener extends VideoController.VideoLifecycleCallbacks {
    public final ShareActivity activity;

    public ShareAdapterListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVideoEnd() {

    }
}
