package app.util;

/**
 * A page of the status details pager: onConfirm pauses its video, onCancel loads it and plays it.
 */
public interface StatusFragment {

    void onConfirm();

    void onCancel();
}
