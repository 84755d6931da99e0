package app.media.model;

import java.util.ArrayList;

/**
 * Data class for single Media Folder. This class holds 2 sub-fields.
 */
public class MediaFolder {

    /**
     * Display name of the folder; items holds its entries as strings.
     */
    public String name;
    public ArrayList<String> items;

}
