/*
 * Handles the confirm button of a rename dialog for one video. It builds the new file name from
 * the input and renames the file inside its folder. It then updates the activity's list entry,
 * sends both paths to the media scanner and refreshes the adapter. The dialog stays open with an
 * error on the input when the name is empty, already taken or the rename fails; otherwise it
 * closes, including when the name is unchanged.
 */
package app.ui

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.Toast
import app.media.model.MediaFile
import com.quarevio.hdplayer.FolderVideoListActivity
import java.io.File

class RenameClickListener(
    private val activity: FolderVideoListActivity,
    private val nameInput: EditText,
    private val videoFile: MediaFile,
    private val originalName: String,
    private val position: Int,
    private val dialog: AlertDialog
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val newName = nameInput.text.toString().trim { it <= ' ' }
        // type holds the folder path and fileName the name inside it, as the folder loader fills
        // them.
        val oldFile = File(videoFile.type, videoFile.fileName)
        oldFile.setWritable(true)
        // Only the leading originalName is replaced, e.g. "clip.mp4" with "clip"→"intro" gives
        // "intro.mp4", and "m.mp4" with "m"→"intro" keeps its ".mp4".
        val newFilePath = videoFile.fileName.replaceFirst(originalName, newName)
        val newFile = File(videoFile.type, newFilePath)

        var dismissDialog = true
        if (newName.isEmpty()) {
            nameInput.error = "Invalid input"
            dismissDialog = false
        } else if (newName != originalName) {
            if (newFile.exists()) {
                nameInput.error = "File name already exists"
                dismissDialog = false
            } else if (oldFile.renameTo(newFile)) {
                (activity.videoList[position] as MediaFile).fileName = newFilePath
                (activity.videoList[position] as MediaFile).path = newFile.path
                // The first visible row is saved in selectedPosition before the adapter is
                // refreshed.
                activity.selectedPosition = activity.videoListView!!.firstVisiblePosition
                // Both paths are scanned so the media store sees that the old file is gone and
                // picks up the new one.
                activity.sendBroadcast(
                    Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.fromFile(oldFile)
                    )
                )
                activity.sendBroadcast(
                    Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.fromFile(newFile)
                    )
                )
                activity.adapter!!.notifyDataSetChanged()
                Toast.makeText(activity, "Renamed file to: $newName", Toast.LENGTH_SHORT).show()
            } else {
                nameInput.error = "Invalid format"
                dismissDialog = false
            }
        }

        if (dismissDialog) {
            dialog.dismiss()
        }
    }
}
