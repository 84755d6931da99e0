/*
 * Shows media folders as grid cells, giving each cell the folder name, its item count as a bare
 * number, and a thumbnail that Glide loads from the folder's first item. The adapter reads
 * straight from the list it was given, so changes to that list only appear after the caller
 * notifies the adapter.
 */
package app.media.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.media.model.MediaFolder;


import com.quarevio.hdplayer.R;

import java.util.List;

public class FolderGridAdapter extends RecyclerView.Adapter {

    public List<MediaFolder> folders;
    public Context context;

    public FolderGridAdapter(Context context,List<MediaFolder> folders) {
        this.folders = folders;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_folder_item_layout,parent,false);
        return new FolderItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FolderItemHolder folderHolder = (FolderItemHolder) holder;
        folderHolder.folderName.setText(folders.get(position).name);
        // The count is the list size with no unit, so a folder of 12 items shows "12". Every
        // folder needs at least one item, because the thumbnail step below reads items.get(0).
        folderHolder.folderCount.setText(String.valueOf(folders.get(position).items.size()));
        // First item of the folder serves as its thumbnail
        Glide.with(context)
                .load(folders.get(position).items.get(0))
                .into(folderHolder.thumbnail);
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    /**
     * Holds the views of one grid cell, looked up once when the cell is inflated.
     */
    public class FolderItemHolder extends RecyclerView.ViewHolder{

        public TextView folderName;
        public TextView folderCount;
        public ImageView thumbnail;
        public RelativeLayout mainLayout;
        public RelativeLayout bottomLayout;

        public FolderItemHolder(View itemView) {
            super(itemView);
            folderName = itemView.findViewById(R.id.tv_folder);
            folderCount = itemView.findViewById(R.id.tv_folder2);
            thumbnail = itemView.findViewById(R.id.iv_image);
            mainLayout = itemView.findViewById(R.id.mainLay);
            bottomLayout = itemView.findViewById(R.id.bot_lay);
        }
    }
}
