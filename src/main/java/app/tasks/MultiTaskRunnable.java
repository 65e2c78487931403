/*
 * Packs many unrelated small jobs into one Runnable: the kind field picks a branch in run(), and
 * target and payload carry that branch's two objects, cast to whatever types the branch expects.
 * Some constructors take kind as an argument, while others fix it at 25 for the install referrer
 * call, 28 for the session id lookup or 6 for the serial queue worker. Several branches chain work
 * together: kind 16 decodes and saves picked images and then hands the paths to a kind 15 instance
 * through runOnUiThread; kind 6 drains a SerialExecutor queue; kind 12 runs a batch of dispatcher
 * tasks and may re-dispatch itself. The largest branches live in private helpers that read the
 * same two fields, and toString gives special descriptions for kinds 0 and 6.
 */
package app.tasks;

import android.app.Application;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.StrictMode;
import android.os.SystemClock;
import android.security.NetworkSecurityPolicy;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import async.CallbackResult;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import async.ResultCallback;
import async.TaskDispatcher;

import adruntime.AdListener;

import com.google.android.gms.internal.ads.ai0;
import com.google.android.gms.internal.ads.b41;
import com.google.android.gms.internal.ads.cc_2;
import com.google.android.gms.internal.ads.fn0;
import com.google.android.gms.internal.ads.mn;
import com.google.android.gms.internal.ads.mn0;
import com.google.android.gms.internal.ads.n90;
import com.google.android.gms.internal.ads.sd;
import com.google.android.gms.internal.ads.uh;
import com.google.android.gms.internal.ads.vo;
import com.google.android.gms.internal.ads.vt;
import com.google.android.gms.internal.ads.wc_2;
import com.google.android.gms.internal.ads.wi;
import com.google.android.gms.internal.ads.wt;
import com.google.android.gms.internal.ads.yh;
import com.google.android.gms.internal.ads.za0;
import com.google.android.gms.internal.measurement.b0_2;
import com.google.android.gms.internal.measurement.l0_2;
import com.google.android.gms.internal.measurement.n8_2;
import com.google.android.gms.internal.measurement.t0_2;
import com.google.android.gms.internal.measurement.y_2;
import com.google.android.gms.internal.measurement.z_2;
import com.video.fxsuper.PHOTO.photospiral.SaveAndShowActivity;

import adclient.AdConfig;
import adclient.AdFrame;
import adclient.EmptyLists;

import app.download2.BitmapCallback;
import app.download2.PhotoActionListener;

import wrappers.InstantAppCheck;
import wrappers.ItemClickListener;

import app.photopicker.PhotoPickerActivity;

import executors.SerialExecutor;

import app.files.AppHelpers;

import app.dialogs.ConsentTask;
import app.dialogs.ProcessHelper;

import compat.DialogHolder;
import compat.RecreateMethods;

import adutil.AdLog;
import adutil.AdPreferences;
import adutil.LogSource;

import app.receiver.ContextReceiverCompat;
import androidx.core.content.ContextCompat;

import adlog.CacheKey;

import kotlin.coroutines.EmptyCoroutineContext;
import com.google.common.util.concurrent.ListenableFuture;

import appset.AppSetException;
import appset.MetadataRepo;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;

import functions.ConsentListener;

import webads.AdLoadListener;
import webads.AdManager;
import webads.AdWebView;
import webads.JsSupport;

import signals.ClickSignalInterface;
import signals.DiskCachingManager;
import signals.SignalBundle;
import signals.SignalCacheEntry;
import signals.SignalStore;
import signals.TaskScheduler;

import org.json.JSONException;
import org.json.JSONObject;

import measurement.AnalyticsController;
import measurement.AppIdReader;
import measurement.AppIdentity;
import measurement.AppRecord;
import measurement.ConditionalProperty;
import app.net.ConfigKeys;
import app.net.ConfigState;
import measurement.ConsentDiagnostics;
import measurement.ConsentSettings;
import measurement.ConsentType;
import measurement.ConsentValue;
import measurement.DelayedTask;
import measurement.DeviceInfo;
import measurement.DmaConsent;
import measurement.InitParams;
import measurement.JobComponent;
import measurement.LocalStore;
import app.net.LogMessages;
import measurement.LongPreference;
import measurement.ReferrerClient;
import app.net.RetryTask;
import measurement.Scheduler;
import measurement.ServiceLink;
import measurement.ServiceStub;
import measurement.SessionTracker;
import measurement.SlideshowViewHolder;
import measurement.TaskHost;
import measurement.TcfPreferenceListener;
import app.net.TriggerRecord;
import app.net.TriggerRegistry;
import measurement.TriggerState;
import measurement.UploadService;

import dispatching.BoundedDispatcher;

import imageload.WorkerThreadFactory;

import listeners.ListenerCallback;
import listeners.ListenerEvent;

import com.google.android.gms.appset.AppSetIdInfo;

import checks.ServiceChecker;

import dynamic.SlideshowItem;
import dynamic.WrapperUtils;

import threads.ThreadUtils;

import consumers.ValueConsumer;

import androidx.core.content.res.ResourcesCompat;

import prefs.StringPreference;

import text.DescriptionBuilder;

import results.DispatchResult;

import overlay.AdOverlay;

import direct.InlineExecutor;

/**
 * Instances are not fixed after construction: kinds 6 and 12 overwrite payload while they run, so
 * for those kinds the constructor's payload is only the first input.
 */
public final class MultiTaskRunnable implements Runnable {

    /**
     * Selects the branch in run(); values 0 through 28 have their own cases, and any other value
     * falls to the default branch, which turns collection on or off.
     */
    public final int kind;
    /**
     * The object a branch acts on; its type depends entirely on kind, and each branch casts it
     * without checking.
     */
    public final Object target;
    /**
     * Left non-final because drainQueue and kind 12 store the task currently being run here;
     * drainQueue clears it to null after each task, which lets toString tell a running worker from
     * an idle one.
     */
    public Object payload;

    /**
     * Argument order here is kind, payload, target, while the four-argument constructor takes
     * target, payload, kind; mixing them up swaps the two objects, and the branch then fails its
     * casts.
     */
    public MultiTaskRunnable(
            int kind,
            Object payload,
            Object target) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Payload supplies the cache manager and key, target supplies the signals to store. The method
     * builds a JSON wrapper holding the params and the signal dictionary encoded by the shared
     * codec, then writes the serialized string under the cache key with a synchronous commit.
     * Nothing is written when the key is empty or the manager reports itself disabled.
     */
    private void saveSignalToCache() {
            SignalCacheEntry entry = (SignalCacheEntry) payload;
            SignalBundle bundle = (SignalBundle) target;
            DiskCachingManager manager = entry.cacheManager;
            String cacheKey = entry.cacheKey;
            // getClass() is called only for its side effect: a null manager throws
            // NullPointerException here, before any JSON work starts.
            manager.getClass();
            // Both conditions must hold; an empty cache key or a disabled manager ends the method
            // without writing anything.
            if (!TextUtils.isEmpty(cacheKey) && !manager.isDisabled()) {
                String signalDictionaryJson;
                JSONObject wrapper = new JSONObject();
                try {
                    JSONObject internal = new JSONObject();
                    internal.put("params", bundle.params);
                    internal.put("signal_dictionary", EmptyLists.instance.codec.toJson(bundle.signals));
                    wrapper.put("", internal);
                    String flags = bundle.flags;
                    if (TextUtils.isEmpty(flags)) {
                        signalDictionaryJson = "";
                    } else {
                        // A null flags string is swapped for an empty one before formatting; the
                        // formatted text is UTF-8 encoded and Base64 encoded before it goes into
                        // the wrapper, followed by a wall-clock timestamp in milliseconds.
                        wrapper.put("", Base64.encodeToString((flags == null ? "" : LogSource.format(flags, "")).getBytes(StandardCharsets.UTF_8), 10));
                        // getClass() again serves only as a null check on the shared clock before
                        // the current time is read.
                        AdListener.instance.clock.getClass();
                        wrapper.put("", System.currentTimeMillis());
                        signalDictionaryJson = wrapper.toString();
                    }
                } catch (JSONException e) {
                    // A JSON failure is reported but not rethrown, and whatever the wrapper
                    // already holds is serialized, so a partly filled entry can still be written
                    // below.
                    AdListener.instance.errors.report("DiskCachingManager.createStringToWrite", e);
                    signalDictionaryJson = wrapper.toString();
                }
                if (!TextUtils.isEmpty(signalDictionaryJson)) {
                    SignalStore store = manager.store;
                    // The store is loaded before its lock is taken, and the commit runs inside the
                    // lock, so writes from other threads through the same editor cannot interleave
                    // with this one.
                    store.ensureLoaded();
                    synchronized (store.lock) {
                        store.editor.putString(cacheKey, signalDictionaryJson).commit();
                    }
                }
            }
        }


