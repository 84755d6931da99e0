/*
 * Lists video folders in a RecyclerView, one row per entry in folders, showing the folder name and
 * a count with a unit label. Each bind attaches a FolderClickListener that carries the adapter and
 * the row position. The listener later reads folders and folderItems at that same index, so the
 * two lists must stay aligned by index and be the same length for every row that can be clicked.
 */
package app.media.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.media.model.MediaFile;
import app.media.model.VideoFolder;


import com.quarevio.hdplayer.R;

import java.util.ArrayList;

public class FolderAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<VideoFolder> folders;
    public String unitLabel;
    /**
     * Per-folder media lists, indexed like folders; entry i is what a click on row i passes on.
     */
    public ArrayList<ArrayList<MediaFile>> folderItems;

    public FolderAdapter(Context context,
                         ArrayList<VideoFolder> folders,
                         String unitLabel,
                         ArrayList<ArrayList<MediaFile>> folderItems)
    {
        this.context = context;
        this.folders = folders;
        this.unitLabel = unitLabel;
        this.folderItems = folderItems;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.folder_list_item,parent,false);
        return new FolderHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FolderHolder folderHolder = (FolderHolder) holder;
        folderHolder.folderName.setText(folders.get(position).name);
        // The count label is a space plus unitLabel, using videoCount as the count. With "video", 3
        // shows "3 videos" and 1 shows "1 video".
        String displayText =" "+unitLabel;
        // Pluralize the unit label when there is more than one item
        if(folders.get(position).videoCount >1){
            displayText=displayText+"s";
        }
        folderHolder.videoCount.setText(folders.get(position).videoCount + displayText);
        // A fresh listener is made on each bind so that the captured position matches the row this
        // recycled holder now shows.
        folderHolder.itemView.setOnClickListener(new FolderClickListener(this,position));
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    /**
     * Caches the name and count views of one inflated row.
     */
    public class FolderHolder extends RecyclerView.ViewHolder {

        public TextView folderName;
        public TextView videoCount;

        public FolderHolder(View itemView) {
            super(itemView);
            folderName = itemView.findViewById(R.id.folder_name);
            videoCount = itemView.findViewById(R.id.no_of_videos);
        }
    }
}
