/*
 * Dialog button listener that closes the dialog it is attached to. Kind 1 is the one value that
 * leaves the dialog alone, and the shared DISMISS_LISTENER instance is built with exactly that
 * kind.
 */
package app.download2;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    /**
     * Only 1 changes behaviour; every other value, including the 0 passed by PhotoActionListener,
     * dismisses.
     */
    public final int kind;

    public DismissClickListener(int i) {
        this.kind = i;
    }

    private final void onCancel(DialogInterface dialog, int which) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 1:
                // Kind 1 returns without touching the dialog.
                return;
            case 3:
                dialog.dismiss();
                return;
            case 4:
                dialog.dismiss();
                return;
            case 5:
                dialog.dismiss();
                return;
            case 6:
                dialog.dismiss();
                return;
            case 7:
                dialog.dismiss();
                return;
            case 8:
                dialog.dismiss();
                return;
            case 9:
                dialog.dismiss();
                return;
            case 10:
                dialog.dismiss();
                return;
            case 11:
                dialog.dismiss();
                return;
            case 12:
                dialog.dismiss();
                return;
            case 13:
                dialog.dismiss();
                return;
            case 14:
                dialog.dismiss();
                return;
            default:
                // Covers 0, negative values and anything above 14, all with the same dismiss as
                // the listed cases.
                dialog.dismiss();
                return;
        }
    }

    /**
     * Shared instance with kind 1, so its onClick does nothing to the dialog.
     */
    public static final DismissClickListener DISMISS_LISTENER = new DismissClickListener(1);
}
