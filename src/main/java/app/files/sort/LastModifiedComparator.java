package app.files.sort;

import java.io.File;
import java.util.Comparator;

/**
 * Orders files by their last-modified time.
 */
public final class LastModifiedComparator {

    /** Newest file first. */
    public static final Comparator<File> DESCENDING = (a, b) -> Long.compare(b.lastModified(), a.lastModified());
}
