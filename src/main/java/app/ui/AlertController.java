/*
 * Holds the parts of an alert dialog and reads the dialog's layout resource ids from the theme's
 * alertDialogStyle at construction. The constructor also builds a kind 0 MessageDispatcher that
 * holds the dialog only weakly, and it requests a window feature on the dialog's delegate.
 * resolveContainer picks between a caller-supplied view and a default one, inflating whichever is
 * a ViewStub.
 */
package app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.widget.NestedScrollView;

import app.resource.StyleableIds;

import com.video.fxsuper.R;

import java.lang.ref.WeakReference;

public final class AlertController {
    public final int buttonPanelId;
    public final ButtonHandler updateRunnable;
    public final Context context;
    public final AppCompatDialog dialog;
    public final int customViewId;
    public final MessageDispatcher handler;
    public final boolean showTitle;
    public final Window window;
    public NestedScrollView scrollView;
    public CharSequence title;
    public View customView;
    public ListAdapter adapter;
    public android.widget.ListView listView;
    public TextView titleView;
    public TextView messageView;
    public Drawable icon;
    public ImageView iconView;
    public Button positiveButton;
    public Button negativeButton;
    public Button neutralButton;
    public final int customTitleId;

    public final int listItemLayoutId;

    public int checkedItem;

    public AlertController( Context context, AppCompatDialog dialog, Window window) {
        this.updateRunnable = new ButtonHandler(this);
        this.checkedItem = -1;
        this.context = context;
        this.dialog = dialog;
        this.window = window;
        // Kind 0 makes the dispatcher route button-click and dismiss messages. The dialog sits
        // behind a WeakReference, so queued messages do not keep it from being collected.
        MessageDispatcher mHandler = new MessageDispatcher(0);
        mHandler.ownerRef = new WeakReference(dialog);
        this.handler = mHandler;
        // Any attribute the style lacks yields resource id 0, and showTitle defaults to true.
        TypedArray typedArray = context.obtainStyledAttributes(null, StyleableIds.editTextAttrs, R.attr.alertDialogStyle, 0);
        this.customTitleId = typedArray.getResourceId(0, 0);
        typedArray.getResourceId(2, 0);
        this.listItemLayoutId = typedArray.getResourceId(4, 0);
        typedArray.getResourceId(5, 0);
        this.buttonPanelId = typedArray.getResourceId(7, 0);
        this.customViewId = typedArray.getResourceId(3, 0);
        this.showTitle = typedArray.getBoolean(6, true);
        typedArray.getDimensionPixelSize(1, 0);
        // Recycled right after the last read, so the array must not be touched afterwards.
        typedArray.recycle();
        // Window features only take effect if they are requested before the dialog's content is
        // installed.
        dialog.getDelegate().requestWindowFeature(1);
    }

    // Uses the specified view if present, detaching the default one; stubs are inflated.
    public static ViewGroup resolveContainer(View childSpecified, View childDefault) {
        // Example: with no specified view and a default that is a ViewStub, the stub's freshly
        // inflated layout is returned, not the stub itself.
        if (childSpecified == null) {
            return (ViewGroup) (childDefault instanceof ViewStub ? ((ViewStub) childDefault).inflate() : childDefault);
        }
        // The default is pulled out of its parent so only the specified view stays in the
        // hierarchy. A default without a ViewGroup parent is left alone.
        if (childDefault != null) {
            ViewParent parent = childDefault.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(childDefault);
            }
        }
        return (ViewGroup) (childSpecified instanceof ViewStub ? ((ViewStub) childSpecified).inflate() : childSpecified);
    }

}
