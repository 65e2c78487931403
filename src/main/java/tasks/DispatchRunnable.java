/*
 * Runs one of many unrelated deferred actions, chosen by the integer kind fixed at construction
 * and applied to the single target object, which each branch casts to the type it expects. Callers
 * pick a branch by passing kind to the general constructor, or use the two typed constructors,
 * which fix kind at 25 and 29. run() keeps no state beyond these two fields, so each branch
 * depends only on its target's fields, and a target of the wrong type fails at the cast with
 * ClassCastException. loadInvalidatedTableIds serves the invalidation branch for kind 1, which
 * calls it inside a transaction that branch opens and ends.
 */
package tasks;

import a2.l_2;
import a2.m_2;

import android.content.ComponentName;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;
import android.view.Menu;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.a0_2;

import imageload.RequestLifecycle;
import com.google.android.gms.internal.ads.d4_2;
import com.google.android.gms.internal.ads.js;
import com.google.android.gms.internal.ads.le;
import com.google.android.gms.internal.ads.sm;
import com.google.android.gms.internal.ads.ui;
import com.video.fxsuper.PHOTO.photospiral.GalleryActivityCutBody;
import com.video.fxsuper.PHOTO.templates.ListDesignSlideshowActivity;

import app.download2.MessageHandler;

import androidx.sqlite.db.SimpleSQLiteQuery;
import d5.o2_2;
import d5.q2_2;
import d5.r2_2;
import d5.y_2;

import com.ramotion.fluidslider.FluidSlider;

import g5.f0_2;

import app.gallery.GalleryHandler;

import kotlin.collections.EmptySet;

import kotlin.collections.builders.SetBuilder;

import app.ui.ToolbarActionBar;

import java.lang.ref.ReferenceQueue;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.Lock;

import app.util2.t1;

import app.net.a1_2;
import app.net.b0_2;
import app.net.b3_2;
import app.net.c0_2;
import app.net.c1_2;
import app.net.e3_2;
import app.net.f1_2;
import app.net.f3_2;
import app.net.g3_2;
import app.net.g_2;
import app.net.i2_2;
import app.net.i3_2;
import app.net.i4_2;
import app.net.j1_2;
import app.net.k4_2;
import app.net.l3_2;
import app.net.m1_2;
import app.net.m3_2;
import app.net.n2_2;
import app.net.n3;
import app.net.r0_2;
import app.net.s3_2;
import app.net.v0_2;
import app.net.x0_2;
import app.net.z0_2;

import app.dialogs.i_2;

