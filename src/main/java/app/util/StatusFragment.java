package app.util;

/**
 * A page of the status details pager: pauseVideo pauses its video, playVideo loads it and plays it.
 */
public interface StatusFragment {

    /**
     * Implementations must allow calls before the page's view exists.
     */
    void pauseVideo();

    void playVideo();
}
