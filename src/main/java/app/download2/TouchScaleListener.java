/*
 * Drives the confirm and back buttons of several picker screens through one touch listener, with
 * the screen chosen by kind. In each picker case, once the screen's selection size equals its
 * limit, the button shrinks to 80% on press and returns to full size on release. The release then
 * starts the next step: either a MusicScanTask with a mode number, or a zoom activity launched for
 * result 338 after static AppState lists are loaded with the first picked bitmap. While the count
 * is off, touch events show a "Select N photos" toast instead. kind 3 is a text back button that
 * changes colour on press and finishes its activity on release.
 */
package app.download2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.internal.measurement.c5_2;
import com.video.fxsuper.MyVideoActivity2;
import com.video.fxsuper.PHOTO.photospiral.GalleryActivityCutBody;
import com.video.fxsuper.addface.GalleryActivityFace;
import com.video.fxsuper.templates.GalleryActivity;
import com.video.fxsuper.templates.MUTIL_CUT_OUT.GalleryActivity_MULTI_BODY;
import com.video.fxsuper.templates.MUTIL_CUT_OUT.ZoomBody_MULTI_BODY_Activity;
import com.video.fxsuper.templates.cut_body_keep_bg.GalleryActivity_CutOut_Keep_Bg;
import com.video.fxsuper.templates.cut_body_keep_bg.ZoomBodyCutOutActivity_KeepBG;
import com.video.fxsuper.templates.cut_out_body.GalleryActivity_CutOut;
import com.video.fxsuper.templates.cut_out_body.ZoomBodyCutOutActivity;
import com.video.fxsuper.templates.echo_body.GalleryActivity_ECHO_BODY;
import com.video.fxsuper.templates.echo_body.ZoomBody_ECHO_Activity;

import app.listeners.AppState;
import tasks.MusicScanTask;
import app.storage2.AppUtils;

import java.util.ArrayList;

public final class TouchScaleListener implements View.OnTouchListener {
    public final int kind;
    public final Activity activity;
    public final View view;

