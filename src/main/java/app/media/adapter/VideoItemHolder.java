/*
 * Looks up the title, size, duration and icon views of one video row once, so a caller can fill
 * them later without repeated findViewById calls; it is a plain object, not a RecyclerView holder.
 */
package app.media.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarevio.hdplayer.R;

public class VideoItemHolder {
    public TextView titleView;
    public TextView sizeView;
    public TextView durationView;
    public ImageView iconView;

    public VideoItemHolder(View view, int index) {
        titleView = view.findViewById(R.id.txtTitle);
        sizeView = view.findViewById(R.id.txtSize);
        durationView = view.findViewById(R.id.txtduration);
        iconView = view.findViewById(R.id.imgIcon);
    }
}
