/*
 * Handles a choice in the per-video popup menu of FolderVideoListActivity, keyed by the clicked
 * row index: 0 opens a properties dialog, 1 renames, and 2 asks to confirm deletion. The listener
 * holds the video, its list position and the popup. It closes the popup after any choice,
 * including indices that match no case.
 */
package app.ui;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListPopupWindow;

import androidx.core.app.ActivityCompat;

import app.media.util.PopupWindowFactory;
import app.media.util.FileInfo;
import app.media.util.FilePropertiesDialog;
import app.media.model.MediaFile;

import com.quarevio.hdplayer.FolderVideoListActivity;

public final class PopupItemClickListener implements AdapterView.OnItemClickListener {
    public final FolderVideoListActivity activity;
    public final MediaFile videoFile;
    public final int position;
    public final ListPopupWindow popupWindow;

    public PopupItemClickListener(FolderVideoListActivity localFolderVideoListActivity, MediaFile curFile, int curPosition, ListPopupWindow localListPopupWindow) {
        this.activity = localFolderVideoListActivity;
        this.videoFile = curFile;
        this.position = curPosition;
        this.popupWindow = localListPopupWindow;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int i, long id) {
        switch (i) {
            case 0: {
                // Throws a NullPointerException naming view if the clicked row view is null.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
                // FileInfo is filled from videoFile, with PopupWindowFactory formatting two of its
                // fields, and then passed to a new FilePropertiesDialog.
                FileInfo info = new FileInfo();
                info.location = this.videoFile.path;
                info.fileName = this.videoFile.fileName;
                info.size = PopupWindowFactory.formatSize(this.videoFile.dateAdded);
                info.duration = PopupWindowFactory.formatDuration(this.videoFile.width);
                new FilePropertiesDialog(this.activity, info);
                break;
            }
            case 1: {
                Activity context = this.activity;
                // Rename only when storage access is already granted, otherwise ask for it
                boolean granted = true;
                // Before API 23 the permission is granted at install, so the rename goes ahead. On
                // newer versions, a result other than 0 (PERMISSION_GRANTED) requests the
                // permission with request code 1 and skips the rename for this click.
                if (Build.VERSION.SDK_INT >= 23
                        && context.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                    ActivityCompat.requestPermissions(context, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
                    granted = false;
                }
                if (granted) {
                    FolderVideoListActivity.showRenameDialog(this.activity, this.videoFile, this.position);
                }
                break;
            }
            case 2: {
                FolderVideoListActivity.createDeleteDialog(this.activity, this.videoFile, this.position).show();
                break;
            }
        }
        this.popupWindow.dismiss();
    }
}
