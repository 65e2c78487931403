/*
 * GenericWorker packs several unrelated helpers into one class. Each constructor fills the three
 * untyped slots and sets kind, and each method casts those slots to the types its own task needs.
 * The uses shown are an EGL display and context owner, an HTTPS GET request, a ViewModel lookup
 * over a store and factory, a JobScheduler upload scheduler, callbacks for measurement and batch
 * uploads, a throttled telemetry logger, a drawable transcoder, a debug string over a
 * ProcessHelper chain and a range-seekbar listener. A method should only be called on an instance
 * built by the matching constructor, because a slot holding another type makes its cast throw
 * ClassCastException. The kind value changes behaviour only in toString, finalize and
 * onBatchUploaded; other methods never read it.
 */
package app.core

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ClipDescription
import android.content.ComponentName
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.os.PersistableBundle
import android.os.SystemClock
import android.util.Base64
import android.util.Log
import android.widget.TextView

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore

import appconfig.AppConfig
import asynctasks.CallbackExecutors
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.logging.Logging
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig
import com.google.android.datatransport.runtime.util.PriorityMapping
import com.google.android.gms.common.internal.MethodInvocation
import com.google.android.gms.common.internal.TelemetryData
import com.google.android.gms.common.internal.TelemetryLogging
import com.google.android.gms.common.internal.TelemetryLoggingClient
import com.google.android.gms.common.internal.TelemetryLoggingOptions
import com.google.android.gms.tasks.OnFailureListener
import com.video.fxsuper.templates.TrimMusicActicity

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import encoding.EncodingFailure
import encoding.MessageEncoder
import encoding.ValueEncoder
import eventstore.SqliteEventRepository
import factories.InstanceFactory
import com.bumptech.glide.load.resource.gif.GifDrawable
import httpresponses.GetResponse
import inputcontent.InputContentInfoImpl
import kotlin.jvm.internal.TypeIntrinsics
import kotlinruntime.KotlinClassRef
import kotlin.jvm.internal.Reflection
import kotlin.jvm.javaObjectType
import com.bumptech.glide.load.Options
import measurement.MeasurementFlags
import measurement.MeasurementService
import measurement.NetworkCallback
import measurement.QueuedUpload
import measurement.ScionComponent
import measurement.SgtmUploadCallback
import measurement.UploadBatch
import measurement.UploadManager
import measurement.UploadStatus
import measurement.UploadStatusRecord
import messages.EncodedMessage
import protoencoding.ProtoEncoderContext
import javax.inject.Provider
import app.dialogs.ProcessHelper
import app.listeners.SeekCompleteListener
import servicetasks.ServiceTask
import threadchecks.ThreadChecks

import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.UnsupportedEncodingException
import java.net.URL
import java.net.URLEncoder
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.util.Arrays
import java.util.HashMap
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import java.util.zip.Adler32

import javax.net.ssl.HttpsURLConnection

import kotlin.math.min

