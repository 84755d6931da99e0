package app.util;

/**
 * A page of the saved details pager: onConfirm pauses its video, onCancel loads it and plays it.
 */
public interface SavedStatusFragment {

    void onConfirm();

    void onCancel();
}
