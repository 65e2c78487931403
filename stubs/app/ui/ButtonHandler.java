package app.ui;

import android.view.View;

/** Stand-in for AppCompat AlertController's button click handler (anonymous, private): a click on a dialog button dismisses the dialog through the controller's handler (what 1). */
public class ButtonHandler implements View.OnClickListener {
    private final AlertController controller;

    public ButtonHandler(AlertController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        controller.handler.obtainMessage(1, controller.dialog).sendToTarget();
    }
}
