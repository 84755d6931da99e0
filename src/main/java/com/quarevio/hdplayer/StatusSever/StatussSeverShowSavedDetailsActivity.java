/*
 * Shows a list of SavedStatusModel items full screen in a swipeable pager, with one
 * SavedStatusDetailFragment per item, opened at a chosen position. onCreate reads the list, the
 * start index and a status code from saved state when present and otherwise from the intent. It
 * then sets up the pager, a back image and an action button that downloads or shares the current
 * item. onSaveInstanceState stores the same three values under "model_saved", "position" and
 * "status". A page listener moves currentPosition with each swipe, plays the selected fragment and
 * pauses its neighbours, so the button always acts on the visible item.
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

import app.status.ui.SavedDownloadTask;
import app.status.ui.SavedStatusDetailFragment;
import app.model.SavedStatusModel;
import app.util.FileHelper;
import app.util.PageTransformer;
import app.util.SavedStatusFragment;

import com.quarevio.hdplayer.R;

import java.util.ArrayList;

public class StatussSeverShowSavedDetailsActivity extends StatussSeverBaseActivity {


    public Toolbar toolbar;
    public ViewPager pager;
    public ImageView downloadButton;
    public ArrayList<SavedStatusModel> savedStatuses;
    /**
     * Set to false in onCreate unless the opening model's fileType is 2; only the posted runnable
     * consults it.
     */
    public boolean playOnLoad = true;
    /**
     * Position of the visible item in savedStatuses; it starts from saved state or the intent and
     * changes in onPageSelected.
     */
    public int currentPosition = 0;
    /**
     * 5 (the fallback when no value is supplied) means the button shows the download drawable and
     * downloads; any other value means share.
     */
    public int status;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The keys match those read in onCreate, so a recreated activity resumes on the same item
        // with the same button mode.
        outState.putSerializable("model_saved", savedStatuses);
        outState.putInt("position", currentPosition);
        outState.putInt("status", status);
        super.onSaveInstanceState(outState);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window flags go in before setContentView so the layout appears in a fullscreen window
        // from the start.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.statussever_status_details_layout);
        // On recreation the bundle overrides the intent, so the page the user reached is kept
        // instead of the launch position.
        if (savedInstanceState != null) {
            savedStatuses = (ArrayList<SavedStatusModel>) savedInstanceState.getSerializable("model_saved");
            currentPosition = savedInstanceState.getInt("position", 0);
            status = savedInstanceState.getInt("status", 5);
        } else {
            savedStatuses = (ArrayList<SavedStatusModel>) getIntent().getSerializableExtra("model_saved");
            currentPosition = getIntent().getIntExtra("position", 0);
            status = getIntent().getIntExtra("status", 5);
        }

        toolbar = (Toolbar) findViewById(R.id.toolbar);


        // The support action bar is hidden; navigation back is through the igg_back image, which
        // simply finishes the activity.
        getSupportActionBar().hide();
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
            // Acts as a bounds check. An index outside the list, such as 5 in a 5-item list,
            // throws IndexOutOfBoundsException, and the catch below then toasts and closes the
            // activity.
            savedStatuses.get(currentPosition);

            final SavedStatusModel savedStatusModel = savedStatuses.get(currentPosition);
            if (savedStatusModel.fileType != 2) {
                playOnLoad = false;
            }
            SavedStatusPagerAdapter adapter = new SavedStatusPagerAdapter(getSupportFragmentManager());
            pager.setAdapter(adapter);
            // Selecting the page after setAdapter ensures the pager has items to move to.
            pager.setCurrentItem(currentPosition);
            // Runs after the pager's first pass has attached fragments, so instantiateItem returns
            // the one at currentPosition. Because the listener is registered afterwards, only this
            // runnable can start playback on the opening page.
            pager.post(new Runnable() {
                @Override
                public void run() {
                    if (playOnLoad) {
                        SavedStatusFragment f = (SavedStatusFragment) adapter.instantiateItem(pager, currentPosition);
                        if (f != null) {
                            f.playVideo();
                        }
                    }
                }
            });
            try {
                // Reflective construction; if it throws, the stack trace is printed and the pager
                // keeps its default transition. The true argument reverses drawing order.
                pager.setPageTransformer(true, PageTransformer.class.newInstance());
            } catch (Exception e) {
                e.printStackTrace();
            }
            downloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Looked up at click time from currentPosition, so a swipe changes which model
                    // the button acts on.
                    SavedStatusModel model = savedStatuses.get(currentPosition);
                    if (status == 5) {
                        Log.d("myFilName", model.toString());
                        // An already downloaded file name just shows a message; otherwise a
                        // SavedDownloadTask is started for this model.
                        if (FileHelper.isDownloaded(model.fileName)) {
                            FileHelper.showMessage(getApplicationContext(),
                                    "Already downloaded");
                        } else {
                            new SavedDownloadTask(StatussSeverShowSavedDetailsActivity.this, model).execute();
                        }

                    } else {
                        // Any status other than 5 shares the model's filePath instead of
                        // downloading.
                        FileHelper.shareFile(StatussSeverShowSavedDetailsActivity.this, model.filePath);
                    }
                }
            });
            // Only the page-selected callback onPageSelected acts; the scroll and state callbacks do
            // nothing.
            ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Assigned before the fragments are touched so the button and saved state
                    // follow the new page.
                    currentPosition = position;
                    SavedStatusFragment f =
                            (SavedStatusFragment) adapter.instantiateItem(pager, position);
                    if (f != null) {
                        f.playVideo();
                    }
                    // Bounds checks keep the neighbour lookups inside the list. With 4 items at
                    // position 3, only position 2 is paused; at position 0, only position 1 is
                    // paused.
                    if (pager.getCurrentItem() < savedStatuses.size() - 1) {
                        f = (SavedStatusFragment) adapter.instantiateItem(pager, position + 1);
                        if (f != null) {
                            f.pauseVideo();
                        }
                    }
                    if (pager.getCurrentItem() > 0) {
                        f = (SavedStatusFragment) adapter.instantiateItem(pager, position - 1);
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
        // The home item triggers the back dispatcher, yet the superclass result is still what gets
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
     * Non-static inner class reading savedStatuses directly; getCount reports the list's size each
     * time it is called.
     */
    public class SavedStatusPagerAdapter extends FragmentPagerAdapter {


        public SavedStatusPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return savedStatuses.size();
        }

        @Override
        public Fragment getItem(int i) {
            // Position is within 0..size-1 as reported by getCount().
            return SavedStatusDetailFragment.newInstance(savedStatuses.get(i));
        }
    }

}
