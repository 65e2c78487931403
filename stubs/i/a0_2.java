// Stand-in for the AppCompat delegate's package-private action-mode state, read by the copied
// action-mode callback wrapper in app.dialogs.MultiTypeHolder: F = window, H = callback,
// O = action mode, P = action-mode bar, Q = its popup, R = show-popup runnable, S = fade animator,
// U = content root; J() ends a running fade.
package i;

import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatCallback;
import androidx.appcompat.view.ActionMode;
import androidx.core.view.ViewPropertyAnimatorCompat;

public class a0_2 {
    public Window F;
    public AppCompatCallback H;
    public ActionMode O;
    public View P;
    public PopupWindow Q;
    public Runnable R;
    public ViewPropertyAnimatorCompat S;
    public ViewGroup U;

    public void J() {
        if (S != null) {
            S.cancel();
        }
    }
}
