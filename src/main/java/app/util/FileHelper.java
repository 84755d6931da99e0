package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.TypedValue;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.files.sort.LastModifiedComparator;
import app.model.SavedStatusModel;
import app.status.ui.SavedStatusesFragment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * File, message and share helpers of the status saver. The save folder is
 * SavedStatusesFragment.getSavedDir.
 */
public class FileHelper {

    /**
     * Copies the file into the save folder under its own name; false when it can't be read or
     * written.
     */
    public static boolean copyToSaveFolder(String path) {
        File source = new File(path);
        try (InputStream in = new FileInputStream(source);
             OutputStream out = new FileOutputStream(new File(SavedStatusesFragment.getSavedDir(), source.getName()))) {
            byte[] buffer = new byte[8192];
            int read;
            // read gives -1 at end of stream. A 20000-byte file copies as 8192, 8192 and 3616
            // bytes.
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            // Both streams are closed before true reaches the caller; an IOException from a close
            // still lands in the catch and gives false.
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** A file of this name is in the save folder. */
    public static boolean isDownloaded(String name) {
        File savedDir = SavedStatusesFragment.getSavedDir();
        // No save folder means not downloaded, and isFile makes a directory with that name not
        // count.
        return savedDir != null && new File(savedDir, name).isFile();
    }

    /**
     * Same check as isDownloaded; both names answer the same question.
     */
    public static boolean isSaved(String name) {
        return isDownloaded(name);
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(Context context, String message) {
        showToast(context, message);
    }

    /**
     * Shares the file through GenericFileProvider's content Uri and a chooser.
     */
    public static void shareFile(Activity activity, String path) {
        // The authority is the package name plus this suffix and must match the provider's
        // declaration. FileProvider throws IllegalArgumentException for a file outside its
        // configured paths.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".my.package.name.provider", new File(path));
        String type = URLConnection.guessContentTypeFromName(path);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType(type != null ? type : "*/*");
        // Without this grant the receiving app can't open the content Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, "Share via"));
    }

    /** The theme's selectableItemBackground, a drawable resource id. */
    public static int getSelectableItemBackground(Context context) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, value, true);
        // This stays 0 when the theme doesn't resolve the attribute.
        return value.resourceId;
    }

    public static void openWhatsApp(Activity activity) {
        // getLaunchIntentForPackage returns null when the package isn't installed or has no launch
        // activity.
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.whatsapp");
        if (intent == null) {
            showToast(activity, "WhatsApp is not installed");
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * Refills list from the save folder as SavedStatusesFragment builds it: type 5 keeps the files
     * of the last 24 hours, any other type the whole folder; newest first, images as 1 and videos
     * as 2, other files left out.
     */
    public static ArrayList<SavedStatusModel> loadFiles(int type, ArrayList<SavedStatusModel> list) {
        // The caller's list is cleared and refilled in place, so holders of it see the new
        // contents; a missing folder leaves it empty.
        list.clear();
        File savedDir = SavedStatusesFragment.getSavedDir();
        if (savedDir == null || !savedDir.isDirectory()) {
            return list;
        }
        // The filter takes the current time once, so every file is measured against the same
        // instant.
        ArrayList<File> files = new ArrayList<>(Arrays.asList(type == 5
                ? savedDir.listFiles(new SavedStatusesFragment.SavedRecentFileFilter(System.currentTimeMillis()))
                : savedDir.listFiles()));
        // Sorting happens before the type filter, so kept files stay newest first; the sort is
        // stable, so equal times keep listing order.
        Collections.sort(files, LastModifiedComparator.DESCENDING);
        for (File f : files) {
            // The kind comes from the file name's extension, not its content.
            String mime = URLConnection.guessContentTypeFromName(f.getAbsolutePath());
            if (mime != null && mime.startsWith("image")) {
                list.add(new SavedStatusModel(1, f.getAbsolutePath(), f.getName()));
            } else if (mime != null && mime.startsWith("video")) {
                list.add(new SavedStatusModel(2, f.getAbsolutePath(), f.getName()));
            }
        }
        return list;
    }
}
