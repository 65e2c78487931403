/*
 * Runs one of many small actions, chosen by an integer tag fixed at construction, against a target
 * object whose runtime type must match what that tag's branch casts it to. Most branches finish in
 * one pass. Cases 10 and 13 hand a follow-up ActionRunnable (tag 9 or 12) that wraps this instance
 * to the UI thread, and those follow-ups unwrap two levels of target. Case 18 loops on the calling
 * thread, evicting queue entries until the queue empties. Case 21 re-posts itself on each
 * animation frame until one of its stop conditions clears the active flag.
 */
package app.net;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.google.android.gms.internal.ads.s3_2;
import com.google.android.gms.internal.ads.wc_2;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.video.fxsuper.FxMagic.CameraCaptureActivity;
import com.video.fxsuper.MyVideoActivity2;
import com.video.fxsuper.templates.ListDesignSlideshowActivity;

import app.api.ApiHub;
import app.api.ClientBuilder;
import app.api.ClientConnection;
import app.auth.SignInClient;
import app.cache.CacheWriter;
import app.cache.LockedHolder;
import app.entries.QueueEntry;
import app.fling.FlingState;
import app.fling.ListFlingScroller;
import app.renratia.CameraCaptureHolder;
import app.renratia.CameraCaptureWrapper;
import app.renratia.TextureMovieEncoder;
import app.listeners.GalleryHandler;
import app.listeners2.MediaHandler;
import app.queue.TimedQueue;
import app.resources.ResourceReleaser;
import app.result.ResultStatus;
import app.seek.ActivitySeekListener;
import app.sheet.BottomSheetController;
import app.util2.TouchTarget;
import app.view.ViewPropertyStore;
import tasks.ScrollStateChecker;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.WeakHashMap;

public final class ActionRunnable implements Runnable {
  /**
   * Selects the branch in run(). Values other than 0 to 26 fall to the default bottom-sheet
   * branch.
   */
  public final int tag;
  /**
   * Must be of the type the chosen branch casts to, or run() throws ClassCastException.
   */
  public final Object target;

  /**
   * Neither argument is checked here, so a mismatched tag and target pair fails only when run()
   * executes.
   */
  public ActionRunnable(int tag, Object target) {
    this.tag = tag;
    this.target = target;
  }

