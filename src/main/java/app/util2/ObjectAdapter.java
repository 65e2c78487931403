/*
 * Packs many small, unrelated callbacks and wrappers into one class: each instance stores a role
 * code in kind and a delegate in target, and most methods cast target to the type their role
 * expects. The constructors pick or build that delegate, for example a ContentInfo.Builder, a
 * CountDownLatch, an EnumMap of consent sources, a LinkedHashMap of work trackers or a
 * LinkedHashSet of listeners. Calling a method whose cast does not match the stored target throws
 * ClassCastException, so each instance may only be used through the methods of its own role.
 * toString and renderNativeAd are the only methods that branch on kind.
 */
package app.util2;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContentInfo;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.profileinstaller.ProfileInstallReceiver;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.aj;
import com.google.android.gms.internal.ads.dq;
import com.google.android.gms.internal.ads.nf;
import com.google.android.gms.internal.ads.o31;
import com.google.android.gms.internal.ads.uq;
import com.google.android.gms.internal.ads.vo;
import com.google.android.gms.internal.ads.yh;
import com.video.fxsuper.R;
import com.video.fxsuper.templates.SaveActivityMediaEncoder;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

import org.chromium.support_lib_boundary.WebViewStartUpConfigBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewStartUpResultBoundaryInterface;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import app.accessibility.NodeProvider;
import app.accessibility.NodeProviderApi26;
import app.adload.AdClient;
import app.ads.AdRequestParams;
import app.async.Callback;
import app.callbacks.CompletionCallback;
import kotlin.collections.CollectionsKt;
import app.concurrent.BackgroundExecutors;
import app.config.ClientSettings;
import app.content.PlatformContentInfo;
import app.core.ComponentBase;
import app.events.EventSink;
import app.core.GenericWorker;
import app.inputcontent.InputContentApi25;
import app.jobs.AdTask;
import app.json.JsonEncoderConfig;
import app.json.JsonObjectWriter;
import kotlin.jvm.internal.Intrinsics;
import app.listeners.ActivitySeekListener;
import app.net.ConsentSource;
import measurement.ConsentType;
import app.net.EventLogger;
import app.net.LogComponent;
import app.net.LogMessages;
import measurement.MeasurementService;
import app.net.TriggerRegistry;
import app.observers.ChangeListener;
import app.profile.DiagnosticsListener;
import app.startup.BlockingLocation;
import app.tasks.CacheWriter;
import app.tasks.FailureListener;
import app.tasks.SuccessListener;
import app.view.ContentInfoBuilder;
import app.view.ContentInfoWrapper;
import app.webview.StartUpHandler;
import app.webview.StartUpResults;
import app.work.WorkStartRequest;
import app.dialogs.WorkSpecInfo;

/**
 * The declared interfaces are all implemented on one object; only those matching the runtime type
 * of target actually work.
 */
public class ObjectAdapter implements AdListener, StartUpResults, StartUpHandler, WebViewStartUpConfigBoundaryInterface, o31, EventLogger, EventSink, ContentInfoBuilder, SuccessListener, FailureListener, CacheWriter, DiagnosticsListener {
    // Selects which role this adapter plays and how target is interpreted.
    public final int kind;
    /**
     * Role-specific delegate; the constructors either take it as given or create it from kind, and
     * nothing checks that it matches kind.
     */
    public Object target;

    public ObjectAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The background path runs only when both flags read true: an AdTask is queued on the shared
     * worker executor and the method returns at once. Otherwise the request details and the
     * callback go to a uq instance on the calling thread.
     */
    public static void initAds(Context context, AdRequestParams adRequest, CompletionCallback initializationCompleteCallback) {
        yh.a(context);

        if (((Boolean) aj.j.n()).booleanValue()) {
            if (((Boolean) ClientSettings.instance.flags.get(yh.Lb)).booleanValue()) {
                BackgroundExecutors.worker.execute(
                        new AdTask(
                                context,
                                adRequest,
                                initializationCompleteCallback,
                                16));
                return;
            }
        }
        new uq(0, context, adRequest.details).n(initializationCompleteCallback);
    }

