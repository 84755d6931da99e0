// Stands in for the device's media store (authority "media"): one row per video, image or audio file under external storage.
package app.stubs;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Each query or delete walks external storage afresh, and ids live only in this object's memory,
 * given in path order when a file is first seen; the device's media store instead answers from its
 * database, keeps ids across restarts and accepts full SQL selections, inserts and updates.
 */
public class MediaStoreProvider extends ContentProvider {
    private static final String[] COLUMNS = {"_id", "_data", "_display_name", "_size", "duration"};
    private static final Map<String, List<String>> EXTENSIONS = new HashMap<>();
    /** A selection of the form "column = ?". */
    private static final Pattern SELECTION = Pattern.compile("\\s*(\\w+)\\s*=\\s*\\?\\s*");

    static {
        EXTENSIONS.put("video", Arrays.asList("mp4", "3gp", "mkv", "webm", "avi", "mov", "m4v", "ts", "flv", "wmv", "mpg", "mpeg"));
        EXTENSIONS.put("images", Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp", "heic"));
        EXTENSIONS.put("audio", Arrays.asList("mp3", "m4a", "aac", "ogg", "wav", "flac", "amr", "opus"));
    }

    /** Ids by path, given in the order files are first seen, so a file keeps its id. */
    private final Map<String, Long> ids = new HashMap<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String[] columns = projection != null ? projection : COLUMNS;
        MatrixCursor cursor = new MatrixCursor(columns);
        for (Object[] row : rows(uri, selection, selectionArgs)) {
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                int index = Arrays.asList(COLUMNS).indexOf(columns[i]);
                if (index < 0) {
                    throw new IllegalArgumentException("no such column: " + columns[i]);
                }
                values[i] = index == 4 ? duration((String) row[1]) : row[index];
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = 0;
        for (Object[] row : rows(uri, selection, selectionArgs)) {
            // Only the file is removed, and its row drops out at the next walk, whereas the media
            // store also deletes its database row.
            if (new File((String) row[1]).delete()) {
                count++;
            }
        }
        return count;
    }

    /** The rows of uri's media type (with its id, if it names one) that match the selection. */
    private synchronized List<Object[]> rows(Uri uri, String selection, String[] selectionArgs) {
        List<String> segments = uri.getPathSegments();
        List<String> extensions = segments.size() >= 3 ? EXTENSIONS.get(segments.get(1)) : null;
        if (extensions == null) {
            throw new IllegalArgumentException("unknown uri: " + uri);
        }
        int column = -1;
        if (selection != null) {
            Matcher m = SELECTION.matcher(selection);
            if (!m.matches() || (column = Arrays.asList(COLUMNS).indexOf(m.group(1))) < 0 || column == 4) {
                throw new IllegalArgumentException("unsupported selection: " + selection);
            }
        }
        List<File> files = new ArrayList<>();
        collect(Environment.getExternalStorageDirectory(), extensions, files);
        files.sort(null);
        List<Object[]> rows = new ArrayList<>();
        for (File file : files) {
            String path = file.getAbsolutePath();
            Long id = ids.get(path);
            if (id == null) {
                id = ids.size() + 1L;
                ids.put(path, id);
            }
            Object[] row = {id, path, file.getName(), file.length(), null};
            if ((segments.size() < 4 || segments.get(3).equals(String.valueOf(id)))
                    && (column < 0 || String.valueOf(row[column]).equals(selectionArgs[0]))) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** Files under dir with one of the extensions; hidden folders are left out, as the device's scanner does. */
    private static void collect(File dir, List<String> extensions, List<File> out) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            String name = child.getName();
            if (name.startsWith(".")) {
                continue;
            }
            if (child.isDirectory()) {
                collect(child, extensions, out);
            } else if (extensions.contains(name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT))) {
                out.add(child);
            }
        }
    }

    /** The file's duration in ms, 0 when unknown. */
    private static long duration(String path) {
        try (MediaMetadataRetriever retriever = new MediaMetadataRetriever()) {
            retriever.setDataSource(path);
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return value == null ? 0 : Long.parseLong(value);
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public String getType(Uri uri) {
        // Always null here, whereas the media store gives a MIME type for its media URIs.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("insert");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("update");
    }
}
