/*
 * Handles the confirm button of a delete dialog for one video in FolderVideoListActivity. It
 * deletes the matching MediaStore row. On success it drops the entry from the activity's list,
 * refreshes the adapter and shows a toast, and in every case it dismisses the dialog.
 */
package app.ui;

import android.content.DialogInterface;
import android.provider.MediaStore;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import app.media.model.MediaFile;

import com.quarevio.hdplayer.FolderVideoListActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteClickListener implements DialogInterface.OnClickListener {
    public final FolderVideoListActivity activity;
    public final MediaFile videoFile;
    /**
     * Index of videoFile in activity.videoList. remove(position) relies on the list not having
     * shifted since the dialog was built.
     */
    public final int position;

    public DeleteClickListener(FolderVideoListActivity localFolderVideoListActivity, MediaFile curFile, int curPosition) {
        this.activity = localFolderVideoListActivity;
        this.videoFile = curFile;
        this.position = curPosition;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ListView listView = this.activity.videoListView;
        if (listView == null) {
            // Mirrors a Kotlin lateinit check: throws if videoListView was never assigned, before
            // anything is deleted.
            Intrinsics.throwUninitializedPropertyAccessException("videoListView");
        }
        // The first visible row is saved before the list changes.
        this.activity.selectedPosition = listView.getFirstVisiblePosition();
        // Matches the MediaStore row whose _data column equals videoFile.path; the list entry is
        // removed only if at least one row was deleted.
        if (this.activity.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[]{this.videoFile.path}) > 0) {
            this.activity.videoList.remove(this.position);
            ArrayAdapter arrayAdapter = this.activity.adapter;
            if (arrayAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("statusVideoListAdapter");
            }
            arrayAdapter.notifyDataSetChanged();
            Toast.makeText(this.activity, "Deleted: " + this.videoFile.path, Toast.LENGTH_SHORT).show();
        }
        dialog.dismiss();
    }
}
