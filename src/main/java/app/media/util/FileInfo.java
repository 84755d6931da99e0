/*
 * Display strings for one media file, shown by FilePropertiesDialog.
 */
package app.media.util;

public class FileInfo {

    public String duration;
    public String fileName;
    public String location;
    public String size;
}
