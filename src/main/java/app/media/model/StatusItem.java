package app.media.model;

/**
 * Data class for single Status item file. Holds all required fields related to a single status item.
 */
public class StatusItem {

    public String title = "";
    /**
     * Priority defaults to 1; every other numeric field defaults to 0.
     */
    public int priority = 1;
    public String url = "";
    public long timestamp = 0;
    public int index = 0;

}
