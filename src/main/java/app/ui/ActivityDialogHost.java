package app.ui;

/**
 * An app activity that owns the dialogs answered by app.ui.DialogConfirmListener.
 */
public interface ActivityDialogHost {
}
