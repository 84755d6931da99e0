/*
 * Shows a list of StatusModel items full screen in a swipeable pager, with one
 * StatusDetailFragment per item, starting at a chosen position. onCreate takes the list, the start
 * position and a status code from saved state or from the launching intent, then wires the pager,
 * a back image and one action button. onSaveInstanceState writes the same three keys back. The
 * page listener keeps currentPosition in step with the visible page, and the action button reads
 * it to pick which model to download or share. Playback starts on the selected page's fragment and
 * pauses on its neighbours.
 */
package com.quarevio.hdplayer.StatusSever;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.status.ui.DownloadTask;
import app.status.ui.StatusDetailFragment;
import app.model.StatusModel;
import app.util.FileHelper;
import app.util.PageTransformer;
import app.util.StatusFragment;

import com.quarevio.hdplayer.R;

import java.util.ArrayList;

public class StatussSeverDetailsActivity extends StatussSeverBaseActivity {


    public Toolbar toolbar;
    public ViewPager pager;
    public ImageView downloadButton;
    public ArrayList<StatusModel> statuses;
    /**
     * Cleared in onCreate unless the starting model's fileType is 2; the posted runnable reads it
     * to decide whether to start playback on the first page.
     */
    public boolean playOnLoad = true;
    /**
     * Index into statuses of the page on screen: set from saved state or the intent, then updated
     * by onPageSelected and read by the action button.
     */
    public int currentPosition = 0;
    /**
     * A value of 5, which is also the default when the key is absent, selects the download icon
     * and download action; any other value selects share.
     */
    public int status;


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Uses the same keys that onCreate reads first, so a recreated activity restores the list,
        // page and status instead of the intent's values.
        outState.putSerializable("model_status", statuses);
        outState.putInt("position", currentPosition);
        outState.putInt("status", status);
        super.onSaveInstanceState(outState);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flags are set before setContentView, so the layout is inflated into a
        // window that is already fullscreen.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.status_details_layout);
        // Saved state takes precedence over the intent, so after recreation the user stays on the
        // page they swiped to rather than the original start position.
        if (savedInstanceState != null) {
            statuses = (ArrayList<StatusModel>) savedInstanceState.getSerializable("model_status");
            currentPosition = savedInstanceState.getInt("position", 0);
            status = savedInstanceState.getInt("status", 5);
        } else {
            statuses = (ArrayList<StatusModel>) getIntent().getSerializableExtra("model_status");
            currentPosition = getIntent().getIntExtra("position", 0);
            status = getIntent().getIntExtra("status", 5);
        }

        // With the action bar hidden, the layout's igg_back image is the on-screen way out; it
        // finishes the activity.
        getSupportActionBar().hide();
        toolbar = findViewById(R.id.toolbar);

        ImageView backbtn = findViewById(R.id.igg_back);
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        pager = findViewById(R.id.pagerStatus);
        downloadButton = findViewById(R.id.fabDownloadStatus);
        downloadButton.setImageResource(status == 5 ? R.drawable.download_big_select : R.drawable.share_big_select);

        try {
            // Throws IndexOutOfBoundsException when currentPosition is outside the list, for
            // example position 3 in a list of 3. Control then goes to the catch below, which shows
            // a toast and finishes.
            statuses.get(currentPosition);
            final StatusModel statusModel = statuses.get(currentPosition);
            if (statusModel.fileType != 2) {
                playOnLoad = false;
            }
            StatusPagerAdapter adapter = new StatusPagerAdapter(getSupportFragmentManager());
            pager.setAdapter(adapter);
            pager.setCurrentItem(currentPosition);
            // Deferred until the pager has attached its fragments, so instantiateItem finds the
            // fragment at currentPosition. The page listener is added later, so this runnable is
            // what starts playback on the first page.
            pager.post(new Runnable() {
                @Override
                public void run() {
                    if (playOnLoad) {
                        StatusFragment f = (StatusFragment) adapter.instantiateItem(pager, currentPosition);
                        if (f != null) {
                            f.playVideo();
                        }
                    }
                }
            });

            try {
                // The transformer is built by reflection, and a failure is only printed, leaving
                // the default page transition; true reverses the page drawing order.
                pager.setPageTransformer(true, PageTransformer.class.newInstance());
            } catch (Exception e) {
                e.printStackTrace();
            }
            downloadButton.setOnClickListener(view -> {
                // currentPosition is read at click time, so the action always targets the page
                // currently shown.
                StatusModel model = statuses.get(currentPosition);
                if (status == 5) {
                    Log.d("myFilName", model.toString());

                    // A file already downloaded only produces a message; otherwise a DownloadTask
                    // starts with this activity and the model.
                    if (FileHelper.isDownloaded(model.fileName)) {
                        FileHelper.showMessage(getApplicationContext(),
                                "Already downloaded");
                    } else {
                        DownloadTask downloadTask =
                                new DownloadTask(this, model);
                        downloadTask.execute();
                    }

                } else {
                    FileHelper.shareFile(this, model.filePath);
                }

            });

            // Only onPageSelected does work; the other two callbacks are left empty on purpose.
            ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Updated first so the action button and onSaveInstanceState follow the newly
                    // selected page.
                    currentPosition = position;
                    StatusFragment f =
                            (StatusFragment) adapter.instantiateItem(pager, position);
                    if (f != null) {
                        f.playVideo();
                    }
                    // Neighbours are paused only if they exist. With 3 items at position 2, the
                    // check 2 < 2 fails, so only page 1 is paused; at position 0 only page 1 is
                    // paused.
                    if (pager.getCurrentItem() < statuses.size() - 1) {
                        f = (StatusFragment) adapter.instantiateItem(pager, position + 1);
                        if (f != null) {
                            f.pauseVideo();
                        }
                    }
                    if (pager.getCurrentItem() > 0) {
                        f = (StatusFragment) adapter.instantiateItem(pager, position - 1);
                        if (f != null) {
                            f.pauseVideo();
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int arg0) {
                }
            };
            pager.addOnPageChangeListener(pageChangeListener);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Something went wrong try again", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item is routed to the back dispatcher, but the superclass result is still
        // returned.
        if (item.getItemId() == android.R.id.home) {
            getOnBackPressedDispatcher().onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Inner class, so it reads the activity's statuses field directly, and getCount reports the
     * list's size at the time of each call.
     */
    public class StatusPagerAdapter extends FragmentPagerAdapter {

        public StatusPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return statuses.size();
        }

        @Override
        public Fragment getItem(int i) {
            // Index comes from the pager and stays within 0..size-1 given by getCount().
            return StatusDetailFragment.newInstance(statuses.get(i));
        }
    }
}
