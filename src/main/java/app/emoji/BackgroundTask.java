/*
 * Runs one of several unrelated jobs on whatever thread executes it. The job is chosen by the type
 * given at construction, and the three Object slots carry that job's inputs, which each branch
 * casts to the classes it expects. The jobs are: finishing a background work item and notifying
 * its listeners, delivering an initializer's value or error to a callback, starting ad setup,
 * resetting two video-saving screens after an export, and loading the emoji font before starting
 * async initialization. Callers must pair each type with inputs of the right classes, because a
 * mismatch only shows up as a ClassCastException when run is reached.
 */
package app.emoji;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebSettings;

import com.video.fxsuper.FxMagic.SaveActivityMediaEncoder;
import com.video.fxsuper.addface.SaveActivityMediaEncoderFace;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

import app.config.AdConfig;
import app.files.AppHelpers;
import flags.FeatureGate;
import flags.FeatureRegistry;
import app.dialogs.MultiTypeHolder;
import app.storage2.AppUtils;
import dialogs.ProgressDialogs;

public final class BackgroundTask implements Runnable {
    /**
     * Inputs for the chosen branch. Their meaning and required class depend entirely on type; for
     * type 0, for example, they are the provider, the load callback and the executor.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Selects the branch in run. Values 0 to 6 pick a case; any other value, such as 7 or -1,
     * falls into the default screen-reset job.
     */
    public final int type;

