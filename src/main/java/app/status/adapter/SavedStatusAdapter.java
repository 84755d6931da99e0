package app.status.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.model.SavedStatusModel;

import com.quarevio.hdplayer.R;
import com.quarevio.hdplayer.StatusSever.StatussSeverShowSavedDetailsActivity;

import java.util.ArrayList;

/**
 * Grid of saved statuses, one cell each showing the picture or the video's frame. A tap opens the
 * saved details screen over the whole list at that position, in mode type. Once active is cleared
 * (its fragment's view is gone) it shows no cells.
 */
public class SavedStatusAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<SavedStatusModel> statuses;
    public int type;
    public boolean active = true;
    public StatusAdapterListener listener;

    public SavedStatusAdapter(Context context, ArrayList<SavedStatusModel> statuses, int type) {
        this.context = context;
        this.statuses = statuses;
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row and holder are StatusAdapter's, so row_status_item and StatusHolder must serve
        // both grids.
        return new StatusAdapter.StatusHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_status_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        StatusAdapter.StatusHolder statusHolder = (StatusAdapter.StatusHolder) holder;
        Glide.with(context)
                .load(statuses.get(position).filePath)
                .into(statusHolder.thumbnail);
        // position is the list's own; the holder's position counts the ad cells too.
        statusHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), StatussSeverShowSavedDetailsActivity.class);
                // The whole list goes into the intent as one Serializable extra, so every element
                // must stay Serializable and a long list makes a large intent.
                intent.putExtra("model_saved", statuses);
                intent.putExtra("position", position);
                // type travels as the "status" extra, so the details screen opens in the same mode
                // as this grid.
                intent.putExtra("status", type);
                v.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // While active is false the count is 0 even though statuses keeps its items, so no bind
        // reads the list.
        return active ? statuses.size() : 0;
    }

    public interface StatusAdapterListener {
    }
}
