package app.media.model;

/**
 * Data class for single video folder. Holds all required fields related to a single video folder.
 */
public class VideoFolder {

    public String name = "";
    /**
     * The count starts at 1 for the folder's first video; every other numeric field starts at 0.
     */
    public int videoCount = 1;
    public String path = "";
    /**
     * totalSize is a long, so byte sums past an int's limit of about 2.1 GB don't overflow.
     */
    public long totalSize = 0;
    public int totalDuration = 0;

}