/**
 * Both fields are final, so one instance always repeats the same branch on the same target each
 * time it is run.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Fixes kind at 25, whose branch calls a.N() on the x0_2 target; flag is not stored.
     */
    public DispatchRunnable(x0_2 target, boolean flag) {
        kind = 25;
        this.target = target;
    }

    /**
     * Fixes kind at 29, which has no case label, so run() takes the default branch that builds the
     * upload components; marker is not stored.
     */
    public DispatchRunnable(p6.d4_2 target, e6.b marker) {
        kind = 29;
        this.target = target;
    }

	/**
	 * Collects column 0 of every log row whose invalidated column is 1 into a set. Only when at
	 * least one id is found does it run the statement held in tracker.h. The target must be an
	 * m_2, and kind 1 calls this inside its open transaction. If ids exist but h is null,
	 * IllegalStateException is thrown, and kind 1 catches it and substitutes an empty set.
	 */
	public Set loadInvalidatedTableIds() {
		m_2 tracker = (m_2) target;
		SetBuilder invalidatedTableIds = new SetBuilder();
		// SELECT * is read by position, so the id is whatever the table's first column holds.
		Cursor cursor = tracker.a.m(new SimpleSQLiteQuery("SELECT * FROM room_table_modification_log WHERE invalidated = 1;"));
		try {
			while (cursor.moveToNext()) {
				invalidatedTableIds.add(cursor.getInt(0));
			}
		} catch (Throwable th) {
			// On a failure during iteration, closeFinally closes the cursor before the rethrow. On
			// success the cursor is closed right after the loop instead.
			kotlin.io.CloseableKt.closeFinally(cursor, th);
			throw th;
		}
		cursor.close();
		Set builtIds = invalidatedTableIds.build();
		// Example: rows with ids 2 and 5 give {2, 5} and the statement runs once. No rows give an
		// empty set and the statement is not touched, so a missing statement only matters when
		// something was found.
		if (!builtIds.isEmpty()) {
			if (tracker.h == null) {
				throw new IllegalStateException("Required value was null.");
			}
			androidx.sqlite.db.SupportSQLiteStatement handle = tracker.h;
			if (handle == null) {
				throw new IllegalArgumentException("Required value was null.");
			}
			handle.executeUpdateDelete();
		}
		return builtIds;
	}

    @Override // java.lang.Runnable
    public void run() {
        // Every case ends in return or break, so exactly one branch runs per call and none falls
        // through.
        switch (kind) {
            case 3:
			{
				RequestLifecycle request = (RequestLifecycle) target;
				// Adds request.manager as a listener of request.w; nothing else changes.
				request.w.addListener(request.manager);
				return;
			}
            case 4:
                y_2 adListener = ((o2_2) target).u.u;
                // This branch and the next report failure code 1 through E(1) to a listener that
                // may be absent. A RemoteException is only logged, so run() does not throw it.
                if (adListener != null) {
                    try {
						adListener.E(1);
					} catch (RemoteException e) {
                        h5.j.i("Could not notify onAdFailedToLoad event.", e);
                    }
                }
                return;
            case 5:
                q2_2 loader = (q2_2) target;
                y_2 failureListener = loader.u;
                if (failureListener != null) {
                    try {
						failureListener.E(1);
					} catch (RemoteException e) {
                        h5.j.i("Could not notify onAdFailedToLoad event.", e);
                    }
                }
                return;
            case 6:
                r2_2 completeHolder = (r2_2) target;
                sm completeListener = completeHolder.u;
                if (completeListener != null) {
                    try {
						// Reports completion with an empty list; a RemoteException is only logged.
						completeListener.X2(Collections.emptyList());
					} catch (RemoteException e) {
                        h5.j.i("Could not notify onComplete event.", e);
                    }
                }
                return;
            case 7:
                js remoteListener = (js) target;
                // The cast accepts null, so this test is what skips a null target before s(1) is
                // called.
                if (remoteListener != null) {
                    try {
						remoteListener.s(1);
					} catch (RemoteException e) {
                        h5.j.k("#007 Could not call remote method.", e);
                    }
                }
                return;
            case 8:
				MessageHandler messageHandler = (MessageHandler)target;
				// Row 0 is clicked only when pathList is non-null and has entries, so an empty
				// gallery never gets a click on a row that does not exist.
				if (((GalleryActivityCutBody)messageHandler.target).pathList != null && !((GalleryActivityCutBody)messageHandler.target).pathList.isEmpty())
					((GalleryActivityCutBody)messageHandler.target).listView.performItemClick(null, 0, 0);
                return;
            case 9:
				FluidSlider swipeyTabs = (FluidSlider)target;
				// Only schedules a new layout pass; nothing is measured here.
				swipeyTabs.requestLayout();
                return;
            case 10:
                i_2 referenceCleaner = (i_2)target;
                // This loop runs until the thread is interrupted. It blocks on the reference queue
                // and hands each dequeued reference to f.
                while (true) {
                    try {
                        // remove() blocks with no timeout, so the thread running kind 10 stays
                        // occupied for as long as the loop runs.
                        referenceCleaner.f(((ReferenceQueue) referenceCleaner.x).remove());
                    } catch (InterruptedException interrupted) {
                        // Catching InterruptedException clears the interrupt flag, so it is set
                        // again here so code higher on this thread can still see it.
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
			case 11:
				f5.a_2 overlay = (f5.a_2)target;
				// Finishes overlay.w only when flag B is set; otherwise this kind does nothing.
				if (overlay.B)
					overlay.w.finish();
                return;
            case 12:
				f5.c_2 delegate = (f5.c_2)target;
				delegate.c4();
                return;
            case 13:
				ListDesignSlideshowActivity activity = (ListDesignSlideshowActivity)target;
				try{
					// themeItems is static, so this refill replaces the contents for every user of
					// that list, not just this activity.
					ListDesignSlideshowActivity.themeItems.clear();

					// Any exception in these steps is swallowed. If one occurs after clear(),
					// themeItems stays empty and the adapter is not notified.
					ListDesignSlideshowActivity.themeItems.addAll(activity.items);
					activity.adapter.notifyDataSetChanged();
				}catch(Exception ignored){}
                return;
            case 14:
				g0.t_2 worker = (g0.t_2)target;
				Thread.currentThread();
				worker.p();
                return;
			case 15:
				f0_2 fetcher = (f0_2) target;
				// Goes on only when fetcher.b is true, at least one of k() and l() returns false,
				// and the value read from ui.b is true.
				if (fetcher.b && (!fetcher.k() || !fetcher.l())) {
					if (((Boolean) ui.b.n()).booleanValue()) {
						synchronized (fetcher.a) {
							// With no main looper, nothing is created, started or logged.
							if (Looper.getMainLooper() != null) {
								// The le instance is created lazily under fetcher.a, so concurrent
								// runs share one instance.
								if (fetcher.e == null) {
									fetcher.e = new le();
								}
								le hashThread = fetcher.e;
								// the thread is started only once; later calls just log
								boolean alreadyStarted = false;
								// u is tested and set under hashThread.w, so only the first caller
								// sees it false. start() is called after that lock is released.
								synchronized (hashThread.w) {
									if (hashThread.u) {
										h5.j.c("Content hash thread already started, quitting...");
										alreadyStarted = true;
									} else {
										hashThread.u = true;
									}
								}
								if (!alreadyStarted) {
									hashThread.start();
								}
								// This line is logged on every pass that reaches it, including
								// passes where the thread was already running.
								h5.j.g("start fetching content...");
							}
						}
					}
				}
				return;
            case 2:
                a0_2 lifecycleRegistry = (a0_2)target;
				Object pending;
				// The pending value is swapped for a0_2.k under lock a, so a given value is taken
				// by only one run. d() then gets it outside the lock.
				synchronized (lifecycleRegistry.a) {
					pending = lifecycleRegistry.f;
					lifecycleRegistry.f = a0_2.k;
				}
				lifecycleRegistry.d(pending);
                break;
            case 16:
                ToolbarActionBar actionBar = (ToolbarActionBar) target;
                Window.Callback callback = actionBar.windowCallback;
                Menu menu = actionBar.ensureMenu();
                // Only a MenuBuilder can pause change dispatch; other Menu types are rebuilt
                // without that pause.
                androidx.appcompat.view.menu.MenuBuilder menuBuilder = menu instanceof androidx.appcompat.view.menu.MenuBuilder ? (androidx.appcompat.view.menu.MenuBuilder) menu : null;
                if (menuBuilder != null) {
                    // stopDispatchingItemsChanged() and startDispatchingItemsChanged() bracket the rebuild, and the finally block makes v() run even if
                    // a panel callback throws.
                    menuBuilder.stopDispatchingItemsChanged();
                }
                try {
                    menu.clear();
                    // If the callback declines to create or prepare panel 0, the menu is cleared
                    // again so no half-built menu is left. onPreparePanel is skipped when
                    // onCreatePanelMenu returns false.
                    if (!callback.onCreatePanelMenu(0, menu) || !callback.onPreparePanel(0, null, menu)) {
                        menu.clear();
                    }
                } finally {
                    if (menuBuilder != null) {
                        menuBuilder.startDispatchingItemsChanged();
                    }
                }
                return;
            case 17:
            {
                i6.e_2 storageIdentifier = (i6.e_2)target;
                Context context = (Context) storageIdentifier.v;
                // -1 is the default, which means no last-used time was stored.
                long lastUsedTime = i6.e_2.F(context).getLong(
                        "app_set_id_last_used_time",
                        -1
                );
                // Example: a stored value of 1000 gives an expiry of 33696001000. A stored -1
                // stays -1 and skips the cleanup below.
                long expiredAppSetIdLastUsedTime = lastUsedTime != -1 ? 33696000000L + lastUsedTime :
                                -1;
                long expiredAppSetIdExpirationDate =
						expiredAppSetIdLastUsedTime != -1
								? expiredAppSetIdLastUsedTime : -1;
                // Both entries are removed only when an expiry exists and the current time is past
                // it. Each removal is committed synchronously, and a failed commit is only logged.
                if (expiredAppSetIdExpirationDate != -1
                        && System.currentTimeMillis() > expiredAppSetIdExpirationDate) {
                    // The id is removed through the preferences returned by F, while the timestamp
                    // is removed from the app_set_id_storage file opened here by name.
                    if (!i6.e_2.F(context).edit().remove(
                            "app_set_id"
                    ).commit()) {
                        // The package name is appended when its string form is non-empty;
                        // otherwise the bare prefix is logged.
                        Log.e("AppSet",
                                String.valueOf(context.getPackageName()).length()
                                        != 0
                                        ? "Failed to clear app set ID generated for App ".concat(
                                String.valueOf(context.getPackageName())
                        ) : new String
                                ("Failed to clear app set ID generated for App "));
                    }
                    if (!context.getSharedPreferences(
                            "app_set_id_storage",
                            0
                    ).edit().remove("app_set_id_last_used_time").commit()) {
                        Log.e("AppSet",
                                String.valueOf(context.getPackageName()).length()
                                        != 0
                                        ? "Failed to clear app set ID last used time for App ".concat(
                                String.valueOf(context.getPackageName())) : new String
                                ("Failed to clear app set ID last used time for App "));
                    }
                }
                break;
            }
            case 0:
                ((ScrollStateChecker)target).n(0);

                return;
            case 1:
				// The read lock is held for the whole check-and-load step and is released in the
				// finally block, even when loading throws.
				Lock readLock = ((m_2)target).a.h.readLock();
				readLock.lock();
				// null here means a check below failed and no query ran, so no listener is
				// notified.
				Set invalidated = null;
				try {
					// All three must hold: a() returns true; f flips atomically from true to
					// false, so one pending request is used up per run; and no transaction is
					// already open. If f was already false, nothing is read.
					if (((m_2)target).a() && ((m_2)target).f.compareAndSet(true, false) && !((m_2)target).a.h().getWritableDatabase().inTransaction()) {
						androidx.sqlite.db.SupportSQLiteDatabase database = ((m_2)target).a.h().getWritableDatabase();
						// The transaction is opened, marked successful only after the ids are read,
						// and always ended. A throw before the mark leaves it unmarked.
						database.beginTransactionNonExclusive();
						try {
							Set set = loadInvalidatedTableIds();
							database.setTransactionSuccessful();
							invalidated = set;
						} finally {
							database.endTransaction();
						}
					}
				} catch (IllegalStateException e) {
					Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e);
					// A closed or failing database still yields EmptySet.INSTANCE instead of null, so the
					// notify step below handles it like any other result.
					invalidated = EmptySet.INSTANCE;
				} catch (SQLiteException e) {
					Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e);
					invalidated = EmptySet.INSTANCE;
				} finally {
					readLock.unlock();
				}
				// Example: ids {3} reach every listener's a(). An empty set, whether from an error
				// or from no invalidated rows, notifies nobody.
				if (invalidated != null) {

					if (!invalidated.isEmpty()) {
						// Each listener's a() runs while j_2's monitor is held, so other code that
						// synchronizes on j_2 waits until delivery ends.
						synchronized (((m_2)target).j_2) {
							Iterator it = ((m_2)target).j_2.iterator();
							while (true) {
								Iterator entries = it;
								if (!entries.hasNext()) {
									break;
								}

								((l_2) ((Map.Entry) entries.next()).getValue())
										.a(invalidated);
							}
						}
					}
				}
                return;
            case 18:
				GalleryHandler galleryHandler = (GalleryHandler)target;
				// This uses the same guard as kind 8: row 0 of albumListView is clicked only when
				// albumItems is non-null and non-empty.
				if (galleryHandler.face.albumItems != null && !galleryHandler.face.albumItems.isEmpty())
					galleryHandler.face.albumListView.performItemClick(null, 0, 0);
                return;
            case 19:
                l6.n0_2 timeoutError = new l6.n0_2(4, "Web view timed out.");
                // getAndSet(null) takes the pending callback atomically. If another path already
                // took it, this timeout does nothing; otherwise the callback gets the error built
                // from code 4.
                l6.h_2 pendingCallback = (l6.h_2) ((l6.i_2) target).i.getAndSet(null);
                if (pendingCallback != null) {
                    pendingCallback.f(timeoutError.a());
                }
                return;
			case 20:
				((l6.j) target).a();
				return;
            case 21:
                ((u7.c_2)target).l();
                return;
            case 22:
                t1 view = (t1) target;
                // F is cleared first, so the drawableStateChanged() call that follows sees it as
                // null.
                view.F = null;
                view.drawableStateChanged();
                return;
            case 23:
                SearchView.SearchAutoComplete searchText = (SearchView.SearchAutoComplete) target;
                // The pending show request is the library's private flag; a focused field stands
                // for it here, and the keyboard is shown once for this post.
                if (searchText.hasFocus()) {
                    ((InputMethodManager) searchText.getContext().getSystemService("input_method")).showSoftInput(searchText, 0);
                }
                return;
            case 24:
                ((Toolbar)target).showOverflowMenu();
                return;
            case 25:
                ((x0_2) target).a.N();
                return;
            case 26:
                f3_2 connection = (f3_2) target;
                g3_2 service = connection.w;
                // The ComponentName pairs the u value of service.u with the fixed service class
                // name before being passed to C().
                service.C(new ComponentName(((m1_2) service.u).u, "com.google.android.gms.measurement.AppMeasurementService"));
                return;
            case 27:
                i2_2 wrapper = (i2_2) target;
                g3_2 boundService = ((f3_2) wrapper.w).w;
                j1_2 scheduler = ((m1_2) boundService.u).A;
                // Here and in the branches below, each component taken from an m1_2 is first
                // passed to one of its static l, j, k or i methods before it is used.
                m1_2.l(scheduler);
                scheduler.A(new e3_2(boundService, 0));
                return;
            case 28:
                l3_2 backgroundTask = (l3_2) target;
                // The step logs the move to the background and sets storage.M and tracker.x to
                // true. It then handles the session timer, the upload and batch scheduling, in
                // that order.
                n3 tracker = (n3) backgroundTask.w.w;
                tracker.r();
                m1_2 measurement = (m1_2) tracker.u;
                r0_2 logger = measurement.z;
                m1_2.l(logger);
                logger.G.f("Application going to the background");
                a1_2 storage = measurement.y;
                m1_2.j(storage);
                storage.M.b(true);
                tracker.r();
                tracker.x = true;
                g_2 config = measurement.x;
                // The session timer is advanced only when config.F() is false, using the task's v
                // time, and its w object's c() runs afterwards.
                if (!config.F()) {
                    long sessionTime = backgroundTask.v;
                    d4_2 sessionTimer = tracker.z;
                    sessionTimer.a(false, false, sessionTime);
                    ((m3_2) sessionTimer.w).c();
                }
                long backgroundedAt = backgroundTask.u;
                m1_2.l(logger);
                logger.F.g("Application backgrounded at: timestamp_millis", backgroundedAt);
                n2_2 component = measurement.G;
                m1_2.k(component);
                component.r();
                m1_2 owner = (m1_2) component.u;
                component.s();
                g3_2 serviceClient = owner.o();
                serviceClient.r();
                serviceClient.s();
                // The upload is sent unless y() is true and W() is below 242600; when y() is
                // false, W() is not checked at all.
                boolean sendUpload = true;
                if (serviceClient.y()) {
                    i4_2 utils = ((m1_2) serviceClient.u).C;
                    m1_2.j(utils);
                    if (utils.W() < 242600) {
                        sendUpload = false;
                    }
                }
                if (sendUpload) {
                    g3_2 uploadService = owner.o();
                    uploadService.r();
                    uploadService.s();
                    k4_2 appInfo = uploadService.H(true);
                    uploadService.F(new b3_2(uploadService, appInfo, 2));
                }
                // Batch scheduling happens only when c0_2.N0 is enabled for config. Example: if Q
                // matches the package and config.w, the delay logged and scheduled is 1000;
                // otherwise it is config.y's value for E.
                if (config.B(null, c0_2.N0)) {
                    i4_2 packageUtils = measurement.C;
                    m1_2.j(packageUtils);
                    long uploadDelay = packageUtils.Q(measurement.u.getPackageName(), config.w) ? 1000L : config.y(measurement.u.getPackageName(), c0_2.E);
                    m1_2.l(logger);
                    logger.H.g("[sgtm] Scheduling batch upload with minimum latency in millis", uploadDelay);
                    m1_2.i(measurement.O);
                    measurement.O.v(uploadDelay);
                    return;
                }
                return;
            default:
                // Reached for kind 29 and for any kind without a case. Each component gets its t()
                // call before it is stored on the controller, so a field is set only after t()
                // returns.
                p6.d4_2 uploadController = (p6.d4_2) target;
                uploadController.b().r();
                uploadController.E = new c1_2(uploadController);
                p6.m_2 newStore = new p6.m_2(uploadController);
                newStore.t();
                uploadController.w = newStore;
                f1_2 host = uploadController.u;
                g_2 settings = uploadController.d0();
                // host passes through z5.y_2.h before becoming settings.x.
                z5.y_2.h(host);
                settings.x = host;
                i3_2 stateStore = new i3_2(uploadController);
                stateStore.t();
                uploadController.C = stateStore;
                p6.c_2 auxiliary = new p6.c_2(uploadController);
                auxiliary.t();
                uploadController.z = auxiliary;
                v0_2 monitor = new v0_2(uploadController, 1);
                monitor.t();
                uploadController.B = monitor;
                s3_2 uploadScheduler = new s3_2(uploadController);
                uploadScheduler.t();
                uploadController.y = uploadScheduler;
                uploadController.x = new x0_2(uploadController);
                // L and M are compared only to log a mismatch; initialization continues and G is
                // set to true either way.
                if (uploadController.L != uploadController.M) {
                    uploadController.a().z.h(uploadController.L, uploadController.M, "Not all upload components initialized");
                }
                uploadController.G.set(true);
                uploadController.a().H.f("UploadController is now fully initialized");
                uploadController.b().r();
                p6.m_2 store = uploadController.w;
                p6.d4_2.T(store);
                store.B();
                p6.m_2 checkedStore = uploadController.w;
                p6.d4_2.T(checkedStore);
                checkedStore.r();
                checkedStore.s();
                // Stale trigger_uris rows are deleted only when Y() is true and the v0_2 limit is
                // non-zero. Example: with limit 1000 and now 5000, rows stamped 3999 or 6001 are
                // deleted and 4000 stays, because abs() counts both directions.
                if (checkedStore.Y()) {
                    b0_2 staleLimit = c0_2.v0;
                    if (((Long) staleLimit.a(null)).longValue() != 0) {
                        SQLiteDatabase sqlDatabase = checkedStore.g0();
                        m1_2 storeOwner = (m1_2) checkedStore.u;
                        storeOwner.E.getClass();
                        int delete = sqlDatabase.delete("trigger_uris", "abs(timestamp_millis - ?) > cast(? as integer)", new String[]{String.valueOf(System.currentTimeMillis()), String.valueOf(staleLimit.a(null))});
                        if (delete > 0) {
                            r0_2 storeLog = storeOwner.z;
                            m1_2.l(storeLog);
                            storeLog.H.g("Deleted stale trigger uris. rowsDeleted", delete);
                        }

                    }
                }
                // A stored time of 0 counts as unset and is replaced with the current time; a
                // non-zero value is kept.
                if (uploadController.C.B.a() == 0) {
                    z0_2 timeSetting = uploadController.C.B;
                    uploadController.f().getClass();
                    timeSetting.b(System.currentTimeMillis());
                }
                // N() runs last, after every component exists and stale rows are pruned.
                uploadController.N();
                return;
        }
    }
}