    /**
     * Stores the inputs unchecked, so a wrong class only fails once run casts it.
     */
    public BackgroundTask(Object first, Object second, Object third, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Listener loop counter, used only by the type 5 branch.
        int index = 0;
        switch (this.type) {
            // Type 6 hands a start request and metadata to the scheduler held by the object in
            // first, with no waiting or checks of its own.
            case 6:
                ((work.WorkScheduler) ((app.dialogs.ActivityHolder) this.first).scheduler).enqueue((work.WorkStartRequest) this.second, (metadata.MetadataRepo) this.third);
                return;
            case 5:
                // Type 5 runs after a work item's future completes. It reads the result, drops the
                // item's registration and tells every listener.
                work.WorkScheduler workScheduler = (work.WorkScheduler) this.first;
                future.FutureHolder futureHolder = (future.FutureHolder) this.second;
                work.WorkerRecord workerRecord = (work.WorkerRecord) this.third;
                // Defaults to true, so an interrupted or failed future still asks for a retry;
                // only a completed future can turn it false.
                boolean reschedule = true;
                try {
                    reschedule = ((Boolean) futureHolder.future.get()).booleanValue();
                } catch (InterruptedException | ExecutionException unused) {
                }
                // Everything below holds the scheduler lock, so the lookup, the removal and the
                // listener calls see one consistent state.
                synchronized (workScheduler.lock) {
                    app.dialogs.WorkSpecInfo workSpecInfo = app.dialogs.WorkSpecInfo.of(workerRecord.spec);
                    String workSpecId = workSpecInfo.workSpecId;
                    // Running work is checked first, and pending work only if nothing is running
                    // under this id.
                    work.WorkerRecord currentRecord = (work.WorkerRecord) workScheduler.runningWork.get(workSpecId);
                    if (currentRecord == null) {
                        currentRecord = (work.WorkerRecord) workScheduler.pendingWork.get(workSpecId);
                    }
                    // This is an identity comparison. A newer record registered under the same id
                    // since this one started is left in place, so only the record this task
                    // belongs to is removed.
                    if (currentRecord == workerRecord) {
                        workScheduler.removeWork(workSpecId);
                    }
                    androidx.work.Logger.get().debug(work.WorkScheduler.TAG, work.WorkScheduler.class.getSimpleName() + " " + workSpecId + " executed; reschedule = " + reschedule);
                    ArrayList listeners = workScheduler.listeners;
                    // Size is read once, so a listener added during the loop is not called this
                    // round.
                    int size = listeners.size();
                    while (index < size) {
                        Object listener = listeners.get(index);
                        index++;
                        ((work.ExecutionListener) listener).onExecuted(workSpecInfo, reschedule);
                    }
                }
                return;
            case 4:
                // Type 4, built by the three-argument constructor, does the same as type 3 but
                // receives the initializer through the value provider slot.
                AtomicBoolean cancelled = (AtomicBoolean) this.first;
                future.ResultCallback resultCallback = (future.ResultCallback) this.second;
                value.ValueProvider valueProvider = (value.ValueProvider) this.third;
                // A set cancel flag drops the result silently, and neither callback is called.
                if (!cancelled.get()) {
                    try {
                        // Any Throwable from get, or from onResult itself, goes to onError. A
                        // throwing onResult therefore leads to onError being called after it.
                        resultCallback.onResult(((provider.Initializer) valueProvider).get());
                        return;
                    } catch (Throwable error) {
                        resultCallback.onError(error);
                        return;
                    }
                }
                return;
            case 3:
                AtomicBoolean initCancelled = (AtomicBoolean) this.first;
                future.ResultCallback initCallback = (future.ResultCallback) this.second;
                provider.Initializer initializer = (provider.Initializer) this.third;
                // Type 3 computes the initializer only if not yet cancelled. The value goes to
                // onResult, and any Throwable, including one from onResult, goes to onError.
                if (!initCancelled.get()) {
                    try {
                        initCallback.onResult(initializer.get());
                        return;
                    } catch (Throwable error) {
                        initCallback.onError(error);
                        return;
                    }
                }
                return;
            case 2:
                // Type 2 starts ad setup for the request in first, and prepare runs before the
                // gate check in both paths.
                flags.AdInitRequest request = (flags.AdInitRequest) this.first;
                com.google.android.gms.internal.ads.ux callback = (com.google.android.gms.internal.ads.ux) this.second;
                Context context = (Context) this.third;
                flags.AdInitRequest.prepare();
                // With the gate on, the request and a wrapped callback go to the dispatcher, and
                // none of the steps below run.
                if (FeatureGate.flag.isEnabled()) {
                    FeatureRegistry.dispatcher.dispatch(request, new support.ResultWrapper(8, callback));
                    return;
                }
                // Otherwise the default user agent is optionally read on this thread before
                // completion is signalled.
                if (request.preloadUserAgent) {
                    WebSettings.getDefaultUserAgent(context.getApplicationContext());
                }
                // The completion is posted to the main looper, so the callback runs on the main
                // thread whichever thread ran this task.
                new Handler(Looper.getMainLooper()).post(new flags.AdInitRequest.Completion(callback));
                return;
            case 1:
                // Type 1 resets the face-saving screen after an export: second is a path to
                // delete, and third is the finished video to play.
                SaveActivityMediaEncoderFace saveActivityMediaEncoderFace = (SaveActivityMediaEncoderFace) this.first;
                String faceDeletePath = (String) this.second;
                String faceVideoPath = (String) this.third;
                int faceScreenWidth = SaveActivityMediaEncoderFace.screenWidth;
                // Cleared first, so the creating flag is reset even if a later step throws.
                AdConfig.isCreating = false;
                try {
                    // Dismissal failures are ignored so the cleanup continues.
                    ProgressDialogs.dismiss();
                } catch (Exception ignored) {
                }
                AppUtils.createDirectories();
                try {
                    // Delete errors are swallowed, so a missing or undeletable path does not stop
                    // playback setup.
                    AppHelpers.deleteRecursively(new File(faceDeletePath));
                } catch (Exception ignored) {
                }
                // The activity's input path is switched to the new video before the view loads it.
                saveActivityMediaEncoderFace.inputPath = faceVideoPath;
                Uri faceUri = Uri.fromFile(new File(saveActivityMediaEncoderFace.inputPath));
                saveActivityMediaEncoderFace.videoView.setVideoURI(faceUri);
                // Passes listener mode 0, where the default branch passes 1 for the other
                // activity.
                saveActivityMediaEncoderFace.videoView.setOnPreparedListener(new app.gallery.PreparedListener(saveActivityMediaEncoderFace, 0));
                saveActivityMediaEncoderFace.videoView.setOnCompletionListener(new app.gallery.CompletionListener(saveActivityMediaEncoderFace, 0));
                boolean notRated = !saveActivityMediaEncoderFace.getSharedPreferences(saveActivityMediaEncoderFace.getPackageName(), 0).getBoolean("rate", false);
                // Ask for a rating only after more than three saves and if not rated yet
                if ((SaveActivityMediaEncoderFace.rateCounter > 3) & notRated) {
                    // The dialog holder is created even when the activity is finishing, but it is
                    // shown only while the activity is alive. For example, a counter of 4 with no
                    // stored rate flag shows it, while a counter of 3 never does.
                    saveActivityMediaEncoderFace.rateDialog = new MultiTypeHolder(saveActivityMediaEncoderFace, 11);
                    if (saveActivityMediaEncoderFace.isFinishing()) {
                        return;
                    }
                    saveActivityMediaEncoderFace.rateDialog.showRateDialogForActivity(saveActivityMediaEncoderFace);
                    return;
                }
                return;
            case 0:
                // Type 0 loads the emoji font configuration on the executor thread, then starts
                // asynchronous initialization.
                EmojiResourceProvider emojiResourceProvider = (EmojiResourceProvider) this.first;
                com.bumptech.glide.c_2 loadCallback = (com.bumptech.glide.c_2) this.second;
                ThreadPoolExecutor executor = (ThreadPoolExecutor) this.third;
                try {
                    FontConfig fontConfig = FontConfig.create(emojiResourceProvider.context);
                    // A null config becomes an exception so the catch below reports it and shuts
                    // the executor down.
                    if (fontConfig == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    EmptyLists emptyLists = (EmptyLists) ((TaskScheduler) fontConfig.b);
                    // The executor is handed over under that object's own lock, so code
                    // synchronizing on the same lock sees the new value.
                    synchronized (emptyLists.lock) {
                        emptyLists.executor = executor;
                    }
                    ((TaskScheduler) fontConfig.b).initializeAsync(new ShutdownAfterCallback(loadCallback, executor));
                    return;
                } catch (Throwable error) {
                    loadCallback.q(error);
                    executor.shutdown();
                    return;
                }
            default:
                // The default type resets the other save screen the same way as type 1. It offers
                // the rating dialog whenever no rating is stored, with no counter threshold.
                SaveActivityMediaEncoder saveActivityMediaEncoder = (SaveActivityMediaEncoder) this.first;
                String encoderDeletePath = (String) this.second;
                String encoderVideoPath = (String) this.third;
                int encoderScreenWidth = SaveActivityMediaEncoder.screenWidth;
                AdConfig.isCreating = false;
                try {
                    ProgressDialogs.dismiss();
                } catch (Exception ignored) {
                }
                AppUtils.createDirectories();
                try {
                    AppHelpers.deleteRecursively(new File(encoderDeletePath));
                } catch (Exception ignored) {
                }
                saveActivityMediaEncoder.inputPath = encoderVideoPath;
                Uri encoderUri = Uri.fromFile(new File(saveActivityMediaEncoder.inputPath));
                saveActivityMediaEncoder.videoView.setVideoURI(encoderUri);
                saveActivityMediaEncoder.videoView.setOnPreparedListener(new app.gallery.PreparedListener(saveActivityMediaEncoder, 1));
                saveActivityMediaEncoder.videoView.setOnCompletionListener(new app.gallery.CompletionListener(saveActivityMediaEncoder, 1));
                // A stored rate flag of true ends the task here. Otherwise holder 21 is created
                // and shown unless the activity is finishing.
                if (saveActivityMediaEncoder.getSharedPreferences(saveActivityMediaEncoder.getPackageName(), 0).getBoolean("rate", false)) {
                    return;
                }
                saveActivityMediaEncoder.rateDialog = new MultiTypeHolder(saveActivityMediaEncoder, 21);
                if (saveActivityMediaEncoder.isFinishing()) {
                    return;
                }
                saveActivityMediaEncoder.rateDialog.showRateDialog();
                return;
        }
    }

    /**
     * Builds a type 4 task. The initializer is stored as a value provider and cast back in run, so
     * it must implement both types.
     */
    public BackgroundTask(AtomicBoolean cancelled, future.ResultCallback resultCallback, provider.Initializer initializer) {
        this.type = 4;
        this.first = cancelled;
        this.second = resultCallback;
        this.third = (value.ValueProvider) initializer;
    }
}
