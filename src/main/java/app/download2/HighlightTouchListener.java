/*
 * Touch listener that gives a FrameLayout pressed feedback and closes a dialog when the finger
 * lifts. onTouch reads the raw action, tints the layout on a press, and restores white and
 * dismisses the dialog on a release. It consumes every event. The kind value only selects a switch
 * case, and every case runs identical code.
 */
package app.download2;

import android.app.Dialog;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

// Highlights the layout while pressed and dismisses the dialog on release.
public final class HighlightTouchListener implements View.OnTouchListener {
    /**
     * Picks a switch case in onTouch; all values, including the 0 passed by PhotoActionListener,
     * behave the same.
     */
    public final int kind;
    /**
     * The view whose background is tinted; it need not be the view the listener is set on, though
     * PhotoActionListener passes the same one.
     */
    public final FrameLayout layout;
    /**
     * Dismissed on the release of a touch that reaches this listener; the caller shows it.
     */
    public final Dialog dialog;

    /**
     * Nothing is checked here; a null layout throws only when a press or release arrives, and a
     * null dialog only on release.
     */
    public HighlightTouchListener(FrameLayout frameLayout, Dialog dialog, int i) {
        this.kind = i;

        this.layout = frameLayout;
        this.dialog = dialog;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // getAction, not getActionMasked, so the pointer index bits stay in the value and a
        // secondary pointer's down or up matches neither 0 nor 1.
        int action = event.getAction();
        FrameLayout layout = this.layout;
        // Every branch below is the same, so kind has no effect on what a touch does.
        switch (this.kind) {
            case 1:
                // 0 is ACTION_DOWN and 1 is ACTION_UP. Moves, cancels and all other actions fall
                // through to break and change nothing.
                if (action != 0) {
                    if (action == 1) {
                        // White is set before the dismiss call, so the layout leaves the press in
                        // its unpressed color.
                        layout.setBackgroundColor(Color.parseColor("#ffffff"));
                        this.dialog.dismiss();
                        break;
                    }
                } else {
                    // Press tint, applied on ACTION_DOWN only and kept until an ACTION_UP arrives.
                    layout.setBackgroundColor(Color.parseColor("#faedfc"));
                }
                break;
            // Cases 2 through 13 and default repeat case 1 line for line; a change to the
            // highlight or dismiss logic has to be made in every one of them.
            case 2:
                if (action != 0) {
                    if (action == 1) {
                        layout.setBackgroundColor(Color.parseColor("#ffffff"));
                        this.dialog.dismiss();
                        break;
                    }
                } else {
                    layout.setBackgroundColor(Color.parseColor("#faedfc"));
                }
                break;
            case 3:
                if (action != 0) {
                    if (action == 1) {
                        layout.setBackgroundColor(Color.parseColor("#ffffff"));
                        this.dialog.dismiss();
                        break;
                    }
                } else {
                    layout.setBackgroundColor(Color.parseColor("#faedfc"));
                }
                break;
            case 4:
                if (action != 0) {
                    if (action == 1) {
                        layout.setBackgroundColor(Color.parseColor("#ffffff"));
                        this.dialog.dismiss();
                        break;
                    }
                } else {
                    layout.setBackgroundColor(Color.parseColor("#faedfc"));
                }
                break;
            case 5:
                if (action != 0) {
                    if (action == 1) {
                        layout.setBackgroundColor(Color.parseColor("#ffffff"));
                        this.dialog.dismiss();
                        break;
                    }
                } else {
                    layout.setBackgroundColor(Color.parseColor("#faedfc"));
                }
                break;
            case 6:
                if (action != 0) {
                    if (action == 1) {
                        layout.setBackgroundColor(Color.parseColor("#ffffff"));
                        this.dialog.dismiss();
                        break;
                    }
                } else {
                    layout.setBackgroundColor(Color.parseColor("#faedfc"));
                }
                break;
            case 7:
                if (action != 0) {
                    if (action == 1) {
                        layout.setBackgroundColor(Color.parseColor("#ffffff"));
                        this.dialog.dismiss();
                        break;
                    }
                } else {
                    layout.setBackgroundColor(Color.parseColor("#faedfc"));
                }
                break;
            case 8:
                if (action != 0) {
                    if (action == 1) {
                        layout.setBackgroundColor(Color.parseColor("#ffffff"));
                        this.dialog.dismiss();
                        break;
                    }
                } else {
                    layout.setBackgroundColor(Color.parseColor("#faedfc"));
                }
                break;
            case 9:
                if (action != 0) {
                    if (action == 1) {
                        layout.setBackgroundColor(Color.parseColor("#ffffff"));
                        this.dialog.dismiss();
                        break;
                    }
                } else {
                    layout.setBackgroundColor(Color.parseColor("#faedfc"));
                }
                break;
            case 10:
                if (action != 0) {
                    if (action == 1) {
                        layout.setBackgroundColor(Color.parseColor("#ffffff"));
                        this.dialog.dismiss();
                        break;
                    }
                } else {
                    layout.setBackgroundColor(Color.parseColor("#faedfc"));
                }
                break;
            case 11:
                if (action != 0) {
                    if (action == 1) {
                        layout.setBackgroundColor(Color.parseColor("#ffffff"));
                        this.dialog.dismiss();
                        break;
                    }
                } else {
                    layout.setBackgroundColor(Color.parseColor("#faedfc"));
                }
                break;
            case 12:
                if (action != 0) {
                    if (action == 1) {
                        layout.setBackgroundColor(Color.parseColor("#ffffff"));
                        this.dialog.dismiss();
                        break;
                    }
                } else {
                    layout.setBackgroundColor(Color.parseColor("#faedfc"));
                }
                break;
            case 13:
                if (action != 0) {
                    if (action == 1) {
                        layout.setBackgroundColor(Color.parseColor("#ffffff"));
                        this.dialog.dismiss();
                        break;
                    }
                } else {
                    layout.setBackgroundColor(Color.parseColor("#faedfc"));
                }
                break;
            // Reached by kind 0 and by any value below 1 or above 13.
            default:
                if (action != 0) {
                    if (action == 1) {
                        layout.setBackgroundColor(Color.parseColor("#ffffff"));
                        this.dialog.dismiss();
                        break;
                    }
                } else {
                    layout.setBackgroundColor(Color.parseColor("#faedfc"));
                }
                break;
        }
        // Returning true for every event, ACTION_DOWN included, keeps the later events of the
        // gesture, such as ACTION_UP, coming to this listener. Returning false on the down would
        // stop the release from arriving.
        return true;
    }
}
