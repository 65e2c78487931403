/*
 * Bundles many unrelated callback implementations into one class: the int kind chosen at
 * construction decides which role an instance plays, and delegate holds the object that role works
 * on. Each interface method casts delegate to the one type it needs and forwards to it. A method
 * therefore only works on an instance built with the matching delegate, and on any other instance
 * the cast throws a ClassCastException. The roles include Glide stream encoding and loader
 * factories, JSON logging of a request body, crash handling that queues work on a serial worker
 * and waits for it, menu and animation callbacks, and analytics event forwarding. Only buildLoader
 * reads kind; every other method depends only on the delegate's type.
 */
package app.libinfo;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.JsonWriter;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import app.adframe.AdFrameHost;
import app.adtiming.TimingHost;
import app.analytics.ConnectorEventLogger;
import app.analyticsrules.EventRules;
import app.analyticsrules.IndexedCallback;
import app.appbar.DecorActionBar;
import app.ui.ToolbarActionBar;
import app.collect.FixedList;
import app.concurrency.SerialWorker;
import app.core.CoreApp;
import app.crash.CrashController;
import app.crash.TaskAwaiter;
import app.crash.UncaughtExceptionTask;
import app.ctxutil.ContextHelper;
import app.dialogs.ActivityHolder;
import app.dialogs.ConsentTask;
import app.dialogs.TextInputHelper;
import app.events.BundleEventListener;
import app.holders.ApplicationHolder;
import app.inject.InstanceProvider;
import app.jsonlog.DialogHolder;
import app.jsonlog.Digests;
import app.jsonlog.LogSettings;
import app.loaders.WrappingModelLoader;
import app.modelload.CachingModelLoader;
import app.modelload.DelegatingModelLoader;
import app.modelload.FetcherSource;
import app.modelload.ImageResourceSource;
import app.modelload.LoaderCache;
import app.modelload.LocalFetcherSource;
import app.modelload.ModelLoader;
import app.modelload.ModelLoaderImpl;
import app.modelload.MultiModelLoaderFactory;
import app.providers.ValueProvider;
import app.schedule.TaskScheduler;
import app.sessions.SessionEvents;
import app.sessions.SessionsFactory;
import app.settings.AppSettings;
import app.taskapi.ConfigSource;
import app.taskapi.ListenerEvent;
import app.taskutil.DimensionUtil;
import app.transport.AnalyticsSink;
import app.transport.UploadCoordinator;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.view.ViewPropertyAnimatorUpdateListener;
import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.util.pool.FactoryPools;
import kotlin.jvm.functions.Function1;
import app.wiring.ProviderSet;
import app.workers.IndexedContinuation;

import com.bumptech.glide.load.data.DataFetcher;
import com.google.android.gms.internal.ads.es0;
import com.google.android.gms.internal.ads.f9_2;
import com.google.android.gms.internal.ads.g9;
import com.google.android.gms.internal.ads.hu;
import com.google.android.gms.internal.ads.px;
import com.google.android.gms.internal.ads.uw;
import com.google.android.gms.internal.ads.zh;
import com.google.android.gms.internal.measurement.k1_2;
import com.google.android.gms.internal.measurement.x0_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.internal.Intrinsics;

