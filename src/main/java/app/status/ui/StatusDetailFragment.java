/*
 * Shows one status from the status folder as a pager page, either as an image loaded with Glide or
 * as a video that starts only when playVideo is called. newInstance puts the model into the
 * arguments under "model", and onCreateView reads it back and shows the image view for fileType 1
 * or the video view otherwise. onPause records in wasPlaying whether it paused a running video,
 * and onResume restarts it from that flag. The left and right tap areas step the host activity's
 * pager by one page. pauseVideo and playVideo implement StatusFragment for outside control.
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

import app.model.StatusModel;
import app.util.StatusFragment;

import com.quarevio.hdplayer.R;
import com.quarevio.hdplayer.StatusSever.StatussSeverDetailsActivity;

import java.io.File;

public class StatusDetailFragment extends StatusBaseFragment implements StatusFragment {
    public VideoView videoView;
    public ImageView imageView;

    public View leftTapArea;
    public View rightTapArea;

    /**
     * Read from the arguments in onCreateView; null until then.
     */
    public StatusModel item;
    /**
     * Set when onPause pauses a running video and cleared when onResume restarts it.
     */
    public boolean wasPlaying = false;

    public StatusDetailFragment() { }

    /**
     * putSerializable means the model must be Serializable. The "model" key must match the read in
     * onCreateView.
     */
    public static StatusDetailFragment newInstance(StatusModel model) {
        Bundle args = new Bundle();
        args.putSerializable("model", model);
        StatusDetailFragment fragment = new StatusDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.status_fragment_status_details_layout, container, false);


        item = (StatusModel) getArguments().getSerializable("model");
        imageView = view.findViewById(R.id.imgStatus);
        videoView = view.findViewById(R.id.video_view);
        leftTapArea = view.findViewById(R.id.clickLeft);
        rightTapArea = view.findViewById(R.id.clickRight);

        // Both views are hidden first; videoView's visibility then marks a video page for
        // playVideo, onPause and onResume.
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
            // Made visible only; playback is not set up until playVideo assigns the URI.
            videoView.setVisibility(View.VISIBLE);
        }


        rightTapArea.setOnClickListener(new StatusNextClickListener());
        leftTapArea.setOnClickListener(new StatusPreviousClickListener());

        return view;
    }

    /**
     * Restarts only when onPause paused the video, then resets the flag so a repeat call does nothing.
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
        // Guards against calls made before onCreateView has found the view.
        if(videoView!=null && videoView.isPlaying()) {
            videoView.pause();
        }
    }

    @Override
    public void playVideo() {
        if(videoView!=null && videoView.getVisibility() == View.VISIBLE) {
            // The URI is assigned on every call, so the file is loaded again each time. start
            // happens later, in StatusStartOnPreparedListener.
            videoView.setVideoURI(Uri.fromFile(new File(item.filePath)));
            videoView.setOnPreparedListener(new StatusStartOnPreparedListener());
        }
    }

    public class StatusNextClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Only StatussSeverDetailsActivity works as host; the cast throws for any other
            // activity.
            StatussSeverDetailsActivity activity = (StatussSeverDetailsActivity) getActivity();
            if (activity.pager != null) {
                // Stops at the last index of statuses. For example, with 4 items, next works from
                // pages 0 to 2 and does nothing on page 3.
                if (activity.pager.getCurrentItem() < activity.statuses.size() - 1)
                    activity.pager.setCurrentItem(activity.pager.getCurrentItem() + 1);
            }
        }
    }

    public class StatusPreviousClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            StatussSeverDetailsActivity activity = (StatussSeverDetailsActivity) getActivity();
            if (activity.pager != null) {
                // Nothing happens on page 0.
                if (activity.pager.getCurrentItem() >= 1)
                    activity.pager.setCurrentItem(activity.pager.getCurrentItem() - 1);
            }
        }
    }

    public class StatusStartOnPreparedListener implements MediaPlayer.OnPreparedListener {

        @Override
        public void onPrepared(MediaPlayer mp) {
            // Invoked after the URI from playVideo is prepared.
            videoView.start();
        }
    }
}