    @Override
    public Callback createBannerAd() {
        // Requests a "BANNER" ad with the client's own config and an empty Bundle, then returns
        // the callback of the pending result without waiting for it.
        AdClient wrapper = (AdClient) this.target;
        return (Callback) wrapper.requestAd(wrapper.config, null, "BANNER", null, null, 0, null, new Bundle(), null).pending.callback();
    }

    @Override
    public void setLinkUri(Uri linkUri) {
        ((ContentInfo.Builder) target).setLinkUri(linkUri);
    }

    @Override
    public ContentInfoWrapper build() {
        // Builds the platform ContentInfo and wraps it twice, so callers see only the
        // ContentInfoWrapper type.
        return new ContentInfoWrapper(new PlatformContentInfo(((ContentInfo.Builder) target).build()));
    }

    @Override
    public void logEvent(String appId, Bundle params, String eventName) {
        // TextUtils.isEmpty treats both null and "" as unknown; in that case the event is dropped
        // and only an error is logged, and only if the registry exists.
        MeasurementService service = (MeasurementService) this.target;
        if (TextUtils.isEmpty(appId)) {
            TriggerRegistry triggerRegistry = service.registry;
            if (triggerRegistry != null) {
                LogMessages logMessages = triggerRegistry.logMessages;
                TriggerRegistry.ensureInitialized(logMessages);
                logMessages.errorNotMonitored.g("AppId not known when logging event", eventName);
            }
        } else {
            // A known appId is not logged inline; a task carrying this adapter, the appId, the
            // name and the params is posted to the service's worker.
            service.getWorker().post(new nf(this, appId, eventName, params, 15, false));
        }
    }

    /**
     * For the kind 19 role the latch starts at 1, so the first of onResult, onComplete or
     * onFailure releases any waiter, and later calls have no further effect.
     */
    @Override
    public void onResult(Object result) {
        ((CountDownLatch) this.target).countDown();
    }

    @Override
    public void setFlags(int flags) {
        ((ContentInfo.Builder) target).setFlags(flags);
    }

    @Override
    public void onComplete() {
        ((CountDownLatch) this.target).countDown();
    }

    /**
     * Guarded by this adapter's monitor, because the LinkedHashSet created for kind 22 has no
     * locking of its own.
     */
    public synchronized void unregister(ChangeListener listener) {
        ((LinkedHashSet) this.target).remove(listener);
    }

    @Override
    public Executor getBackgroundExecutor() {
        return ((androidx.webkit.WebViewStartUpConfig) this.target).getBackgroundExecutor();
    }

    @Override
    public Long getTotalTimeInUiThreadMillis() {
        return ((WebViewStartUpResultBoundaryInterface) this.target).getTotalTimeInUiThreadMillis();
    }

