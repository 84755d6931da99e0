/*
 * Shows a flat list of image paths in a RecyclerView, one cell per path. Each cell is labelled
 * with the file's name, and Glide loads the image from the path itself. The cells look up the same
 * view ids as the folder grid cells, but only the name and the image are filled.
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

import com.quarevio.hdplayer.R;

import java.io.File;
import java.util.List;

public class PhotoAdapter extends RecyclerView.Adapter {

    public List<String> photoPaths;
    public Context context;

    public PhotoAdapter(Context context, List<String> mediaFiles) {
        this.photoPaths = mediaFiles;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_photo_item_layout,parent,false);
        return new PhotoItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PhotoItemHolder photoHolder = (PhotoItemHolder) holder;
        File file = new File(photoPaths.get(position));
        // Only the last path segment is shown, so "/storage/emulated/0/DCIM/a.jpg" gives "a.jpg";
        // nothing checks that the file exists.
        photoHolder.folderName.setText(file.getName());
        Glide.with(context)
                .load(photoPaths.get(position))
                .into(photoHolder.thumbnail);
    }

    @Override
    public int getItemCount() {
        // One row per path; an empty list gives an empty grid.
        return photoPaths.size();
    }

    /**
     * Caches the views of one photo cell when it is inflated.
     */
    public class PhotoItemHolder extends RecyclerView.ViewHolder{

        public TextView folderName;
        public TextView folderCount;
        public ImageView thumbnail;
        public RelativeLayout mainLayout;
        public RelativeLayout bottomLayout;

        public PhotoItemHolder(View itemView) {
            super(itemView);
            folderName = itemView.findViewById(R.id.tv_folder);
            folderCount = itemView.findViewById(R.id.tv_folder2);
            thumbnail = itemView.findViewById(R.id.iv_image);
            mainLayout = itemView.findViewById(R.id.mainLay);
            bottomLayout = itemView.findViewById(R.id.bot_lay);
        }
    }
}
