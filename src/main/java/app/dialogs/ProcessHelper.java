/*
 * Packs many unrelated helper roles into one class whose instances carry an integer kind and two
 * untyped slots, primary and secondary. Each constructor fills the slots for one role, and each
 * method casts them back to the types its role needs, so a method only works on a holder built for
 * the matching role. Several roles keep mutable state in those slots: a growable int array and a
 * list of span items that the gap methods shift together, two pointer arrays updated on each touch
 * event, and a file lock with its channel that must be released after it is acquired. The rating
 * dialogs store the dialog they build in primary and pass the holder to every click listener they
 * attach. Methods that read shared maps or digest buffers synchronize on objects held in the slots
 * or on static buffers.
 */
package app.dialogs;

import androidx.room.RoomSQLiteQuery;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkDatabase_Impl;

import app.ads.EventSink;
import app.async.AsyncResult;
import app.async.ConfigSource;
import app.async.ListenerCallback;
import app.async.ListenerRegistry;
import com.bumptech.glide.load.Key;
import app.checks.ServiceChecker;
import app.clients.HttpClient;
import app.config.AppInfo;
import app.config.SettingsData;
import app.digest.DigestHolder;
import app.encoding.HexTables;
import app.events.EventHandler;
import app.files.AppHelpers;
import geometry.PointVector;
import app.io.CloseUtils;
import app.io.SettingsFetchTask;
import app.listeners.RateDialogListener;
import app.listeners2.RateClickListener;
import app.metadata.MetadataRepo;
import app.net.ConfigKeys;
import app.net.ConfigReader;
import app.net.ConfigState;
import app.net.ConsentRequestParams;
import app.net.LogMessages;
import app.net.RetryTask;
import app.net.TriggerRecord;
import app.net.TriggerRegistry;
import app.net.TriggerState;
import app.observers.Observer;
import app.pools.ExecutorFactory;
import app.providers.AdRegistry;
import app.providers.ApplicationHolder;
import app.providers.ListenerHost;
import app.providers.ProviderBinding;
import app.requests.LogSource;
import app.requests.LogTag;
import app.requests.RequestTask;
import app.services.ServiceRegistry;
import app.settings.ConsentListener;
import app.tasks.TaskFactory;
import app.tasks.TaskResult;
import app.text.EditTextWatcher;
import app.text.WatcherFactory;
import app.ui.handlers.RateDialogClickListener;
import app.util2.ObjectAdapter;
import app.utils.DimensionUtil;
import kotlin.jvm.internal.Intrinsics;
import app.work.WorkStartRequest;
import app.workers.ServiceHolder;

import com.bumptech.glide.Glide;
import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.dq;
import com.google.android.gms.internal.ads.o8;
import com.google.android.gms.internal.ads.zh;
import com.video.fxsuper.R;
import com.video.fxsuper.templates.ListDesignSlideshowActivity;
import com.video.fxsuper.templates.MUTIL_CUT_OUT.SaveActivityMediaEncoder_MULT_BODY;
import com.video.fxsuper.templates.SaveActivityMediaEncoder;
import com.video.fxsuper.templates.cut_body_keep_bg.SaveActivityMediaEncoder_KEEP_BG;
import com.video.fxsuper.templates.echo_body.SaveActivityMediaEncoder_ECHO;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.InvocationTargetException;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

public class ProcessHelper implements TaskFactory, ListenerHost, EventSink, ConfigSource, ListenerRegistry {
    /**
     * Role tag set once by each constructor; showRatingDialog branches on it to pick a dialog
     * variant, and the single-int constructor uses it to choose what to put in the slots.
     */
    public final int kind;
    /**
     * Untyped slots whose meaning depends on the role; every method casts them to the types it
     * expects, so calling a method on a holder built for another role fails with a
     * ClassCastException or a NullPointerException.
     */
    public Object primary, secondary;