    @Override
    public void logCompressedProfile() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public void onResultCode(int resultCode, Object data) {
        // Turns the numeric result into a diagnostic name; for example, 7 becomes
        // RESULT_IO_EXCEPTION, while 9 and any other unlisted code log an empty message.
        String diagnosticCode;
        switch (resultCode) {
            case 1:
                String diagnosticCode1 = "RESULT_INSTALL_SUCCESS";
                diagnosticCode = diagnosticCode1;
                break;
            case 2:
                String diagnosticCode2 = "RESULT_ALREADY_INSTALLED";
                diagnosticCode = diagnosticCode2;
                break;
            case 3:
                String diagnosticCode3 = "RESULT_UNSUPPORTED_ART_VERSION";
                diagnosticCode = diagnosticCode3;
                break;
            case 4:
                String diagnosticCode4 = "RESULT_NOT_WRITABLE";
                diagnosticCode = diagnosticCode4;
                break;
            case 5:
                String diagnosticCode5 = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                diagnosticCode = diagnosticCode5;
                break;
            case 6:
                String diagnosticCode6 = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                diagnosticCode = diagnosticCode6;
                break;
            case 7:
                String diagnosticCode7 = "RESULT_IO_EXCEPTION";
                diagnosticCode = diagnosticCode7;
                break;
            case 8:
                String diagnosticCode8 = "RESULT_PARSE_EXCEPTION";
                diagnosticCode = diagnosticCode8;
                break;
            case 10:
                String diagnosticCode9 = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                diagnosticCode = diagnosticCode9;
                break;
            case 11:
                String diagnosticCode10 = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                diagnosticCode = diagnosticCode10;
                break;
            default:
                String diagnosticCode11 = "";
                diagnosticCode = diagnosticCode11;
                break;
        }

        // Codes 6, 7 and 8 are failures and carry the causing throwable.
        if (resultCode == 6 ||
                resultCode == 7 ||
                resultCode == 8) {
            // For these three codes data must be a Throwable, or the cast throws before the code
            // reaches the receiver.
            Log.e("ProfileInstaller", diagnosticCode, (Throwable) data);
        } else {
            // Every other code is logged at debug level without data, and in both cases the code
            // is then passed to the receiver's setResultCode.
            Log.d("ProfileInstaller", diagnosticCode);
        }

        ((ProfileInstallReceiver) target).setResultCode(resultCode);
    }

    public AccessibilityNodeInfoCompat getAdState(int id) {
        return null;
    }