  @Override
  public final void run() {
    switch (this.tag) {
      case 0:
        // The wc_2 target is only a carrier: the registry is read from its b_2 field.
        TriggerRegistry triggerRegistry = (TriggerRegistry)(
            (wc_2) this.target).b_2;
        // The scheduler is reset before the new schedule, whose argument is the Long read from
        // ConfigKeys.timeoutKey with a null argument.
        TriggerRegistry.resetScheduler(triggerRegistry.scheduler);
        triggerRegistry.scheduler.schedule(
            (Long) ConfigKeys.timeoutKey.get(null));
        return;
      case 1:
        TriggerRegistry triggerRegistry2 = (TriggerRegistry) this.target;
        TriggerState triggerState = triggerRegistry2.triggerState;
        AdSession adSession = triggerRegistry2.adSession;
        // The state is refreshed first, and only a status of exactly 1L counts as eligible. Any
        // other status logs an error and returns without touching the session.
        TriggerRegistry.checkState(triggerState);
        triggerState.refresh();
        if (triggerState.getStatus() != 1L) {
          AdLogger adLogger = triggerRegistry2.logger;
          TriggerRegistry.checkLogger(adLogger);
          adLogger.log.error("registerTrigger called but app not eligible");
          return;
        }
        TriggerRegistry.checkSession(adSession);
        adSession.refresh();
        AdListener adListener = adSession.listener;
        if (adListener != null) {
          adListener.onEvent();
        }
        TriggerRegistry.checkSession(adSession);
        // AdTask with code 3 runs on a fresh thread, so run() returns without waiting for it.
        new Thread(new AdTask(adSession, 3)).start();
        return;
      case 2:
        GalleryHandler galleryHandler = (GalleryHandler) this.target;
        // The first row is clicked only when the list is non-null and non-empty. A null view,
        // position 0 and id 0 simulate selecting the first album.
        if (galleryHandler.gallery.items != null && !galleryHandler.gallery.items.isEmpty()) {
          galleryHandler.gallery.albumListView.performItemClick(null, 0, 0L);
        }
        return;
      case 3:
        ListDesignSlideshowActivity activity = (ListDesignSlideshowActivity) this.target;
        try {
          // The static cache is cleared, refilled from the activity's items and the adapter is
          // notified. Exceptions from any step are discarded and run() returns normally.
          ArrayList items = ListDesignSlideshowActivity.cachedThemes;
          items.clear();
          items.addAll(activity.items);
          activity.adapter.notifyDataSetChanged();
        } catch (Exception ignored) {
        }
        return;
      case 4:
        MyVideoActivity2 activity2 = (MyVideoActivity2) this.target;
        try {
          // Same pattern as case 3: folderList takes the contents of fileList, and exceptions are
          // discarded.
          activity2.folderList.clear();
          activity2.folderList.addAll(activity2.fileList);
          activity2.videoAdapter.notifyDataSetChanged();
        } catch (Exception ignored) {
        }
        return;
      case 5:
        app.ui.handlers.GalleryMessageHandler galleryMessageHandler6 =
            (app.ui.handlers.GalleryMessageHandler) this.target;
        if (galleryMessageHandler6.gallery.albums != null && !galleryMessageHandler6.gallery.albums.isEmpty()) {
          galleryMessageHandler6.gallery.albumList.performItemClick(null, 0, 0L);
        }
        return;
      case 6:
        // Clicks the end (password toggle) icon and skips its state animation.
        ((TextInputLayout) this.target).passwordVisibilityToggleRequested(true);
        return;
      case 7:
        CameraCaptureActivity activity3 = ((CameraCaptureHolder) this.target).activity;
        // Passes the activity's playVideo flag to the renderer. Case 8 does the same.
        activity3.renderer.setRecording(activity3.playVideo);
        return;
      case 8:
        CameraCaptureActivity activity4 = ((CameraCaptureHolder) this.target).activity;
        activity4.renderer.setRecording(activity4.playVideo);
        return;
      case 9:
        ((CameraCaptureHolder) ((CameraCaptureWrapper) ((ActionRunnable) this.target).target).holder).activity.togglePlayback();
        return;
      case 10:
        CameraCaptureHolder captureHolder = (CameraCaptureHolder) ((CameraCaptureWrapper) this.target).holder;
        CameraCaptureActivity captureActivity = captureHolder.activity;
        captureActivity.renderer.setRecording(captureActivity.playVideo);
        // Passing this as the target lets case 9 unwrap back to the same wrapper. runOnUiThread
        // runs the action at once when already on the UI thread and posts it otherwise.
        captureHolder.activity.runOnUiThread(new ActionRunnable(9, this));
        return;
      case 11:
        ((CameraCaptureHolder) this.target).activity.switchCamera();
        return;
      case 12:
        ((CameraCaptureHolder) ((CameraCaptureWrapper) ((ActionRunnable) this.target).target).holder).activity.togglePlayback();
        return;
      case 13:
        CameraCaptureHolder captureHolder2 = (CameraCaptureHolder) ((CameraCaptureWrapper) this.target).holder;
        CameraCaptureActivity captureActivity2 = captureHolder2.activity;
        captureActivity2.renderer.setRecording(captureActivity2.playVideo);
        // Pairs with case 12 exactly as case 10 pairs with case 9.
        captureHolder2.activity.runOnUiThread(new ActionRunnable(12, this));
        return;
      case 14:
        ((CameraCaptureHolder) this.target).activity.switchCamera();
        return;
      case 15:
        TextureMovieEncoder textureMovieEncoder = (TextureMovieEncoder) this.target;
        // The toast uses the encoder's activity as its context, and that activity is then
        // finished.
        Toast.makeText(textureMovieEncoder.activity, "Recording is not available right now. Please try again.", Toast.LENGTH_LONG).show();
        textureMovieEncoder.activity.finish();
        return;
      case 16:
        LockedHolder holder = (LockedHolder) this.target;
        // Flushing while holding holder.lock keeps the flush from interleaving with other code
        // that synchronizes on the same lock.
        synchronized (holder.lock) {
          ((CacheWriter) holder.writer).flush();
        }
        return;
      case 17:
        MediaHandler handler4 = (MediaHandler) this.target;
        if (handler4.gallery.albumItems != null && !handler4.gallery.albumItems.isEmpty()) {
          handler4.gallery.listViewAlbum.performItemClick(null, 0, 0L);
        }
        return;
      case 18:
        // Evicts expired idle entries and sleeps until the next one may expire; stops once the queue is empty.
        while (true) {
          TimedQueue queue = (TimedQueue) this.target;
          long nanoTime = System.nanoTime();
          long waitNanos;
          cleanup: {
            QueueEntry longestIdleEntry;
            synchronized (queue) {
              // Starting at Long.MIN_VALUE lets the first idle entry always become the longest
              // idle.
              long longestIdle = Long.MIN_VALUE;
              longestIdleEntry = null;
              int idleCount = 0;
              int inUseCount = 0;
              for (QueueEntry entry : (ArrayDeque<QueueEntry>) queue.entries) {
                // An entry with remaining delay is not yet eligible for eviction and only counts
                // as in use.
                if (queue.remainingDelay(entry, nanoTime) > 0) {
                  inUseCount++;
                  continue;
                }
                idleCount++;
                long idle = nanoTime - entry.enqueuedAt;
                if (idle > longestIdle) {
                  longestIdleEntry = entry;
                  longestIdle = idle;
                }
              }
              waitNanos = queue.maxAge;
              // Eviction happens when the longest idle time reaches maxAge or idle entries exceed
              // maxCount. Both cases need at least one idle entry, so longestIdleEntry is non-null
              // at the removal. Example: maxAge 1000 ns, longest idle 300 ns, 2 idle entries with
              // maxCount 5 gives a 700 ns wait.
              if (longestIdle < waitNanos && idleCount <= queue.maxCount) {
                if (idleCount > 0) {
                  waitNanos -= longestIdle;
                  break cleanup;
                }
                // With only in-use entries, the loop waits the full maxAge before checking again.
                if (inUseCount > 0) {
                  break cleanup;
                }
                // The running flag is cleared under the queue's lock, and -1 makes the loop
                // return.
                queue.running = false;
                waitNanos = -1L;
                break cleanup;
              }
              queue.entries.remove(longestIdleEntry);
            }
            // The resource is released outside the lock. A wait of 0 loops at once, so several
            // expired entries can be evicted in a row.
            ResourceReleaser.release(longestIdleEntry.resource);
            waitNanos = 0L;
          }
          if (waitNanos == -1L) {
            return;
          }
          if (waitNanos > 0L) {
            // Object.wait takes milliseconds plus a nanosecond part below one million. For
            // example, 2,500,000 ns splits into 2 ms and 500,000 ns.
            long waitMillis = waitNanos / 1000000L;
            long remainderNanos = waitNanos - (1000000L * waitMillis);
            synchronized (queue) {
              try {
                // Waiting releases the monitor so another thread can notify early. An interrupt is
                // ignored and the loop re-evaluates.
                queue.wait(waitMillis, (int) remainderNanos);
              } catch (InterruptedException ignored) {
              }
            }
          }
        }
      case 19:
        app.clicks.GalleryMessageHandler galleryMessageHandler = (app.clicks.GalleryMessageHandler) this.target;
        if (galleryMessageHandler.activity.albumList != null && !galleryMessageHandler.activity.albumList.isEmpty()) {
          galleryMessageHandler.activity.albumListView.performItemClick(null, 0, 0L);
        }
        return;
      case 20:
        app.gallery2.GalleryMessageHandler galleryMessageHandler2 = (app.gallery2.GalleryMessageHandler) this.target;
        if (galleryMessageHandler2.gallery.items != null && !galleryMessageHandler2.gallery.items.isEmpty()) {
          galleryMessageHandler2.gallery.listView.performItemClick(null, 0, 0L);
        }
        return;
      case 21:
        ListFlingScroller scroller = (ListFlingScroller) this.target;
        TouchTarget target = scroller.touchTarget;
        FlingState state = scroller.state;
        if (!scroller.active) {
          return;
        }
        // The first frame sets all timing fields, and endTime -1 marks the scroll as not ending.
        if (scroller.first) {
          long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
          state.startTime = currentAnimationTimeMillis;
          state.endTime = -1L;
          state.lastTime = currentAnimationTimeMillis;
          state.friction = 0.5f;
          scroller.first = false;
        }
        // This applies only after endTime becomes positive, then stops once endTime plus duration
        // has passed.
        if (state.endTime > 0 && AnimationUtils.currentAnimationTimeMillis() > state.endTime + state.duration) {
          scroller.active = false;
          return;
        }
        if (!scroller.canScroll()) {
          scroller.active = false;
          return;
        }
        // An ACTION_CANCEL event (action 3) at 0,0 makes the target drop any gesture in progress
        // before the scroll moves the list.
        if (scroller.needsCancel) {
          scroller.needsCancel = false;
          long uptimeMillis = SystemClock.uptimeMillis();
          MotionEvent event = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
          target.onTouchEvent(event);
          event.recycle();
        }
        // lastTime is set on the first frame, so 0 here means the state was never started.
        if (state.lastTime == 0) {
          throw new RuntimeException("Cannot compute scroll delta before calling start()");
        }
        long animationTime = AnimationUtils.currentAnimationTimeMillis();
        float acceleration = state.interpolate(animationTime);
        long deltaTime = animationTime - state.lastTime;
        state.lastTime = animationTime;
        // The factor 4a − 4a² is 0 at a=0 and a=1 and peaks at 1 when a=0.5. For example, 16 ms ×
        // 1 × scaleFactor 10 gives 160 px, truncated toward zero.
        int deltaY = (int) (deltaTime * (4.0f * acceleration + (-4.0f * acceleration * acceleration)) * state.scaleFactor);
        scroller.scroller.scrollListBy(deltaY);
        WeakHashMap propertyMap = ViewPropertyStore.propertyMap;
        // Reposting each frame continues the scroll, and only the early returns above end it.
        target.postOnAnimation(this);
        return;
      case 22:
        ((ClientConnection) this.target).connect();
        return;
      case 23:
        ActivitySeekListener controller = (ActivitySeekListener) this.target;
        SignInClient client = ((ClientConnection) controller.connection).client;
        // The log message names the client's runtime class.
        client.log(client.getClass().getName().concat(" disconnecting because it was signed out."));
        return;
      case 24:
        ApiHub hub = (ApiHub) this.target;
        // Publishes a ResultStatus with code 4 to the hub's results.
        hub.results.publish(new ResultStatus(4));
        return;
      case 25:
        // This action always fails with a NullPointerException.
        throw null;
      case 26:
        app.ui.handlers.GalleryMessageHandler galleryMessageHandler3 = (app.ui.handlers.GalleryMessageHandler) this.target;
        if (galleryMessageHandler3.gallery.albums != null && !galleryMessageHandler3.gallery.albums.isEmpty()) {
          galleryMessageHandler3.gallery.albumList.performItemClick(null, 0, 0L);
        }
        return;
      default:
        BottomSheetController bottomSheetController = (BottomSheetController) this.target;
        // pending is cleared before any check, so it is false even when neither action below
        // applies.
        bottomSheetController.pending = false;
        BottomSheetBehavior sheetBehavior = (BottomSheetBehavior) bottomSheetController.sheet;
        ScrollStateChecker scrollStateChecker = bottomSheetController.dragHelper;
        // An idle drag helper leads to expanding the view. Otherwise a sheet that is still
        // settling is sent to targetState, and in any other state nothing happens.
        if (scrollStateChecker != null && scrollStateChecker.isIdle()) {
          bottomSheetController.expand(bottomSheetController.view);
          return;
        } else if (sheetBehavior.getState() == BottomSheetBehavior.STATE_SETTLING) {
          sheetBehavior.setState(bottomSheetController.targetState);
          return;
        } else {
          return;
        }
    }
  }

  /**
   * The builder is not stored, and the tag is fixed at 25, so run() always takes that branch.
   */
  public ActionRunnable(ClientBuilder builder, s3_2 target) {
    this.tag = 25;
    this.target = target;
  }
}