    /**
     * activity must be the type that kind expects, because each case casts it; a mismatch throws
     * ClassCastException on the first touch.
     */
    public TouchScaleListener(Activity activity, View view, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch(kind) {
            case 0:
                ImageView arrowImage = (ImageView) view;
                ArrayList<String> cutBodyPaths = GalleryActivityCutBody.selectedPaths;
                // Only exact equality passes, so with limitNumber 3, a selection of 2 or 4 shows
                // the toast. Cases 0 to 2 have no size > 0 check, so a limit of 0 with nothing
                // selected also passes.
                if(cutBodyPaths.size() == (((GalleryActivityCutBody) activity).limitNumber)) {
                    // Action 0 is ACTION_DOWN and action 1 is ACTION_UP; move and cancel events
                    // change nothing here but are still consumed.
                    if(event.getAction() == 0) {
                        arrowImage.setScaleX(0.8F);
                        arrowImage.setScaleY(0.8F);
                    }

                    if(event.getAction() == 1) {
                        try {
                            arrowImage.setScaleX(1.0F);
                            arrowImage.setScaleY(1.0F);
                        } catch (Exception e) {
                        }

                        // Each release starts a new task: mode 1 here, mode 4 for the face screen
                        // and mode 5 for GalleryActivity.
                        GalleryActivityCutBody activity1 = (GalleryActivityCutBody) activity;
                        (new MusicScanTask(1, activity1)).execute(new Void[0]);
                    }
                } else {
                    // This branch ignores the action, so a single tap with the wrong count shows a
                    // toast on both down and up, and on every move in between.
                    Toast.makeText(
                            activity.getApplicationContext(),
                            "Select " + (((GalleryActivityCutBody) activity).limitNumber) + " photos",
                            Toast.LENGTH_SHORT
                    ).show();
                }
                // Returning true consumes every event, so the view's own touch handling, including
                // any click listener, never sees these touches.
                return true;
            case 1:
                ImageView faceArrow = (ImageView) view;
                ArrayList<String> facePaths = GalleryActivityFace.selectedImages;
                // This follows the same flow as case 0, checked against the static selectedImages
                // of GalleryActivityFace.
                if(facePaths.size() == (((GalleryActivityFace) activity).limitNumber)) {
                    if(event.getAction() == 0) {
                        faceArrow.setScaleX(0.8F);
                        faceArrow.setScaleY(0.8F);
                    }

                    if(event.getAction() == 1) {
                        try {
                            faceArrow.setScaleX(1.0F);
                            faceArrow.setScaleY(1.0F);
                        } catch (Exception e) {
                        }

                        GalleryActivityFace activity4 = (GalleryActivityFace) activity;
                        (new MusicScanTask(4, activity4)).execute(new Void[0]);
                    }
                } else {
                    Toast.makeText(
                            activity.getApplicationContext(),
                            "Select " + (((GalleryActivityFace) activity).limitNumber) + " photos",
                            Toast.LENGTH_SHORT
                    ).show();
                }
                return true;
            case 2:
                ImageView galleryArrow = (ImageView) view;
                ArrayList<String> galleryPaths = GalleryActivity.selectedPaths;
                // This follows the same flow, checked against GalleryActivity.selectedPaths, and
                // its release starts mode 5.
                if(galleryPaths.size() == (((GalleryActivity) activity).limitNumber)) {
                    if(event.getAction() == 0) {
                        galleryArrow.setScaleX(0.8F);
                        galleryArrow.setScaleY(0.8F);
                    }

                    if(event.getAction() == 1) {
                        try {
                            galleryArrow.setScaleX(1.0F);
                            galleryArrow.setScaleY(1.0F);
                        } catch (Exception e) {
                        }

                        GalleryActivity activity2 = (GalleryActivity) activity;
                        (new MusicScanTask(5, activity2)).execute(new Void[0]);
                    }
                } else {
                    Toast.makeText(
                            activity.getApplicationContext(),
                            "Select " + (((GalleryActivity) activity).limitNumber) + " photos",
                            Toast.LENGTH_SHORT
                    ).show();
                }
                return true;
            case 3:
                TextView backButton = (TextView) view;
                // The colour changes on ACTION_DOWN and finish runs only on ACTION_UP, so a
                // cancelled gesture leaves the pressed colour in place.
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    backButton.setTextColor(Color.parseColor("#e6f131"));
                } else if(event.getAction() == MotionEvent.ACTION_UP) {
                    backButton.setTextColor(Color.parseColor("#ffffff"));
                    MyVideoActivity2 activity3 = (MyVideoActivity2) activity;
                    activity3.finish();
                }
                return true;
            case 4:
                // Case 4: GalleryActivity_MULTI_BODY
                ImageView multiBodyArrow = (ImageView) view;
                ArrayList<String> pendingPaths = GalleryActivity_MULTI_BODY.pendingPaths;

                // Unlike cases 0 to 2, an empty selection never passes here, even when limitNumber
                // is 0.
                if (pendingPaths.size() == ((GalleryActivity_MULTI_BODY) activity).limitNumber && pendingPaths.size() > 0) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        multiBodyArrow.setScaleX(0.8f);
                        multiBodyArrow.setScaleY(0.8f);
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        try {
                            multiBodyArrow.setScaleX(1.0f);
                            multiBodyArrow.setScaleY(1.0f);
                        } catch (Exception e) {
                        }

                        GalleryActivity_MULTI_BODY multiActivity = (GalleryActivity_MULTI_BODY) activity;
                        // selectedItems is cleared on every release before the two calls. Both calls
                        // get "/infor.txt" appended to the folder from getSourceEffectPath.
                        multiActivity.selectedItems.clear();
                        c5_2.n(1, AppUtils.getSourceEffectPath(AppState.currentPath) + "/infor.txt");
                        c5_2.o(1, AppUtils.getSourceEffectPath(AppState.currentPath) + "/infor.txt");
                        // The zoom screen places historyList[0]; its result (338) comes back here.
                        AppState.historyList.clear();
                        // Only the first pending path is decoded, whatever the limit.
                        // BitmapFactory.decodeFile returns null for a file it cannot decode, and
                        // that null is what gets stored.
                        AppState.historyList.add(BitmapFactory.decodeFile(pendingPaths.get(0)));
                        multiActivity.startActivityForResult(new Intent(multiActivity, ZoomBody_MULTI_BODY_Activity.class), 338);
                    }
                } else {
                    Toast.makeText(activity.getApplicationContext(),
                            "Select " + ((GalleryActivity_MULTI_BODY) activity).limitNumber + " photos",
                            Toast.LENGTH_SHORT).show();
                }
                return true;

            case 5:
                // Case 5: GalleryActivity_CutOut_Keep_Bg
                ImageView cutOutKeepArrow = (ImageView) view;
                ArrayList<?> selectedBitmaps = GalleryActivity_CutOut_Keep_Bg.selectedBitmaps;

                // This screen uses limitedimg and selectedBitmaps instead of limitNumber and
                // paths.
                if (selectedBitmaps.size() == ((GalleryActivity_CutOut_Keep_Bg) activity).limitedimg) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        cutOutKeepArrow.setScaleX(0.8f);
                        cutOutKeepArrow.setScaleY(0.8f);
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        try {
                            cutOutKeepArrow.setScaleX(1.0f);
                            cutOutKeepArrow.setScaleY(1.0f);
                        } catch (Exception e) {
                        }
                        // Here "/infor.txt" is appended to currentPath before getSourceEffectPath
                        // is applied, whereas the other cases append it to the result.
                        c5_2.n(1, AppUtils.getSourceEffectPath(AppState.currentPath + "/infor.txt"));
                        c5_2.o(1, AppUtils.getSourceEffectPath(AppState.currentPath + "/infor.txt"));
                        // This can only be reached with an empty selection when limitedimg is
                        // 0. It returns false, which leaves the touch unconsumed.
                        if (GalleryActivity_CutOut_Keep_Bg.selectedBitmaps.size() == 0) {
                            Toast.makeText((GalleryActivity_CutOut_Keep_Bg) activity, "Please select photo", Toast.LENGTH_SHORT).show();
                            return false;
                        }
                        // The zoom screen shows selectedList[0] over cacheMap[0]; the 338 result
                        // reads historyList[0].
                        android.graphics.Bitmap picked = BitmapFactory.decodeFile((String) selectedBitmaps.get(0));
                        AppState.selectedList.clear();
                        AppState.selectedList.add(picked);
                        AppState.cacheMap.clear();
                        AppState.cacheMap.add(picked);
                        AppState.historyList.clear();
                        AppState.historyList.add(picked);
                        activity.startActivityForResult(new Intent(activity, ZoomBodyCutOutActivity_KeepBG.class), 338);
                    }
                } else {
                    Toast.makeText(activity.getApplicationContext(),
                            "Select " + ((GalleryActivity_CutOut_Keep_Bg) activity).limitedimg + " photos",
                            Toast.LENGTH_SHORT).show();
                }
                return true;

            case 6:
                // Case 6: GalleryActivity_CutOut
                ImageView cutOutArrow = (ImageView) view;
                ArrayList<?> selectedItems = GalleryActivity_CutOut.selectedItems;

                // This requires a non-empty selection whose size equals limitNumber, the same
                // check as case 4.
                if (selectedItems.size() == ((GalleryActivity_CutOut) activity).limitNumber && selectedItems.size() > 0) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        cutOutArrow.setScaleX(0.8f);
                        cutOutArrow.setScaleY(0.8f);
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        try {
                            cutOutArrow.setScaleX(1.0f);
                            cutOutArrow.setScaleY(1.0f);
                        } catch (Exception e) {
                        }
                        c5_2.n(1, AppUtils.getSourceEffectPath(AppState.currentPath) + "/infor.txt");
                        c5_2.o(1, AppUtils.getSourceEffectPath(AppState.currentPath) + "/infor.txt");
                        // The zoom screen places cacheMap[0]; its result (338) comes back here.
                        AppState.cacheMap.clear();
                        // Only cacheMap is refilled here; selectedList and historyList keep
                        // whatever they held before.
                        AppState.cacheMap.add(BitmapFactory.decodeFile((String) selectedItems.get(0)));
                        activity.startActivityForResult(new Intent(activity, ZoomBodyCutOutActivity.class), 338);
                    }
                } else {
                    Toast.makeText(activity.getApplicationContext(),
                            "Select " + ((GalleryActivity_CutOut) activity).limitNumber + " photos",
                            Toast.LENGTH_SHORT).show();
                }
                return true;

            default:
                // GalleryActivity_ECHO_BODY
                ImageView echoBodyArrow = (ImageView) view;
                ArrayList<String> selectedPaths = GalleryActivity_ECHO_BODY.selectedPaths;

                // This applies the same checks as case 6, to the static selectedPaths of
                // GalleryActivity_ECHO_BODY.
                if (selectedPaths.size() == ((GalleryActivity_ECHO_BODY) activity).limitNumber && selectedPaths.size() > 0) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        echoBodyArrow.setScaleX(0.8f);
                        echoBodyArrow.setScaleY(0.8f);
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        try {
                            echoBodyArrow.setScaleX(1.0f);
                            echoBodyArrow.setScaleY(1.0f);
                        } catch (Exception e) {
                        }
                        c5_2.n(1, AppUtils.getSourceEffectPath(AppState.currentPath) + "/infor.txt");
                        c5_2.o(1, AppUtils.getSourceEffectPath(AppState.currentPath) + "/infor.txt");
                        // The zoom screen places historyList[0]; its result (338) comes back here.
                        AppState.historyList.clear();
                        // Only historyList is refilled here; cacheMap and selectedList are left as
                        // they were.
                        AppState.historyList.add(BitmapFactory.decodeFile(selectedPaths.get(0)));
                        activity.startActivityForResult(new Intent(activity, ZoomBody_ECHO_Activity.class), 338);
                    }
                } else {
                    Toast.makeText(activity.getApplicationContext(),
                            "Select " + ((GalleryActivity_ECHO_BODY) activity).limitNumber + " photos",
                            Toast.LENGTH_SHORT).show();
                }
                return true;
        }
    }
}
