/*
 * Copies one status file to the save folder off the main thread, then shows a toast on the main
 * thread saying whether the copy worked. The constructor captures the activity and the item.
 * doInBackground passes the item's path to FileHelper.copyToSaveFolder, and its Boolean result
 * reaches onPostExecute, which picks the toast text.
 */
package app.status.ui;

import android.os.AsyncTask;
import android.os.Handler;

import app.model.StatusModel;
import app.util.FileHelper;

import com.quarevio.hdplayer.StatusSever.StatussSeverDetailsActivity;

public class DownloadTask extends AsyncTask<Void, Void, Boolean> {

    /**
     * Used only to get the application context for the toast.
     */
    public final StatussSeverDetailsActivity activity;
    public final StatusModel item;

    public DownloadTask(StatussSeverDetailsActivity activity, StatusModel item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public Boolean doInBackground(Void... voids) {
        return FileHelper.copyToSaveFolder(item.filePath);
    }

    @Override
    public void onPostExecute(Boolean b) {
        super.onPostExecute(b);
        // The runnable posted here does nothing when it fires one second later.
        new Handler().postDelayed(new DismissRunnable(), 1000);
        FileHelper.showToast(
                this.activity.getApplicationContext(),
                b.booleanValue() ? "Status saved" : "Failed to save");
    }

    public class DismissRunnable implements Runnable {
        @Override
        public void run() {
        }
    }
}
