package app.gallery;

import android.view.View;

import com.quarevio.hdplayer.SecondActivity;

/**
 * Takes the user to the status saver tab, as a tap on that tab of the main screen does.
 */
public class SavedClickListener implements View.OnClickListener {
    public final VideoFolderFragment fragment;

    public SavedClickListener(VideoFolderFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The host must be SecondActivity; any other activity throws ClassCastException here.
     */
    @Override
    public void onClick(View v) {
        ((SecondActivity) fragment.getActivity()).statusTab.performClick();
    }
}