    /**
     * General constructor that stores both slots unchanged; the argument order is primary then
     * secondary, the reverse of the four-argument constructor.
     */
    public ProcessHelper(int type, Object primary, Object secondary) {
        this.kind = type;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Takes an exclusive lock on a file in the app's files directory, which every process of the
     * app sees at the same path. On success it returns a kind-3 holder with the channel in primary
     * and the lock in secondary, the layout releaseLock reads; on any failure it logs, closes what
     * it opened, and returns null.
     */
    public static ProcessHelper acquireFileLock(Context context) {
        FileChannel channel = null;
        FileLock lock = null;
        try {
            File locksFile = new File(context.getFilesDir(), "generatefid.lock");
            RandomAccessFile rw = new RandomAccessFile(locksFile, "rw");
            channel = rw.getChannel();
            // FileChannel.lock blocks until no other process holds the lock; if this JVM already
            // holds an overlapping lock it throws OverlappingFileLockException instead, which the
            // catch below handles.
            lock = channel.lock();
            return new ProcessHelper(3, channel, lock);
        } catch (IOException | Error | OverlappingFileLockException e) {
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e);
            // Undoes whatever was acquired before the failure, swallowing close errors so that the
            // null return still happens.
            if (lock != null) {
                try {
                    lock.release();
                } catch (IOException ignored) {
                }
            }
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException ignored) {
                }
            }
        }
        // A null result means no lock is held, so callers must check it before calling
        // releaseLock.
        return null;
    }

    /**
     * Builds and shows the rating dialog for kind 19; secondary must be the multi-body save
     * activity, which supplies screenWidth for every size and offset below. All sizes are
     * fractions of that width; with a width of 1000 the card is 700 by 820, the icon 280 square,
     * and each star 60 square. Any exception after show is swallowed, which can leave a partly
     * built dialog on screen.
     */
    private final void showRateDialog(Activity activity) {
        SaveActivityMediaEncoder_MULT_BODY activity1 = (SaveActivityMediaEncoder_MULT_BODY) this.secondary;
        Dialog dialog;
        try {
            // Skips everything when the activity is finishing, since attaching a dialog window to
            // a dying activity can fail.
            if (!activity.isFinishing()) {
                dialog = new Dialog(activity);
                // The dialog is kept in primary so that the click listeners, which receive this
                // holder, can reach the dialog that was shown.
                this.primary = dialog;
                Dialog dialog2 = (Dialog) primary;
                // A window feature must be requested before setContentView; doing it afterwards
                // makes the platform throw.
                dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
                Dialog dialog3 = (Dialog) primary;
                // The dialog is made non-cancelable before show and cancelable again right after
                // it, so its final state lets back presses and outside taps dismiss it.
                dialog3.setCancelable(false);
                Dialog dialog4 = (Dialog) primary;
                // The window background is then cleared to transparent so that only the rounded
                // white scrim added below is visible behind the content.
                dialog4.setContentView(R.layout.layout_rate);
                ((Dialog) primary).getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                Dialog dialog5 = (Dialog) primary;
                dialog5.show();
                Dialog dialog6 = (Dialog) primary;
                dialog6.setCancelable(true);
                // The layout_rate content must contain a FrameLayout with this id; the view can
                // only be found once setContentView has run.
                FrameLayout frameRoot = ((Dialog) primary).findViewById(R.id.layoutRoot);
                // Full-size child that carries the rounded white background; the other views are
                // added after it, so they draw on top.
                View scrim = AppHelpers.createCenteredFrame(activity, 0, 0, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                frameRoot.addView(scrim);
                // Resizes the root to 0.70 by 0.82 of the screen width and centers it; for a width
                // of 1000 that is 700 by 820.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        (int) ((activity1.screenWidth * (0.70))), (int) ((activity1.screenWidth * (0.82))));
                layoutParams.gravity = Gravity.CENTER;
                frameRoot.setLayoutParams(layoutParams);
                GradientDrawable drawable = new GradientDrawable();
                drawable.setColor(Color.parseColor("#ffffff"));
                // Corner radius is one fourteenth of the width, about 71 for a width of 1000.
                drawable.setCornerRadius(activity1.screenWidth / 14);
                scrim.setBackground(drawable);
                // The 0.8 alpha applies only to the scrim, so the background shows through a
                // little while the text and stars stay opaque.
                scrim.setAlpha(0.8f);

                // icon (top center)
                ImageView adImage = new ImageView(activity);
                // Icon is 0.28 of the width square, placed 0.04 of the width below the top edge.
                int adSize = (int) (activity1.screenWidth * (0.28));
                FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(adSize, adSize);
                adParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                adParams.topMargin = (int) (activity1.screenWidth * (0.04));
                adImage.setLayoutParams(adParams);
                frameRoot.addView(adImage);
                // Image loading has its own catch so that a failure here still lets the texts and
                // stars be added.
                try {
                    // This check reads the activity in secondary rather than the parameter; Glide
                    // is given the application context, so the load is not tied to the activity's
                    // lifecycle.
                    if (!activity1.isFinishing()) {
                        Glide.with(activity.getApplicationContext())
                                .load(Uri.parse("file:///android_asset/menu_new/icon_a.png"))
                                .into(adImage);
                    }
                } catch (Exception e) {
                }

                // title text
                TextView rateText1 = new TextView(activity);
                FrameLayout.LayoutParams textParams1 = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                );
                textParams1.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                // Title sits below the icon: 0.05 plus 0.3 of the width, so 50 plus 300 = 350 for
                // a width of 1000, just past the icon, which ends at 40 + 280 = 320.
                textParams1.topMargin = (int) (activity1.screenWidth * (0.05)) + (int) (activity1.screenWidth * (0.3));
                rateText1.setLayoutParams(textParams1);
                rateText1.setTextAppearance(android.R.style.TextAppearance_Small);
                rateText1.setTypeface(rateText1.getTypeface(), Typeface.BOLD);
                rateText1.setTextColor(Color.parseColor("#000000"));
                rateText1.setText("Enjoying Magic?");
                frameRoot.addView(rateText1);

                // Rate it text
                TextView rateText = new TextView(activity);
                FrameLayout.LayoutParams rateLayTxtParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                );
                rateLayTxtParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                // Second line starts at 120 plus 300 = 420 for a width of 1000, 70 below the
                // title.
                rateLayTxtParams.topMargin = (int) (activity1.screenWidth * (0.12)) + (int) (activity1.screenWidth * (0.3));
                rateText.setLayoutParams(rateLayTxtParams);
                rateText.setGravity(Gravity.CENTER);
                rateText.setTextAppearance(android.R.style.TextAppearance_Small);
                rateText.setTextColor(Color.parseColor("#000000"));
                rateText.setText("Tap a star to rate it on the \nGoogle play.");
                frameRoot.addView(rateText);

                // divider line
                View topLine = AppHelpers.createTopCenterFrame(activity, (int) (activity1.screenWidth * (0.58)), (int) (activity1.screenWidth * (0.70)), (int) (activity1.screenWidth * (0.003)));
                topLine.setBackgroundColor(Color.parseColor("#55aaff"));
                frameRoot.addView(topLine);

                // second divider line
                View topLine2 = AppHelpers.createTopCenterFrame(activity, (int) (activity1.screenWidth * (0.70)), (int) (activity1.screenWidth * (0.70)), (int) (activity1.screenWidth * (0.003)));
                topLine2.setBackgroundColor(Color.parseColor("#55aaff"));
                frameRoot.addView(topLine2);

                // not now text
                TextView notNowText = new TextView(activity);
                FrameLayout.LayoutParams notNowTxtParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                );
                notNowTxtParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                // Not Now is anchored to the bottom edge instead of the top, 38 above it for a
                // width of 1000.
                notNowTxtParams.bottomMargin = (int) (activity1.screenWidth * (0.038));
                notNowText.setLayoutParams(notNowTxtParams);
                notNowText.setTextAppearance(android.R.style.TextAppearance_Small);
                notNowText.setTypeface(notNowText.getTypeface(), Typeface.BOLD);
                notNowText.setTextColor(Color.parseColor("#55aaff"));
                notNowText.setText("Not Now");
                frameRoot.addView(notNowText);

                // star
                ImageView star1 = new ImageView(activity);
                // Each star is 0.06 of the width square, and all five share the top margin of 0.61
                // of the width.
                int starSize1 = (int) (activity1.screenWidth * (0.06));
                FrameLayout.LayoutParams starParams1 = new FrameLayout.LayoutParams(starSize1, starSize1);
                starParams1.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                starParams1.topMargin = (int) (activity1.screenWidth * (0.61));
                star1.setLayoutParams(starParams1);
                frameRoot.addView(star1);
                if (!activity.isFinishing()) {
                    Glide.with(activity.getApplicationContext())
                            .load(Uri.parse("file:///android_asset/menu_new/star.png"))
                            .into(star1);
                }

                // star
                ImageView star2 = new ImageView(activity);
                int starSize2 = (int) (activity1.screenWidth * (0.06));
                FrameLayout.LayoutParams starParams2 = new FrameLayout.LayoutParams(starSize2, starSize2);
                starParams2.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                starParams2.topMargin = (int) (activity1.screenWidth * (0.61));
                // With CENTER_HORIZONTAL gravity a FrameLayout adds leftMargin to the centered
                // position, so a negative margin moves the star left; for a width of 1000 the five
                // stars sit at offsets 0, -120, +120, +240 and -240 from center.
                starParams2.leftMargin = -(int) (activity1.screenWidth * (0.12));
                star2.setLayoutParams(starParams2);
                frameRoot.addView(star2);
                if (!activity.isFinishing()) {
                    Glide.with(activity.getApplicationContext())
                            .load(Uri.parse("file:///android_asset/menu_new/star.png"))
                            .into(star2);
                }


                // star
                ImageView star3 = new ImageView(activity);
                int starSize3 = (int) (activity1.screenWidth * (0.06));
                FrameLayout.LayoutParams starParams3 = new FrameLayout.LayoutParams(starSize3, starSize3);
                starParams3.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                starParams3.topMargin = (int) (activity1.screenWidth * (0.61));
                starParams3.leftMargin = (int) (activity1.screenWidth * (0.12));
                star3.setLayoutParams(starParams3);
                frameRoot.addView(star3);
                if (!activity.isFinishing()) {
                    Glide.with(activity.getApplicationContext())
                            .load(Uri.parse("file:///android_asset/menu_new/star.png"))
                            .into(star3);
                }

                // star
                ImageView star4 = new ImageView(activity);
                int starSize4 = (int) (activity1.screenWidth * (0.06));
                FrameLayout.LayoutParams starParams4 = new FrameLayout.LayoutParams(starSize4, starSize4);
                starParams4.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                starParams4.topMargin = (int) (activity1.screenWidth * (0.61));
                starParams4.leftMargin = (int) (activity1.screenWidth * (0.24));
                star4.setLayoutParams(starParams4);
                frameRoot.addView(star4);
                if (!activity.isFinishing()) {
                    Glide.with(activity.getApplicationContext())
                            .load(Uri.parse("file:///android_asset/menu_new/star.png"))
                            .into(star4);
                }

                // star
                ImageView star5 = new ImageView(activity);
                int starSize5 = (int) (activity1.screenWidth * (0.06));
                FrameLayout.LayoutParams starParams5 = new FrameLayout.LayoutParams(starSize5, starSize5);
                starParams5.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                starParams5.topMargin = (int) (activity1.screenWidth * (0.61));
                starParams5.leftMargin = -(int) (activity1.screenWidth * (0.24));
                star5.setLayoutParams(starParams5);
                frameRoot.addView(star5);
                if (!activity.isFinishing()) {
                    Glide.with(activity.getApplicationContext())
                            .load(Uri.parse("file:///android_asset/menu_new/star.png"))
                            .into(star5);
                }

                // The third constructor argument is the choice value: 0 for Not Now and 1 to 5 for
                // the stars, each listener holding this holder and the activity.
                notNowText.setOnClickListener(new RateDialogClickListener(this, activity, 0));
                star1.setOnClickListener(new RateDialogClickListener(this, activity, 1));
                star2.setOnClickListener(new RateDialogClickListener(this, activity, 2));
                star3.setOnClickListener(new RateDialogClickListener(this, activity, 3));
                star4.setOnClickListener(new RateDialogClickListener(this, activity, 4));
                star5.setOnClickListener(new RateDialogClickListener(this, activity, 5));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Same dialog as showRateDialog, used for kind 23; it differs only in casting secondary to the
     * keep-background save activity for screenWidth and in attaching RateClickListener instances.
     */
    private final void showRateDialogAlt(Activity activity) {
        SaveActivityMediaEncoder_KEEP_BG activity1 = (SaveActivityMediaEncoder_KEEP_BG) this.secondary;
        Dialog dialog;
        try {
            if (!activity.isFinishing()) {
                dialog = new Dialog(activity);
                // As in the other variants, the new dialog replaces whatever primary held, so the
                // listeners later see this dialog.
                this.primary = dialog;
                Dialog dialog2 = (Dialog) primary;
                dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
                Dialog dialog3 = (Dialog) primary;
                dialog3.setCancelable(false);
                Dialog dialog4 = (Dialog) primary;
                // requestWindowFeature above must stay before this call, or the platform throws.
                dialog4.setContentView(R.layout.layout_rate);
                ((Dialog) primary).getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                Dialog dialog5 = (Dialog) primary;
                dialog5.show();
                Dialog dialog6 = (Dialog) primary;
                dialog6.setCancelable(true);
                // Root lookup depends on layout_rate declaring a FrameLayout with id layoutRoot.
                FrameLayout frameRoot = ((Dialog) primary).findViewById(R.id.layoutRoot);
                View scrim = AppHelpers.createCenteredFrame(activity, 0, 0, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                frameRoot.addView(scrim);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        (int) ((activity1.screenWidth * (0.70))), (int) ((activity1.screenWidth * (0.82))));
                layoutParams.gravity = Gravity.CENTER;
                frameRoot.setLayoutParams(layoutParams);
                GradientDrawable drawable = new GradientDrawable();
                drawable.setColor(Color.parseColor("#ffffff"));
                drawable.setCornerRadius(activity1.screenWidth / 14);
                scrim.setBackground(drawable);
                scrim.setAlpha(0.8f);

                // icon (top center)
                ImageView adImage = new ImageView(activity);
                // Same proportions as the other variants: the icon is 0.28 of the width, the stars
                // are 0.06 of it, and the star row sits at 0.61 of it.
                int adSize = (int) (activity1.screenWidth * (0.28));
                FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(adSize, adSize);
                adParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                adParams.topMargin = (int) (activity1.screenWidth * (0.04));
                adImage.setLayoutParams(adParams);
                frameRoot.addView(adImage);
                try {
                    if (!activity1.isFinishing()) {
                        Glide.with(activity.getApplicationContext())
                                .load(Uri.parse("file:///android_asset/menu_new/icon_a.png"))
                                .into(adImage);
                    }
                } catch (Exception e) {
                }

                // title text
                TextView rateText1 = new TextView(activity);
                FrameLayout.LayoutParams textParams1 = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                );
                textParams1.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                // Title offset: 0.05 plus 0.3 of the width, which places it just under the icon.
                textParams1.topMargin = (int) (activity1.screenWidth * (0.05)) + (int) (activity1.screenWidth * (0.3));
                rateText1.setLayoutParams(textParams1);
                rateText1.setTextAppearance(android.R.style.TextAppearance_Small);
                rateText1.setTypeface(rateText1.getTypeface(), Typeface.BOLD);
                rateText1.setTextColor(Color.parseColor("#000000"));
                rateText1.setText("Enjoying Magic?");
                frameRoot.addView(rateText1);

                // Rate it text
                TextView rateText = new TextView(activity);
                FrameLayout.LayoutParams rateLayTxtParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                );
                rateLayTxtParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                rateLayTxtParams.topMargin = (int) (activity1.screenWidth * (0.12)) + (int) (activity1.screenWidth * (0.3));
                rateText.setLayoutParams(rateLayTxtParams);
                rateText.setGravity(Gravity.CENTER);
                rateText.setTextAppearance(android.R.style.TextAppearance_Small);
                rateText.setTextColor(Color.parseColor("#000000"));
                rateText.setText("Tap a star to rate it on the \nGoogle play.");
                frameRoot.addView(rateText);

                // divider line
                View topLine = AppHelpers.createTopCenterFrame(activity, (int) (activity1.screenWidth * (0.58)), (int) (activity1.screenWidth * (0.70)), (int) (activity1.screenWidth * (0.003)));
                topLine.setBackgroundColor(Color.parseColor("#55aaff"));
                frameRoot.addView(topLine);

                // second divider line
                View topLine2 = AppHelpers.createTopCenterFrame(activity, (int) (activity1.screenWidth * (0.70)), (int) (activity1.screenWidth * (0.70)), (int) (activity1.screenWidth * (0.003)));
                topLine2.setBackgroundColor(Color.parseColor("#55aaff"));
                frameRoot.addView(topLine2);

                // not now text
                TextView notNowText = new TextView(activity);
                FrameLayout.LayoutParams notNowTxtParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                );
                notNowTxtParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                notNowTxtParams.bottomMargin = (int) (activity1.screenWidth * (0.038));
                notNowText.setLayoutParams(notNowTxtParams);
                notNowText.setTextAppearance(android.R.style.TextAppearance_Small);
                notNowText.setTypeface(notNowText.getTypeface(), Typeface.BOLD);
                notNowText.setTextColor(Color.parseColor("#55aaff"));
                notNowText.setText("Not Now");
                frameRoot.addView(notNowText);

                // star
                ImageView star1 = new ImageView(activity);
                int starSize1 = (int) (activity1.screenWidth * (0.06));
                FrameLayout.LayoutParams starParams1 = new FrameLayout.LayoutParams(starSize1, starSize1);
                starParams1.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                starParams1.topMargin = (int) (activity1.screenWidth * (0.61));
                star1.setLayoutParams(starParams1);
                frameRoot.addView(star1);
                if (!activity.isFinishing()) {
                    Glide.with(activity.getApplicationContext())
                            .load(Uri.parse("file:///android_asset/menu_new/star.png"))
                            .into(star1);
                }

                // star
                ImageView star2 = new ImageView(activity);
                int starSize2 = (int) (activity1.screenWidth * (0.06));
                FrameLayout.LayoutParams starParams2 = new FrameLayout.LayoutParams(starSize2, starSize2);
                starParams2.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                starParams2.topMargin = (int) (activity1.screenWidth * (0.61));
                // Negative leftMargin shifts this star left of center by 0.12 of the width; star5
                // sits twice as far to the left.
                starParams2.leftMargin = -(int) (activity1.screenWidth * (0.12));
                star2.setLayoutParams(starParams2);
                frameRoot.addView(star2);
                if (!activity.isFinishing()) {
                    Glide.with(activity.getApplicationContext())
                            .load(Uri.parse("file:///android_asset/menu_new/star.png"))
                            .into(star2);
                }


                // star
                ImageView star3 = new ImageView(activity);
                int starSize3 = (int) (activity1.screenWidth * (0.06));
                FrameLayout.LayoutParams starParams3 = new FrameLayout.LayoutParams(starSize3, starSize3);
                starParams3.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                starParams3.topMargin = (int) (activity1.screenWidth * (0.61));
                starParams3.leftMargin = (int) (activity1.screenWidth * (0.12));
                star3.setLayoutParams(starParams3);
                frameRoot.addView(star3);
                if (!activity.isFinishing()) {
                    Glide.with(activity.getApplicationContext())
                            .load(Uri.parse("file:///android_asset/menu_new/star.png"))
                            .into(star3);
                }

                // star
                ImageView star4 = new ImageView(activity);
                int starSize4 = (int) (activity1.screenWidth * (0.06));
                FrameLayout.LayoutParams starParams4 = new FrameLayout.LayoutParams(starSize4, starSize4);
                starParams4.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                starParams4.topMargin = (int) (activity1.screenWidth * (0.61));
                starParams4.leftMargin = (int) (activity1.screenWidth * (0.24));
                star4.setLayoutParams(starParams4);
                frameRoot.addView(star4);
                if (!activity.isFinishing()) {
                    Glide.with(activity.getApplicationContext())
                            .load(Uri.parse("file:///android_asset/menu_new/star.png"))
                            .into(star4);
                }

                // star
                ImageView star5 = new ImageView(activity);
                int starSize5 = (int) (activity1.screenWidth * (0.06));
                FrameLayout.LayoutParams starParams5 = new FrameLayout.LayoutParams(starSize5, starSize5);
                starParams5.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                starParams5.topMargin = (int) (activity1.screenWidth * (0.61));
                starParams5.leftMargin = -(int) (activity1.screenWidth * (0.24));
                star5.setLayoutParams(starParams5);
                frameRoot.addView(star5);
                if (!activity.isFinishing()) {
                    Glide.with(activity.getApplicationContext())
                            .load(Uri.parse("file:///android_asset/menu_new/star.png"))
                            .into(star5);
                }

                // Value 0 marks Not Now and 1 to 5 mark the stars; RateClickListener receives this
                // holder, so it can reach the dialog in primary.
                notNowText.setOnClickListener(new RateClickListener(this, activity, 0));
                star1.setOnClickListener(new RateClickListener(this, activity, 1));
                star2.setOnClickListener(new RateClickListener(this, activity, 2));
                star3.setOnClickListener(new RateClickListener(this, activity, 3));
                star4.setOnClickListener(new RateClickListener(this, activity, 4));
                star5.setOnClickListener(new RateClickListener(this, activity, 5));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Records the trigger record's URI source id and timestamp, then persists the full
     * id-to-timestamp map. Expects primary to be a TriggerRecord and secondary a TriggerState
     * whose registry is a TriggerRegistry.
     */
    public void saveUriSources() {
        TriggerRegistry reg = (TriggerRegistry) ((TriggerState) this.secondary).registry;

        ConfigState configState = reg.configState;
        // applyConfig runs on the config state before its URI sources are read, and again before
        // the state is written back.
        TriggerRegistry.applyConfig(configState);
        SparseArray uriSources = configState.getUriSources();

        TriggerRecord record = (TriggerRecord) this.primary;
        // SparseArray.put replaces an existing entry for the same id, so a repeated id keeps only
        // the newest timestamp.
        uriSources.put(record.uriSourceId, record.timestamp);

        ConfigState configState2 = reg.configState;
        TriggerRegistry.applyConfig(configState2);
        // Flattens the map into two parallel arrays of equal length, because a Bundle stores int
        // and long arrays but not a SparseArray.
        int[] ids = new int[uriSources.size()];
        long[] timestamps = new long[uriSources.size()];
        // keyAt walks the keys in ascending order, so ids[i] and timestamps[i] always belong to
        // the same entry; for entries {7: 100, 3: 50} the arrays are ids [3, 7] and timestamps
        // [50, 100].
        for (int i = 0; i < uriSources.size(); i++) {
            ids[i] = uriSources.keyAt(i);
            timestamps[i] = (Long) uriSources.valueAt(i);
        }

        Bundle bundle = new Bundle();
        bundle.putIntArray("uriSources", ids);
        bundle.putLongArray("uriTimestamps", timestamps);

        // The two arrays are saved under separate keys and must be read back in pairs by index.
        configState2.storage.save(bundle);
    }

    /**
     * Builds a kind-13 MultiTypeHolder from the Application in the ApplicationHolder in primary
     * and the provider binding that the AdRegistry in secondary returns.
     */
    @Override
    public MultiTypeHolder createProvider() {
        Application app = (Application) ((ApplicationHolder) this.primary).application;
        ProviderBinding binding =
                (ProviderBinding) ((AdRegistry) secondary).getProvider();
        return new MultiTypeHolder(app, binding, 13, false);
    }

    /**
     * Clears the span lookup: every slot of the int array becomes -1, the unassigned marker that
     * ensureCapacity and the gap methods also use, and the item list is dropped. A holder whose
     * array was never created is left with a null array.
     */
    public void resetSlots() {
        if (this.primary != null) {
            Arrays.fill((int[]) this.primary, -1);
        }
        this.secondary = null;
    }

    /**
     * Starts a RequestTask built from the Context in primary, the String in secondary and the
     * given task data, and returns SUCCESS whenever execute returns normally, without inspecting
     * the task's outcome.
     */
    @Override
    public TaskResult executeRequest(String taskData) {
        LogTag logTag = LogSource.defaultTag;
        LogSource logSource = ServiceRegistry.instance.logSource;
        new RequestTask((Context) this.primary, (String) this.secondary, taskData,
                null).execute();
        return TaskResult.SUCCESS;
    }

    /**
     * Removes the callback held in primary from the listener map of the holder in secondary; the
     * result argument is not used, and a callback that is not registered leaves the map unchanged.
     */
    @Override
    public void unregisterListener(AsyncResult result) {
        Map listenerMap = (Map) ((ActivityHolder) this.secondary).listenerMap;
        listenerMap.remove((ListenerCallback) this.primary);
    }

    /**
     * Checks whether the adapter's LinkedHashMap contains the key. Like removeEntry, getEntry and
     * getByWorkSpecId, it locks on secondary, so all four calls on one holder run one at a time.
     */
    public boolean hasEntry(WorkSpecInfo key) {
        boolean doesExist;
        synchronized (this.secondary) {
            doesExist = ((LinkedHashMap) ((ObjectAdapter) this.primary).target).containsKey(key);
        }
        return doesExist;
    }

    /**
     * Grows the int array so that index is a valid position and leaves new slots at -1. A null
     * array becomes length max(index, 10) + 1, so index 5 gives 11 slots; an existing array
     * doubles until it is longer than index, so length 11 with index 30 grows 11, 22, 44.
     */
    public void ensureCapacity(int index) {
        if (this.primary == null) {
            // The + 1 makes index itself addressable even when index is above 10.
            int[] array = new int[Math.max(index, 10) + 1];
            this.primary = array;
            Arrays.fill(array, -1);
        } else if (index >= ((int[]) this.primary).length) {
            int[] lastArray = (int[]) this.primary;
            int newLength = lastArray.length;
            // Doubling keeps the number of reallocations logarithmic in the largest index
            // requested.
            while (newLength <= index) {
                newLength *= 2;
            }
            this.primary = new int[newLength];
            // Old values keep their positions; only the new tail, from the old length to the new
            // length, is filled with -1, so 11 to 43 in the example above.
            System.arraycopy(lastArray, 0, this.primary, 0, lastArray.length);
            Arrays.fill((int[]) this.primary, lastArray.length, ((int[]) this.primary).length, -1);
        }
    }

    /**
     * Reads the service metadata declared for TransportBackendDiscovery and maps each class name
     * listed under a key starting with backend: to the text after that prefix. With backend:cct
     * set to "a.B, c.D", the map becomes a.B to cct and c.D to cct. Any lookup failure returns an
     * empty map.
     */
    private Map<String, String> discoverBackends() {
        Bundle metadata = null;
        try {
            Context applicationContext = (Context) this.primary;
            PackageManager pm = applicationContext.getPackageManager();
            // A missing PackageManager, missing service info or missing metadata all end in the
            // empty-map return below rather than an exception.
            if (pm == null) {
                Log.w("BackendRegistry", "Context has no PackageManager.");
            } else {
                ComponentName component = new ComponentName(applicationContext,
                        TransportBackendDiscovery.class);
                // GET_META_DATA is required; without it the returned ServiceInfo carries no
                // metaData bundle.
                ServiceInfo info =
                        pm.getServiceInfo(component, PackageManager.GET_META_DATA);
                if (info == null) {
                    Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.");
                } else {
                    metadata = info.metaData;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.w("BackendRegistry", "Application info not found.");
        }

        // The shared empty map cannot be modified; findBackendFactory only reads from it, so any
        // lookup against it returns null.
        if (metadata == null) {
            Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.");
            return Collections.EMPTY_MAP;
        }

        Map<String, String> map = new HashMap<>();
        for (String key : metadata.keySet()) {
            Object rawValue = metadata.get(key);
            // Values that are not strings, and keys without the prefix, are skipped silently.
            if (rawValue instanceof String && key.startsWith("backend:")) {
                String transportClassesString = (String) rawValue;
                // A limit of -1 keeps trailing empty parts; these, and blank parts such as the
                // middle of "a,,b", are trimmed and then dropped by the isEmpty check.
                String[] transportClassNames = transportClassesString.split(",", -1);
                for (String transportClassName : transportClassNames) {
                    transportClassName = transportClassName.trim();
                    if (!transportClassName.isEmpty()) {
                        // substring(8) removes the eight-character backend: prefix; a class name
                        // that appears under two keys keeps the key seen last.
                        map.put(transportClassName, key.substring(8));
                    }
                }
            }
        }
        return map;
    }

    /**
     * Looks up the name in the backend map and loads the mapped string as a class with a
     * no-argument constructor, returning a new instance or null. The map is built on the first
     * call and kept in secondary, so later metadata changes are not seen.
     */
    public CctBackendFactory findBackendFactory(String name) {
        // secondary starting as null, as the Context-and-int constructor leaves it, is what
        // triggers discovery on first use.
        if (this.secondary == null) {
            this.secondary = discoverBackends();
        }
        // A name with no entry returns null without any reflection.
        String factoryClass = (String) ((Map) this.secondary).get(name);
        if (factoryClass == null) {
            return null;
        }
        try {
            // asSubclass throws ClassCastException if the loaded class is not a CctBackendFactory;
            // that exception is not among those caught below, so it reaches the caller.
            return (CctBackendFactory)
                    Class.forName(factoryClass)
                            .asSubclass(CctBackendFactory.class)
                            .getDeclaredConstructor()
                            .newInstance();
        } catch (ClassNotFoundException ex) {
            Log.w("BackendRegistry", "Class " + factoryClass + " is not found.", ex);
        } catch (IllegalAccessException ex) {
            Log.w("BackendRegistry", "Could not instantiate " + factoryClass + ".", ex);
        } catch (InstantiationException ex) {
            Log.w("BackendRegistry", "Could not instantiate " + factoryClass + ".", ex);
        } catch (NoSuchMethodException ex) {
            Log.w("BackendRegistry", "Could not instantiate " + factoryClass, ex);
        } catch (InvocationTargetException ex) {
            Log.w("BackendRegistry", "Could not instantiate " + factoryClass, ex);
        }
        return null;
    }

    // Cached hex digest of the key; computed with a pooled digest on a miss.
    public String hashCacheKey(Key key) {
        // Looks the key up through the o8 object in primary; on a null result it computes the
        // digest outside the lock, then stores the result back with e. Two threads that miss at
        // the same time both compute, and the later store replaces the earlier one with the same
        // string.
        String result;
        // Reads on the o8 object are synchronized on the object itself; the store below takes the
        // same lock.
        synchronized (this.primary) {
            result = (String) ((o8) this.primary).b(key);
        }
        if (result == null) {
            // A digest holder is borrowed from the MetadataRepo in secondary; the finally block
            // returns it even when updateDiskCacheKey or the digest throws.
            DigestHolder digestHolder = (DigestHolder) ((MetadataRepo) this.secondary).acquireDigest();
            try {
                key.updateDiskCacheKey(digestHolder.messageDigest);
                byte[] hash = digestHolder.messageDigest.digest();
                // outputBuffer is static and shared, so the fill and the String copy run while
                // holding its lock; without the lock, concurrent misses could interleave
                // characters.
                char[] buffer = HexTables.outputBuffer;
                synchronized (buffer) {
                    for (int i = 0; i < hash.length; i++) {
                        byte value = hash[i];
                        // Each byte writes two characters, at positions i*2 and i*2+1, so a
                        // 32-byte digest fills 64 characters.
                        int index = i * 2;
                        char[] hexChars = HexTables.hexChars;
                        // The high nibble indexes the table first, then the low nibble; for byte
                        // 0xA7 that reads entries 10 and 7. Masking with 0xff before the shift
                        // stops sign extension on negative bytes.
                        buffer[index] = hexChars[(value & 0xff) >>> 4];
                        buffer[index + 1] = hexChars[value & 0xf];
                    }
                    // The String is built from the whole buffer, so the result is as long as
                    // outputBuffer.
                    result = new String(buffer);
                }
            } finally {
                ((MetadataRepo) this.secondary).release(digestHolder);
            }
        }
        // The cache is updated and the value returned in one locked block, so a cache hit and a
        // freshly computed key are returned the same way.
        synchronized (this.primary) {
            ((o8) this.primary).e(key, result);
            return result;
        }
    }

    /**
     * Fetches settings JSON on the ServiceHolder's executor and blocks until it arrives; when it
     * is non-null, the settings are parsed, cached to a file with an expiry, published to the zh
     * controller's reference and passed to its listener. Both branches return an already completed
     * result, and failures from the fetch propagate as InterruptedException or ExecutionException.
     */
    @Override
    public AsyncResult loadSettings(Object arg) throws InterruptedException, ExecutionException, JSONException {
        AsyncResult result;
        Void ignored = (Void) arg;
        zh settingsController = (zh) this.secondary;
        // get() blocks the calling thread until SettingsFetchTask finishes, so this must not run
        // on a thread the task itself depends on.
        JSONObject settingsJson = (JSONObject) ((ServiceHolder) this.primary).services.executor
                .submit(new SettingsFetchTask(2, this)).get();
        FileWriter writer = null;
        // A null response leaves the cache file, the preferences and the current settings
        // unchanged.
        if (settingsJson != null) {
            SettingsData settings = ((ConsentListener) settingsController.c).parse(settingsJson);
            ConsentListener cacheFile = (ConsentListener) settingsController.e;
            long expiresAt = settings.expiresAt;
            if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                Log.v("FirebaseCrashlytics", "Writing settings to cache file...", (Throwable) null);
            }

            try {
                // expires_at from the parsed settings is added to the JSON before writing, so the
                // cached copy carries its own expiry.
                settingsJson.put("expires_at", expiresAt);
                // A write failure is only logged; the in-memory settings are still updated below.
                writer = new FileWriter((File) cacheFile.file);
                writer.write(settingsJson.toString());
                writer.flush();
            } catch (Exception e) {
                Log.e("FirebaseCrashlytics", "Failed to cache settings", e);
            } finally {
                // The writer is closed in every path, including when the FileWriter constructor
                // throws and the writer is still null.
                CloseUtils.closeQuietly(writer, "Failed to close settings writer.");
            }

            zh.d("Loaded settings: ", settingsJson);
            String instanceId = ((AppInfo) settingsController.b_2).instanceId;
            // The instance id from the zh controller's AppInfo is stored in the
            // FirebaseCrashlytics preferences file; apply writes it asynchronously.
            SharedPreferences preferences = ((Context) settingsController.g).getSharedPreferences("com.google.firebase.crashlytics", 0);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("existing_instance_identifier", instanceId);
            editor.apply();
            ((AtomicReference) settingsController.a).set(settings);
            ((ListenerCallback) ((AtomicReference) settingsController.i).get()).onSettingsLoaded(settings);
            // Settings are published to the atomic reference before the listener is told, so a
            // listener reading that reference sees the new value.
            result = DimensionUtil.completed(null);
        } else {
            result = DimensionUtil.completed(null);
        }
        return result;
    }

    /**
     * Inflates the unified native ad layout, fills it through ListDesignSlideshowActivity, and
     * places it at the top center of the FrameLayout in primary. Any exception, including a failed
     * cast of the inflated view, is swallowed and can leave the container partly updated.
     */
    @Override
    public void populateNativeAd(dq nativeAdData) {
        FrameLayout frameLayoutAd = (FrameLayout) primary;
        ListDesignSlideshowActivity activity = (ListDesignSlideshowActivity) secondary;

        try {
            NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified, null);
            ListDesignSlideshowActivity.populateNativeAdView(activity, nativeAdData, adView);

            // Ad width comes from the activity's static adWidth; height wraps its content.
            FrameLayout.LayoutParams adLayoutParams = new FrameLayout.LayoutParams(ListDesignSlideshowActivity.adWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
            adLayoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
            adView.setLayoutParams(adLayoutParams);
            frameLayoutAd.addView(adView);

            // Padding is 0.005 of the activity's baseSize on every side, 5 pixels for a base size
            // of 1000, truncated toward zero.
            int p = (int) (ListDesignSlideshowActivity.baseSize * (0.005));
            adView.setPadding(p, p, p, p);

            FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(ListDesignSlideshowActivity.adWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
            frameLayoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
            // The container itself is moved down by 0.4 of baseSize, 400 for a base size of 1000,
            // and keeps the ad's width.
            frameLayoutParams.topMargin = (int) (ListDesignSlideshowActivity.baseSize * (0.4));
            frameLayoutAd.setLayoutParams(frameLayoutParams);
        } catch (Exception ignore) {
        }
    }

    /**
     * Finds a string resource by name in the package held in secondary, using the Resources in
     * primary; an unknown name returns null instead of throwing.
     */
    public String getStringByName(String key) {
        String packageName = (String) this.secondary;
        android.content.res.Resources resources = (android.content.res.Resources) this.primary;
        // getIdentifier returns 0 when no string with that name exists in the package.
        int resourceId = resources.getIdentifier(key, "string", packageName);
        if (resourceId == 0) {
            return null;
        } else {
            return resources.getString(resourceId);
        }
    }

    /**
     * Returns the distinct tags stored for one work spec id, in cursor order; an id with no tags
     * gives an empty list.
     */
    public ArrayList queryTags(String workSpecId) {
        // The query has one placeholder, so the statement is acquired with one argument slot, and
        // the id is bound to position 1.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?", 1);
        statement.bindString(1, workSpecId);
        WorkDatabase db = (androidx.work.impl.WorkDatabase_Impl) this.primary;
        // Checks that no suspending transaction is active before the blocking query.
        db.assertNotSuspendingTransaction();
        java.util.ArrayList result;
        Cursor query = db.query(statement);
        try {
            // Presized to the row count; column 0 is the only selected column, tag.
            result = new java.util.ArrayList(query.getCount());
            while (query.moveToNext()) {
                result.add(query.getString(0));
            }
            return result;
        } finally {
            // Cursor and pooled statement are released in finally, so a read failure still returns
            // the statement to its pool.
            query.close();
            statement.release();
        }

    }

    /**
     * Opens insertionCount -1 slots at startIndex, shifting later entries right and moving each
     * span item at or past startIndex by the same amount. A null array, or a start at or beyond
     * the array's length, leaves everything untouched.
     */
    public void insertGap(int startIndex, int insertionCount) {
        if (this.primary != null) {
            if (startIndex < ((int[]) this.primary).length) {
                int endIndex = startIndex + insertionCount;
                // ensureCapacity makes the array longer than endIndex, which keeps the copy length
                // below positive.
                ensureCapacity(endIndex);
                // With length 20, start 5 and count 3: the 12 entries at 5 to 16 move to 8 to 19,
                // the old entries at 17 to 19 are overwritten, and 5 to 7 become -1.
                System.arraycopy((int[]) this.primary, startIndex, (int[]) this.primary,
                        endIndex, ((int[]) this.primary).length - startIndex - insertionCount);
                Arrays.fill((int[]) this.primary, startIndex, endIndex, -1);
                if (this.secondary != null) {
                    // Items are walked from the end of the list; none are removed here, so only
                    // the matching positions change.
                    for (int i = ((ArrayList) this.secondary).size() - 1;
                         i >= 0; i--) {
                        FullSpanItem item =
                                (FullSpanItem) ((ArrayList) this.secondary).get(i);
                        // Items exactly at startIndex also move, so an item at position 5 in the
                        // example becomes 8.
                        if (item.position >= startIndex) {
                            item.position += insertionCount;
                        }
                    }
                }
            }
        }
    }

    /**
     * Deletes removalCount slots at startIndex, shifting later entries left, refilling the freed
     * tail with -1, dropping span items inside the removed range and moving later items down. A
     * null array or a start at or past its length is ignored.
     */
    public void removeGap(int startIndex, int removalCount) {
        if (this.primary != null) {
            if (startIndex < ((int[]) this.primary).length) {
                int endIndex = startIndex + removalCount;
                // Growing the array to cover endIndex keeps the copy length non-negative even when
                // the removed range runs past the current end.
                ensureCapacity(endIndex);
                // With length 20, start 5 and count 3: entries 8 to 19 move to 5 to 16.
                System.arraycopy((int[]) this.primary, endIndex, (int[]) this.primary,
                        startIndex, ((int[]) this.primary).length - startIndex - removalCount);
                // Then the last three slots, 17 to 19, are reset to -1 so no stale values remain.
                Arrays.fill((int[]) this.primary, ((int[]) this.primary).length - removalCount,
                        ((int[]) this.primary).length, -1);
                if (this.secondary != null) {
                    // Walking backwards lets remove(i) run without skipping the item that would
                    // slide into index i.
                    for (int i = ((ArrayList) this.secondary).size() - 1;
                         i >= 0; i--) {
                        FullSpanItem resume =
                                (FullSpanItem) ((ArrayList) this.secondary).get(i);
                        if (resume.position >= startIndex) {
                            // Items with positions 5, 6 or 7 in the example are removed; an item
                            // at 8 or beyond moves down by 3.
                            if (resume.position < endIndex) {
                                ((ArrayList) this.secondary).remove(i);
                            } else {
                                resume.position -= removalCount;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles a failed trigger registration for the TriggerRecord in primary and the TriggerState
     * in secondary. It cancels and unmarks the state, sorts the exception into one of three
     * outcomes, then either queues the record for a later retry, queues it and schedules a backoff
     * retry, or persists it through saveUriSources and resets.
     */
    public void onRegistrationFailed(Throwable exception) {
        TriggerRecord triggerUri = (TriggerRecord) primary;
        TriggerState triggerRegistration = (TriggerState) secondary;

        // The state is cancelled and marked as not registering before anything else, so each
        // outcome below starts from an idle state.
        triggerRegistration.cancel();
        triggerRegistration.isRegistering = false;
        TriggerRegistry triggerRegistry = (TriggerRegistry) triggerRegistration.registry;
        ConfigReader configReader = triggerRegistry.configReader;
        LogMessages logMessages = triggerRegistry.logs;
        // 1: retriable, 2: retry later with backoff, 3: drop the URI
        int errFlag = 2;
        // If the REGISTRATION_ENABLED config is false, classification is skipped and the outcome
        // stays at backoff; inBackground is also left as it was.
        if (configReader.getBoolean(null, ConfigKeys.REGISTRATION_ENABLED)) {
            String eMsg = exception.getMessage();
            triggerRegistration.inBackground = false;
            // A null message also leaves the outcome at backoff, because none of the checks below
            // can run on it.
            if (eMsg != null) {
                // IllegalStateException, a message mentioning garbage collection, or an exception
                // class named ServiceUnavailableException counts as retriable; a message
                // mentioning Background also marks the state as in the background.
                if (!(exception instanceof IllegalStateException) &&
                        !eMsg.contains("garbage collected") &&
                        !exception.getClass().getSimpleName().equals(
                                "ServiceUnavailableException")) {
                    // A SecurityException whose message does not end with READ_DEVICE_CONFIG drops
                    // the URI; any other exception, including one that does end that way, keeps
                    // the backoff outcome.
                    if ((exception instanceof SecurityException) &&
                            !eMsg.endsWith("READ_DEVICE_CONFIG")) {
                        errFlag = 3;
                    }
                } else {
                    if (eMsg.contains("Background")) {
                        triggerRegistration.inBackground = true;
                    }
                    errFlag = 1;
                }
            }
        }

        // Shifts the 1-to-3 outcome to the 0-to-2 case labels.
        switch (errFlag - 1) {
            case 0:
                TriggerRegistry.prepareLogs(
                        logMessages);
                logMessages.debugLog.logError(LogMessages.redact(
                                triggerRegistry.getAppInfo().getAppId()), LogMessages.redact(exception.toString()),
                        "registerTriggerAsync failed with retriable error. Will try later. App ID, " +
                                "throwable");
                // The retriable case resets the backoff delay and queues the record without
                // scheduling anything here.
                triggerRegistration.retryDelaySeconds = 1;
                triggerRegistration.pendingRecords().add(triggerUri);
                break;

            case 1:
                // The record is queued before the limit check, so it stays pending even when this
                // failure ends the backoff.
                triggerRegistration.pendingRecords().add(triggerUri);

                // Once the current delay is above RETRY_LIMIT, it resets to 1 and the method
                // returns without scheduling; the delay grows 1, 2, 4, 8 and so on across repeated
                // failures until it passes the limit.
                if (triggerRegistration.retryDelaySeconds > (Integer) ConfigKeys.RETRY_LIMIT.get(null)) {
                    triggerRegistration.retryDelaySeconds = 1;
                    TriggerRegistry.prepareLogs(
                            logMessages);
                    logMessages.debugLog.logError(LogMessages.redact(
                                    triggerRegistry.getAppInfo().getAppId()), LogMessages.redact(exception.toString()),
                            "registerTriggerAsync failed. May try later. App ID, throwable");
                    return;
                }

                TriggerRegistry.prepareLogs(
                        logMessages);
                logMessages.debugLog.logInfo(
                        "registerTriggerAsync failed. App ID, delay in seconds, throwable",
                        LogMessages.redact(
                                triggerRegistry.getAppInfo().getAppId()),
                        LogMessages.redact(String.valueOf(triggerRegistration.retryDelaySeconds)),
                        LogMessages.redact(exception.toString()));
                int i2 = triggerRegistration.retryDelaySeconds;
                // One RetryTask is created per state and reused for every later backoff.
                if (triggerRegistration.retryTask == null) {
                    triggerRegistration.retryTask = new RetryTask(triggerRegistration,
                            triggerRegistry,
                            1);
                }
                // The delay is in seconds and schedule takes milliseconds, so a delay of 4
                // schedules 4000.
                triggerRegistration.retryTask.schedule(((long) i2) * 1000L);
                int i3 = triggerRegistration.retryDelaySeconds;
                // Doubles the delay only after this retry has been scheduled, so the next failure
                // waits twice as long.
                triggerRegistration.retryDelaySeconds = i3 + i3;
                break;
            case 2:
                TriggerRegistry.prepareLogs(
                        logMessages);
                logMessages.errorLog.logError(LogMessages.redact(
                                triggerRegistry.getAppInfo().getAppId()), exception,
                        "registerTriggerAsync failed. Dropping URI. App ID, Throwable");
                // Persists the record's URI source id and timestamp through this holder before the
                // state is reset.
                saveUriSources();
                triggerRegistration.retryDelaySeconds = 1;
                triggerRegistration.reset();
                break;
        }
    }

    /**
     * Routes an analytics message to one of two handlers. It takes the event name and the params
     * bundle from the extras; params whose _o value is clx go to the handler in primary, and all
     * others go to the receiver in secondary. A message without a name, or a null target handler,
     * is dropped after the optional verbose log.
     */
    public void onAnalyticsMessage(int messageType, Bundle bundle) {
        String message = "Analytics listener received message. ID: " + messageType + ", Extras: " + bundle;
        Locale locale = Locale.US;
        String tag = "FirebaseCrashlytics";
        if (Log.isLoggable(tag, Log.VERBOSE)) {
            Log.v(tag, message, (Throwable) null);
        }

        String eventName = bundle.getString("name");
        if (eventName != null) {
            Bundle rawParams = bundle.getBundle("params");
            Bundle params = rawParams;
            // A missing params bundle becomes an empty one, so the _o check and the handler both
            // get a non-null bundle.
            if (rawParams == null) {
                params = new Bundle();
            }

            EventHandler handler;
            // The literal comes first in the comparison, so a missing _o value compares false
            // instead of throwing.
            if ("clx".equals(params.getString("_o"))) {
                handler = (EventHandler) this.primary;
            } else {
                handler = (EventReceiver) this.secondary;
            }

            if (handler != null) {
                handler.logEvent(eventName, params);
            }
        }
    }

    public void releaseLock() {
        // Releases the lock before closing the channel, matching acquireFileLock's layout with the
        // lock in secondary and the channel in primary. Only IOException is caught; an IOException
        // from the release skips the close, and the error is logged rather than thrown.
        try {
            ((FileLock) this.secondary).release();
            ((FileChannel) this.primary).close();
        } catch (IOException ex) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", ex);
        }
    }

    /**
     * Rejects a null id through Intrinsics, then takes the adapter's work specs for that id while
     * holding the shared monitor in secondary.
     */
    public List getByWorkSpecId(String workSpecId) {
        Intrinsics.checkNotNullParameter(workSpecId, "workSpecId");
        synchronized (this.secondary) {
            return ((ObjectAdapter) this.primary).takeWorkSpecs(workSpecId);
        }
    }

    /**
     * Removes and returns the request mapped to the key, or null if there is none, under the same
     * monitor as hasEntry and getEntry.
     */
    public WorkStartRequest removeEntry(WorkSpecInfo key) {
        WorkStartRequest removedControls;
        synchronized (this.secondary) {
            removedControls = (WorkStartRequest) ((LinkedHashMap) ((ObjectAdapter) this.primary).target).remove(key);
        }
        return removedControls;
    }

    /**
     * Shadow padding plus content padding. CardView keeps its shadow bounds to its own package and
     * ignores setPadding, so the four insets given here are not applied: the content padding is
     * re-applied and CardView sets the sum with the shadow inset it computes itself.
     */
    public void setCardPadding(int i, int i2, int i3, int i4) {
        CardView cardView = (CardView) this.secondary;
        Rect rect = new Rect(cardView.getContentPaddingLeft(), cardView.getContentPaddingTop(), cardView.getContentPaddingRight(), cardView.getContentPaddingBottom());
        cardView.setContentPadding(rect.left, rect.top, rect.right, rect.bottom);
    }

    /**
     * Picks a rating dialog variant by kind: 19 and 23 delegate to the two private builders, 18
     * builds inline for SaveActivityMediaEncoder, and every other kind builds for the echo save
     * activity. Each variant casts secondary to a different activity type, so the kind and the
     * object in secondary must agree.
     */
    public void showRatingDialog(Activity activity) {
        switch (kind) {
            // Case 18 follows the same steps and proportions as showRateDialog; it differs in the
            // activity type read from secondary, the title string and the listener class.
            case 18: {
                SaveActivityMediaEncoder activity1 = (SaveActivityMediaEncoder) this.secondary;
                Dialog dialog;
                try {
                    if (!activity.isFinishing()) {
                        dialog = new Dialog(activity);
                        // Storing the dialog in primary replaces whatever primary held before; the
                        // listeners below receive this holder.
                        this.primary = dialog;
                        Dialog dialog2 = (Dialog) primary;
                        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        Dialog dialog3 = (Dialog) primary;
                        dialog3.setCancelable(false);
                        Dialog dialog4 = (Dialog) primary;
                        dialog4.setContentView(R.layout.layout_rate);
                        ((Dialog) primary).getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        Dialog dialog5 = (Dialog) primary;
                        dialog5.show();
                        Dialog dialog6 = (Dialog) primary;
                        dialog6.setCancelable(true);
                        FrameLayout frameRoot = ((Dialog) primary).findViewById(R.id.layoutRoot);
                        View scrim = AppHelpers.createCenteredFrame(activity, 0, 0, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                        frameRoot.addView(scrim);
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                                (int) ((activity1.screenWidth * (0.70))), (int) ((activity1.screenWidth * (0.82))));
                        layoutParams.gravity = Gravity.CENTER;
                        frameRoot.setLayoutParams(layoutParams);
                        GradientDrawable drawable = new GradientDrawable();
                        drawable.setColor(Color.parseColor("#ffffff"));
                        drawable.setCornerRadius(activity1.screenWidth / 14);
                        scrim.setBackground(drawable);
                        scrim.setAlpha(0.8f);

                        // icon (top center)
                        ImageView adImage = new ImageView(activity);
                        int adSize = (int) (activity1.screenWidth * (0.28));
                        FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(adSize, adSize);
                        adParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                        adParams.topMargin = (int) (activity1.screenWidth * (0.04));
                        adImage.setLayoutParams(adParams);
                        frameRoot.addView(adImage);
                        try {
                            if (!activity1.isFinishing()) {
                                Glide.with(activity.getApplicationContext())
                                        .load(Uri.parse("file:///android_asset/menu_new/icon_a.png"))
                                        .into(adImage);
                            }
                        } catch (Exception e) {
                        }

                        // title text
                        TextView rateText1 = new TextView(activity);
                        FrameLayout.LayoutParams textParams1 = new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.WRAP_CONTENT,
                                FrameLayout.LayoutParams.WRAP_CONTENT
                        );
                        textParams1.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                        textParams1.topMargin = (int) (activity1.screenWidth * (0.05)) + (int) (activity1.screenWidth * (0.3));
                        rateText1.setLayoutParams(textParams1);
                        rateText1.setTextAppearance(android.R.style.TextAppearance_Small);
                        rateText1.setTypeface(rateText1.getTypeface(), Typeface.BOLD);
                        rateText1.setTextColor(Color.parseColor("#000000"));
                        rateText1.setText("Enjoying Vidora Studio");
                        frameRoot.addView(rateText1);

                        // Rate it text
                        TextView rateText = new TextView(activity);
                        FrameLayout.LayoutParams rateLayTxtParams = new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.WRAP_CONTENT,
                                FrameLayout.LayoutParams.WRAP_CONTENT
                        );
                        rateLayTxtParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                        rateLayTxtParams.topMargin = (int) (activity1.screenWidth * (0.12)) + (int) (activity1.screenWidth * (0.3));
                        rateText.setLayoutParams(rateLayTxtParams);
                        rateText.setGravity(Gravity.CENTER);
                        rateText.setTextAppearance(android.R.style.TextAppearance_Small);
                        rateText.setTextColor(Color.parseColor("#000000"));
                        rateText.setText("Tap a star to rate it on the \nGoogle play.");
                        frameRoot.addView(rateText);

                        // divider line
                        View topLine = AppHelpers.createTopCenterFrame(activity, (int) (activity1.screenWidth * (0.58)), (int) (activity1.screenWidth * (0.70)), (int) (activity1.screenWidth * (0.003)));
                        topLine.setBackgroundColor(Color.parseColor("#55aaff"));
                        frameRoot.addView(topLine);

                        // second divider line
                        View topLine2 = AppHelpers.createTopCenterFrame(activity, (int) (activity1.screenWidth * (0.70)), (int) (activity1.screenWidth * (0.70)), (int) (activity1.screenWidth * (0.003)));
                        topLine2.setBackgroundColor(Color.parseColor("#55aaff"));
                        frameRoot.addView(topLine2);

                        // not now text
                        TextView notNowText = new TextView(activity);
                        FrameLayout.LayoutParams notNowTxtParams = new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.WRAP_CONTENT,
                                FrameLayout.LayoutParams.WRAP_CONTENT
                        );
                        notNowTxtParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                        notNowTxtParams.bottomMargin = (int) (activity1.screenWidth * (0.038));
                        notNowText.setLayoutParams(notNowTxtParams);
                        notNowText.setTextAppearance(android.R.style.TextAppearance_Small);
                        notNowText.setTypeface(notNowText.getTypeface(), Typeface.BOLD);
                        notNowText.setTextColor(Color.parseColor("#55aaff"));
                        notNowText.setText("Not Now");
                        frameRoot.addView(notNowText);

                        // star
                        ImageView star1 = new ImageView(activity);
                        int starSize1 = (int) (activity1.screenWidth * (0.06));
                        FrameLayout.LayoutParams starParams1 = new FrameLayout.LayoutParams(starSize1, starSize1);
                        starParams1.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                        starParams1.topMargin = (int) (activity1.screenWidth * (0.61));
                        star1.setLayoutParams(starParams1);
                        frameRoot.addView(star1);
                        if (!activity.isFinishing()) {
                            Glide.with(activity.getApplicationContext())
                                    .load(Uri.parse("file:///android_asset/menu_new/star.png"))
                                    .into(star1);
                        }

                        // star
                        ImageView star2 = new ImageView(activity);
                        int starSize2 = (int) (activity1.screenWidth * (0.06));
                        FrameLayout.LayoutParams starParams2 = new FrameLayout.LayoutParams(starSize2, starSize2);
                        starParams2.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                        starParams2.topMargin = (int) (activity1.screenWidth * (0.61));
                        starParams2.leftMargin = -(int) (activity1.screenWidth * (0.12));
                        star2.setLayoutParams(starParams2);
                        frameRoot.addView(star2);
                        if (!activity.isFinishing()) {
                            Glide.with(activity.getApplicationContext())
                                    .load(Uri.parse("file:///android_asset/menu_new/star.png"))
                                    .into(star2);
                        }


                        // star
                        ImageView star3 = new ImageView(activity);
                        int starSize3 = (int) (activity1.screenWidth * (0.06));
                        FrameLayout.LayoutParams starParams3 = new FrameLayout.LayoutParams(starSize3, starSize3);
                        starParams3.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                        starParams3.topMargin = (int) (activity1.screenWidth * (0.61));
                        starParams3.leftMargin = (int) (activity1.screenWidth * (0.12));
                        star3.setLayoutParams(starParams3);
                        frameRoot.addView(star3);
                        if (!activity.isFinishing()) {
                            Glide.with(activity.getApplicationContext())
                                    .load(Uri.parse("file:///android_asset/menu_new/star.png"))
                                    .into(star3);
                        }

                        // star
                        ImageView star4 = new ImageView(activity);
                        int starSize4 = (int) (activity1.screenWidth * (0.06));
                        FrameLayout.LayoutParams starParams4 = new FrameLayout.LayoutParams(starSize4, starSize4);
                        starParams4.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                        starParams4.topMargin = (int) (activity1.screenWidth * (0.61));
                        starParams4.leftMargin = (int) (activity1.screenWidth * (0.24));
                        star4.setLayoutParams(starParams4);
                        frameRoot.addView(star4);
                        if (!activity.isFinishing()) {
                            Glide.with(activity.getApplicationContext())
                                    .load(Uri.parse("file:///android_asset/menu_new/star.png"))
                                    .into(star4);
                        }

                        // star
                        ImageView star5 = new ImageView(activity);
                        int starSize5 = (int) (activity1.screenWidth * (0.06));
                        FrameLayout.LayoutParams starParams5 = new FrameLayout.LayoutParams(starSize5, starSize5);
                        starParams5.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                        starParams5.topMargin = (int) (activity1.screenWidth * (0.61));
                        starParams5.leftMargin = -(int) (activity1.screenWidth * (0.24));
                        star5.setLayoutParams(starParams5);
                        frameRoot.addView(star5);
                        if (!activity.isFinishing()) {
                            Glide.with(activity.getApplicationContext())
                                    .load(Uri.parse("file:///android_asset/menu_new/star.png"))
                                    .into(star5);
                        }

                        // The values 0 to 5 passed here match those of the other variants: 0 is
                        // Not Now and the stars are 1 to 5.
                        notNowText.setOnClickListener(new RateDialogListener(this, activity, 0));
                        star1.setOnClickListener(new RateDialogListener(this, activity, 1));
                        star2.setOnClickListener(new RateDialogListener(this, activity, 2));
                        star3.setOnClickListener(new RateDialogListener(this, activity, 3));
                        star4.setOnClickListener(new RateDialogListener(this, activity, 4));
                        star5.setOnClickListener(new RateDialogListener(this, activity, 5));
                    }
                } catch (Exception ignore) {
                }
                // Each case returns so that no dialog builder runs after another.
                return;
            }
            case 19:
                showRateDialog(activity);
                return;
            case 23:
                showRateDialogAlt(activity);
                return;
            // The default branch also covers any kind other than 18, 19 and 23, so secondary must
            // then be the echo save activity or the cast fails.
            default: {
                SaveActivityMediaEncoder_ECHO activity2 = (SaveActivityMediaEncoder_ECHO) this.secondary;
                Dialog dialog;
                try {
                    if (!activity.isFinishing()) {
                        dialog = new Dialog(activity);
                        this.primary = dialog;
                        Dialog dialog2 = (Dialog) primary;
                        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        Dialog dialog3 = (Dialog) primary;
                        dialog3.setCancelable(false);
                        Dialog dialog4 = (Dialog) primary;
                        dialog4.setContentView(R.layout.layout_rate);
                        ((Dialog) primary).getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        Dialog dialog5 = (Dialog) primary;
                        dialog5.show();
                        Dialog dialog6 = (Dialog) primary;
                        dialog6.setCancelable(true);
                        FrameLayout frameRoot = ((Dialog) primary).findViewById(R.id.layoutRoot);
                        View scrim = AppHelpers.createCenteredFrame(activity, 0, 0, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                        frameRoot.addView(scrim);
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                                (int) ((activity2.screenWidth * (0.70))), (int) ((activity2.screenWidth * (0.82))));
                        layoutParams.gravity = Gravity.CENTER;
                        frameRoot.setLayoutParams(layoutParams);
                        GradientDrawable drawable = new GradientDrawable();
                        drawable.setColor(Color.parseColor("#ffffff"));
                        drawable.setCornerRadius(activity2.screenWidth / 14);
                        scrim.setBackground(drawable);
                        scrim.setAlpha(0.8f);

                        // icon (top center)
                        ImageView adImage = new ImageView(activity);
                        int adSize = (int) (activity2.screenWidth * (0.28));
                        FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(adSize, adSize);
                        adParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                        adParams.topMargin = (int) (activity2.screenWidth * (0.04));
                        adImage.setLayoutParams(adParams);
                        frameRoot.addView(adImage);
                        try {
                            if (!activity2.isFinishing()) {
                                Glide.with(activity.getApplicationContext())
                                        .load(Uri.parse("file:///android_asset/menu_new/icon_a.png"))
                                        .into(adImage);
                            }
                        } catch (Exception e) {
                        }

                        // title text
                        TextView rateText1 = new TextView(activity);
                        FrameLayout.LayoutParams textParams1 = new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.WRAP_CONTENT,
                                FrameLayout.LayoutParams.WRAP_CONTENT
                        );
                        textParams1.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                        textParams1.topMargin = (int) (activity2.screenWidth * (0.05)) + (int) (activity2.screenWidth * (0.3));
                        rateText1.setLayoutParams(textParams1);
                        rateText1.setTextAppearance(android.R.style.TextAppearance_Small);
                        rateText1.setTypeface(rateText1.getTypeface(), Typeface.BOLD);
                        rateText1.setTextColor(Color.parseColor("#000000"));
                        rateText1.setText("Enjoying Magic?");
                        frameRoot.addView(rateText1);

                        // Rate it text
                        TextView rateText = new TextView(activity);
                        FrameLayout.LayoutParams rateLayTxtParams = new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.WRAP_CONTENT,
                                FrameLayout.LayoutParams.WRAP_CONTENT
                        );
                        rateLayTxtParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                        rateLayTxtParams.topMargin = (int) (activity2.screenWidth * (0.12)) + (int) (activity2.screenWidth * (0.3));
                        rateText.setLayoutParams(rateLayTxtParams);
                        rateText.setGravity(Gravity.CENTER);
                        rateText.setTextAppearance(android.R.style.TextAppearance_Small);
                        rateText.setTextColor(Color.parseColor("#000000"));
                        rateText.setText("Tap a star to rate it on the \nGoogle play.");
                        frameRoot.addView(rateText);

                        // divider line
                        View topLine = AppHelpers.createTopCenterFrame(activity, (int) (activity2.screenWidth * (0.58)), (int) (activity2.screenWidth * (0.70)), (int) (activity2.screenWidth * (0.003)));
                        topLine.setBackgroundColor(Color.parseColor("#55aaff"));
                        frameRoot.addView(topLine);

                        // second divider line
                        View topLine2 = AppHelpers.createTopCenterFrame(activity, (int) (activity2.screenWidth * (0.70)), (int) (activity2.screenWidth * (0.70)), (int) (activity2.screenWidth * (0.003)));
                        topLine2.setBackgroundColor(Color.parseColor("#55aaff"));
                        frameRoot.addView(topLine2);

                        // not now text
                        TextView notNowText = new TextView(activity);
                        FrameLayout.LayoutParams notNowTxtParams = new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.WRAP_CONTENT,
                                FrameLayout.LayoutParams.WRAP_CONTENT
                        );
                        notNowTxtParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                        notNowTxtParams.bottomMargin = (int) (activity2.screenWidth * (0.038));
                        notNowText.setLayoutParams(notNowTxtParams);
                        notNowText.setTextAppearance(android.R.style.TextAppearance_Small);
                        notNowText.setTypeface(notNowText.getTypeface(), Typeface.BOLD);
                        notNowText.setTextColor(Color.parseColor("#55aaff"));
                        notNowText.setText("Not Now");
                        frameRoot.addView(notNowText);

                        // star
                        ImageView star1 = new ImageView(activity);
                        int starSize1 = (int) (activity2.screenWidth * (0.06));
                        FrameLayout.LayoutParams starParams1 = new FrameLayout.LayoutParams(starSize1, starSize1);
                        starParams1.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                        starParams1.topMargin = (int) (activity2.screenWidth * (0.61));
                        star1.setLayoutParams(starParams1);
                        frameRoot.addView(star1);
                        if (!activity.isFinishing()) {
                            Glide.with(activity.getApplicationContext())
                                    .load(Uri.parse("file:///android_asset/menu_new/star.png"))
                                    .into(star1);
                        }

                        // star
                        ImageView star2 = new ImageView(activity);
                        int starSize2 = (int) (activity2.screenWidth * (0.06));
                        FrameLayout.LayoutParams starParams2 = new FrameLayout.LayoutParams(starSize2, starSize2);
                        starParams2.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                        starParams2.topMargin = (int) (activity2.screenWidth * (0.61));
                        starParams2.leftMargin = -(int) (activity2.screenWidth * (0.12));
                        star2.setLayoutParams(starParams2);
                        frameRoot.addView(star2);
                        if (!activity.isFinishing()) {
                            Glide.with(activity.getApplicationContext())
                                    .load(Uri.parse("file:///android_asset/menu_new/star.png"))
                                    .into(star2);
                        }


                        // star
                        ImageView star3 = new ImageView(activity);
                        int starSize3 = (int) (activity2.screenWidth * (0.06));
                        FrameLayout.LayoutParams starParams3 = new FrameLayout.LayoutParams(starSize3, starSize3);
                        starParams3.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                        starParams3.topMargin = (int) (activity2.screenWidth * (0.61));
                        starParams3.leftMargin = (int) (activity2.screenWidth * (0.12));
                        star3.setLayoutParams(starParams3);
                        frameRoot.addView(star3);
                        if (!activity.isFinishing()) {
                            Glide.with(activity.getApplicationContext())
                                    .load(Uri.parse("file:///android_asset/menu_new/star.png"))
                                    .into(star3);
                        }

                        // star
                        ImageView star4 = new ImageView(activity);
                        int starSize4 = (int) (activity2.screenWidth * (0.06));
                        FrameLayout.LayoutParams starParams4 = new FrameLayout.LayoutParams(starSize4, starSize4);
                        starParams4.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                        starParams4.topMargin = (int) (activity2.screenWidth * (0.61));
                        starParams4.leftMargin = (int) (activity2.screenWidth * (0.24));
                        star4.setLayoutParams(starParams4);
                        frameRoot.addView(star4);
                        if (!activity.isFinishing()) {
                            Glide.with(activity.getApplicationContext())
                                    .load(Uri.parse("file:///android_asset/menu_new/star.png"))
                                    .into(star4);
                        }

                        // star
                        ImageView star5 = new ImageView(activity);
                        int starSize5 = (int) (activity2.screenWidth * (0.06));
                        FrameLayout.LayoutParams starParams5 = new FrameLayout.LayoutParams(starSize5, starSize5);
                        starParams5.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                        starParams5.topMargin = (int) (activity2.screenWidth * (0.61));
                        starParams5.leftMargin = -(int) (activity2.screenWidth * (0.24));
                        star5.setLayoutParams(starParams5);
                        frameRoot.addView(star5);
                        if (!activity.isFinishing()) {
                            Glide.with(activity.getApplicationContext())
                                    .load(Uri.parse("file:///android_asset/menu_new/star.png"))
                                    .into(star5);
                        }

                        // Listeners here come from the gallery2 package, unlike the other
                        // variants; the values 0 to 5 keep the same meaning.
                        notNowText.setOnClickListener(new app.gallery2.RateDialogClickListener(this, activity, 0));
                        star1.setOnClickListener(new app.gallery2.RateDialogClickListener(this, activity, 1));
                        star2.setOnClickListener(new app.gallery2.RateDialogClickListener(this, activity, 2));
                        star3.setOnClickListener(new app.gallery2.RateDialogClickListener(this, activity, 3));
                        star4.setOnClickListener(new app.gallery2.RateDialogClickListener(this, activity, 4));
                        star5.setOnClickListener(new app.gallery2.RateDialogClickListener(this, activity, 5));
                    }
                } catch (Exception e) {
                }
                return;
            }
        }
    }

    /**
     * Returns the adapter's tracker for the key, created through getOrCreateTracker when needed,
     * while holding the shared monitor.
     */
    public WorkStartRequest getEntry(WorkSpecInfo key) {
        WorkStartRequest controller;
        synchronized (this.secondary) {
            controller = ((ObjectAdapter) this.primary).getOrCreateTracker(key);
        }
        return controller;
    }

    // Tracks up to two pointers: the anchor point per pointer id and its previous anchor.
    public void trackPointers(MotionEvent event) {
        // Both arrays come from the kind-11 constructor and have length 2.
        PointVector[] previous = (PointVector[]) this.secondary;
        PointVector[] anchors = (PointVector[]) this.primary;
        // Masking with 0xff strips the pointer index bits and leaves only the action code.
        int action = event.getAction() & 0xff;
        // Any action other than an up refreshes the first two pointer slots; up actions clear one
        // slot below.
        if (action != MotionEvent.ACTION_POINTER_UP && action != MotionEvent.ACTION_UP) {
            // Only the first two pointers are followed; higher indexes are ignored.
            for (int index = 0; index < 2; index++) {
                if (index < event.getPointerCount()) {
                    int pointerId = event.getPointerId(index);
                    float x;
                    float y;
                    PointVector point = new PointVector(x = event.getX(index), y = event.getY(index));
                    PointVector anchor = anchors[pointerId];
                    // The first sighting of a pointer id just sets its anchor.
                    if (anchor == null) {
                        anchors[pointerId] = point;
                    } else {
                        // After that, previous records where the anchor was before this event; on
                        // the first update it is created from the current position instead.
                        PointVector last = previous[pointerId];
                        if (last != null) {
                            last.x = anchor.x;
                            last.y = anchor.y;
                        } else {
                            PointVector created = new PointVector(1);
                            created.x = x;
                            created.y = y;
                            previous[pointerId] = created;
                        }
                        // The anchor only follows moves shorter than 64 units: from anchor
                        // (100,100), a point at (130,140) is 50 away and moves the anchor, while
                        // (200,200) is about 141 away and leaves it where it was.
                        if (PointVector.subtract(anchors[pointerId], point).length() < 64.0F) {
                            PointVector current = anchors[pointerId];
                            current.x = point.x;
                            current.y = point.y;
                        }
                    }
                } else {
                    // When fewer than two pointers are down, the unused slot is cleared, so a
                    // later pointer starts with a fresh anchor.
                    anchors[index] = null;
                    previous[index] = null;
                }
            }
            return;
        }
        // For up actions the bits above the low byte hold the index of the pointer that went up,
        // and that slot is cleared.
        int pointerIndex = event.getAction() >> 8;
        anchors[pointerIndex] = null;
        previous[pointerIndex] = null;
    }

    /**
     * Sets only the kind; both slots stay null and the boolean has no effect.
     */
    public ProcessHelper(int type, boolean flag) {
        this.kind = type;
    }

    /**
     * Keeps the callback in secondary and leaves primary null.
     */
    public ProcessHelper(KeyEvent.Callback callback, int mask) {
        this.kind = mask;
        this.secondary = callback;
    }

    /**
     * Context goes into primary and secondary starts null, the layout findBackendFactory relies on
     * to run discovery on its first call.
     */
    public ProcessHelper(Context context, int mask) {
        this.kind = mask;
        primary = context;
        this.secondary = null;
    }

    /**
     * Takes secondary before primary, the reverse of the three-argument constructor, so swapped
     * arguments would put each object in the wrong slot.
     */
    public ProcessHelper(Object secondary, Object primary, int type, boolean flag) {
        this.kind = type;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Kind 28 holder for getStringByName: Resources in primary and a package name in secondary.
     */
    public ProcessHelper(Context context) {
        this.kind = 28;
        // ServiceChecker.verify runs before any resource is read.
        ServiceChecker.verify(context);
        Resources resources = context.getResources();
        this.primary = resources;
        // The package that owns this string resource becomes the package getStringByName searches.
        this.secondary =
                resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue);
    }

    /**
     * Chooses slot contents by kind: 10 gets two AtomicIntegers, 11 gets the two-slot pointer
     * arrays that trackPointers uses, and any other kind gets an o8 object in primary and a pool
     * from ExecutorFactory in secondary.
     */
    public ProcessHelper(int type) {
        this.kind = type;

        switch (this.kind) {
            case 10:
                this.primary = new AtomicInteger();
                this.secondary = new AtomicInteger();
                break;
            case 11:
                // Two slots each, one per tracked pointer; trackPointers fills and clears them.
                this.primary = new PointVector[2];
                this.secondary = new PointVector[2];
                break;

            default:
                // Built with 3 and 1000L, next to a pool of size 10 whose HttpClient is built with
                // 23.
                this.primary = new o8(3, 1000L);
                this.secondary = ExecutorFactory.newPool(10, new HttpClient(23));
                break;
        }
    }

    /**
     * Kind 21: an empty HashMap in primary and the consent parameters in secondary.
     */
    public ProcessHelper(ConsentRequestParams consentRequestParams) {
        this.kind = 21;
        this.primary = new HashMap();
        this.secondary = consentRequestParams;
    }

    public ProcessHelper(ConsentListener resolver, ProcessHelper presenter) {
        this.kind = 2;
        this.secondary = presenter;
        // The observer is registered on the resolver before primary receives its HashSet, so
        // primary is still null while registration runs.
        resolver.addObserver(new Observer(0, this));
        this.primary = new HashSet();
    }

    /**
     * Kind 0 holder for queryTags: the Room database in primary and a Callback over the same
     * connection in secondary.
     */
    public ProcessHelper(WorkDatabase_Impl connection) {
        this.kind = 0;
        this.primary = connection;
        this.secondary =
                new Callback(connection, 6);
        new TaskScheduler(connection, 20);
    }

    /**
     * Kind 15 holder for the work-spec map methods; the fresh Object in secondary is a private
     * monitor that hasEntry, removeEntry, getEntry and getByWorkSpecId all lock on.
     */
    public ProcessHelper(ObjectAdapter adapter) {
        this.kind = 15;
        this.primary = adapter;
        this.secondary = new Object();
    }

    /**
     * Kind 8 holder copying boxed lists into parallel arrays: ints into primary and floats into
     * secondary. values must have at least as many elements as positions, and a null element fails
     * when it is unboxed.
     */
    public ProcessHelper(ArrayList positions, ArrayList values) {
        this.kind = 8;
        int n = positions.size();
        this.primary = new int[n];
        this.secondary = new float[n];
        for (int i = 0; i < n; i++) {
            ((int[]) this.primary)[i] = (Integer) positions.get(i);
            ((float[]) this.secondary)[i] = (Float) values.get(i);
        }
    }

    /**
     * Kind 8 with two entries: the start color at stop 0 and the end color at stop 1.
     */
    public ProcessHelper(int startColor, int endColor) {
        this.kind = 8;
        this.primary = new int[]{startColor, endColor};
        this.secondary = (new float[]{0, 1.0f});
    }

    /**
     * Kind 8 with three entries, placing the center color at stop 0.5 between the ends at 0 and 1.
     */
    public ProcessHelper(int startColor, int centerColor, int endColor) {
        this.kind = 8;
        int[] firstArray = new int[3];
        firstArray[0] = startColor;
        firstArray[1] = centerColor;
        firstArray[2] = endColor;
        this.primary = firstArray;
        this.secondary = (new float[]{0, 0.5f, 1});
    }

    /**
     * Kind 9: keeps the EditText and a watcher attached to it, then installs a process-wide
     * WatcherFactory as its editable factory.
     */
    public ProcessHelper(EditText editText) {
        this.kind = 9;
        this.primary = editText;
        EditTextWatcher watcher = new EditTextWatcher(editText);
        this.secondary = watcher;
        editText.addTextChangedListener(watcher);
        // Double-checked creation: the unlocked check skips locking once the instance exists, and
        // the check under the lock stops two threads from both creating one.
        if (WatcherFactory.instance == null) {
            synchronized (WatcherFactory.lock) {
                if (WatcherFactory.instance == null) {
                    WatcherFactory factory = new WatcherFactory();
                    try {
                        // Loads the platform class by name without initializing it; if the lookup
                        // fails, the error is ignored and watcherClass stays unset, but the
                        // factory is still installed.
                        WatcherFactory.watcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false,
                                WatcherFactory.class.getClassLoader());
                    } catch (Throwable ignored) {
                    }
                    // The instance is published only after watcherClass has been set, so threads
                    // that see a non-null instance find the lookup already done.
                    WatcherFactory.instance = factory;
                }
            }
        }
        // From here on, Editables the EditText creates come from the shared factory.
        editText.setEditableFactory(WatcherFactory.instance);
    }

}
