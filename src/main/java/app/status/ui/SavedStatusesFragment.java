/*
 * Lists saved status images and videos in a two-column grid wrapped by an ad adapter, with swipe
 * to refresh. onCreateView builds a first list synchronously from the save folder. onResume and
 * pull-to-refresh then call refreshStatuses, which clears the list and reloads it through
 * LoadSavedStatusesTask using FileHelper.loadFiles. statuses is handed to SavedStatusAdapter and
 * is changed only on the main thread, each change followed by notifyDataSetChanged. mediaType
 * comes from the "status_a" argument, defaulting to 5; that value turns on the 24-hour filter and
 * the already-saved flag.
 */
package app.status.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ads.grid.AdAdapter;
import app.files.sort.LastModifiedComparator;
import app.model.SavedStatusModel;
import app.status.adapter.SavedStatusAdapter;
import app.ui.AdUtils;
import app.util.FileHelper;

import com.quarevio.hdplayer.R;

import java.io.File;
import java.io.FileFilter;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SavedStatusesFragment extends StatusBaseFragment  {

    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public View emptyView;

    public int  mediaType;
    public ArrayList<SavedStatusModel> statuses = new ArrayList<>();
    public SavedStatusAdapter adapter;

    /**
     * Static, so every instance sees the folder resolved last. It is null when the folder could
     * not be created.
     */
    public static File savedDir;
    public static MenuItem menuItem;

    public SavedStatusesFragment() {
    }

    @Override
    public void onDestroyView() {
        // Marks the adapter inactive and redraws it as the view goes away.
        adapter.active = false;
        adapter.notifyDataSetChanged();
    }

    @SuppressLint("WrongConstant")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.statussever_status_fragment_status_layout, container, false);

        // 5 is used when the argument is missing.
        mediaType = getArguments().getInt("status_a", 5);
        setHasOptionsMenu(true);
        //Get Views
        recyclerView = rootView.findViewById(R.id.recyclerViewStatus);
        emptyView = rootView.findViewById(R.id.layoutEmpty);
        refreshLayout = rootView.findViewById(R.id.swipeToRefresh);

        //Load Layout - Images or Videos
        Context context = this.getContext();
        int tav = mediaType;

        // Cleared first so a recreated view does not keep entries from an earlier one.
        statuses.clear();
        savedDir = getSavedDir();
        if(savedDir != null && savedDir.exists() && savedDir.isDirectory()) {

            List<File> files;
            ArrayList<File> filesList = new ArrayList<>();

            if(tav == 5) {
                final long now = System.currentTimeMillis();
                // now is the cutoff, so only files modified in the 24 hours before this moment are
                // listed.
                ArrayList<File> recentFiles = new ArrayList<>(Arrays.asList(savedDir.listFiles(new SavedRecentFileFilter(now))));
                files = recentFiles;
                // A second full listing of the same folder, compared by name in the loop below.
                File[] filesDownloaded = getSavedDir().listFiles();

                // drop files whose name another file in the save folder already has
                ArrayList<File> savedFilesList = new ArrayList<>();

                // Matching is by file name only, and a file is not a match for itself. removeAll
                // then drops every matched entry, duplicates included.
                for(File file: recentFiles) {

                    for(File fileDown: filesDownloaded) {

                        if(file.getName().equals(fileDown.getName()) && !file.equals(fileDown)) {
                            savedFilesList.add(file);
                        }
                    }
                }
                // files refers to this same list, so filesList below receives the list after this
                // removal.
                recentFiles.removeAll(savedFilesList);
            } else {
                // Any mediaType other than 5 takes every file in the folder, with no age filter.
                files   = Arrays.asList(savedDir.listFiles());
            }

            filesList.addAll(files);

            // Newest first: the most recently modified file becomes the first grid item.
            Collections.sort(filesList, LastModifiedComparator.DESCENDING);
            for(File f: filesList) {
                // The type is guessed from the file name only. For example, "a.jpg" gives
                // "image/jpeg" and becomes fileType 1, a "video/..." type becomes fileType 2, and
                // an unknown extension gives null, so the file is skipped.
                String imageType = URLConnection.guessContentTypeFromName(f.getAbsolutePath());
                boolean isImage = imageType != null && imageType.startsWith("image");
                if(isImage) {
                    SavedStatusModel model = new SavedStatusModel(1, f.getAbsolutePath(), f.getName());
                    statuses.add(model);
                    continue;
                }
                String videoType = URLConnection.guessContentTypeFromName(f.getAbsolutePath());
                boolean isVideo = videoType != null && videoType.startsWith("video");
                if(isVideo) {
                    SavedStatusModel model = new SavedStatusModel(2, f.getAbsolutePath(), f.getName());
                    statuses.add(model);
                }
            }
        }

        adapter = new SavedStatusAdapter(context, statuses, tav);
        recyclerView.setLayoutManager(new GridLayoutManager(this.getActivity(), 2, GridLayoutManager.VERTICAL, false));


        RecyclerView recyclerView2 = (RecyclerView) recyclerView;
        recyclerView.setLayoutManager(new GridLayoutManager(this.getActivity(), 2, GridLayoutManager.VERTICAL, false));

        AdAdapter.AdConfigBuilder adConfigBuilder = AdAdapter.AdConfigBuilder.create(AdUtils.facebookNativeId, adapter);

        // An ad interval of 10 is set before build, so the wrapper is created with it.
        adConfigBuilder.config.adItemInterval = 10;
        // adapter is wrapped here; the wrapper goes to the RecyclerView, while data changes are
        // still signalled on adapter.
        AdAdapter adAdapter = adConfigBuilder.build();
        recyclerView2.setLayoutManager(new GridLayoutManager(this.getActivity(), 2, GridLayoutManager.VERTICAL, false));


        recyclerView.setAdapter(adAdapter);
        //Refresh Layout
        refreshLayout.setOnRefreshListener(new SavedRefreshListener());
        //WhatsApp Open
        rootView.findViewById(R.id.txtBtnOpenWhatsApp).setBackgroundResource(FileHelper.getSelectableItemBackground(this.getActivity()));
        rootView.findViewById(R.id.txtBtnOpenWhatsApp).setOnClickListener(new SavedOpenWhatsAppListener());

        //Adapter Listener
        adapter.listener = new SavedStatusListener();

        return rootView;
    }
    /**
     * Returns Pictures/Status Downloader under external storage and creates it if it is missing.
     * It returns null only when the folder is absent and mkdirs fails. Every call builds a new
     * File and may touch the disk.
     */
    public static File getSavedDir() {
        File savedDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Status Downloader" + File.separator);
        if(!savedDir.exists() && !savedDir.isDirectory()) {
            if(!savedDir.mkdirs()) { //Create the folder if it is missing
                savedDir = null; //If failed
            }
        }
        return savedDir;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreateView, so the
        // synchronous list built there is replaced at once.
        refreshStatuses();
    }

    public class SavedOpenWhatsAppListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            FileHelper.openWhatsApp(getActivity());
        }
    }

    public class SavedRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
            refreshStatuses();
        }
    }

    public class SavedStatusListener implements SavedStatusAdapter.StatusAdapterListener {

    }

    /**
     * Order matters: the list is emptied and the adapter notified on the main thread before the
     * background task starts loading; the loaded files go into the list on the main thread.
     */
    public final void refreshStatuses() {
        // Hidden while loading; onPostExecute shows it again only if nothing loaded.
        emptyView.setVisibility(View.INVISIBLE);
        refreshLayout.setRefreshing(true);

        //+1 CLEAR OLD ITEMS
        statuses.clear();
        adapter.notifyDataSetChanged();
        //+2 LOAD ON BACKGROUND
        new LoadSavedStatusesTask().execute();
    }

    public class LoadSavedStatusesTask extends AsyncTask<Void, Void, Void> {

        // Filled off the main thread; the adapter's list takes it over in onPostExecute.
        public final ArrayList<SavedStatusModel> loaded = new ArrayList<>();

        @Override
        public Void doInBackground(Void... voids) {
            try {
                //+1 LOAD STATUSES
                FileHelper.loadFiles(mediaType, loaded);
                //+2 CHECK IF STATUSES ALREADY SAVED
                if(mediaType == 5) {
                    for(SavedStatusModel status: loaded) {
                        File file = new File(status.filePath);
                        if(FileHelper.isSaved(file.getName())) {
                            // Entries whose file name FileHelper.isSaved accepts are flagged. For
                            // types other than 5, no entry is flagged.
                            status.saved = true;
                        }
                    }
                }
            } catch (Exception ex) {
                // A failure is only printed; onPostExecute still runs and shows whatever was
                // loaded before the error, possibly nothing.
                ex.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the main thread, so the list, the notify and the spinner change happen
            // after the background fill completes.
            statuses.clear();
            statuses.addAll(loaded);
            adapter.notifyDataSetChanged();
            emptyView.setVisibility(statuses.isEmpty() ? View.VISIBLE : View.INVISIBLE);
            // Stops the spinner that refreshStatuses started.
            refreshLayout.setRefreshing(false);
        }
    }

    public static class SavedRecentFileFilter implements FileFilter {

        /**
         * A reference time in epoch milliseconds, fixed when the filter is built so that every
         * file is judged against the same instant.
         */
        public final long cutoffTime;

        public SavedRecentFileFilter(long cutoffTime) {
            this.cutoffTime = cutoffTime;
        }

        // accepts files modified within the last 24 hours
        @Override
        public boolean accept(File pathname) {
            long lastModified = pathname.lastModified();
            // 86400000 ms is 24 × 60 × 60 × 1000. A file modified 23 hours before the cutoff gives
            // 82800000 and passes, and one 25 hours before gives 90000000 and is rejected. A
            // timestamp after the cutoff gives a negative difference and passes.
            return cutoffTime - lastModified <= 86400000L;
        }
    }

}
