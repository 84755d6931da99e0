/*
 * Lists recent status images and videos from the .Statuses folder on external storage in a
 * two-column grid wrapped by an ad adapter. onCreateView fills statuses synchronously through
 * loadStatuses. That method lists the folder, drops files whose name is already in the save
 * folder, sorts the rest newest first and maps each one to an image or video StatusModel. A swipe
 * rebuilds the adapter from another synchronous load, then starts LoadStatusesTask, whose
 * onPostExecute replaces statuses on the main thread. pauseVideo and playVideo are empty here.
 */
package app.status.ui;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ads.grid.AdAdapter;
import app.files.sort.LastModifiedComparator;
import app.model.StatusModel;
import app.status.adapter.StatusAdapter;
import app.ui.AdUtils;
import app.util.FileHelper;
import app.util.SavedStatusFragment;

import com.quarevio.hdplayer.R;

import java.io.File;
import java.io.FileFilter;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class StatusesFragment extends StatusBaseFragment implements SavedStatusFragment {

    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public View emptyView;

    public int mediaType;

    public ArrayList<StatusModel> statuses = new ArrayList<>();

    public StatusAdapter adapter;

    /**
     * Static and shared by all instances. loadStatuses sets it only for type 5, so it stays null
     * until a type 5 load has run.
     */
    public static File statusesDir;

    public StatusesFragment() {
    }
    /**
     * Only builds the path; loadStatuses checks whether it exists.
     */
    public static File getStatusesDir() {
        return new File(Environment.getExternalStorageDirectory() + File.separator + "WhatsApp" + File.separator + "Media" + File.separator + ".Statuses");
    }

    @SuppressLint("WrongConstant")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.status_fragment_stat_layout, container, false);

        // Defaults to 5 when the argument is missing.
        mediaType = getArguments().getInt("status_a", 5);
        recyclerView = rootView.findViewById(R.id.recyclerViewStatus);
        emptyView = rootView.findViewById(R.id.layoutEmpty);
        refreshLayout = rootView.findViewById(R.id.swipeToRefresh);

        new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        //Load Layout - Images or Videos
        adapter = new StatusAdapter(getContext(), loadStatuses(this.mediaType,statuses), this.mediaType);
        RecyclerView recyclerView2Ad = (RecyclerView) recyclerView;
        recyclerView2Ad.setLayoutManager(new GridLayoutManager(this.getActivity(), 2, GridLayoutManager.VERTICAL, false));

        AdAdapter.AdConfigBuilder adConfigBuilder = AdAdapter.AdConfigBuilder.create(AdUtils.facebookNativeId, adapter);

        // Set before build so the wrapper is created with an ad interval of 10.
        adConfigBuilder.config.adItemInterval = 10;
        AdAdapter adAdapter = adConfigBuilder.build();
        recyclerView2Ad.setLayoutManager(new GridLayoutManager(this.getActivity(), 2, GridLayoutManager.VERTICAL, false));


        recyclerView.setAdapter(adAdapter);

        refreshLayout.setOnRefreshListener(new StatusRefreshListener());

        //Open WhatsApp
        rootView.findViewById(R.id.txtBtnOpenWhatsApp).setBackgroundResource(FileHelper.getSelectableItemBackground(this.getActivity()));
        rootView.findViewById(R.id.txtBtnOpenWhatsApp).setOnClickListener(new StatusOpenWhatsAppListener());

        return rootView;
    }

    /**
     * Clears list and refills it in place. It returns the same list, or null when getStatusesDir
     * throws for type 5. filesList is filled only inside the type 5 branch, so any other type
     * yields an empty list whenever statusesDir exists.
     */
    public static ArrayList<StatusModel> loadStatuses(int type, ArrayList<StatusModel> list) {
        //+1 CLEAR OLD VALUES
        list.clear();

        //+2 DIR
        if (type == 5) {
            try {
                statusesDir = getStatusesDir();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        //+3 CHECK IF EXISTS
        if (!statusesDir.exists() || !statusesDir.isDirectory()) {
            // A missing folder gives an empty list, not null.
            return list; //Return empty
        }

        //+4 LOADING FILES
        ArrayList<File> filesList = new ArrayList<>();

        if (type == 5) {
            final long now = System.currentTimeMillis();
            // Keeps only files modified in the 24 hours before now.
            ArrayList<File> recentFiles = new ArrayList<>(Arrays.asList(statusesDir.listFiles(new StatusRecentFileFilter(now))));

            // The same path that SavedStatusesFragment.getSavedDir builds, written out here.
            File saveDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Status Downloader" + File.separator);
            if (!saveDir.exists() && !saveDir.isDirectory()) {
                if (!saveDir.mkdirs()) { //Create the folder if it is missing
                    saveDir = null; //If failed
                }

            }
            // If the save folder could not be created, an empty array means no status is excluded.
            File[] filesDownloaded = saveDir != null ? saveDir.listFiles() : new File[0];
            // skip statuses already copied to the save folder
            ArrayList<File> savedFilesList = new ArrayList<>();

            for(File file: recentFiles) {

                for(File fileDown: filesDownloaded) {

                    // Any name match excludes the status. For example, "a.jpg" present in both
                    // folders is dropped from the list.
                    if(file.getName().equals(fileDown.getName())) {
                        savedFilesList.add(file);
                    }
                }
            }
            recentFiles.removeAll(savedFilesList);
            filesList.addAll(recentFiles);
        }

        // Newest first, by last-modified time.
        Collections.sort(filesList, LastModifiedComparator.DESCENDING);
        for (File f : filesList) {
            //+1 CHECK SUPPORTED FORMATS
            String fil = URLConnection.guessContentTypeFromName(f.getAbsolutePath());
            boolean isImage = fil != null && fil.startsWith("image");
            if (isImage) {
                StatusModel model = new StatusModel(1, f.getAbsolutePath(), f.getName());
                list.add(model);
            } else {
                //+1 CHECK SUPPORTED FORMATS
                String fil2 = URLConnection.guessContentTypeFromName(f.getAbsolutePath());
                boolean isVideo = fil2 != null && fil2.startsWith("video");
                if (isVideo) {
                    StatusModel model = new StatusModel(2, f.getAbsolutePath(), f.getName());
                    list.add(model);
                }
            }
        }
        return list;
    }

    /**
     * Background reload into its own list, then marks each entry whose name FileHelper.isSaved
     * reports as already saved; the list goes into statuses on the main thread.
     */
    public class LoadStatusesTask extends AsyncTask<Void, Void, Void> {

        /**
         * Owned by the task; the background thread writes only to this list.
         */
        public final ArrayList<StatusModel> loaded = new ArrayList<>();

        @Override
        public Void doInBackground(Void... voids) {
            try {
                //+1 LOAD STATUSES
                loadStatuses(mediaType, loaded);
                //+2 CHECK IF STATUSES ALREADY SAVED
                if (mediaType == 5) {
                    for (StatusModel status : loaded) {
                        File file = new File(status.filePath);
                        // For type 5, each entry whose file name FileHelper.isSaved accepts is
                        // flagged as saved.
                        if (FileHelper.isSaved(file.getName())) {
                            status.saved = true;
                        }
                    }
                }
            } catch (Exception ex) {
                // Errors are only printed; onPostExecute still swaps in whatever was loaded.
                ex.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Replaces the contents of statuses, the list the current adapter received in
            // onRefresh, and then notifies that adapter.
            statuses.clear();
            statuses.addAll(loaded);
            adapter.notifyDataSetChanged();
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void pauseVideo() {

    }

    @Override
    public void playVideo() {

    }

    public class StatusOpenWhatsAppListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            FileHelper.openWhatsApp(getActivity());
        }
    }

    /**
     * Reloads synchronously on the main thread and installs a fresh StatusAdapter in a new ad
     * wrapper. It then starts LoadStatusesTask, which loads the list again and puts it into the
     * same list on the main thread.
     */
    public class StatusRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh() {
            // The spinner is switched on and off within this same call, so it is already off while
            // LoadStatusesTask runs.
            refreshLayout.setRefreshing(true);

            // Replaces adapter, so the later LoadStatusesTask notifies this new adapter and not
            // the one from onCreateView.
            adapter = new StatusAdapter(getContext(), loadStatuses(mediaType,statuses), mediaType);
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false));
            // This wrapper is built without setting adItemInterval, unlike the one in
            // onCreateView.
            recyclerView.setAdapter(AdAdapter.AdConfigBuilder.create(AdUtils.facebookNativeId, adapter).build());
            adapter.notifyDataSetChanged();
            refreshLayout.setRefreshing(false);

            new LoadStatusesTask().execute();
        }
    }

    public static class StatusRecentFileFilter implements FileFilter {

        /**
         * The instant in epoch milliseconds that every file's age is measured from.
         */
        public final long cutoffTime;

        public StatusRecentFileFilter(long cutoffTime) {
            this.cutoffTime = cutoffTime;
        }

        // accepts files modified within the last 24 hours
        @Override
        public boolean accept(File pathname) {
            long lastModified = pathname.lastModified();
            // 86400000 ms is one day. For example, a file modified 2 hours before the cutoff gives
            // 7200000 and is accepted, while one modified 30 hours before gives 108000000 and is
            // not.
            return cutoffTime - lastModified <= 86400000L;
        }
    }

}