/** Multi-role adapter; {@code kind} selects which role an instance plays. */
public final class DispatchAdapter
implements es0,
CallbackToFutureAdapter.Resolver,
FactoryPools.Factory,
px,
f9_2,
DialogHolder,
BundleEventListener,
MenuBuilder.Callback,
ViewPropertyAnimatorUpdateListener,
ImageResourceSource,
FetcherSource,
Encoder,
LocalFetcherSource,
ConfigSource,
InstanceProvider {
    public static volatile DispatchAdapter instance;
    /**
     * Role selector, fixed at construction; buildLoader switches on it, and the int constructor
     * uses it to pick a default delegate.
     */
    public final int kind;
    /**
     * Object the active role works on; its runtime type depends on which constructor and which
     * kind built this instance.
     */
    public Object delegate;

    /**
     * Creates a fresh empty delegate for kinds 3, 22, 23 and 28, leaves it null for 11, and uses
     * an empty HashSet for any other value.
     */
    public DispatchAdapter(int n) {
        this.kind = n;
        switch (n) {
            default: {
                this.delegate = new HashSet();
                break;
            }
            case 28: {
                this.delegate = new ConsentTask(17, false);
                break;
            }
            case 23: {
                this.delegate = new HashMap();
                break;
            }
            case 22: {
                this.delegate = new LoaderCache(7);
                break;
            }
            case 3: {
                this.delegate = new AtomicInteger(0);
                break;
            }
            case 11: {
                this.delegate = null;
            }
        }
    }

    /**
     * Pairs any kind with a caller-supplied delegate; nothing ties the delegate's type to the kind
     * here, so a mismatch only shows when a method casts it.
     */
    public DispatchAdapter(int n, Object object) {
        this.kind = n;
        this.delegate = object;
    }

    /**
     * Role 2 keeps the text helper as delegate and subscribes to session events with an
     * IndexedCallback that receives this adapter.
     */
    public DispatchAdapter(SessionEvents sessionEvents, TextInputHelper helper) {
        this.kind = 2;
        this.delegate = helper;
        sessionEvents.subscribe(new IndexedCallback(1, this));
    }

    /**
     * Role 5 copies the map before wrapping it, so later changes to the caller's map are not seen
     * and the stored view cannot be modified.
     */
    public DispatchAdapter(java.util.Map experiments) {
        this.kind = 5;
        this.delegate = Collections.unmodifiableMap(new HashMap<>(experiments));
    }

    public DispatchAdapter(Context context) {
        this.kind = 13;
        ContextHelper helper = new ContextHelper(context, 1);
        this.delegate = helper;
    }

    public DispatchAdapter(EditText text) {
        this.kind = 20;
        this.delegate = new TextInputHelper(text);
    }

    @Override
    public void b(g9 g92) {
        ((hu) this.delegate).b(g92);
    }

    /**
     * Opens the content URI through the ContentResolver delegate with Glide's stream fetcher.
     */
    @Override
    public DataFetcher buildUriFetcher(Uri uri) {
        return new com.bumptech.glide.load.data.StreamLocalUriFetcher((ContentResolver)this.delegate, uri);
    }

    @Override
    public Object create() {
        // The seven slots go to UploadCoordinator in order: first to fourth as value providers,
        // fifth and sixth as sinks, seventh as the scheduler.
        ProviderSet providers = (ProviderSet)this.delegate;
        return new UploadCoordinator((ValueProvider)providers.first, (ValueProvider)providers.second, (ValueProvider)providers.third, (ValueProvider)providers.fourth, (AnalyticsSink)providers.fifth, (AnalyticsSink)providers.sixth, (TaskScheduler)providers.seventh);
    }

    @Override
    public void e(int n, long l, String string) {
        // Turns the start timestamp l (epoch millis) into a duration: a start of 1000 with the
        // clock at 1250 gives 250.
        long elapsed = System.currentTimeMillis() - l;
        ((TimingHost) this.delegate).tracker.e(n, elapsed, null, null, string);
    }

    @Override
    public boolean encode(Object data, File file, Options options) {
        // Copies the whole input stream to the file in chunks the size of the pooled buffer; the
        // input stream itself is left open for the caller.
        InputStream inputStream = (InputStream)data;
        com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool pool = (com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool)this.delegate;
        byte[] buffer = (byte[]) pool.get(65536, byte[].class);
        boolean success = false;
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
            // Closing inside the try lets a failure on close count as an encode failure; the
            // second close in finally then does nothing.
            outputStream.close();
            success = true;
        }
        catch (IOException iOException) {
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", iOException);
            }
        }
        finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                }
                catch (IOException ignored) {}
            }
            // the buffer goes back to the pool on every path
            pool.put(buffer);
        }
        return success;
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Hands the completer to the delegate function and passes its return value back to
        // CallbackToFutureAdapter unchanged.
        return ((Function1)this.delegate).invoke(completer);
    }

    @Override
    public Object get() {
        CoreApp app = (CoreApp)((ApplicationHolder)this.delegate).value;
        // Fails right away when the holder has no app instead of passing null on to the factory.
        Intrinsics.checkNotNullParameter(app, "firebaseApp");
        SessionsFactory factory = SessionsFactory.INSTANCE;
        return SessionsFactory.forApp(app);
    }

    @Override
    public void writeTo(JsonWriter jsonWriter) throws IOException {
        Object settings = LogSettings.state;
        jsonWriter.name("params").beginObject();
        // The delegate is the raw request body, and length counts its bytes before Base64
        // encoding.
        byte[] body = (byte[])this.delegate;
        int length = body.length;
        String encoded = Base64.encodeToString(body, 0);
        // small bodies are logged in full, larger ones only as a digest
        if (length < 10000) {
            jsonWriter.name("body").value(encoded);
        } else {
            // The MD5 is taken over the Base64 text, not the raw bytes, and if Digests.hash
            // returns null the key is left out; for example a 12000-byte body writes only
            // bodydigest and bodylength 12000.
            String digest = Digests.hash(encoded, "MD5");
            if (digest != null) {
                jsonWriter.name("bodydigest").value(digest);
            }
        }
        jsonWriter.name("bodylength").value(length);
        jsonWriter.endObject();
    }

    /**
     * Runs the crash task on the controller's serial worker and blocks the calling thread until it
     * finishes or fails.
     */
    public void handleUncaughtException(zh settings, Thread thread, Throwable throwable) {
        CrashController controller = (CrashController)this.delegate;
        // Locking the controller makes uncaught exceptions arriving from several threads go
        // through here one at a time.
        synchronized (controller) {
            String message = "Handling uncaught exception \"" + throwable + "\" from thread " + thread.getName();
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", message, null);
            }
            long now = System.currentTimeMillis();
            SerialWorker worker = controller.workQueue.worker;
            UncaughtExceptionTask task = new UncaughtExceptionTask(controller, now, throwable, thread, settings);
            ListenerEvent result;
            synchronized (worker.lock) {
                // Chains the task after everything already queued on the worker and makes it the
                // new tail, under the worker's lock so two enqueues cannot both chain onto the
                // same tail.
                result = worker.tail = worker.tail.continueWith(worker.executor, new IndexedContinuation(6, task));
            }
            try {
                // Waits for this task only; a timeout or any other exception from the wait is
                // logged and not rethrown.
                TaskAwaiter.await(result);
            }
            catch (TimeoutException timeoutException) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null);
            }
            catch (Exception exception) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", exception);
            }
        }
    }

    @Override
    public void onMenuModeChange(MenuBuilder menu) {
        ToolbarActionBar actionBar = (ToolbarActionBar)this.delegate;
        Window.Callback callback = actionBar.windowCallback;
        // While the overflow menu is showing, the window callback is told the panel closed;
        // otherwise it is told the panel opened only if it agrees to prepare it.
        if (actionBar.toolbarWrapper.toolbar.isOverflowMenuShowing()) {
            callback.onPanelClosed(108, menu);
        } else if (callback.onPreparePanel(0, null, menu)) {
            callback.onMenuOpened(108, menu);
        }
    }

    @Override
    public ModelLoader buildLoader(MultiModelLoaderFactory factory) {
        // Kind 21 reads assets and passes this adapter as its fetcher source, 22 wraps the
        // LoaderCache delegate, 25 delegates back to this adapter, and every other kind needs a
        // ConsentTask delegate, as kind 28 from the int constructor has.
        switch (this.kind) {
            case 21:
                return new ModelLoaderImpl(0, (AssetManager)this.delegate, this);
            case 22:
                return new CachingModelLoader(1, (LoaderCache)this.delegate);
            case 25:
                return new DelegatingModelLoader(this);
            default:
                return new WrappingModelLoader((ConsentTask)this.delegate);
        }
    }

    @Override
    public ListenerEvent then(Object object) {
        AppSettings appSettings = (AppSettings)object;
        ActivityHolder activityHolder = (ActivityHolder)this.delegate;
        // Without settings nothing is sent, but the returned task still completes with null, so
        // whatever is chained after it continues.
        if (appSettings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null);
            return DimensionUtil.resultOf(null);
        }
        CrashController controller = (CrashController)activityHolder.controller;
        CrashController.checkState(controller);
        // Sends cached reports on the controller's serial worker, then completes reportsSent for
        // anything waiting on it.
        controller.reportUploader.sendReports(controller.workQueue.worker, null);
        controller.reportsSent.complete(null);
        return DimensionUtil.resultOf(null);
    }

    @Override
    public void k(int n, long l) {
        // Same elapsed-time conversion as e, forwarded to the tracker's two-argument b.
        long elapsed = System.currentTimeMillis() - l;
        ((TimingHost) this.delegate).tracker.b(n, elapsed);
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem menuItem) {
        // Returning false leaves the item selection unhandled here.
        return false;
    }

    @Override
    public DataFetcher buildAssetFetcher(AssetManager assetManager, String path) {
        // Streams the named asset from the given AssetManager; the delegate plays no part.
        return new com.bumptech.glide.load.data.StreamAssetPathFetcher(assetManager, path);
    }

    @Override
    public void onEvent(Bundle bundle) {
        ConnectorEventLogger logger = (ConnectorEventLogger)this.delegate;
        // Forwards only when EventRules blocks neither the clx origin nor the _ae event.
        if (!EventRules.blockedOrigins.contains("clx") && !EventRules.blockedEvents.contains("_ae")) {
            FixedList params = EventRules.blockedParams;
            int size = params.length;
            // any blocked parameter in the bundle suppresses the event
            for (int i = 0; i < size; i++) {
                if (bundle.containsKey((String) params.get(i))) {
                    return;
                }
            }
            // Writes _r = 1 into the caller's own bundle, not a copy, before posting it with
            // origin clx and event name _ae.
            bundle.putLong("_r", 1L);
            k1_2 client = (k1_2) logger.connector.client;
            client.a(new x0_2(client, "clx", "_ae", bundle, 1));
        }
    }

    @Override
    public void onAnimationUpdate(View view) {
        ((View) ((DecorActionBar)this.delegate).containerView.getParent()).invalidate();
    }

    @Override
    public void x(String string, int n, String string2, boolean bl) {
        // All four arguments are ignored: the call only notifies the ad listener and does nothing
        // when none is set.
        uw listener = ((AdFrameHost)this.delegate).adListener;
        if (listener != null) {
            listener.o0();
        }
    }
}
