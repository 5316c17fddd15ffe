/*
 * Builds and shows a two-button alert from fixed texts. Either button reports the dialog's type to
 * the current DialogListener.
 */
package app.net;

import android.app.Activity;
import android.app.AlertDialog;

import listener.DialogListener;

/**
 * Asks to confirm; type is handed back to the listener.
 */
public class ConfirmDialog {
    private final int type;
    private final String title;
    private final String message;
    private final String confirmText;
    /**
     * Read at click time, so a listener set after show still gets the click. With null, both
     * buttons only close the dialog.
     */
    private DialogListener dialogListener;

    public ConfirmDialog(int type, String title, String message, String confirmText) {
        this.type = type;
        this.title = title;
        this.message = message;
        this.confirmText = confirmText;
    }

    public void setDialogListener(DialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    /**
     * Builds a new AlertDialog on every call, so calling show twice shows two dialogs.
     */
    public void show(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(confirmText, (dialog, which) -> {
                    if (dialogListener != null) {
                        dialogListener.onConfirmClicked(type);
                    }
                })
                .setNegativeButton("取消", (dialog, which) -> {
                    if (dialogListener != null) {
                        dialogListener.onConCancelClicked(type);
                    }
                })
                .show();
    }
}
