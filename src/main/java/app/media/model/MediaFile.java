package app.media.model;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * Data class for single Media file. Holds all required fields related to a single media file.
 */
public class MediaFile implements Serializable {

    /**
     * Strings start empty rather than null; only thumbnail starts null.
     */
    public String path = "";
    public String fileName = "";
    public String type = "";
    public String caption = "";
    public long dateAdded = 0;
    public int width = 0;
    public int height = 0;
    public Bitmap thumbnail = null;

}
