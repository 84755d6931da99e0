/*
 * Adds item click and long-click handling to a RecyclerView. One instance is kept per RecyclerView
 * as a view tag. As each child row attaches, it gets the shared listeners, which map the row to
 * its adapter position and call the registered callback.
 */
package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quarevio.hdplayer.R;


public class ItemClickSupport {
    public RecyclerView recyclerView;
    public OnItemClickListener itemClickListener;
    public OnItemLongClickListener itemLongClickListener;

    public interface OnItemClickListener {
        void onItemClick(RecyclerView recyclerView, int position, View v);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(RecyclerView recyclerView, int position, View v);
    }

    public ItemClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setTag(R.id.item_click_support, this);
        recyclerView.addOnChildAttachStateChangeListener(attachListener);
    }

    public static ItemClickSupport attach(RecyclerView recyclerView) {
        ItemClickSupport support = (ItemClickSupport) recyclerView.getTag(R.id.item_click_support);
        // Reusing the tagged instance stops repeated attach calls from adding a second attach
        // listener to the same RecyclerView.
        return (support == null) ? new ItemClickSupport(recyclerView) : support;
    }

    public View.OnClickListener clickListener = v -> {
        if (itemClickListener != null) {
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(v);
            // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while the adapter is
            // updating, and that value is passed on unchanged.
            itemClickListener.onItemClick(recyclerView, holder.getAdapterPosition(), v);
        }
    };

    public View.OnLongClickListener longClickListener = v -> {
        if (itemLongClickListener != null) {
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(v);
            return itemLongClickListener.onItemLongClick(recyclerView, holder.getAdapterPosition(), v);
        }
        return false;
    };

    public RecyclerView.OnChildAttachStateChangeListener attachListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View view) {
            // Listeners are set only on rows that attach from now on, so callbacks should be set
            // before rows appear. Rows already attached keep what they had, and nothing is removed
            // on detach.
            if (itemClickListener != null) {
                view.setOnClickListener(clickListener);
            }
            if (itemLongClickListener != null) {
                view.setOnLongClickListener(longClickListener);
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {
        }
    };
}