    /**
     * Sends a Bundle holding this app's package name to the binder in payload using transaction
     * code 1, and reads a Bundle back. A null reply or any exception only produces an error log.
     * After that the method checks it is still on the worker thread and then throws
     * IllegalStateException unconditionally, so no call ever returns normally.
     */
    private void fetchInstallReferrer() {
        ReferrerClient client = (ReferrerClient) target;
        TriggerRegistry triggerRegistry = client.connection.registry;
        Scheduler scheduler = triggerRegistry.worker;
        // Every component taken from the registry goes through TriggerRegistry.ensureInitialized
        // before use; this file follows that pattern everywhere it touches the worker, loggers or
        // state.
        TriggerRegistry.ensureInitialized(scheduler);
        // The call must run on the measurement worker thread; the check runs before any binder
        // traffic.
        scheduler.checkOnWorker();
        Bundle bundle = new Bundle();
        bundle.putString("package_name", client.packageName);
        sd binder = (sd) payload;
        try {
            Parcel request = binder.m0();
            y_2.b(request, bundle);
            Parcel reply = binder.i0(request, 1);
            Bundle response = (Bundle) y_2.a(reply, Bundle.CREATOR);
            // The reply parcel is recycled right after the Bundle is read from it, so the response
            // object must not refer to the parcel afterwards.
            reply.recycle();
            if (response == null) {
                LogMessages logMessages = triggerRegistry.logger;
                TriggerRegistry.ensureInitialized(logMessages);
                logMessages.error.f("Install Referrer Service returned a null response");
            }
        } catch (Exception e5) {
            LogMessages logMessages = triggerRegistry.logger;
            TriggerRegistry.ensureInitialized(logMessages);
            logMessages.error.g("Exception occurred while retrieving the Install Referrer", e5.getMessage());
        }
        Scheduler scheduler2 = triggerRegistry.worker;
        TriggerRegistry.ensureInitialized(scheduler2);
        scheduler2.checkOnWorker();
        throw new IllegalStateException("Unexpected call on client side");
    }