// Holds up to three references whose meaning depends on [kind].
class GenericWorker(@JvmField val kind: Int) : NetworkCallback, SgtmUploadCallback, OnRangeSeekbarChangeListener,
    InstanceFactory, ResourceTranscoder<Drawable, ByteArray>, InputContentInfoImpl {

    /**
     * First slot; for example the EGLDisplay for kind 12, the query-parameter map for kind 1, the
     * ViewModelStore for kind 2 and the Context for the scheduler built by get().
     */
    @JvmField
    var primaryRef: Any? = null
    /**
     * Second slot; for example the EGLContext for kind 12, the base URL for kind 1, the ViewModel
     * factory for kind 2 and the reporter name for kind 13.
     */
    @JvmField
    var secondaryRef: Any? = null
    /**
     * Third slot; for example the chosen EGLConfig for kind 12, the request-header map for kind 1,
     * the CreationExtras for kind 2 and the last-failure time for kind 4.
     */
    @JvmField
    var tertiaryRef: Any? = null

    /**
     * Stores the three values unchecked under the given kind; get() uses it to build the kind-11
     * scheduler form.
     */
    constructor(primary: Any?, secondary: Any?, tertiary: Any?, kind: Int) : this(kind) {
        primaryRef = primary
        secondaryRef = secondary
        tertiaryRef = tertiary
    }

    /**
     * For kind 13 this walks the ProcessHelper chain from the node after the head and prints each
     * node's primary value inside braces after the name, so name "Foo" with values 1 and "a" gives
     * "Foo{1, a}"; other kinds use the default Object string.
     */
    override fun toString(): String = if (kind == 13) {
        val h = primaryRef as ProcessHelper
        val sb = StringBuilder(32)
        sb.append(secondaryRef as String?).append('{')
        var first = true
        // The head node made by the reporter-name constructor is never printed itself; printing
        // starts at its successor and ends when a node's secondary is null.
        var entry = h.secondary as ProcessHelper?
        while (entry != null) {
            val value = entry.primary
            sb.append(if (first) "" else ", ")
            first = false
            if (value !== null && value.javaClass.isArray) {
                // Wrapping the value in a one-element array lets deepToString handle primitive
                // arrays too; an int array {1, 2} yields "[[1, 2]]", and dropping the first and
                // last characters leaves "[1, 2]".
                val arrayString = Arrays.deepToString(arrayOf(value))
                sb.append(arrayString, 1, arrayString.length - 1)
            } else {
                sb.append(value)
            }
            entry = entry.secondary as ProcessHelper?
        }
        sb.append('}').toString()
    } else super.toString()

    companion object {
        @JvmStatic
        fun checkEglError(msg: String) {
            val error = EGL14.eglGetError()
            if (error != EGL14.EGL_SUCCESS) {
                throw RuntimeException("$msg: EGL error: 0x${Integer.toHexString(error)}")
            }
        }

        @JvmStatic
        @Throws(UnsupportedEncodingException::class)
        fun appendQuery(url: String, params: HashMap<String, String?>): String {
            var query = StringBuilder()
            var iterator = params.entries.iterator()
            iterator.next().let { next ->
                query.append(next.key).append("=")
                    .append(if (next.value != null) URLEncoder.encode(next.value, "UTF-8") else "")
            }

            while (iterator.hasNext()) {
                iterator.next().let { next ->
                    query.append("&").append(next.key).append("=")
                        .append(if (next.value != null) URLEncoder.encode(next.value, "UTF-8") else "")
                }
            }

            val formedQuery = query.toString()
            return when {
                formedQuery.isEmpty() -> url
                url.contains("?") -> "$url${if (!url.endsWith("&")) {
                    "&$formedQuery"
                } else formedQuery}"
                else -> "$url?$formedQuery"
            }
        }

        @JvmField
        var sharedInstance: GenericWorker? = null
    }

    /**
     * Bitmap drawables are wrapped in a BitmapResource backed by the pool in primaryRef and passed
     * to the bitmap transcoder in secondaryRef; GIF drawables go unchanged to the transcoder in
     * tertiaryRef; any other drawable type yields null.
     */
    override fun transcode(toTransform: Resource<Drawable>, options: Options): Resource<ByteArray>? {
        var drawable: Drawable? = toTransform.get()
        return when (drawable) {
            is BitmapDrawable -> {
                val bitmap = drawable.bitmap
                (secondaryRef as ResourceTranscoder<Bitmap, ByteArray>).transcode(BitmapResource.obtain(bitmap, primaryRef as BitmapPool)!!, options)
            }
            is GifDrawable -> {
                (tertiaryRef as ResourceTranscoder<GifDrawable, ByteArray>).transcode(toTransform as Resource<GifDrawable>, options)
            }
            else -> null
        }
    }

    /**
     * In the content-info role, primaryRef holds the content Uri, secondaryRef the ClipDescription
     * and tertiaryRef the fallback Uri; reset does nothing.
     */
    override fun getUri(): Uri? = primaryRef as Uri?

    override fun reset() {}

    override fun getFallbackUri(): Uri? = tertiaryRef as Uri?

    override fun onUploadResult(status: Int, error: Throwable?, body: ByteArray?) {
        val component = primaryRef as ScionComponent
        component.checkOnWorkerThread()
        val upload = tertiaryRef as QueuedUpload
        val result: UploadStatus
        if ((status == 200 || status == 204 || status == 304) && error == null) {
            val logger = (component.owner as MeasurementService).logger
            MeasurementService.requireInitialized(logger)
            logger.verbose.logOneArg("[sgtm] Upload succeeded for row_id", upload.rowId)
            result = UploadStatus.SUCCESS
        } else {
            val logger = (component.owner as MeasurementService).logger
            MeasurementService.requireInitialized(logger)
            // Flag entries are compared to the status as exact strings: with the flag "429,503",
            // status 503 gives BACKOFF while 500 gives FAILURE.
            logger.error.logThreeArgs("[sgtm] Upload failed for row_id. response, exception", upload.rowId, status, error)
            // Response codes listed in this flag lead to a backoff instead of a failure.
            result = if ((MeasurementFlags.backoffResponseCodes.get(null) as String).split(",").contains(status.toString())) {
                UploadStatus.BACKOFF
            } else {
                UploadStatus.FAILURE
            }
        }
        val statusRef = secondaryRef as AtomicReference<Any?>
        val serviceClient = (component.owner as MeasurementService).getServiceClient()
        val rowId = upload.rowId
        // The record carries the numeric status code, the row id and the upload's timestamp; it is
        // sent to the service as a task of kind 14.
        val record = UploadStatusRecord(result.code, rowId, upload.timestamp)
        serviceClient.checkOnWorkerThread()
        serviceClient.checkInitialized()
        val appMetadata = serviceClient.createAppMetadata(true)
        serviceClient.runOnService(ServiceTask(serviceClient, appMetadata, record, 14))
        val logger = (component.owner as MeasurementService).logger
        MeasurementService.requireInitialized(logger)
        logger.verbose.logTwoArgs(rowId, result, "[sgtm] Updated status for row_id")
        // The status is set and notifyAll is called while holding the reference's monitor, so a
        // thread waiting on it wakes only after the status is stored; the service task has already
        // been queued by then.
        synchronized(statusRef) {
            statusRef.set(result)
            (statusRef as java.lang.Object).notifyAll()
        }
    }

    override fun getCachedValue() = null

    @Throws(Throwable::class)
    protected fun finalize() {
        when (kind) {
            12 -> if (primaryRef as EGLDisplay? !== EGL14.EGL_NO_DISPLAY) {
                Log.w("Grafika", "WARNING: EglCore was not explicitly released -- state may be leaked")
                releaseEgl()
            }
        }
    }

    override fun getDescription(): ClipDescription? = secondaryRef as ClipDescription?

    //alternate constructor
    constructor(context: Context, appConfig: AppConfig) : this(0) {
        primaryRef = context
        secondaryRef = context.packageName
        tertiaryRef = appConfig.value
    }

    /**
     * Resolves all three providers on each call and returns a new kind-11 worker holding the
     * Context, the second provider's object and the SchedulerConfig, which is the layout
     * scheduleUpload casts to.
     */
    override fun get(): Any =
        GenericWorker(
            (primaryRef as Provider<*>).get() as Context?,
            (secondaryRef as Provider<*>).get(),
            (tertiaryRef as Provider<*>).get() as SchedulerConfig?,
            11
        )

    @Throws(IOException::class)
    fun encodeTo(obj: EncodedMessage, buffer: ByteArrayOutputStream) {
        val objectEncoderMap = primaryRef as HashMap<Any, Any>
        val dataEncoderContext = ProtoEncoderContext(
            buffer,
            objectEncoderMap,
            secondaryRef as HashMap<Any, Any>,
            tertiaryRef as MessageEncoder?
        )
        val objectEncoder: ValueEncoder = objectEncoderMap[EncodedMessage::class.java] as MessageEncoder? ?:
        throw EncodingFailure("No encoder for ${EncodedMessage::class.java}")
        objectEncoder.encode(obj, dataEncoderContext)
    }


    @Throws(IOException::class)
    fun performGetRequest(): GetResponse {
        ThreadChecks.checkBackgroundThread()
        var stream: InputStream? = null
        var urlConnection: HttpsURLConnection? = null
        var response: String? = null

        try {
            val requestUrl = appendQuery(secondaryRef as String, primaryRef as HashMap<String, String?>)
            val logMessage = "GET Request URL: $requestUrl"
            if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                Log.v("FirebaseCrashlytics", logMessage, null)
            }
            var url: URL = URL(requestUrl)
            // The cast means only https URLs are accepted; a plain http URL yields a different
            // connection class and a ClassCastException.
            urlConnection = url.openConnection() as HttpsURLConnection
            urlConnection.setReadTimeout(10000)
            urlConnection.setConnectTimeout(10000)
            urlConnection.setRequestMethod("GET")
            for ((key, value) in tertiaryRef as HashMap<String, String>) {
                urlConnection.addRequestProperty(key, value)
            }
            urlConnection.connect()

            // The status is read before the body; both connect and read time out after 10 seconds.
            val statusCode = urlConnection.responseCode
            stream = urlConnection.inputStream
            if (stream != null) {
                var reader = BufferedReader(InputStreamReader(stream, "UTF-8"))
                val bufferSize = 8192
                val output = StringBuilder()
                val buffer = CharArray(bufferSize)
                // Reads up to 8192 chars per call and appends each chunk until read returns -1 at
                // end of stream.
                while (true) {
                    val n = reader.read(buffer)
                    if (n == -1) break
                    output.append(buffer, 0, n)
                }
                response = output.toString()
            }

            return GetResponse(statusCode, response)
        } finally {
            stream?.close()
            urlConnection?.disconnect()
        }
    }

    /**
     * Returns the model stored under key when it is an instance of the requested class, letting a
     * requery factory see it again; otherwise creates a new one from the factory with the key
     * added to the extras and stores it under that key.
     */
    fun getViewModel(modelClass: KotlinClassRef, key: String): ViewModel {
        val factory = secondaryRef as ViewModelProvider.Factory
        val store = primaryRef as ViewModelStore
        val existing = store[key]
        val jClass = modelClass.jClass
        // Instance check for the class reference: function types by arity, primitives by their boxed type.
        val arity = KotlinClassRef.arityByClass[jClass]
        val isInstance = if (arity != null) {
            TypeIntrinsics.isFunctionOfArity(existing, arity)
        } else {
            (if (jClass.isPrimitive) Reflection.getOrCreateKotlinClass(jClass).javaObjectType else jClass)
                .isInstance(existing)
        }
        if (isInstance) {
            if (factory is ViewModelProvider.OnRequeryFactory) {
                factory.onRequery(existing!!)
            }
            // A null entry never passes the instance check, so existing is non-null when this line
            // is reached.
            return existing!!
        }
        val extras = MutableCreationExtras(tertiaryRef as CreationExtras)
        extras[ViewModelProvider.NewInstanceFactory.VIEW_MODEL_KEY] = key
        // Falls back to the older factory methods when the newer ones are not implemented.
        val viewModelClass = modelClass.jClass as Class<ViewModel>
        val viewModel: ViewModel = try {
            factory.create(viewModelClass, extras)
        } catch (e: AbstractMethodError) {
            factory.create(viewModelClass)
        }
        // Storing under the key displaces any earlier model, which the store then clears.
        store.put(key, viewModel)
        return viewModel
    }

    /**
     * Adds a header for performGetRequest, replacing any earlier value for the same key; only the
     * kind-1 form has the header map.
     */
    fun addHeader(key: String, value: String) {
        (tertiaryRef as HashMap<String, String>)[key] = value
    }

    /**
     * Kind 1 HTTP form: base URL, query parameters and an empty header map filled by addHeader.
     */
    constructor(url: String, queryParams: HashMap<String, String>) : this(1) {
        secondaryRef = url
        primaryRef = queryParams
        tertiaryRef = HashMap<String, String>()
    }

    /**
     * Upload-callback form; with kind 6 onBatchUploaded hands the whole result to the
     * UploadManager, and with any other kind payload must be an UploadBatch.
     */
    constructor(uploadManager: UploadManager, appId: String?, payload: Any?, kind: Int) : this(kind) {
        secondaryRef = appId
        primaryRef = payload
        tertiaryRef = uploadManager
    }

    /**
     * Kind 4 telemetry form: a telemetry client for the "measurement:api" API and a time slot
     * starting at -1, so the first logThrottledEvent call always logs.
     */
    constructor(context: Context, measurementService: MeasurementService) : this(4) {
        tertiaryRef = AtomicLong(-1L)
        val telemetryOptions = TelemetryLoggingOptions.builder().setApi("measurement:api").build()
        secondaryRef = TelemetryLogging.getClient(context, telemetryOptions)
        primaryRef = measurementService
    }

    /**
     * Kind 2 ViewModel form: the store, factory and default extras used by getViewModel.
     */
    constructor(store: ViewModelStore, factory: ViewModelProvider.Factory, extras: CreationExtras) : this(2) {
        primaryRef = store
        secondaryRef = factory
        tertiaryRef = extras
    }

    /**
     * Unbinds the current context, destroys it, releases the thread's EGL state and terminates the
     * display; the slots are then reset, so a second call, or finalize after this, skips the EGL
     * calls.
     */
    fun releaseEgl() {
        if (primaryRef !== EGL14.EGL_NO_DISPLAY) {
            EGL14.eglMakeCurrent(
                primaryRef as EGLDisplay?,
                EGL14.EGL_NO_SURFACE,
                EGL14.EGL_NO_SURFACE,
                EGL14.EGL_NO_CONTEXT
            )
            EGL14.eglDestroyContext(primaryRef as EGLDisplay?, secondaryRef as EGLContext?)
            EGL14.eglReleaseThread()
            EGL14.eglTerminate(primaryRef as EGLDisplay?)
        }
        primaryRef = EGL14.EGL_NO_DISPLAY
        secondaryRef = EGL14.EGL_NO_CONTEXT
        tertiaryRef = null
    }

    /**
     * Kind 12 form: sets up an EGL display and an OpenGL ES 2.0 context that shares objects with
     * sharedContext, or with nothing when null is passed; failures throw RuntimeException.
     */
    constructor(sharedContext: EGLContext?) : this(12) {
        primaryRef = EGL14.EGL_NO_DISPLAY
        secondaryRef = EGL14.EGL_NO_CONTEXT
        tertiaryRef = null
        if (primaryRef as EGLDisplay? !== EGL14.EGL_NO_DISPLAY) {
            throw RuntimeException("EGL already set up")
        }
        var sharedContext = sharedContext
        if (sharedContext == null) {
            sharedContext = EGL14.EGL_NO_CONTEXT
        }
        primaryRef = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
        if (primaryRef as EGLDisplay? === EGL14.EGL_NO_DISPLAY) {
            throw RuntimeException("unable to get EGL14 display")
        }

        var version = IntArray(2)
        // eglInitialize writes the major version into version[0] and the minor into version[1]; on
        // failure primaryRef is set to null before throwing.
        if (!EGL14.eglInitialize(primaryRef as EGLDisplay?, version, 0, version, 1)) {
            primaryRef = null
            throw RuntimeException("unable to initialize EGL14")
        }
        // Configure EGL for a recordable RGBA8888 surface and OpenGL ES 2.0.
        if(secondaryRef as EGLContext? === EGL14.EGL_NO_CONTEXT) {
            var attribList = intArrayOf(
                EGL14.EGL_RED_SIZE, 8,
                EGL14.EGL_GREEN_SIZE, 8,
                EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_ALPHA_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGL14.EGL_NONE, 0,
                EGL14.EGL_NONE
            )
            // EGL_RECORDABLE_ANDROID
            attribList[10] = 12610
            // Slots 10 and 11 replace the EGL_NONE, 0 placeholder pair, so the list still ends
            // with the single trailing EGL_NONE.
            attribList[11] = 1
            val configs = arrayOfNulls<EGLConfig>(1)
            val numConfigs = IntArray(1)
            val config: EGLConfig?
            if (!EGL14.eglChooseConfig(primaryRef as EGLDisplay?, attribList, 0, configs, 0, configs.size, numConfigs, 0)) {
                Log.w("Grafika", "unable to find RGB8888 / 2 EGLConfig")
                config = null
            } else {
                config = configs[0]
            }

            if (config == null) {
                throw RuntimeException("Unable to find a suitable EGLConfig")
            }

            // Configure context for OpenGL ES 2.0.
            val attr_list = intArrayOf(EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE)
            val context = EGL14.eglCreateContext(primaryRef as EGLDisplay?, config, sharedContext, attr_list, 0)
            checkEglError("eglCreateContext")

            // The config and context are kept so releaseEgl can destroy the context; releaseEgl
            // clears both slots afterwards.
            tertiaryRef = config;
            secondaryRef = context;

        }

        // Confirm with query.
        val values = IntArray(1)
        // Reads the context's client version back into values[0] only for the debug log.
        EGL14.eglQueryContext(  primaryRef as EGLDisplay?, secondaryRef as EGLContext?,
            EGL14.EGL_CONTEXT_CLIENT_VERSION, values, 0);
        Log.d("Grafika", "EGLContext created, client version " + values[0]);

    }

    /**
     * Kind 13 form: one ProcessHelper node serves as the head for toString, with primaryRef and
     * tertiaryRef both starting at it, and the reporter name is printed before the braces.
     */
    constructor(reporterName: String) : this(13) {
        val head = ProcessHelper(24, false)
        tertiaryRef = head
        primaryRef = head
        secondaryRef = reporterName
    }

    /**
     * Kind 8 form: the trim activity and the two labels that valueChanged updates.
     */
    constructor(activity: TrimMusicActicity, minLabel: TextView, maxLabel: TextView) : this(8) {
        tertiaryRef = activity
        primaryRef = minLabel
        secondaryRef = maxLabel
    }

    /**
     * Schedules the upload job for a transport context. The job id is an Adler32 checksum of the
     * package name, backend name, the priority as 4 bytes and the optional extras, so the same
     * context always maps to the same id. When onlyIfPending is false, a pending job with that id
     * and an attempt number at or above the requested one stops the call.
     */
    fun scheduleUpload(
        transportContext: TransportContext,
        attemptNumber: Int,
        onlyIfPending: Boolean
    ) {
        val schedulerConfig = tertiaryRef as SchedulerConfig
        val context = primaryRef as Context
        val backendName = transportContext.backendName
        val priority = transportContext.priority
        val componentName = ComponentName(context, JobInfoSchedulerService::class.java)
        val jobScheduler = context.getSystemService("jobscheduler") as JobScheduler
        val adler32 = Adler32()
        adler32.update(context.packageName.toByteArray(Charset.forName("UTF-8")))
        adler32.update(backendName.toByteArray(Charset.forName("UTF-8")))
        adler32.update(ByteBuffer.allocate(4).putInt(PriorityMapping.toInt(priority)).array())
        val extras1 = transportContext.extras
        if (extras1 != null) {
            adler32.update(extras1)
        }
        // Adler32 gives a value from 0 to 2^32-1; toInt keeps the low 32 bits, so 0xFFFFFFFF
        // becomes job id -1.
        val jobId = adler32.value.toInt()
        if (!onlyIfPending) {
            for (jobInfo in jobScheduler.allPendingJobs) {
                val scheduledAttempt = jobInfo.extras.getInt("attemptNumber")
                if (jobInfo.id == jobId) {
                    // Example: a pending job holding attempt 2 makes a request for attempt 1 or 2
                    // return here, while a request for attempt 3 goes on to reschedule.
                    if (scheduledAttempt >= attemptNumber) {
                        Logging.d("JobInfoScheduler", "Upload for context %s is already scheduled. Returning...", transportContext)
                        return
                    }
                    break
                }
            }
        }
        // Reads the backend's stored next_request_ms for this priority; when no row exists the
        // timestamp is 0.
        val cursor = (secondaryRef as SqliteEventRepository).getDb().rawQuery(
            "SELECT next_request_ms FROM transport_contexts WHERE backend_name = ? and priority = ?",
            arrayOf(backendName, PriorityMapping.toInt(priority).toString())
        )
        val lastScheduledTimestamp: Long
        try {
            lastScheduledTimestamp = if (cursor.moveToNext()) cursor.getLong(0) else 0L
        } finally {
            cursor.close()
        }
        val jobInfoBuilder = JobInfo.Builder(jobId, componentName)
        // The delay comes from the scheduler config using the priority, that timestamp and the
        // attempt number.
        jobInfoBuilder.setMinimumLatency(schedulerConfig.getScheduleDelay(priority,
            lastScheduledTimestamp, attemptNumber))
        val flags = schedulerConfig.getFlags(priority)
        // An unmetered-network flag restricts the job to unmetered networks; otherwise any network
        // works. Charging and idle requirements are added only when their flags are present.
        if (flags.contains(SchedulerConfig.Flag.NETWORK_UNMETERED)) {
            jobInfoBuilder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_UNMETERED)
        } else {
            jobInfoBuilder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
        }
        if (flags.contains(SchedulerConfig.Flag.DEVICE_CHARGING)) {
            jobInfoBuilder.setRequiresCharging(true)
        }
        if (flags.contains(SchedulerConfig.Flag.DEVICE_IDLE)) {
            jobInfoBuilder.setRequiresDeviceIdle(true)
        }

        // The extras store the attempt number, which the pending-job check above reads back, plus
        // the backend name, priority and the raw extras as Base64 with default flags.
        val extras = PersistableBundle()
        extras.putInt("attemptNumber", attemptNumber)
        extras.putString("backendName", backendName)
        extras.putInt("priority", PriorityMapping.toInt(priority))
        if (extras1 != null) {
            extras.putString("extras", Base64.encodeToString(extras1, 0))
        }
        jobInfoBuilder.setExtras(extras)

        val schedulingTime = schedulerConfig.getScheduleDelay(priority, lastScheduledTimestamp, attemptNumber)

        val logVerbose = "TRuntime.JobInfoScheduler"
        // Level 3 is Log.DEBUG, so the message is formatted only when debug logging is enabled for
        // this tag.
        if (Log.isLoggable(logVerbose, 3)) {
            Log.d(logVerbose, String.format("Scheduling upload for context %s with jobId=%d in %dms(Backend next call timestamp %d). Attempt %d", transportContext, jobId, schedulingTime, lastScheduledTimestamp, attemptNumber))
        }
        // JobScheduler replaces a pending job that has the same id, so a rescheduled context keeps
        // one job.
        jobScheduler.schedule(jobInfoBuilder.build())

    }

    /**
     * Kind 6 passes the result with the app id and list straight to the UploadManager. Otherwise,
     * on the worker thread, status 200 or 204 without an exception removes the batch and, if the
     * network is up and more uploads are pending for the app, processes that queue at once. Every
     * other case logs, marks the batch failed and updates the schedule.
     */
    override fun onBatchUploaded(
        source: String?,
        status: Int,
        exception: Throwable?,
        responseBody: ByteArray?,
        headerFields: Map<String?, List<String?>?>?
    ) {
        if (kind == 6) {
            (tertiaryRef as UploadManager).handleUploadResponse(
                true, status, exception, responseBody,
                secondaryRef as String?, primaryRef as ArrayList<*>?
            )
            return
        }
        val uploadId = (primaryRef as UploadBatch).id
        val uploader = tertiaryRef as UploadManager
        val appId = secondaryRef as String?
        uploader.getWorker().checkOnWorkerThread()
        uploader.ensureInitialized()
        try {
            val response = responseBody ?: ByteArray(0)
            when (status) {
                200, 204 -> {
                    if (exception == null) {
                        val database = uploader.database
                        UploadManager.requireInitialized(database)
                        database.removeUpload(uploadId)
                        uploader.getLogger().verbose.logTwoArgs(appId, status, "Successfully uploaded batch from upload queue. appId, status")
                        val networkMonitor = uploader.networkMonitor
                        UploadManager.requireInitialized(networkMonitor)
                        if (networkMonitor.isNetworkConnected()) {
                            val pendingDatabase = uploader.database
                            UploadManager.requireInitialized(pendingDatabase)
                            if (pendingDatabase.hasPendingUploads(appId)) {
                                uploader.processQueueFor(appId)
                                return
                            }
                        }
                        uploader.updateUploadSchedule()
                        return
                    }
                }
            }
            // Reached for any status other than 200 or 204, and for 200 or 204 with an exception;
            // a null body has already been replaced by an empty array.
            val t = String(response, StandardCharsets.UTF_8)
            // Only the first 32 characters of the body are logged; a 100-character body logs 32,
            // and an empty body logs "". The exception is logged instead when present.
            val truncated = t.substring(0, min(32, t.length))
            uploader.getLogger().warning.logThreeArgs("Network upload failed. Will retry later. appId, status, error",
                appId, status, if (exception == null) truncated else exception)

            val database = uploader.database
            UploadManager.requireInitialized(database)
            database.markUploadFailed(uploadId)
            uploader.updateUploadSchedule()
        }finally {
            // Runs on every path, including the early returns after a success, so the uploading
            // flag is always cleared and onUploadFinished is always called.
            uploader.isUploading = false
            uploader.onUploadFinished()
        }
    }

    /**
     * Synchronized on this instance. Sends one telemetry event built from the status, size, batch
     * id and target bytes when the last stored time is more than 1800000 ms (30 minutes) old.
     * Example: stored 1000 and now 1801001 gives a gap of 1800001, so it logs; a gap of exactly
     * 1800000 does not.
     */
    @Synchronized
    fun logThrottledEvent(
        status: Int,
        size:Int,
        batchId: Long,
        targetBytes: Long
    ){
        val elapsedTimeMs = SystemClock.elapsedRealtime()
        val interval = 1800000L
        val r = tertiaryRef as AtomicLong

        // -1 means nothing has been logged yet. elapsedRealtime is monotonic, so wall-clock
        // changes do not shift the window. The stored time is not updated here; the failure
        // listener stores the elapsed time.
        if (r.get() == -1L || elapsedTimeMs - r.get() > interval){
            val valueString = MethodInvocation(36301, status, 0, batchId, targetBytes, null, null, 0, size)
            val request = TelemetryData(0, listOf(valueString))
            (secondaryRef as TelemetryLoggingClient).log(request)
                .addOnFailureListener(CallbackExecutors.DEFAULT, OnFailureListener { r.set(elapsedTimeMs) })
        }
    }

    /**
     * Called when the seekbar range moves. It sets the activity counter and the min label from
     * minValue, sets the max label from maxValue, and seeks playback to minValue;
     * MediaPlayer.seekTo takes milliseconds, so range values act as millisecond positions.
     */
    override fun valueChanged(minValue: Number?, maxValue: Number?) {
        val activity = tertiaryRef as TrimMusicActicity
        // Both values must be non-null. Any exception is logged, and a failure can leave the
        // counter or labels partly updated. Each change registers a new seek-complete listener,
        // which replaces the previous one on the player.
        try {
            activity.counter = minValue!!.toInt()
            (primaryRef as TextView).text = TrimMusicActicity.formatDuration(minValue.toLong())
            (secondaryRef as TextView).text = TrimMusicActicity.formatDuration(maxValue!!.toLong())
            activity.mediaPlayer.seekTo(minValue.toInt())
            activity.mediaPlayer.setOnSeekCompleteListener(SeekCompleteListener(this))
        } catch (e: Exception) {
            Log.w("GenericWorker", "Unable to apply range change", e)
        }
    }

}