    @Override
    public void renderNativeAd(dq ad) {
        // Kind 12 renders into the activity class from the templates package, and any other kind
        // renders into the other package's class; both branches build the same layout. Any
        // exception while inflating or laying out is caught, which can leave the container emptied
        // but without an ad.
        switch (kind) {
            case 12: {
                SaveActivityMediaEncoder activity = (SaveActivityMediaEncoder) target;
                try {
                    NativeAdView adView = (NativeAdView) activity.getLayoutInflater()
                            .inflate(R.layout.ad_unified, null);
                    SaveActivityMediaEncoder.populateNativeAdView(activity, ad, adView);

                    // Clearing the container first keeps repeated renders from stacking several ad
                    // views.
                    activity.adContainer.removeAllViews();
                    FrameLayout.LayoutParams adLayout = new FrameLayout.LayoutParams(
                            SaveActivityMediaEncoder.adWidth,
                            FrameLayout.LayoutParams.WRAP_CONTENT);
                    adLayout.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                    adView.setLayoutParams(adLayout);
                    activity.adContainer.addView(adView);

                    // Worked example: a paddingBase of 1080 gives 1080*0.005=5.4, truncated to 5
                    // px for the sides and bottom, and 1080*0.01=10.8, truncated to 10 px for the
                    // top.
                    int paddingHorizontal = (int) (SaveActivityMediaEncoder.paddingBase * 0.005);
                    int paddingTop = (int) (SaveActivityMediaEncoder.paddingBase * 0.01);
                    adView.setPadding(paddingHorizontal, paddingTop, paddingHorizontal, paddingHorizontal);

                    LinearLayout.LayoutParams containerLayout = new LinearLayout.LayoutParams(
                            SaveActivityMediaEncoder.adWidth,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    containerLayout.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                    // The container gets the same fixed width as the ad view, top-centred, with
                    // its height wrapping the ad.
                    activity.adContainer.setLayoutParams(containerLayout);
                } catch (Exception e) {
                }
                break;
            }
            default: {
                com.video.fxsuper.FxMagic.SaveActivityMediaEncoder activity = (com.video.fxsuper.FxMagic.SaveActivityMediaEncoder) target;
                try {
                    NativeAdView adView = (NativeAdView) activity.getLayoutInflater()
                            .inflate(R.layout.ad_unified, null);
                    com.video.fxsuper.FxMagic.SaveActivityMediaEncoder.populateNativeAdView(activity, ad, adView);

                    activity.adContainer.removeAllViews();
                    FrameLayout.LayoutParams adLayout = new FrameLayout.LayoutParams(
                            com.video.fxsuper.FxMagic.SaveActivityMediaEncoder.adWidth,
                            FrameLayout.LayoutParams.WRAP_CONTENT);
                    adLayout.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                    adView.setLayoutParams(adLayout);
                    activity.adContainer.addView(adView);

                    int paddingHorizontal = (int) (com.video.fxsuper.FxMagic.SaveActivityMediaEncoder.paddingBase * 0.005);
                    int paddingTop = (int) (com.video.fxsuper.FxMagic.SaveActivityMediaEncoder.paddingBase * 0.01);
                    adView.setPadding(paddingHorizontal, paddingTop, paddingHorizontal, paddingHorizontal);

                    LinearLayout.LayoutParams containerLayout = new LinearLayout.LayoutParams(
                            com.video.fxsuper.FxMagic.SaveActivityMediaEncoder.adWidth,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    containerLayout.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                    activity.adContainer.setLayoutParams(containerLayout);
                } catch (Exception e) {
                }
                break;
            }
        }
    }

    /**
     * Encodes obj with the encoders and null handling from the JsonEncoderConfig target. The
     * write, finish and flush steps run in that order. An IOException is ignored, and whatever
     * reached the StringWriter up to that point is returned.
     */
    public String toJson(Object obj) {
        StringWriter stringWriter = new StringWriter();
        try {
            JsonEncoderConfig config = (JsonEncoderConfig) target;
            JsonObjectWriter objectWriter = new JsonObjectWriter(stringWriter, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues);
            objectWriter.write(obj);
            objectWriter.finish();
            objectWriter.writer.flush();
        } catch (IOException e) {
        }
        return stringWriter.toString();
    }

    public AccessibilityNodeInfoCompat getLoadState(int id) {
        return null;
    }

    public boolean handleCommand(int id, int action, Bundle arguments) {
        return false;
    }

    @Override
    public void onFailure(Exception exception) {
        ((CountDownLatch) this.target).countDown();
    }

    /**
     * Removes and returns every tracker whose key has this workSpecId, in insertion order; a null
     * id is rejected before the map is read. Matches are first copied into a separate map because
     * removing from trackers while iterating its entrySet would throw
     * ConcurrentModificationException. Example: keys with ids "a", "b" and "a" and the argument
     * "a" return two requests, and only the "b" entry is left.
     */
    public List takeWorkSpecs(String workSpecId) {
        Intrinsics.checkNotNullParameter(workSpecId, "workSpecId");
        LinkedHashMap<WorkSpecInfo, WorkStartRequest> trackers = (LinkedHashMap) this.target;
        LinkedHashMap removed = new LinkedHashMap();
        for (Object obj : trackers.entrySet()) {
            if (Intrinsics.areEqual(((WorkSpecInfo) ((Map.Entry) obj).getKey()).workSpecId, workSpecId)) {
                removed.put(((Map.Entry) obj).getKey(), ((Map.Entry) obj).getValue());
            }
        }
        Iterator it = removed.keySet().iterator();
        while (it.hasNext()) {
            trackers.remove((WorkSpecInfo) it.next());
        }
        return CollectionsKt.toList(removed.values());
    }

    /**
     * Lazily creates and stores a tracker on first lookup, so repeated calls with an equal key
     * return the same instance; this shares the kind 7 map with takeWorkSpecs and has no locking.
     */
    public WorkStartRequest getOrCreateTracker(WorkSpecInfo id) {
        LinkedHashMap trackers = (LinkedHashMap) this.target;
        Object obj = trackers.get(id);
        if (obj == null) {
            obj = new WorkStartRequest(id);
            trackers.put(id, obj);
        }
        return (WorkStartRequest) obj;
    }

    /**
     * Chooses a channel from level-1: 0 is debug, 1 is the error family, 3 is verbose, 4 is the
     * warning family, and any other value (including level 3) is info. Within a family, monitored
     * wins over notMonitored, and the plain channel is used when both are false. Each branch makes
     * sure the messages are initialized before reading a channel.
     */
    public void dispatchLog(int level, String message, List args, boolean monitored, boolean notMonitored) {
        vo channel;
        ComponentBase component = (LogComponent) this.target;
        int levelIndex = level - 1;
        if (levelIndex != 0) {
            if (levelIndex != 1) {
                if (levelIndex != 3) {
                    if (levelIndex != 4) {
                        LogMessages logMessages = ((TriggerRegistry) component.host).logMessages;
                        TriggerRegistry.ensureInitialized(logMessages);
                        channel = logMessages.info;
                    } else if (monitored) {
                        LogMessages logMessages2 = ((TriggerRegistry) component.host).logMessages;
                        TriggerRegistry.ensureInitialized(logMessages2);
                        channel = logMessages2.warnMonitored;
                    } else if (!notMonitored) {
                        LogMessages logMessages3 = ((TriggerRegistry) component.host).logMessages;
                        TriggerRegistry.ensureInitialized(logMessages3);
                        channel = logMessages3.warn;
                    } else {
                        LogMessages logMessages4 = ((TriggerRegistry) component.host).logMessages;
                        TriggerRegistry.ensureInitialized(logMessages4);
                        channel = logMessages4.warnNotMonitored;
                    }
                } else {
                    LogMessages logMessages5 = ((TriggerRegistry) component.host).logMessages;
                    TriggerRegistry.ensureInitialized(logMessages5);
                    channel = logMessages5.verbose;
                }
            } else if (monitored) {
                LogMessages logMessages6 = ((TriggerRegistry) component.host).logMessages;
                TriggerRegistry.ensureInitialized(logMessages6);
                channel = logMessages6.errorMonitored;
            } else if (!notMonitored) {
                LogMessages logMessages7 = ((TriggerRegistry) component.host).logMessages;
                TriggerRegistry.ensureInitialized(logMessages7);
                channel = logMessages7.error;
            } else {
                LogMessages logMessages8 = ((TriggerRegistry) component.host).logMessages;
                TriggerRegistry.ensureInitialized(logMessages8);
                channel = logMessages8.errorNotMonitored;
            }
        } else {
            LogMessages logMessages9 = ((TriggerRegistry) component.host).logMessages;
            TriggerRegistry.ensureInitialized(logMessages9);
            channel = logMessages9.debug;
        }
        // The argument count selects the channel method: one to three args are passed along (the
        // two-arg form takes the args before the message), while zero or more than three send the
        // message alone, dropping any extra args.
        int size = args.size();
        if (size != 0) {
            if (size != 1) {
                if (size != 2) {
                    if (size != 3) {
                        channel.f(message);
                    } else {
                        channel.i(message, args.get(0), args.get(1), args.get(2));
                    }
                } else {
                    channel.h(args.get(0), args.get(1), message);
                }
            } else {
                channel.g(message, args.get(0));
            }
        } else {
            channel.f(message);
        }
    }

    /**
     * Maps signed codes to sources: -30 is TCF, -20 and 0 are API, -10 is MANIFEST, 30 is
     * INITIALIZATION, and anything else, such as 15, is UNSET. The result overwrites any earlier
     * source for that type.
     */
    public void setConsentFromCode(ConsentType type, int code) {
        ConsentSource source;
        if (code != -30) {
            if (code != -20) {
                if (code == -10) {
                    source = ConsentSource.MANIFEST;
                } else if (code == 0) {
                    source = ConsentSource.API;
                } else if (code != 30) {
                    source = ConsentSource.UNSET;
                } else {
                    source = ConsentSource.INITIALIZATION;
                }
            } else {
                source = ConsentSource.API;
            }
        } else {
            source = ConsentSource.TCF;
        }
        ((EnumMap) this.target).put(type, source);
    }

    @Override
    public void setExtras(Bundle bundle) {
        ((ContentInfo.Builder) target).setExtras(bundle);
    }

    @Override
    public boolean shouldRunUiThreadStartUpTasks() {
        return ((androidx.webkit.WebViewStartUpConfig) this.target).shouldRunUiThreadStartUpTasks();
    }

    /**
     * The EnumMap accepts a null status; toString then reports that type as UNSET.
     */
    public void setConsent(ConsentType type, ConsentSource status) {
        ((EnumMap) this.target).put(type, status);
    }

    @Override
    public String toString() {
        switch (kind) {
            case 8:
                // "1" followed by the code of each consent type's source, in declaration order.
                StringBuilder builder = new StringBuilder("1");
                // Iterating values() rather than the map keeps the order fixed and emits one code
                // for every type, even those that were never set.
                for (ConsentType key : ConsentType.values()) {
                    ConsentSource status = (ConsentSource) ((EnumMap) this.target).get(key);
                    if (status == null) {
                        status = ConsentSource.UNSET;
                    }
                    builder.append(status.code);
                }
                return builder.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Copies the entries into a fresh EnumMap, so later changes to either map do not affect the
     * other.
     */
    public ObjectAdapter(EnumMap enumMap) {
        this.kind = 8;
        EnumMap copy = new EnumMap(ConsentType.class);
        this.target = copy;
        copy.putAll(enumMap);
    }

    /**
     * Creates the default target for kinds 7, 8, 17, 18, 19 and 22; any other kind leaves target
     * null until it is assigned.
     */
    public ObjectAdapter(int index) {
        this.kind = index;
        switch (index) {
            case 7:
                this.target = new LinkedHashMap();
                break;
            case 8:
                this.target = new EnumMap(ConsentType.class);
                break;
            case 17:
                Object provider;
                // Kind 17 picks NodeProviderApi26 on API 26 and later, otherwise NodeProvider, and
                // passes this adapter to either one.
                if (Build.VERSION.SDK_INT >= 26) {
                    provider = new NodeProviderApi26(this);
                } else {
                    provider = new NodeProvider(this);
                }
                this.target = provider;
                break;
            case 18:
                this.target = new ActivitySeekListener(3);
                break;
            case 19:
                this.target = new CountDownLatch(1);
                break;
            case 22:
                this.target = new LinkedHashSet();
                break;
            default:
                break;
        }
    }

    /**
     * Kind 3 keeps the start-up result as target, so getTotalTimeInUiThreadMillis reads from it
     * directly.
     */
    public ObjectAdapter(WebViewStartUpResultBoundaryInterface webViewStartUpResult) {
        this.kind = 3;
        this.target = webViewStartUpResult;
        List<Throwable> blockingStartUpFailures = webViewStartUpResult.getBlockingStartUpLocations();
        ArrayList locations = new ArrayList();
        Iterator iterator = blockingStartUpFailures.iterator();
        while (iterator.hasNext()) {
            iterator.next();
            locations.add(new BlockingLocation());
        }
    }

    public ObjectAdapter(Uri uri, ClipDescription clipDescription, Uri uri2) {
        this.kind = 21;
        // Kind 21 wraps the same three arguments in InputContentApi25 on API 25 and later,
        // otherwise in a GenericWorker.
        if (Build.VERSION.SDK_INT >= 25) {
            target = new InputContentApi25(uri, clipDescription, uri2);
        } else {
            target = new GenericWorker(uri, clipDescription, uri2, 14);
        }
    }

    public ObjectAdapter(ClipData clipData, int flag) {
        this.kind = 14;
        // ContentInfo.Builder is a platform class added in API level 31, so this kind 14 role and
        // its setters and build only work on such devices.
        this.target = new ContentInfo.Builder(clipData, flag);
    }
}