    /**
     * Wires up the measurement registry on its worker thread. It first creates and registers the
     * device info, app identity, local store and service link, then initializes the trigger state,
     * config state, identity and job component in that order. Each of those steps refuses a second
     * run and raises the registry's ready count, which is later compared with the expected
     * component count. The rest logs startup notes, registers the trigger broadcast receiver,
     * applies consent defaults, hooks the TCF preference listener, checks upload prerequisites,
     * schedules trigger fetches and finally sets the launch flag.
     */
    private void initializeMeasurement() {
        TriggerRegistry triggerRegistry = (TriggerRegistry) target;
        InitParams initParams = (InitParams) payload;
        Scheduler scheduler = triggerRegistry.worker;
        LogMessages logMessages = triggerRegistry.logger;
        ConfigState configState = triggerRegistry.config;
        TriggerState triggerState = triggerRegistry.state;
        TriggerRegistry.ensureInitialized(scheduler);
        scheduler.checkOnWorker();
        SlideshowViewHolder slideshowViewHolder = triggerRegistry.settings;
        ((TriggerRegistry) slideshowViewHolder.owner).getClass();
        DeviceInfo deviceInfo = new DeviceInfo(triggerRegistry);
        deviceInfo.registerSelf();
        triggerRegistry.deviceInfo = deviceInfo;
        t0_2 launchParams = initParams.launchParams;
        // Without launch params the launch version is 0; it and the client version go into the new
        // AppIdentity.
        long launchVersion = launchParams == null ? 0L : launchParams.u;
        long clientVersion = initParams.clientVersion;
        AppIdentity appIdentity = new AppIdentity(triggerRegistry, clientVersion, launchVersion);
        appIdentity.register();
        triggerRegistry.identity = appIdentity;
        LocalStore localStore = new LocalStore(triggerRegistry);
        localStore.register();
        triggerRegistry.localStore = localStore;
        ServiceLink serviceLink = new ServiceLink(triggerRegistry);
        serviceLink.register();
        triggerRegistry.serviceLink = serviceLink;
        boolean stateInitialized = triggerState.initialized;
        TriggerRegistry stateOwner = (TriggerRegistry) triggerState.owner;
        // Guards against a second run; note that the four components above have already been
        // created and assigned to the registry before this throws.
        if (stateInitialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        triggerState.checkOnWorker();
        // A zero draw from SecureRandom is retried once; if the second draw is also zero, only a
        // warning is logged and that value is still stored as the seed.
        Random trueRandom = new SecureRandom();
        long seed = trueRandom.nextLong();
        if (seed == 0) {
            seed = trueRandom.nextLong();
            if (seed == 0) {
                LogMessages seedLog = ((TriggerRegistry) triggerState.owner).logger;
                TriggerRegistry.ensureInitialized(seedLog);
                seedLog.warning.f("Utils falling back to Random for random id");
            }
        }
        triggerState.randomSeed.set(seed);
        // Each component raises readyCount once when it finishes; the total is compared with
        // componentCount after all four are done.
        stateOwner.readyCount.incrementAndGet();
        triggerState.initialized = true;
        if (configState.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        TriggerRegistry configOwner = (TriggerRegistry) configState.owner;
        // hasBeenOpened keeps the value read before the marker is written, so it is false only on
        // the first launch that finds no marker; later launches read true.
        SharedPreferences sharedPreferences = configOwner.context.getSharedPreferences("com.google.android.gms.measurement.prefs", 0);
        configState.prefs = sharedPreferences;
        boolean hasBeenOpened = sharedPreferences.getBoolean("has_been_opened", false);
        configState.hasBeenOpened = hasBeenOpened;
        if (!hasBeenOpened) {
            SharedPreferences.Editor edit = configState.prefs.edit();
            edit.putBoolean("has_been_opened", true);
            edit.apply();
        }
        long longValue = ((Long) ConfigKeys.monitoringInterval.get(null)).longValue();
        // The configured interval is clamped to at least 0, and checkArgument then demands it be
        // positive; for example a configured value of -5 becomes 0 and fails that check, stopping
        // initialization here.
        long max = Math.max(0L, longValue);
        mn healthMonitor = new mn();
        // The health monitor's fields are set directly: its owning config state, its interval and
        // the three preference key names it uses.
        healthMonitor.y = configState;
        ServiceChecker.checkNotEmpty("health_monitor");
        ServiceChecker.checkArgument(max > 0);
        healthMonitor.v = "health_monitor:start";
        healthMonitor.w = "health_monitor:count";
        healthMonitor.x = "health_monitor:value";
        healthMonitor.u = max;
        configState.healthMonitor = healthMonitor;
        configOwner.readyCount.incrementAndGet();
        configState.initialized = true;
        AppIdentity identity = triggerRegistry.identity;
        if (identity.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        TriggerRegistry identityOwner = (TriggerRegistry) identity.owner;
        LogMessages versionLog = identityOwner.logger;
        LogMessages identityLog = identityOwner.logger;
        TriggerRegistry.ensureInitialized(versionLog);
        versionLog.verbose.h(identity.sdkVersion, identity.dynamiteVersion, "sdkVersion bundled with app, dynamiteVersion");
        Context context = identityOwner.context;
        String packageName = context.getPackageName();
        PackageManager packageManager = context.getPackageManager();
        String appName = "Unknown";
        String versionName = "Unknown";
        // These defaults survive when the PackageManager is missing or a lookup fails;
        // Integer.MIN_VALUE marks an unknown version code.
        int versionCode = Integer.MIN_VALUE;
        String installerPackageName = "unknown";
        if (packageManager == null) {
            TriggerRegistry.ensureInitialized(identityLog);
            identityLog.error.g("PackageManager is null, app identity information might be inaccurate. appId", LogMessages.safeAppId(packageName));
        } else {
            try {
            // An unknown package makes this lookup throw IllegalArgumentException; the installer
            // name then keeps its default and an error is logged.
            installerPackageName = packageManager.getInstallerPackageName(packageName);
            } catch (IllegalArgumentException unused) {
            TriggerRegistry.ensureInitialized(identityLog);
            identityLog.error.g("Error retrieving app installer package name. appId", LogMessages.safeAppId(packageName));
            }
            // A null installer is recorded as a manual install, and the Play Store installer name
            // is replaced by a fixed value.
            if (installerPackageName == null) {
            installerPackageName = "manual_install";
            } else if ("com.android.vending".equals(installerPackageName)) {
                installerPackageName = "";
            }
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                if (packageInfo != null) {
                    // The application label is used only when non-empty; otherwise appName stays
                    // at its default, while versionName is copied even if it is null.
                    CharSequence applicationLabel = packageManager.getApplicationLabel(packageInfo.applicationInfo);
                    if (!TextUtils.isEmpty(applicationLabel)) {
                    appName = applicationLabel.toString();
                    }
                    versionName = packageInfo.versionName;
                    versionCode = packageInfo.versionCode;
                }
            } catch (PackageManager.NameNotFoundException e5) {
                TriggerRegistry.ensureInitialized(identityLog);
                // The error log includes appName, which may still hold its default if the label
                // was never read.
                identityLog.error.h(LogMessages.safeAppId(packageName), appName, "Error retrieving package info. appId, appName");
            }
        }
        identity.packageName = packageName;
        identity.installerPackage = installerPackageName;
        identity.versionName = versionName;
        identity.versionCode = versionCode;
        identity.appName = appName;
        identity.installTimestamp = 0L;
        // Each known collection state maps to one log line: 0 means enabled, and 1, 3, 4, 6, 7 and
        // 8 each log their own reason. Because the chain tests != 8 before the final else, any
        // other unknown value logs a generic disabled message plus an internal error, and only
        // exactly 8 reaches the consent branch.
        int collectionState = identityOwner.getCollectionState();
        if (collectionState == 0) {
            TriggerRegistry.ensureInitialized(identityLog);
            identityLog.verbose.f("App measurement collection enabled");
        } else if (collectionState == 1) {
            TriggerRegistry.ensureInitialized(identityLog);
            identityLog.info.f("App measurement deactivated via the manifest");
        } else if (collectionState == 3) {
            TriggerRegistry.ensureInitialized(identityLog);
            identityLog.info.f("App measurement disabled by setAnalyticsCollectionEnabled(false)");
        } else if (collectionState == 4) {
            TriggerRegistry.ensureInitialized(identityLog);
            identityLog.info.f("App measurement disabled via the manifest");
        } else if (collectionState == 6) {
            TriggerRegistry.ensureInitialized(identityLog);
            identityLog.notice.f("App measurement deactivated via resources. This method is being deprecated. Please refer to https://firebase.google.com/support/guides/disable-analytics");
        } else if (collectionState == 7) {
            TriggerRegistry.ensureInitialized(identityLog);
            identityLog.info.f("App measurement disabled via the global data collection setting");
        } else if (collectionState != 8) {
            TriggerRegistry.ensureInitialized(identityLog);
            identityLog.info.f("App measurement disabled");
            TriggerRegistry.ensureInitialized(identityLog);
            identityLog.internalError.f("Invalid scion state in identity");
        } else {
            TriggerRegistry.ensureInitialized(identityLog);
            identityLog.info.f("App measurement disabled due to denied storage consent");
        }
        // The Google app id is reset before the read, so an exception from AppIdReader leaves it
        // at that reset value.
        identity.googleAppId = "";
        try {
            String googleAppId = AppIdReader.read(context, identityOwner.resourcePackage);
            identity.googleAppId = !TextUtils.isEmpty(googleAppId) ? googleAppId : "";
            if (collectionState == 0) {
                TriggerRegistry.ensureInitialized(identityLog);
                identityLog.verbose.h(identity.packageName, identity.googleAppId, "App measurement enabled for app package, google app id");
            }
        } catch (IllegalStateException e10) {
            TriggerRegistry.ensureInitialized(identityLog);
            identityLog.error.h(LogMessages.safeAppId(packageName), e10, "Fetching Google App Id failed with exception. appId");
        }
        // The safelist comes from a manifest metadata entry holding a string-array resource id. A
        // missing metadata bundle is logged as an error, and a missing key leaves the id null, so
        // no list is loaded.
        identity.safelistedEvents = null;
        SlideshowViewHolder ownerSettings = identityOwner.settings;
        TriggerRegistry settingsOwner = (TriggerRegistry) ownerSettings.owner;
        ServiceChecker.checkNotEmpty("analytics.safelisted_events");
        BaseBundle bundle = ownerSettings.getMetadata();
        Integer valueOf = null;
        if (bundle == null) {
            LogMessages metadataLog = settingsOwner.logger;
            TriggerRegistry.ensureInitialized(metadataLog);
            metadataLog.error.f("Failed to load metadata: Metadata bundle is null");
        } else if (bundle.containsKey("analytics.safelisted_events")) {
            valueOf = Integer.valueOf(bundle.getInt("analytics.safelisted_events"));
        }
        List list = null;
        if (valueOf != null) {
            try {
                // A resource id that does not resolve is logged and the list stays null, which
                // later counts the same as no safelist at all.
                String[] stringArray = settingsOwner.context.getResources().getStringArray(valueOf.intValue());
                if (stringArray != null) {
                    list = Arrays.asList(stringArray);
                }
            } catch (Resources.NotFoundException e11) {
                LogMessages metadataLog = settingsOwner.logger;
                TriggerRegistry.ensureInitialized(metadataLog);
                metadataLog.error.g("Failed to load string array from metadata: resource not found", e11);
            }
        }
        // An empty list is ignored with a notice. A null list skips the loop and assigns null. A
        // non-empty list is kept only when every name passes validation; if the second of three
        // names fails, the loop stops and none of the three are kept.
        if (list != null && list.isEmpty()) {
            TriggerRegistry.ensureInitialized(identityLog);
            identityLog.notice.f("Safelisted event list is empty. Ignoring");
        } else {
            // the list is only kept when every event name in it is valid
            boolean allValid = true;
            if (list != null) {
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    String eventName = (String) it.next();
                    TriggerState eventChecker = identityOwner.state;
                    TriggerRegistry.ensureNotNull(eventChecker);
                    if (!eventChecker.isValidEventName("safelisted event", eventName)) {
                        allValid = false;
                        break;
                    }
                }
            }
            if (allValid) {
                identity.safelistedEvents = list;
            }
        }
        if (packageManager == null) {
            // Without a PackageManager, instant app status is not probed and is recorded as 0;
            // otherwise it is 1 for an instant app and 0 otherwise.
            identity.instantApp = 0;
        } else {
            identity.instantApp = InstantAppCheck.isInstantApp(context) ? 1 : 0;
        }
        ((TriggerRegistry) identity.owner).readyCount.incrementAndGet();
        identity.initialized = true;
        JobComponent jobComponent = new JobComponent(triggerRegistry);
        jobComponent.register();
        triggerRegistry.jobComponent = jobComponent;
        if (jobComponent.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        // The system JobScheduler is fetched through the owner's context and kept for later
        // scheduling.
        jobComponent.jobScheduler = (JobScheduler) ((TriggerRegistry) jobComponent.owner).context.getSystemService("jobscheduler");
        ((TriggerRegistry) jobComponent.owner).readyCount.incrementAndGet();
        jobComponent.initialized = true;
        TriggerRegistry.ensureInitialized(logMessages);
        vo debugLog = logMessages.debug;
        vo infoLog = logMessages.info;
        vo verboseLog = logMessages.verbose;
        vo errorLog = logMessages.error;
        slideshowViewHolder.getVersion();
        infoLog.g("App measurement initialized, version", 133005L);
        TriggerRegistry.ensureInitialized(logMessages);
        infoLog.f("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
        String appId = appIdentity.getAppId();
        // The faster debug logging hint depends on whether this app id is the configured debug
        // app; the log text tells how to turn that mode on or off.
        if (triggerState.isDebugApp(appId, slideshowViewHolder.debugApp)) {
            TriggerRegistry.ensureInitialized(logMessages);
            infoLog.f("Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.");
        } else {
            TriggerRegistry.ensureInitialized(logMessages);
            infoLog.f("To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app ".concat(String.valueOf(appId)));
        }
        TriggerRegistry.ensureInitialized(logMessages);
        debugLog.f("Debug-level message logging enabled");
        int componentCount = triggerRegistry.componentCount;
        AtomicInteger atomicInteger = triggerRegistry.readyCount;
        // A mismatch between expected and ready components is only logged; initialization goes on
        // and the registry is still marked initialized.
        if (componentCount != atomicInteger.get()) {
            TriggerRegistry.ensureInitialized(logMessages);
            errorLog.h(triggerRegistry.componentCount, atomicInteger.get(), "Not all components initialized");
        }
        triggerRegistry.initialized = true;
        long firstOpenTime = triggerRegistry.firstOpenTime;
        AnalyticsController controller = triggerRegistry.controller;
        Scheduler scheduler2 = triggerRegistry.worker;
        TriggerRegistry.ensureInitialized(scheduler2);
        scheduler2.checkOnWorker();
        TriggerRegistry.ensurePresent(triggerRegistry.jobComponent);
        // Upload mode 2 counts as ready. The receiver is registered when upload is ready, or when
        // trigger URIs are enabled and the trigger mode is 1.
        int uploadMode = triggerRegistry.jobComponent.getUploadMode();
        n8_2.a();
        boolean triggerUrisEnabled = slideshowViewHolder.isFlagEnabled(null, ConfigKeys.triggerUrisEnabled);
        boolean uploadReady = uploadMode == 2;
        boolean registerReceiver = uploadReady;
        if (triggerUrisEnabled) {
            triggerState.checkOnWorker();
            if (triggerState.getTriggerMode() == 1L) {
                registerReceiver = true;
            }
        }
        if (registerReceiver) {
            triggerState.checkOnWorker();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
            intentFilter.addAction("com.google.android.gms.measurement.BATCHES_AVAILABLE");
            wc_2 receiver = new wc_2(stateOwner);
            Context receiverContext = stateOwner.context;
            // API 33 and later go through ContextCompat with a flags argument, API 26 to 32
            // through the compat helper with the same flags, and older releases use the
            // four-argument registerReceiver, which has no flags parameter.
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt >= 33) {
                ContextCompat.registerReceiver(receiverContext, receiver, intentFilter, null, null, 2);
            } else if (sdkInt >= 26) {
                ContextReceiverCompat.registerReceiverCompat(receiverContext, receiver, intentFilter, null, null, 2);
            } else {
                receiverContext.registerReceiver(receiver, intentFilter, null, null);
            }
            LogMessages receiverLog = stateOwner.logger;
            TriggerRegistry.ensureInitialized(receiverLog);
            receiverLog.debug.f("Registered app receiver");
            // The trigger fetch job is scheduled only when upload mode is ready, not when the
            // receiver was registered because of trigger mode alone.
            if (uploadReady) {
                TriggerRegistry.ensurePresent(triggerRegistry.jobComponent);
                triggerRegistry.jobComponent.scheduleTriggerFetch((Long) ConfigKeys.triggerFetchDelay.get(null));
            }
        }
        StringPreference appInstanceIdPref = configState.appInstanceIdPref;
        ConsentSettings storedConsent = configState.getConsent();
        int storedSource = storedConsent.source;
        ConsentValue adStorage = slideshowViewHolder.getConsentDefault("google_analytics_default_allow_ad_storage", false);
        ConsentValue analyticsStorage = slideshowViewHolder.getConsentDefault("google_analytics_default_allow_analytics_storage", false);
        ConsentValue uninitialized = ConsentValue.UNINITIALIZED;
        ConsentType analyticsType = ConsentType.ANALYTICS_STORAGE;
        ConsentSettings manifestConsent;
        // Manifest defaults win only when at least one of the two storage defaults is set and the
        // stored source, which defaults to 100 when absent, may be overridden at level -10.
        // Otherwise, if a GMP app id exists and the stored source is 0, 10, 30 or 40, a fresh
        // settings object at source -10 is applied without the flag set to true.
        if ((adStorage != uninitialized || analyticsStorage != uninitialized) && ConsentSettings.canOverride(-10, configState.getPrefs().getInt("consent_source", 100))) {
            EnumMap consentMap = new EnumMap<>(ConsentType.class);
            consentMap.put(ConsentType.AD_STORAGE, adStorage);
            consentMap.put(analyticsType, analyticsStorage);
            manifestConsent = new ConsentSettings(consentMap, -10);
        } else {
            if (!TextUtils.isEmpty(triggerRegistry.getIdentity().getGmpAppId()) && (storedSource == 0 || storedSource == 30 || storedSource == 10 || storedSource == 40)) {
                TriggerRegistry.ensureActive(controller);
                controller.setConsent(new ConsentSettings(-10), false);
            }
            manifestConsent = null;
        }
        if (manifestConsent != null) {
            TriggerRegistry.ensureActive(controller);
            controller.setConsent(manifestConsent, true);
        } else {
            // Falling back to the stored consent means applyConsent always receives a non-null
            // settings object.
            manifestConsent = storedConsent;
        }
        TriggerRegistry.ensureActive(controller);
        TriggerRegistry controllerOwner = (TriggerRegistry) controller.owner;
        controller.applyConsent(manifestConsent);
        configState.checkOnWorker();
        // The DMA source comes from the stored settings string, which may be absent;
        // DmaConsent.parse is given whatever was read, including null.
        String dmaSettings = configState.getPrefs().getString("dma_consent_settings", null);
        int dmaSource = DmaConsent.parse(dmaSettings).source;
        ConsentValue adPersonalization = slideshowViewHolder.getConsentDefault("google_analytics_default_allow_ad_personalization_signals", true);
        // The ad personalization default from the manifest is only logged here and is not applied.
        if (adPersonalization != uninitialized) {
            TriggerRegistry.ensureInitialized(logMessages);
            verboseLog.g("Default ad personalization consent from Manifest", adPersonalization);
        }
        ConsentValue adUserData = slideshowViewHolder.getConsentDefault("google_analytics_default_allow_ad_user_data", true);
        // Three cases in order: a manifest ad user data default that may override the stored DMA
        // source; otherwise a GMP app id with DMA source 0 or 30, which gets an empty DMA consent
        // at -10; otherwise, with no GMP app id, a DMA bundle from launch params at source 30.
        if (adUserData != uninitialized && ConsentSettings.canOverride(-10, dmaSource)) {
            TriggerRegistry.ensureActive(controller);
            EnumMap dmaMap = new EnumMap<>(ConsentType.class);
            dmaMap.put(ConsentType.AD_USER_DATA, adUserData);
            controller.setDmaConsent(new DmaConsent(dmaMap, -10, null, null), true);
        } else if (!TextUtils.isEmpty(triggerRegistry.getIdentity().getGmpAppId()) && (dmaSource == 0 || dmaSource == 30)) {
            TriggerRegistry.ensureActive(controller);
            controller.setDmaConsent(new DmaConsent((Boolean) null, -10, (Boolean) null, (String) null), true);
        } else if (TextUtils.isEmpty(triggerRegistry.getIdentity().getGmpAppId()) && launchParams != null) {
            Bundle dmaBundle = launchParams.x;
            if (dmaBundle != null && ConsentSettings.canOverride(30, dmaSource)) {
                DmaConsent bundleConsent = DmaConsent.fromBundle(30, dmaBundle);
                // The bundle consent is applied once, as soon as any of its values is found set; a
                // bundle whose values are all uninitialized changes nothing.
                Iterator it2 = bundleConsent.values.values().iterator();
                while (it2.hasNext()) {
                    if (((ConsentValue) it2.next()) != uninitialized) {
                        TriggerRegistry.ensureActive(controller);
                        controller.setDmaConsent(bundleConsent, true);
                        break;
                    }
                }
            }
        }
        Boolean tcfEnabled = slideshowViewHolder.getMetadataBoolean("google_analytics_tcf_data_enabled");
        // TCF stays on when the metadata flag is missing or true; only an explicit false turns it
        // off.
        if (tcfEnabled == null || tcfEnabled.booleanValue()) {
            TriggerRegistry.ensureInitialized(logMessages);
            debugLog.f("TCF client enabled.");
            TriggerRegistry.ensureActive(controller);
            controller.checkOnWorker();
            LogMessages tcfLog = controllerOwner.logger;
            TriggerRegistry.ensureInitialized(tcfLog);
            tcfLog.debug.f("Register tcfPrefChangeListener.");
            // The retry task and listener are created once and reused on later runs. Because
            // SharedPreferences keeps change listeners only weakly, the controller field is what
            // holds this listener in memory.
            if (controller.tcfListener == null) {
                controller.tcfTask = new RetryTask(controller, controllerOwner, 2);
                controller.tcfListener = new TcfPreferenceListener(controller);
            }
            ConfigState ownerConfig = controllerOwner.config;
            TriggerRegistry.ensureNotNull(ownerConfig);
            ownerConfig.getDefaultPrefs().registerOnSharedPreferenceChangeListener(controller.tcfListener);
            TriggerRegistry.ensureActive(controller);
            controller.refreshTcf();
        }
        LongPreference firstOpenPref = configState.firstOpen;
        // First open time is written only when the stored value is 0, so later launches keep the
        // first recorded time.
        if (firstOpenPref.get() == 0) {
            TriggerRegistry.ensureInitialized(logMessages);
            verboseLog.g("Persisting first open", firstOpenTime);
            firstOpenPref.set(firstOpenTime);
        }
        TriggerRegistry.ensureActive(controller);
        ConsentDiagnostics diagnostics = controller.diagnostics;
        // When consent diagnostics are both enabled and pending, the stored ad id preference is
        // cleared.
        if (diagnostics.isEnabled() && diagnostics.isPending()) {
            ConfigState diagnosticsConfig = diagnostics.owner.config;
            TriggerRegistry.ensureNotNull(diagnosticsConfig);
            diagnosticsConfig.adIdPref.set(null);
        }
        // When uploading is impossible but measurement is enabled, the code logs each missing
        // permission and, outside instant apps and the service side, any receiver or service that
        // is not registered, and then logs that measurement is disabled.
        if (!triggerRegistry.canUpload()) {
            if (triggerRegistry.isEnabled()) {
                if (!triggerState.hasPermission("android.permission.INTERNET")) {
                    TriggerRegistry.ensureInitialized(logMessages);
                    errorLog.f("App is missing INTERNET permission");
                }
                if (!triggerState.hasPermission("android.permission.ACCESS_NETWORK_STATE")) {
                    TriggerRegistry.ensureInitialized(logMessages);
                    errorLog.f("App is missing ACCESS_NETWORK_STATE permission");
                }
                Context appContext = triggerRegistry.context;
                if (!ItemClickListener.from(appContext).isInstantApp() && !slideshowViewHolder.isServiceSide()) {
                    if (!TriggerState.isReceiverEnabled(appContext)) {
                        TriggerRegistry.ensureInitialized(logMessages);
                        errorLog.f("AppMeasurementReceiver not registered/enabled");
                    }
                    if (!TriggerState.isServiceEnabled(appContext)) {
                        TriggerRegistry.ensureInitialized(logMessages);
                        errorLog.f("AppMeasurementService not registered/enabled");
                    }
                }
                TriggerRegistry.ensureInitialized(logMessages);
                errorLog.f("Uploading is not possible. App measurement disabled");
            }
        } else {
            if (!TextUtils.isEmpty(triggerRegistry.getIdentity().getGmpAppId())) {
                String gmpAppId = triggerRegistry.getIdentity().getGmpAppId();
                configState.checkOnWorker();
                // The previously stored GMP app id is compared with the current one. When both are
                // present and differ, prefs are cleared while keeping measurement_enabled, the
                // local store and service link are reset, the link reconnects, first open is
                // rewritten and the app instance id is dropped.
                String storedAppId = configState.getPrefs().getString("", null);
                boolean isEmpty = TextUtils.isEmpty(gmpAppId);
                boolean isEmpty2 = TextUtils.isEmpty(storedAppId);
                if (!isEmpty && !isEmpty2) {
                    ServiceChecker.checkNotEmptyString(gmpAppId);
                    if (!gmpAppId.equals(storedAppId)) {
                        TriggerRegistry.ensureInitialized(logMessages);
                        infoLog.f("Rechecking which service to use due to a GMP App Id change");
                        configState.checkOnWorker();
                        configState.checkOnWorker();
                        Boolean measurementEnabled;
                        // contains() is checked first so that an absent setting stays absent after
                        // the clear, instead of being written back as the default true.
                        if (configState.getPrefs().contains("measurement_enabled")) {
                            measurementEnabled = configState.getPrefs().getBoolean("measurement_enabled", true);
                        } else {
                            measurementEnabled = null;
                        }
                        SharedPreferences.Editor edit2 = configState.getPrefs().edit();
                        edit2.clear();
                        edit2.apply();
                        if (measurementEnabled != null) {
                            configState.checkOnWorker();
                            SharedPreferences.Editor edit3 = configState.getPrefs().edit();
                            edit3.putBoolean("measurement_enabled", measurementEnabled);
                            edit3.apply();
                        }
                        triggerRegistry.store().reset();
                        triggerRegistry.serviceLink.reset();
                        triggerRegistry.serviceLink.connect();
                        firstOpenPref.set(firstOpenTime);
                        appInstanceIdPref.set(null);
                    }
                }
                // The current GMP app id is stored after every comparison, so the next launch
                // compares against this value.
                String currentAppId = triggerRegistry.getIdentity().getGmpAppId();
                configState.checkOnWorker();
                SharedPreferences.Editor edit4 = configState.getPrefs().edit();
                edit4.putString("", currentAppId);
                edit4.apply();
            }
            // Without analytics storage consent the stored app instance id is cleared before it is
            // copied into the controller, so the controller receives null.
            if (!configState.getConsent().isGranted(analyticsType)) {
                appInstanceIdPref.set(null);
            }
            TriggerRegistry.ensureActive(controller);
            String appInstanceId = appInstanceIdPref.get();
            controller.appInstanceId.set(appInstanceId);
            try {
                // If the remote config class cannot be loaded but feature rollouts are stored, a
                // warning is logged and the stored rollouts are cleared.
                stateOwner.context.getClassLoader().loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
            } catch (ClassNotFoundException e12) {
                StringPreference rolloutsPref = configState.rolloutsPref;
                if (!TextUtils.isEmpty(rolloutsPref.get())) {
                    TriggerRegistry.ensureInitialized(logMessages);
                    logMessages.warning.f("Remote config removed with active feature rollouts");
                    rolloutsPref.set(null);
                }
            }
            if (!TextUtils.isEmpty(triggerRegistry.getIdentity().getGmpAppId())) {
                boolean enabled = triggerRegistry.isEnabled();
                SharedPreferences configPrefs = configState.prefs;
                // Deferred collection is set to the opposite of enabled only when neither the
                // prefs, where null prefs count as missing the key, nor the manifest already
                // define it.
                if ((configPrefs == null ? true : !configPrefs.contains("deferred_analytics_collection")) && !slideshowViewHolder.hasDeferredCollectionSetting()) {
                    configState.setDeferredCollection(!enabled);
                }
                if (enabled) {
                    TriggerRegistry.ensureActive(controller);
                    // Collection starts only when measurement is enabled; the session monitor
                    // restarts and the instance id fetch and consent settings push happen either
                    // way.
                    controller.startCollection();
                }
                SessionTracker sessionTracker = triggerRegistry.sessionTracker;
                TriggerRegistry.ensureActive(sessionTracker);
                sessionTracker.monitor.restart();
                triggerRegistry.link().fetchInstanceId(new AtomicReference<>());
                triggerRegistry.link().applySettings(configState.consentSnapshot.read());
            }
        }
        n8_2.a();
        if (slideshowViewHolder.isFlagEnabled(null, ConfigKeys.triggerUrisEnabled)) {
            triggerState.checkOnWorker();
            if (triggerState.getTriggerMode() == 1L) {
                // The delay is the boot delay in milliseconds plus up to 4999 ms of jitter, minus
                // time since boot, but never under 500 ms. For example a 60 s boot delay, 1234 ms
                // jitter and 10000 ms since boot give 51234 ms, while a device up for two hours
                // gets 500 ms.
                long bootDelay = ((Integer) ConfigKeys.bootDelaySeconds.get(null)).intValue();
                int jitter = new Random().nextInt(5000);
                triggerRegistry.clock.getClass();
                // wait until some time after boot before fetching trigger URIs
                long delay = Math.max(500L, bootDelay * 1000L + jitter - SystemClock.elapsedRealtime());
                if (delay > 500L) {
                    TriggerRegistry.ensureInitialized(logMessages);
                    verboseLog.g("Waiting to fetch trigger URIs until some time after boot. Delay in millis", delay);
                }
                TriggerRegistry.ensureActive(controller);
                controller.checkOnWorker();
                // The trigger fetch retry task is created on first need and reused, so repeated
                // runs reschedule the same task.
                if (controller.triggerFetchTask == null) {
                    controller.triggerFetchTask = new RetryTask(controller, controllerOwner, 0);
                }
                controller.triggerFetchTask.schedule(delay);
            }
        }
        // The launch flag is set last, after every other step has finished without throwing.
        configState.launchFlag.setValue(true);
        }


    /**
     * Payload is the callback and target the controller. A stored session id is sent only when
     * analytics storage is granted, the session has not expired at the current time and the stored
     * id is non-zero; in every other case the callback receives null. A RemoteException from the
     * null delivery is logged rather than thrown.
     */
    private void fetchSessionId() {
        l0_2 callback = (l0_2) payload;
        AnalyticsController controller = (AnalyticsController) target;
        TriggerRegistry triggerRegistry = (TriggerRegistry) controller.owner;
        TriggerRegistry triggerRegistry2 = (TriggerRegistry) controller.owner;
        SessionTracker sessionTracker = triggerRegistry.sessionTracker;
        TriggerRegistry.ensureActive(sessionTracker);
        TriggerRegistry trackerOwner = (TriggerRegistry) sessionTracker.owner;
        ConfigState configState = trackerOwner.config;
        TriggerRegistry.ensureNotNull(configState);
        Long sessionId = null;
        if (!configState.getConsent().isGranted(ConsentType.ANALYTICS_STORAGE)) {
            LogMessages logMessages = trackerOwner.logger;
            TriggerRegistry.ensureInitialized(logMessages);
            logMessages.notice.f("Analytics storage consent denied; will not get session id");
        } else {
            TriggerRegistry.ensureNotNull(configState);
            LongPreference sessionPref = configState.sessionId;
            trackerOwner.clock.getClass();
            // A stored id of 0 counts as no session, so it is treated the same as an expired one.
            if (!configState.isSessionExpired(System.currentTimeMillis()) && sessionPref.get() != 0) {
                sessionId = sessionPref.get();
            }
        }
        if (sessionId != null) {
            TriggerState triggerState = triggerRegistry2.state;
            TriggerRegistry.ensureNotNull(triggerState);
            triggerState.sendLong(callback, sessionId);
            return;
        }
        try {
            if (false) {
                throw (RemoteException) null;
            }
            callback.H2(null);
        } catch (RemoteException e5) {
            LogMessages logMessages2 = triggerRegistry2.logger;
            TriggerRegistry.ensureInitialized(logMessages2);
            logMessages2.error.g("getSessionId failed with exception", e5);
        }
    }

    /**
     * Drains the SerialExecutor queue in target. The first pass, under the queue lock, returns at
     * once if another worker already holds state 4, otherwise it claims state 4 and counts one
     * more run. Each loop polls one task under the lock; an empty queue sets state 1 and returns.
     * Tasks run outside the lock so other threads can keep adding work.
     */
    public void drainQueue() {
        boolean hasSetRunning = false;
        boolean interrupted = false;
        try {
            while (true) {
                ArrayDeque arrayDeque = ((SerialExecutor) target).queue;
                synchronized (arrayDeque) {
                    if (!hasSetRunning) {
                        SerialExecutor executor = (SerialExecutor) target;
                        // state 4: another worker is already draining the queue
                        if (executor.state == 4) {
                            return;
                        }
                        executor.runCount += 1;
                        executor.state = 4;
                        hasSetRunning = true;
                    }
                    // The polled task is kept in payload so toString can report it while it runs.
                    this.payload = (Runnable) (((SerialExecutor) target).queue.poll());
                    if (this.payload == null) {
                        ((SerialExecutor) target).state = 1;
                        return;
                    }
                }
                // Thread.interrupted() both reads and clears the flag, so each task starts
                // uninterrupted; any interrupt seen is remembered and restored after the loop
                // ends.
                interrupted |= Thread.interrupted();
                try {
                    ((Runnable) this.payload).run();
                } catch (RuntimeException e) {
                    // A RuntimeException is logged with the task's description and the loop moves
                    // on to the next task; Errors are not caught here and reach run() case 6.
                    SerialExecutor.logger.log(Level.SEVERE, "Exception while executing runnable " + ((Runnable) this.payload), e);
                } finally {
                    // Clearing payload after every task keeps toString from naming a task that has
                    // already finished.
                    this.payload = null;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public final void run() {
        // Each case casts target and payload to the types it needs and returns when done; a kind
        // paired with the wrong objects fails with ClassCastException.
        switch (kind) {
            case 0: {
                ProcessHelper helper = (ProcessHelper) target;
                ListenableFuture future = (ListenableFuture) payload;
                try {
                    // Waits for the registration future without being cut short by interrupts; a
                    // cancelled future throws CancellationException, which the RuntimeException
                    // branch sends to onRegistrationFailed.
                    com.google.common.util.concurrent.Uninterruptibles.getUninterruptibly(future);
                } catch (ExecutionException e5) {
                    // For ExecutionException only its cause is passed on, so the failure handler
                    // sees the original error.
                    helper.onRegistrationFailed(e5.getCause());
                    return;
                } catch (RuntimeException | Error th) {
                    helper.onRegistrationFailed(th);
                    return;
                }
                AnalyticsController controller = (AnalyticsController) helper.secondary;
                // On success the work must be on the worker thread: it saves URI sources, clears
                // the registering flag, sets trigger status 1, logs the URI and asks for the next
                // trigger.
                controller.checkOnWorker();
                helper.saveUriSources();
                controller.registeringTrigger = false;
                controller.triggerStatus = 1;
                LogMessages logMessages = ((TriggerRegistry) controller.owner).logger;
                TriggerRegistry.ensureInitialized(logMessages);
                logMessages.debug.g("Successfully registered trigger URI", ((TriggerRecord) helper.primary).uri);
                controller.fetchNextTrigger();
                return;
            }
            case 1:
                ((ResultCallback) target).deliver((CallbackResult) payload);
                return;
            case 2: {
                za0 latencyTracker = (za0) payload;
                Long startTime = (Long) target;
                AdListener.instance.clock.getClass();
                // The recorded latency is now minus the start time, both taken from
                // elapsedRealtime; for example a start of 1000 ms and a current value of 1350 ms
                // record 350 ms, so the start must come from the same clock.
                latencyTracker.record("", SystemClock.elapsedRealtime() - startTime.longValue());
                return;
            }
            case 3:
                ((ResultCallback) payload).deliver((DispatchResult) target);
                return;
            case 4: {
                AdFrame frame = (AdFrame) payload;
                // The slideshow item is unwrapped into a View and added to the frame's container.
                frame.container.addView((View) WrapperUtils.unwrap((SlideshowItem) target));
                return;
            }
            case 5: {
            // Target is a BitmapCallback whose target is the activity and whose extra is the
            // output ImageView; payload is the finished bitmap.
            SaveAndShowActivity activity = (SaveAndShowActivity) ((BitmapCallback) target).target;
            Bitmap result = (Bitmap) payload;
            // For a tall image the height is fixed at screenWidth and the width scaled down. In
            // this branch toolbarHeight holds the width and toolbarTopMargin the height; with
            // screenWidth 1080 and a 600 by 800 bitmap, the size is 810 by 1080, and integer
            // division rounds down.
            if (result.getHeight() > result.getWidth()) {
                activity.toolbarTopMargin = SaveAndShowActivity.screenWidth;
                activity.toolbarHeight  =
                        activity.toolbarTopMargin * result.getWidth() / result.getHeight();
                FrameLayout.LayoutParams lp =
                        new FrameLayout.LayoutParams(activity.toolbarHeight, activity.toolbarTopMargin);
                lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;

                ImageView output = ((ImageView) ((BitmapCallback) target).extra);
                output.setLayoutParams(lp);
                activity.resultLayout.setLayoutParams(lp);
                output.setImageBitmap(result);
            } else {
                // A wide or square image gets full screen width and a scaled height stored in
                // toolbarTopMargin; with screenWidth 1080 and an 800 by 600 bitmap, the height is
                // 810.
                activity.toolbarHeight = SaveAndShowActivity.screenWidth;
                activity.toolbarTopMargin = SaveAndShowActivity.screenWidth * result.getHeight() / result.getWidth();
                FrameLayout.LayoutParams lp =
                        new FrameLayout.LayoutParams(SaveAndShowActivity.screenWidth, activity.toolbarTopMargin);
                lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                ImageView output = ((ImageView) ((BitmapCallback) target).extra);
                output.setLayoutParams(lp);
                activity.resultLayout.setLayoutParams(lp);
                output.setImageBitmap(result);
            }
            // The footer is 97 percent of screen width and 12 percent of screen height, placed
            // below the image by its height plus 6 percent of screen height.
            activity.footerLayout = new FrameLayout(activity);
            FrameLayout.LayoutParams lpFooter = new FrameLayout.LayoutParams(
                    (int) (SaveAndShowActivity.screenWidth * 0.97), (int) (SaveAndShowActivity.screenHeight * 0.12));
            lpFooter.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            lpFooter.topMargin = activity.toolbarTopMargin + (int) (SaveAndShowActivity.screenHeight * 0.06);
            activity.footerLayout.setLayoutParams(lpFooter);
            activity.contentLayout.addView(activity.footerLayout);

            // Each footer icon is a square 8 percent of screen height, loaded by Glide from the
            // app's assets and given its own listener code.
            ImageView fb = new ImageView(activity);
            String path = "file:///android_asset/icon/icon_facebook.png";
            com.bumptech.glide.Glide.with(activity.getApplicationContext()).load(Uri.parse(path)).into(fb);
            lpFooter =
                    new FrameLayout.LayoutParams(
                            (int) (SaveAndShowActivity.screenHeight * 0.08), (int) (SaveAndShowActivity.screenHeight * 0.08));
            lpFooter.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            // The two left icons sit at 5 and 30 percent of screen width from the left edge, and
            // the two right ones at 30 and 5 percent from the right edge.
            lpFooter.leftMargin = (int) (SaveAndShowActivity.screenWidth * 0.05);
            fb.setLayoutParams(lpFooter);
            fb.setOnClickListener(new PhotoActionListener(activity, 1));

            activity.footerLayout.addView(fb);

            ImageView insta = new ImageView(activity);
            path = "file:///android_asset/icon/icon_insta.png";
            com.bumptech.glide.Glide.with(activity.getApplicationContext()).load(Uri.parse(path)).into(insta);

            lpFooter =
                    new FrameLayout.LayoutParams(
                            (int) (SaveAndShowActivity.screenHeight * 0.08), (int) (SaveAndShowActivity.screenHeight * 0.08));
            lpFooter.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            lpFooter.leftMargin = (int) (SaveAndShowActivity.screenWidth * 0.3);
            insta.setLayoutParams(lpFooter);
            insta.setOnClickListener(new PhotoActionListener(activity, 2));

            activity.footerLayout.addView(insta);

            ImageView share = new ImageView(activity);
            path = "file:///android_asset/icon/icon_more_share.png";
            com.bumptech.glide.Glide.with(activity.getApplicationContext()).load(Uri.parse(path)).into(share);

            lpFooter =
                    new FrameLayout.LayoutParams(
                            (int) (SaveAndShowActivity.screenHeight * 0.08), (int) (SaveAndShowActivity.screenHeight * 0.08));
            lpFooter.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
            lpFooter.rightMargin = (int) (SaveAndShowActivity.screenWidth * 0.3);
            share.setLayoutParams(lpFooter);
            share.setOnClickListener(new PhotoActionListener(activity, 3));

            activity.footerLayout.addView(share);

            ImageView delete = new ImageView(activity);
            path = "file:///android_asset/icon/icon_delete_video.png";
            com.bumptech.glide.Glide.with(activity.getApplicationContext()).load(Uri.parse(path)).into(delete);

            lpFooter =
                    new FrameLayout.LayoutParams(
                            (int) (SaveAndShowActivity.screenHeight * 0.08), (int) (SaveAndShowActivity.screenHeight * 0.08));
            lpFooter.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
            lpFooter.rightMargin = (int) (SaveAndShowActivity.screenWidth * 0.05);
            delete.setLayoutParams(lpFooter);
            delete.setOnClickListener(new PhotoActionListener(activity, 4));

            activity.footerLayout.addView(delete);
            return;
            }
            case 6:
                try {
                    // Runs the serial queue drain; a normal return or a RuntimeException inside a
                    // task is handled within drainQueue.
                    drainQueue();
                    return;
                } catch (Error th10) {
                    // An Error escaping a task would leave the executor in state 4, and every
                    // later drain would then return at once. Resetting it to idle under the queue
                    // lock before rethrowing lets the next execute start a new worker.
                    synchronized (((SerialExecutor) target).queue) {
                        ((SerialExecutor) target).state = 1;
                    }
                    throw th10;
                }
            case 7:
                ((AdOverlay) ((wt) payload).w).activity.getWindow().setBackgroundDrawable((BitmapDrawable) target);
                return;
            case 8:
                ((DialogHolder) payload).held = target;
                return;
            case 9:
                ((Application) payload).unregisterActivityLifecycleCallbacks((DialogHolder) target);
                return;
            case 10:
                try {
                    // The stop method that also takes a reason string is used when present;
                    // otherwise the older two-argument stop is called. Both get the target and
                    // Boolean.FALSE.
                    Method method = RecreateMethods.stopWithReason;
                    if (method != null) {
                        method.invoke(payload, target, Boolean.FALSE, "AppCompat recreation");
                    } else {
                        RecreateMethods.stop.invoke(payload, target, Boolean.FALSE);
                    }
                } catch (RuntimeException e10) {
                    // A plain RuntimeException whose message starts with "Unable to stop" is
                    // rethrown; other RuntimeExceptions are swallowed without logging.
                    if (e10.getClass() == RuntimeException.class && e10.getMessage() != null && e10.getMessage().startsWith("Unable to stop")) {
                        throw e10;
                    }
                } catch (Throwable e11) {
                    // Every other Throwable from the reflective call is logged and not rethrown.
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", e11);
                }
                return;
            case 11: {
                Context context = (Context) target;
                AdPreferences preferences = (AdPreferences) payload;
                // Everything is read from the "admob" preferences file. Each field takes its
                // stored value with its current in-memory value as the default, so missing keys
                // leave the defaults untouched.
                SharedPreferences sharedPreferences = context.getSharedPreferences("admob", 0);
                SharedPreferences.Editor edit = sharedPreferences.edit();
                try {
                    // All fields change inside the preferences lock, and listeners are notified
                    // inside it only after every field is loaded.
                    synchronized (preferences.lock) {
                        preferences.prefs = sharedPreferences;
                        preferences.editor = edit;
                        NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted();
                        preferences.useHttps = preferences.prefs.getBoolean("use_https", preferences.useHttps);
                        preferences.contentUrlOptedOut = preferences.prefs.getBoolean("content_url_opted_out", preferences.contentUrlOptedOut);
                        preferences.contentUrlHashes = preferences.prefs.getString("content_url_hashes", preferences.contentUrlHashes);
                        preferences.gadIdless = preferences.prefs.getBoolean("gad_idless", preferences.gadIdless);
                        preferences.contentVerticalOptedOut = preferences.prefs.getBoolean("content_vertical_opted_out", preferences.contentVerticalOptedOut);
                        preferences.contentVerticalHashes = preferences.prefs.getString("content_vertical_hashes", preferences.contentVerticalHashes);
                        preferences.versionCode = preferences.prefs.getInt("version_code", preferences.versionCode);
                        // When both the config flag and skipAppSettings are set, stored app
                        // settings are ignored and replaced by a fresh value with timestamp 0.
                        if (((Boolean) wi.g.n()).booleanValue() && AdConfig.instance.flags.skipAppSettings) {
                        preferences.appSettings = new vt("", 0L);
                        } else {
                            preferences.appSettings = new vt(preferences.prefs.getString("app_settings_json", preferences.appSettings.e), preferences.prefs.getLong("app_settings_last_update_ms", preferences.appSettings.f));
                        }
                        preferences.lastBackgroundTime = preferences.prefs.getLong("app_last_background_time_ms", preferences.lastBackgroundTime);
                        preferences.requestInSessionCount = preferences.prefs.getInt("request_in_session_count", preferences.requestInSessionCount);
                        preferences.firstAdRequestTime = preferences.prefs.getLong("first_ad_req_time_ms", preferences.firstAdRequestTime);
                        preferences.neverPoolSlots = preferences.prefs.getStringSet("never_pool_slots", preferences.neverPoolSlots);
                        preferences.displayCutout = preferences.prefs.getString("display_cutout", preferences.displayCutout);
                        preferences.appMeasurementNpa = preferences.prefs.getInt("app_measurement_npa", preferences.appMeasurementNpa);
                        preferences.sdAppMeasureNpa = preferences.prefs.getInt("sd_app_measure_npa", preferences.sdAppMeasureNpa);
                        preferences.longSetting = preferences.prefs.getLong("", preferences.longSetting);
                        preferences.inspectorInfo = preferences.prefs.getString("inspector_info", preferences.inspectorInfo);
                        preferences.linkedDevice = preferences.prefs.getBoolean("linked_device", preferences.linkedDevice);
                        preferences.linkedAdUnit = preferences.prefs.getString("linked_ad_unit", preferences.linkedAdUnit);
                        preferences.inspectorUiStorage = preferences.prefs.getString("inspector_ui_storage", preferences.inspectorUiStorage);
                        preferences.stringSetting = preferences.prefs.getString("", preferences.stringSetting);
                        preferences.hasConsentForCookies = preferences.prefs.getInt("gad_has_consent_for_cookies", preferences.hasConsentForCookies);
                        try {
                            // Native advanced settings default to an empty JSON object; a parse
                            // failure is only warned about and leaves the field as it was.
                            preferences.nativeAdvancedSettings = new JSONObject(preferences.prefs.getString("native_advanced_settings", "{}"));
                        } catch (JSONException e) {
                            CacheKey.warn("Could not convert native advanced settings to json object", e);
                        }
                        preferences.notifyListeners();
                    }
                } catch (Throwable e) {
                    // Any failure during loading is reported and logged but not rethrown, so the
                    // remaining fields and the listener notification may be skipped.
                    AdListener.instance.errors.report("AdSharedPreferenceManagerImpl.initializeOnBackgroundThread", e);
                    AdLog.logError("AdSharedPreferenceManagerImpl.initializeOnBackgroundThread, errorMessage = ", e);
                }
                return;
            }
            case 12: {
                BoundedDispatcher boundedDispatcher = (BoundedDispatcher) target;
                TaskDispatcher dispatcher = boundedDispatcher.dispatcher;
                // runCount counts finished tasks in this run only; each fresh run starts again
                // from 0.
                int runCount = 0;
                while (true) {
                    try {
                        ((Runnable) payload).run();
                    } catch (Throwable th16) {
                        // A throwing task goes to the coroutine exception handler and the loop
                        // carries on with the next task.
                        CoroutineExceptionHandlerKt.handleCoroutineException(EmptyCoroutineContext.INSTANCE, th16);
                    }
                    Runnable next = boundedDispatcher.nextTask();
                    if (next == null) {
                        return;
                    }
                    this.payload = next;
                    runCount++;
                    // after 16 tasks, hand the rest back to the dispatcher if it asks for it
                    if (runCount >= 16 && dispatcher.shouldYield(boundedDispatcher)) {
                        dispatcher.dispatch(boundedDispatcher, this);
                        return;
                    }
                }
            }
            case 13: {
                WorkerThreadFactory factory = (WorkerThreadFactory) target;
                // With preventNetwork set, any network access on this worker thread makes
                // StrictMode kill the process.
                if (factory.preventNetwork) {
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                }
                try {
                ((Runnable) payload).run();
                } catch (Throwable th17) {
                    // getClass() serves only as a null check on the error strategy; the throwable
                    // is logged at Log.ERROR when that level is enabled and is not rethrown.
                    factory.errorStrategy.getClass();
                    if (Log.isLoggable("GlideExecutor", 6)) {
                        Log.e("GlideExecutor", "Request threw uncaught throwable", th17);
                    }
                }
                return;
            }
            case 14: {
                MetadataRepo appSetStore = (MetadataRepo) payload;
                ListenerCallback callback = (ListenerCallback) target;
                ListenerEvent event = callback.event;
                Context context = (Context) appSetStore.context;
                // The stored id and its last-used time are read from the repo's prefs; a missing
                // time reads as -1.
                String appSetId = MetadataRepo.getPrefs(context).getString("app_set_id", null);
                long lastUsedTime = MetadataRepo.getPrefs(context).getLong("app_set_id_last_used_time", -1L);
                // Expiry is last use plus a fixed interval; a missing time gives expiry -1, so any
                // current time is past it and a new id is made.
                long expiry = lastUsedTime == -1 ? -1L : lastUsedTime + 33696000000L;
                if (appSetId == null || System.currentTimeMillis() > expiry) {
                    appSetId = UUID.randomUUID().toString();
                    try {
                        // A new random UUID is committed synchronously, then the last-used time is
                        // touched and the creation time committed; if either commit fails, an
                        // AppSetException is thrown.
                        if (context.getSharedPreferences("app_set_id_storage", 0).edit().putString("app_set_id", appSetId).commit()) {
                            MetadataRepo.touchLastUsed(context);
                            SharedPreferences storage = context.getSharedPreferences("app_set_id_storage", 0);
                            long currentTimeMillis = System.currentTimeMillis();
                            if (!storage.edit().putLong("app_set_id_creation_time", currentTimeMillis).commit()) {
                                String packageName = String.valueOf(context.getPackageName());
                                Log.e("AppSet", packageName.length() != 0 ? "Failed to store app set ID creation time for App ".concat(packageName) : new String("Failed to store app set ID creation time for App "));
                                throw new AppSetException("Failed to store the app set ID creation time.");
                            }
                        } else {
                            String packageName = String.valueOf(context.getPackageName());
                            Log.e("AppSet", packageName.length() != 0 ? "Failed to store app set ID generated for App ".concat(packageName) : new String("Failed to store app set ID generated for App "));
                            throw new AppSetException("Failed to store the app set ID.");
                        }
                    } catch (AppSetException e12) {
                        // On any storage failure the event fails and the callback is never
                        // completed.
                        event.fail(e12);
                        return;
                    }
                } else {
                    try {
                        // An existing, unexpired id is reused; only its last-used time is
                        // refreshed.
                        MetadataRepo.touchLastUsed(context);
                    } catch (AppSetException e13) {
                        event.fail(e13);
                        return;
                    }
                }
                // Success hands the id to the callback wrapped in AppSetIdInfo.
                callback.complete(new AppSetIdInfo(appSetId, 1));
                return;
            }
            case 15: {
                ArrayList pickedPaths = (ArrayList) payload;
                // Target is the kind 16 instance that posted this one, and its target is the
                // activity that picked the photos.
                MultiTaskRunnable multiTaskRunnable = (MultiTaskRunnable) target;
                PhotoPickerActivity photoPickerActivity = (PhotoPickerActivity) multiTaskRunnable.target;
                // The picker flag is cleared before the lifecycle check, so it is reset even when
                // the activity is finishing or destroyed.
                photoPickerActivity.pickerActive = false;
                if (photoPickerActivity.isFinishing() || ((PhotoPickerActivity) multiTaskRunnable.target).isDestroyed()) {
                    return;
                }
                // No saved paths, whether from failed decodes or a cache folder that could not be
                // made, shows a toast and closes the activity.
                if (pickedPaths.isEmpty()) {
                    Toast.makeText((PhotoPickerActivity) multiTaskRunnable.target, "Can't open the selected photos", 0).show();
                    ((PhotoPickerActivity) multiTaskRunnable.target).finish();
                    return;
                }
                ((PhotoPickerActivity) multiTaskRunnable.target).selectedPaths = pickedPaths;
                try {
                    ((PhotoPickerActivity) multiTaskRunnable.target).onPickerResult();
                    return;
                } catch (RuntimeException ignored) {
                    return;
                }
            }
            case 16: {
                PhotoPickerActivity activity = (PhotoPickerActivity) target;
                ArrayList uris = (ArrayList) payload;
                ArrayList savedPaths = new ArrayList();
                // Picked images are copied into a "picked" folder in the cache dir, and files left
                // from an earlier pick are deleted first.
                java.io.File dir = new File(activity.getCacheDir(), "picked");
                if (dir.exists() || dir.mkdirs()) {
                    java.io.File[] old = dir.listFiles();
                    if (old != null) {
                        for (java.io.File f : old) {
                            f.delete();
                        }
                    }
                    // One timestamp is shared by the batch and the index keeps names distinct, as
                    // in pick_<ts>_0.jpg and pick_<ts>_1.jpg.
                    long ts = System.currentTimeMillis();
                    for (int i = 0; i < uris.size(); i++) {
                        try {
                            // A null decode or any exception or OutOfMemoryError skips only that
                            // image; if image 1 fails, the list holds pick_<ts>_0 and pick_<ts>_2.
                            final Bitmap bmp = activity.decodeScaledBitmap((Uri) uris.get(i));
                            if (bmp == null) {
                                continue;
                            }

                            File outFile = new File(dir, "pick_" + ts + "_" + i + ".jpg");
                            try (java.io.FileOutputStream os = new java.io.FileOutputStream(outFile)) {
                                // Each bitmap is written as JPEG at quality 95, and its path is
                                // added only after the stream closes without error.
                                bmp.compress(Bitmap.CompressFormat.JPEG, 95, os);
                            }
                            bmp.recycle();
                            savedPaths.add(outFile.getAbsolutePath());
                        } catch (Exception | OutOfMemoryError ignored) {
                        }
                    }
                }
                // The result goes back through runOnUiThread as a kind 15 instance whose target is
                // this instance, which is how it finds the activity.
                activity.runOnUiThread(new MultiTaskRunnable(this, savedPaths, 15, false));
                return;
            }
            case 17: {
                AtomicReference reference = ((AdManager) payload).state;
                // requireNonNull fails here, before anything is registered, when the ad manager
                // has no state reference.
                Objects.requireNonNull(reference);
                ((AdLoadListener) target).addListener(new ConsentListener(4, reference), new InlineExecutor(3));
                return;
            }
            case 18: {
                WebView webView = (AdWebView) payload;
                String script = (String) target;
                boolean supported;
                // Support for evaluateJavascript is probed once per process, under the JsSupport
                // class lock, by running an empty function; an IllegalStateException marks it
                // unsupported, and the cached result is reused on every later call.
                synchronized (JsSupport.class) {
                    if (JsSupport.evaluateSupported == null) {
                        try {
                            webView.evaluateJavascript("(function(){})()", null);
                            JsSupport.evaluateSupported = Boolean.TRUE;
                        } catch (IllegalStateException unused3) {
                            JsSupport.evaluateSupported = Boolean.FALSE;
                        }
                    }
                    supported = JsSupport.evaluateSupported.booleanValue();
                }
                if (supported) {
                    webView.evaluateJavascript(script, null);
                } else {
                    // Without evaluateJavascript the script runs as a javascript: URL in the same
                    // WebView.
                    webView.loadUrl("javascript:".concat(script));
                }
                return;
            }
            case 19: {
                TaskScheduler taskScheduler = (TaskScheduler) payload;
                // Only the first array element is used; a null request leaves the pending tasks
                // unchanged.
                n90 request = ((n90[]) target)[0];
                if (request != null) {
                    mn0 pendingTasks = taskScheduler.pendingTasks;
                    b41 runnableFuture = ai0.f(request);
                    synchronized (pendingTasks) {
                        // The wrapped request is added at the head of the pending deque, under the
                        // deque's own lock.
                        pendingTasks.a.addFirst(runnableFuture);
                    }
                }
                return;
            }
            case 20:
                saveSignalToCache();
                return;
            case 21: {
                ClickSignalInterface jsInterface = (ClickSignalInterface) payload;
                String url = (String) target;
                WebView webView = jsInterface.webView;
                Context context = jsInterface.context;
                Uri uri = Uri.parse(url);
                try {
                    uh clickSignalFlag = yh.Bc;
                    // With the click signal flag on, the dedicated generator appends signals when
                    // present and the signal source is the fallback; with the flag off the signal
                    // source is always used.
                    if (((Boolean) AdConfig.instance.flags.read(clickSignalFlag)).booleanValue()) {
                        fn0 signalGenerator = jsInterface.clickSignals;
                        if (signalGenerator != null) {
                            uri = signalGenerator.a(uri, context, webView, null);
                        } else {
                            uri = jsInterface.signalSource.appendSignals(uri, context, webView, null);
                        }
                    } else {
                        uri = jsInterface.signalSource.appendSignals(uri, context, webView, null);
                    }
                } catch (cc_2 e5) {
                    // A failure while appending signals is logged and reported, and the unchanged
                    // URI is pinged anyway.
                    CacheKey.error("Failed to append the click signal to URL: ", e5);
                    AdListener.instance.errors.report("TaggingLibraryJsInterface.recordClick", e5);
                }
                // The ping always happens, with whichever URI the steps above produced.
                jsInterface.pinger.ping(uri.toString(), null, null, null);
                return;
            }
            case 22: {
                ConsentTask task = (ConsentTask) payload;
                Typeface typeface = (Typeface) target;
                ResourcesCompat.FontCallback fontCallback = (ResourcesCompat.FontCallback) task.callback;
                // The typeface goes to the font callback only when the task carries one; otherwise
                // it is dropped.
                if (fontCallback != null) {
                    fontCallback.onFontRetrieved(typeface);
                }
                return;
            }
            case 23:
                ((ValueConsumer) payload).accept(target);
                return;
            case 24: {
                TaskHost taskHost = (TaskHost) payload;
                taskHost.checkOnWorker();
                // This must not run on the main thread: there the same instance is posted to the
                // host's scheduler and does nothing else.
                if (ThreadUtils.isMainThread()) {
                    taskHost.scheduler().post(this);
                } else {
                    DelayedTask delayedTask = (DelayedTask) target;
                    // scheduledTime is read and zeroed before execute, so zeroing it beforehand
                    // cancels the run, and a new schedule set inside execute is kept.
                    boolean wasScheduled = delayedTask.scheduledTime != 0;
                    delayedTask.scheduledTime = 0L;
                    if (wasScheduled) {
                        delayedTask.execute();
                    }
                }
                return;
            }
            case 25:
                fetchInstallReferrer();
                return;
            case 26:
                initializeMeasurement();
                return;
            case 27: {
                UploadService uploadService = ((ServiceStub) target).service;
                uploadService.ensureStarted();
                ConditionalProperty conditionalProperty = (ConditionalProperty) payload;
                // A null property value removes the conditional property, and any other value sets
                // it; both need a non-empty app id and do nothing when no app record is found.
                if (conditionalProperty.userProperty.getValue() == null) {
                    uploadService.getClass();
                    String appId = conditionalProperty.appId;
                    ServiceChecker.checkNotEmptyString(appId);
                    AppRecord record = uploadService.findApp(appId);
                    if (record != null) {
                        uploadService.removeConditional(conditionalProperty, record);
                    }
                } else {
                    uploadService.getClass();
                    String appId = conditionalProperty.appId;
                    ServiceChecker.checkNotEmptyString(appId);
                    AppRecord record = uploadService.findApp(appId);
                    if (record != null) {
                        uploadService.setConditional(conditionalProperty, record);
                    }
                }
                return;
            }
            case 28:
                fetchSessionId();
                return;
            default:
                ((AnalyticsController) target).setCollectionEnabled((Boolean) payload, true);
        }
    }



    @Override  public String toString() {
            switch (kind) {
                // Builds the description by chaining a new holder onto the builder's tail, with
                // the callback in target as its primary value.
                case 0: {
                    DescriptionBuilder builder = new DescriptionBuilder(MultiTaskRunnable.class.getSimpleName());
                    ProcessHelper callback = (ProcessHelper) target;
                    ProcessHelper holder = new ProcessHelper(24, false);
                    ((ProcessHelper) builder.tail).secondary = holder;
                    builder.tail = holder;
                    holder.primary = callback;
                    return builder.toString();
                }
                case 6: {
                    Runnable running = (Runnable) payload;
                    String description;
                    // A running task is named when payload holds one; otherwise the executor state
                    // is shown, with 1 IDLE, 2 QUEUING, 3 QUEUED, 4 RUNNING and any other value
                    // "null".
                    if (running != null) {
                        description = "SequentialExecutorWorker{running=" + running + "}";
                    } else {
                        StringBuilder builder = new StringBuilder("SequentialExecutorWorker{state=");
                        int state = ((SerialExecutor) target).state;
                        description = builder.append(state != 1
                                ? state != 2 ? state != 3 ? state != 4 ? "null" : "RUNNING" : "QUEUED" : "QUEUING" : "IDLE")
                                .append("}").toString();
                    }
                    return description;
                }
                default:
                    // Other kinds use the default Object description.
                    return super.toString();
            }
        }

    /**
     * The boolean argument is not stored; only target, payload and kind are kept.
     */
    public MultiTaskRunnable(Object target, Object payload, int kind, boolean marker) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Fixes kind 25, so run() calls fetchInstallReferrer with this payload and target.
     */
    public MultiTaskRunnable(ReferrerClient target, b0_2 payload, ReferrerClient other) {
        this.kind = 25;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Fixes kind 28; a null controller fails at construction rather than later inside run().
     */
    public MultiTaskRunnable(AnalyticsController target, l0_2 payload) {
        this.kind = 28;
        this.payload = payload;
        Objects.requireNonNull(target);
        this.target = target;
    }

    /**
     * Fixes kind 6 with a null payload, so toString reports the executor state until the first
     * task is polled.
     */
    public MultiTaskRunnable(SerialExecutor target) {
        this.kind = 6;
        this.target = target;
    }
}
