/*
 * Shows one saved status as a pager page, either as an image loaded by Glide or as a video that
 * plays only after playVideo is called. newInstance stores the model in the arguments bundle, and
 * onCreateView reads it back and picks the view by fileType, where 1 means image and anything else
 * means video. onPause and onResume pause and resume playback through the wasPlaying flag. The two
 * tap areas move the host activity's pager one page back or forward. pauseVideo and playVideo are
 * the SavedStatusFragment methods that stop and start playback from outside.
 */
package app.status.ui;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.model.SavedStatusModel;
import app.util.SavedStatusFragment;

import com.quarevio.hdplayer.R;
import com.quarevio.hdplayer.StatusSever.StatussSeverShowSavedDetailsActivity;

import java.io.File;

public class SavedStatusDetailFragment extends StatusBaseFragment implements SavedStatusFragment {
    public VideoView videoView;
    public ImageView imageView;

    public View leftTapArea;
    public View rightTapArea;

    /**
     * Set from the "model" argument in onCreateView and null before that.
     */
    public SavedStatusModel item;
    /**
     * True only between an onPause that paused a playing video and the next onResume.
     */
    public boolean wasPlaying = false;

    public SavedStatusDetailFragment() { }

    /**
     * putSerializable requires the model to be Serializable. onCreateView reads it back under the
     * same "model" key.
     */
    public static SavedStatusDetailFragment newInstance(SavedStatusModel model) {
        Bundle args = new Bundle();
        args.putSerializable("model", model);
        SavedStatusDetailFragment fragment = new SavedStatusDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.saved_status_fragment_status_details_layout, container, false);


        item = (SavedStatusModel) getArguments().getSerializable("model");
        imageView = view.findViewById(R.id.imgStatus);
        videoView = view.findViewById(R.id.video_view);
        leftTapArea = view.findViewById(R.id.clickLeft);
        rightTapArea = view.findViewById(R.id.clickRight);

        // Both views start hidden so that exactly one is shown below. playVideo and the lifecycle
        // methods test videoView for VISIBLE to tell a video page from an image page.
        imageView.setVisibility(View.INVISIBLE);
        videoView.setVisibility(View.INVISIBLE);

        if(item.fileType == 1) {
            imageView.setVisibility(View.VISIBLE);

            FragmentActivity activity = this.getActivity();
            Glide.with(activity)
                    .load(Uri.fromFile(new File(item.filePath)))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
        } else {
            // The video is only made visible here; no URI is set until playVideo runs.
            videoView.setVisibility(View.VISIBLE);
        }

        rightTapArea.setOnClickListener(new SavedNextClickListener());
        leftTapArea.setOnClickListener(new SavedPreviousClickListener());

        return view;
    }

    /**
     * Resumes only if onPause paused the video. Clearing wasPlaying stops a second call from restarting
     * playback.
     */
    @Override
    public void onResume() {
        if (videoView.getVisibility() == View.VISIBLE) {
            if (wasPlaying) {
                videoView.start();
                wasPlaying = false;
            }
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (videoView.getVisibility() == View.VISIBLE) {
            if (videoView.isPlaying()) {
                videoView.pause();
                wasPlaying = true;
            }
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void pauseVideo() {
        // The null check covers calls that arrive before onCreateView has set the view.
        if(videoView!=null && videoView.isPlaying()) {
            videoView.pause();
        }
    }

    @Override
    public void playVideo() {
        if(videoView!=null && videoView.getVisibility() == View.VISIBLE) {
            // Each call sets the URI again, which reloads the file. Playback starts in
            // SavedStartOnPreparedListener once the player is prepared, not here.
            videoView.setVideoURI(Uri.fromFile(new File(item.filePath)));
            videoView.setOnPreparedListener(new SavedStartOnPreparedListener());
        }
    }

    public class SavedPreviousClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The cast requires the host to be StatussSeverShowSavedDetailsActivity; any other
            // host throws ClassCastException.
            StatussSeverShowSavedDetailsActivity activity = (StatussSeverShowSavedDetailsActivity) getActivity();
            if (activity.pager != null) {
                // Page 0 is the first page, so a tap on it does nothing.
                if (activity.pager.getCurrentItem() >= 1)
                    activity.pager.setCurrentItem(activity.pager.getCurrentItem() - 1);
            }
        }
    }

    public class SavedNextClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            StatussSeverShowSavedDetailsActivity activity = (StatussSeverShowSavedDetailsActivity) getActivity();
            if (activity.pager != null) {
                // The bound is the last index of savedStatuses. For example, with 3 items, next
                // moves from pages 0 and 1 only, and page 2 stays put.
                if (activity.pager.getCurrentItem() < activity.savedStatuses.size() - 1)
                    activity.pager.setCurrentItem(activity.pager.getCurrentItem() + 1);
            }
        }
    }

    public class SavedStartOnPreparedListener implements MediaPlayer.OnPreparedListener {

        @Override
        public void onPrepared(MediaPlayer mp) {
            // Runs once the URI set in playVideo has been prepared.
            videoView.start();
        }
    }
}
