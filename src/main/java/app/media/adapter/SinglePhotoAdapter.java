/*
 * Shows the items of one folder, picked by folderIndex from a list of folders, as photo cells with
 * the file name and a Glide thumbnail. getItemCount and onBindViewHolder both check the index
 * against the folders list on every call. This means a change in that list is picked up at the
 * next count or bind.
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

import java.io.File;
import java.util.List;

public class SinglePhotoAdapter extends RecyclerView.Adapter {
    public List<MediaFolder> folders;
    public Context context;
    /**
     * If this index is out of range, the adapter has no rows.
     */
    public int folderIndex;

    /**
     * folderIndex is stored as given; the range is checked only at count and bind time.
     */
    public SinglePhotoAdapter(Context context, List<MediaFolder> folders, int folderIndex) {
        this.folders = folders;
        this.context = context;
        this.folderIndex = folderIndex;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_photo_item_layout_only,parent,false);
        return new SinglePhotoHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        SinglePhotoHolder itemHolder = (SinglePhotoHolder) holder;
        // Only bind when the selected folder and the requested item both exist
        if(folders.size() > folderIndex &&  folders.get(folderIndex).items.size()>position) {
            // Example: folderIndex 1 with two folders, the second holding 3 paths, gives rows 0 to
            // 2, each bound to that folder's path at the same position.
            File file = new File(folders.get(folderIndex).items.get(position));
            itemHolder.folderName.setText(file.getName());
            Glide.with(context)
                    .load(folders.get(folderIndex).items.get(position))
                    .into(itemHolder.thumbnail);
        }
    }

    @Override
    public int getItemCount() {
        // One row per item of the selected folder.
        return folders.size() > folderIndex ? folders.get(folderIndex).items.size() : 0;
    }

    /**
     * Caches the views of one cell inflated from row_photo_item_layout_only.
     */
    public class SinglePhotoHolder extends RecyclerView.ViewHolder{

        public TextView folderName;
        public TextView folderCount;
        public ImageView thumbnail;
        public RelativeLayout mainLayout;
        public RelativeLayout bottomLayout;

        public SinglePhotoHolder(View itemView) {
            super(itemView);
            folderName = itemView.findViewById(R.id.tv_folder);
            folderCount = itemView.findViewById(R.id.tv_folder2);
            thumbnail = itemView.findViewById(R.id.iv_image);
            mainLayout = itemView.findViewById(R.id.mainLay);
            bottomLayout = itemView.findViewById(R.id.bot_lay);
        }
    }
}
