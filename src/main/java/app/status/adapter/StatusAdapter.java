/*
 * Binds each StatusModel of the caller's list to a row_status_item cell, loading its filePath
 * through Glide, and answers a tap by starting StatussSeverDetailsActivity with the list, the
 * tapped index and type. The list is the caller's own object, so a caller that edits it has to
 * notify this adapter, or whatever adapter wraps it, before the grid changes.
 */
package app.status.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.model.StatusModel;

import com.quarevio.hdplayer.R;
import com.quarevio.hdplayer.StatusSever.StatussSeverDetailsActivity;

import java.util.ArrayList;

/**
 * Grid of statuses, one cell each showing the picture or the video's frame. A tap opens the
 * details screen over the whole list at that position, in mode type.
 */
public class StatusAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<StatusModel> statuses;
    /**
     * Only passed on as the "status" extra; nothing here reads it otherwise.
     */
    public int type;

    public StatusAdapter(Context context, ArrayList<StatusModel> statuses, int type) {
        this.context = context;
        this.statuses = statuses;
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the cell itself; the parent is still
        // passed so the layout params of row_status_item apply.
        return new StatusHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_status_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        StatusHolder statusHolder = (StatusHolder) holder;
        Glide.with(context)
                .load(statuses.get(position).filePath)
                .into(statusHolder.thumbnail);
        // position is the list's own; the holder's position counts the ad cells too.
        statusHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), StatussSeverDetailsActivity.class);
                intent.putExtra("model_status", statuses);
                intent.putExtra("position", position);
                intent.putExtra("status", type);
                v.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts only the statuses; an empty list gives an empty grid.
        return statuses.size();
    }

    /**
     * Static, so a holder keeps no adapter reference; SavedStatusAdapter creates the same holder
     * for its own cells.
     */
    public static class StatusHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail;

        public StatusHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.imgThumbnail);
        }
    }
}
