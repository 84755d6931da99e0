/*
 * Handles a tap on a folder row. It asks the ad helper to load an interstitial, plays a short tap
 * sound, and opens the folder's video list screen with the folder's name, path and media list, all
 * taken from the adapter at the stored position.
 */
package app.media.adapter;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;

import app.ui.AdUtils;

import com.quarevio.hdplayer.FolderVideoListActivity;
import com.quarevio.hdplayer.R;

public class FolderClickListener implements View.OnClickListener {
    public final int position;
    public final FolderAdapter folderHolder;

    public FolderClickListener(FolderAdapter folderHolder, int position) {
        this.folderHolder = folderHolder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        AdUtils.loadFacebookInterstitial(folderHolder.context);
        FolderAdapter holder = this.folderHolder;
        int pos = this.position;
        // A new MediaPlayer is created on every click to play the tap sound; it is released once
        // the sound has played.
        MediaPlayer mp = MediaPlayer.create(folderHolder.context, R.raw.button_tap);
        mp.setOnCompletionListener(MediaPlayer::release);
        mp.start();

        AdUtils.loadFacebookInterstitial(holder.context);
        Intent videoIntent = new Intent(holder.context, FolderVideoListActivity.class);
        videoIntent.putExtra("FOLDER_NAME", holder.folders.get(pos).name);
        videoIntent.putExtra("FOLDER_PATH", holder.folders.get(pos).path);
        // The whole media list goes in as one extra under FOLDER_ITEMS, read from folderItems at
        // the same index as the folder.
        videoIntent.putExtra("FOLDER_ITEMS", holder.folderItems.get(pos));
        holder.context.startActivity(videoIntent);
    }
}
