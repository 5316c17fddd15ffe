/*
 * Receives which button closed a ConfirmDialog, with the dialog's type.
 */
package listener;

public interface DialogListener {
    void onConfirmClicked(int type);

    void onConCancelClicked(int type);
}
