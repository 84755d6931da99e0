package app.gallery;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarevio.hdplayer.ItemShareActviity;
import com.quarevio.hdplayer.R;

import app.media.adapter.FolderGridAdapter;
import app.media.adapter.PhotoAdapter;
import app.media.model.MediaFolder;
import app.ui.AdUtils;
import app.ui.ItemClickSupport;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Shows the device's images grouped by parent folder in a grid. A tapped folder shows its photos
 * in the same grid; a tapped photo puts the folder's paths in AdUtils.history and opens
 * ItemShareActviity at that photo.
 */
public class GalleryFragment extends Fragment {

    public RecyclerView galleryGrid;
    public ArrayList<MediaFolder> folders;
    /**
     * The folder whose photos are shown; null while the folders are shown.
     */
    public MediaFolder openFolder;

    /**
     * One MediaFolder per parent directory, in the order the store lists its images.
     */
    public final void loadFolders() {
        // A LinkedHashMap keeps the folders in the order their first image comes from the cursor,
        // so the grid follows the store's order.
        LinkedHashMap<String, MediaFolder> byPath = new LinkedHashMap<>();
        Cursor cursor = getActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        while (cursor.moveToNext()) {
            File file = new File(cursor.getString(0));
            // The key is the full parent path, not the folder name, so two directories both named
            // Shots stay separate cells.
            MediaFolder folder = byPath.get(file.getParent());
            if (folder == null) {
                folder = new MediaFolder();
                // The name is for display only; folders with the same name in different places
                // show the same label.
                folder.name = file.getParentFile().getName();
                folder.items = new ArrayList<>();
                byPath.put(file.getParent(), folder);
            }
            // Paths are kept in cursor order; this list later fills AdUtils.history and the
            // position extra indexes into it.
            folder.items.add(file.getAbsolutePath());
        }
        cursor.close();
        // folders must be set before the folder adapter is built in onCreateView.
        folders = new ArrayList<>(byPath.values());
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.gallery_layout, viewGroup, false);
        galleryGrid = inflate.findViewById(R.id.gallery_grid);
        galleryGrid.setLayoutManager(new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false));
        ItemClickSupport.attach(galleryGrid).itemClickListener = (recyclerView, position, v) -> {
            // While openFolder is null the grid shows folders, so position indexes folders;
            // afterwards it indexes openFolder.items.
            if (openFolder == null) {
                openFolder = folders.get(position);
                galleryGrid.setAdapter(new PhotoAdapter(getActivity(), openFolder.items));
            } else {
                // History is cleared first so it holds only this folder's paths and position
                // points into exactly them.
                AdUtils.history.clear();
                AdUtils.history.addAll(openFolder.items);
                Intent intent = new Intent(getActivity(), ItemShareActviity.class);
                intent.putExtra("position", position);
                getActivity().startActivity(intent);
            }
        };
        // Runs before the adapter is set, because FolderGridAdapter is given the list loadFolders
        // assigns.
        loadFolders();
        galleryGrid.setAdapter(new FolderGridAdapter(getActivity(), folders));
        return inflate;
    }
}
