/*
 * Binds a list of MediaFile entries to video_list_item rows, reusing each row through a
 * VideoItemHolder kept in the view's tag. Each row shows a stored thumbnail or one that Glide
 * loads from the file path, plus the file's name, size and duration.
 */
package app.media.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import app.media.model.MediaFile
import app.media.util.PopupWindowFactory.formatDuration
import app.media.util.PopupWindowFactory.formatSize
import com.bumptech.glide.Glide
import com.quarevio.hdplayer.R
import java.util.ArrayList

class VideoListAdapter(
  context: Activity,
  resource: Int,
  objects: ArrayList<MediaFile>
) : ArrayAdapter<MediaFile>(context, resource, objects) {
  private var activity: Activity = context
  private val inflater: LayoutInflater =
    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

  override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
    val view: View
    val holder: VideoItemHolder
    // New rows get a holder stored in their tag and recycled rows reuse it, so a holder is created
    // only once per row view.
    if (convertView == null) {
      view = inflater.inflate(R.layout.video_list_item, parent, false)
      holder = VideoItemHolder(view, position)
      view.tag = holder
    } else {
      view = convertView
      holder = view.tag as VideoItemHolder
    }

    val videoFile = getItem(position) as MediaFile
    // When no bitmap is stored, Glide shows the folder icon as the placeholder and on error.
    if (videoFile.thumbnail == null) {
      Glide.with(activity)
        .load(videoFile.path)
        .centerCrop()
        .placeholder(R.drawable.ic_folder_black_24dp_1)
        .error(R.drawable.ic_folder_black_24dp_1)
        .into(holder.iconView)
    } else {
      holder.iconView.setImageBitmap(videoFile.thumbnail)
    }

    holder.titleView.text = videoFile.fileName
    // A TextView's marquee scrolls only while the view is selected.
    holder.titleView.isSelected = true
    // dateAdded carries the file size here, as the folder loader sets it from the SIZE column.
    // width carries the duration.
    holder.sizeView.text = " Size: " + formatSize(videoFile.dateAdded)
    holder.durationView.text = formatDuration(videoFile.width)

    return view
  }
}
