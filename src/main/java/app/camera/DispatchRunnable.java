/*
 * A single Runnable that carries many unrelated deferred actions: the constructor stores an
 * integer selector plus two untyped objects, and run() switches on the selector, casts both
 * objects to the types that branch expects and performs one action. Values 0 to 28 each pick a
 * dedicated branch, and any other value falls through to the default search branch. Callers must
 * pair the selector with matching target and payload types, because a mismatch only surfaces as a
 * ClassCastException when run() executes. Fields are final and never reassigned, so calling run()
 * again repeats the same action.
 */
package app.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.os.StrictMode;
import android.util.Log;
import android.util.LongSparseArray;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.camera.camera2.internal.g2_2;
import androidx.camera.camera2.internal.t_2;
import androidx.camera.core.CameraX;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.b2_2;
import androidx.camera.core.p1_2;
import androidx.camera.core.p_2;
import androidx.camera.core.q1_2;
import androidx.camera.core.u0_2;
import androidx.camera.core.u1_2;
import androidx.camera.core.z1_2;
import androidx.compose.ui.contentcapture.AndroidContentCaptureManager;
import androidx.constraintlayout.motion.widget.f0_2;
import androidx.room.v0_2;

import app.core.common.AnalyticsEvents;

import b1.s_2;

import be.evletor.mivb.mobile.line.Line;
import be.evletor.mivb.mobile.line.LineMapper;
import be.evletor.mivb.mobile.line.database.LinesCache;
import be.evletor.mivb.mobile.search.FilteredSearchViewModel;

import bo.c0_2;

import com.google.firebase.crashlytics.internal.common.d0_2;
import com.google.firebase.crashlytics.internal.common.u_2;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.zxing.ResultMetadataType;
import com.journeyapps.barcodescanner.w_2;
import com.mapbox.bindgen.Expected;
import com.mapbox.common.BatteryMonitorObserver;
import com.mapbox.common.LifecycleMonitorAndroid;
import com.mapbox.common.LifecycleState;
import com.mapbox.common.LifecycleUtils;
import com.mapbox.common.MovementInfo;
import com.mapbox.common.MovementModeObserver;
import com.mapbox.common.battery.AndroidBatteryMonitor;
import com.mapbox.common.movement.AndroidMovementMonitor;
import com.mapbox.maps.renderer.MapboxRenderThread;
import com.mapbox.maps.renderer.RenderEvent;
import com.mapbox.maps.renderer.RendererError;
import com.mapbox.maps.renderer.RendererSetupErrorListener;
import com.mapbox.maps.renderer.egl.EGLCore;

import app.task.h1_2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * A class to run generic functions.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the switch branch in run(); values outside 0 to 28, negatives included, reach the
     * default branch.
     */
    public final int taskType;
    /**
     * Both are untyped and are cast per branch in run(), so their runtime types must match what
     * the chosen taskType expects.
     */
    public final Object target, payload;

    /**
     * No type checking happens here; a wrong pairing of taskType with target or payload only fails
     * later, when run() casts.
     */
    public DispatchRunnable(int taskType, Object target, Object payload) {
        this.taskType = taskType;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Runs the task selected by the task type with the stored target and payload.
     */
    @Override
    public final void run() {
        // Every numbered case ends with return, so exactly one branch runs per call; default is
        // last and needs none.
        switch (taskType) {
            case 0:
                f0.c_2 group = (f0.c_2) this.target;
                final b2_2 camera0 = (p1_2) this.payload;
                Set groupItems =
                        new HashSet<>();
                // A null target is tolerated here: the set simply stays empty.
                if(group != null){
                    groupItems.addAll(group.a);
                }
                // getClass() on the field throws NullPointerException if it is null, so this line
                // acts as a null check.
                camera0.g.getClass();
                return;

            case 1:
                g2_2 item = (g2_2) this.target;
                h1_2 callback = (h1_2) this.payload;
                // getClass() throws NullPointerException on a null item before the callback can
                // receive it.
                item.getClass();
                callback.d(item);
                return;
            case 2:
                final CameraX cameraX = (CameraX) this.target;
                final androidx.concurrent.futures.b_2 completer = (androidx.concurrent.futures.b_2) this.payload;

                t_2 state =
                        cameraX.g;
                b0.a_2 registry = state.b;
                // The four collections are cleared and g reset to 0 while holding registry.a, so
                // code that synchronizes on the same object never sees a half-cleared registry.
                synchronized (registry.a) {
                    registry.c.clear();
                    registry.d.clear();
                    registry.f.clear();
                    registry.e.clear();
                    registry.g = 0;
                }
                state.k.d();

                // Without f there is nothing to quit, and the executor is left untouched.
                if (cameraX.f != null) {
                    // Shut down the executor before quitting its handler thread
                    if (cameraX.d instanceof p_2) {
                        final p_2 sequentialExecutor =
                                ((p_2) cameraX.d);
                        synchronized (sequentialExecutor.a) {
                            // Shutdown is checked and requested under the executor's own lock a,
                            // so it happens once even if another thread races on the same lock.
                            if (!sequentialExecutor.b.isShutdown()) {
                                sequentialExecutor.b.shutdown();
                            }
                        }
                    }

                    cameraX.f.quit();

                }

                // The completer is signalled with null only after all teardown above, whether or
                // not f was set.
                completer.b(null);
                return;
            case 3:
                z1_2 placeholder = (z1_2) this.target;
                z1_2 surfaceTexture = (z1_2) this.payload;
                // The target is required, while the payload may be null and is then skipped.
                placeholder.a();
                if (surfaceTexture != null) {
                    surfaceTexture.a();
                }
                return;
            case 4:
                q1_2 action = (q1_2) this.target;
                h1_2 actionAlt = (h1_2) this.payload;
                action.getClass();
                actionAlt.d(action);
                return;
            case 5:
                final u1_2 previewView = (u1_2) this.target;
                final SurfaceRequest surfaceRequest = (SurfaceRequest) this.payload;
                previewView.c(surfaceRequest);
                return;
            case 6:
                androidx.compose.ui.contentcapture.b_2.b((AndroidContentCaptureManager) this.target, (LongSparseArray) this.payload);
                return;
            case 7:
                final f0_2 motionLayout = (f0_2) this.target;
                final View[] decorChilds = (View[]) this.payload;
                // -1 means no tag key is configured; otherwise every view gets the current
                // System.nanoTime() stored under key p.
                if (motionLayout.p != -1) {
                    for (View v : decorChilds) {
                        v.setTag(motionLayout.p, System.nanoTime());
                    }
                }
                // Runs after the stamping loop, so if p and q are the same key the tag ends up
                // null.
                if (motionLayout.q != -1) {
                    for (View v : decorChilds) {
                        v.setTag(motionLayout.q, null);
                    }
                }
                return;
            case 8:
                final Runnable runnable = (Runnable) this.target;
                final v0_2 countingTaskExecutorCallback = (v0_2) this.payload;
                // The finally block calls the callback once per run even when the task throws; the
                // exception still propagates to the caller.
                try {
                    runnable.run();
                } finally {
                    countingTaskExecutorCallback.a();
                }
                return;
            case 9:
                final androidx.camera.view.c_2 droppedSurfaceRequest = (androidx.camera.view.c_2) this.target;
                final SurfaceRequest currentSurfaceRequest = (SurfaceRequest) this.payload;
                droppedSurfaceRequest.a.l.c(currentSurfaceRequest);
                return;
            case 10:
                final s_2 surfaceTextureProvider = (s_2) this.target;
                final SurfaceRequest currentRequest = (SurfaceRequest) this.payload;
                SurfaceRequest pendingRequest = surfaceTextureProvider.h;
                // Reference comparison: h and g are cleared only when the request being handled is
                // still the pending one, so a newer request stays in place.
                if (pendingRequest != null && pendingRequest == currentRequest) {
                    surfaceTextureProvider.h = null;
                    surfaceTextureProvider.g = null;
                }
                // The pending task has b() called and is then nulled, so a later run against the
                // same provider skips it.
                b1.d_2 pendingTask = surfaceTextureProvider.l;
                if (pendingTask != null) {
                    pendingTask.b();
                    surfaceTextureProvider.l = null;
                }
                return;
            case 11:
                final com.google.firebase.messaging.FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.target;
                final wj.k taskCompletionSource = (wj.k) this.payload;
                c0_2 store = FirebaseMessaging.k;
                try {
                    // Success passes the value of a() to b, any Exception goes to a, so the
                    // completion source receives exactly one outcome; Errors are not caught and
                    // escape run().
                    taskCompletionSource.b(firebaseMessaging.a());
                } catch (Exception e) {
                    taskCompletionSource.a(e);
                }
                return;
            case 12:
                final bo.s_2 registrationFetcher = (bo.s_2) this.target;
                final wj.k registrationTaskCompletionSource = (wj.k) this.payload;
                try {
                    // Same single-outcome pattern: d()'s value goes to b, any Exception to a.
                    registrationTaskCompletionSource.b(registrationFetcher.d());
                } catch (Exception e) {
                    registrationTaskCompletionSource.a(e);
                }
                return;
            case 13:
                final ch.e_2 batchProcessor = (ch.e_2) this.target;
                final androidx.camera.camera2.internal.i_2 triggerPrecaptureRequest = (androidx.camera.camera2.internal.i_2) this.payload;
                ch.e_2.b_2 precaptureTask = ch.e_2.s;
                // The body runs only when ph.a_2.b(ch.e_2.class) returns false, and any Throwable
                // from d is handed to ph.a_2.a with the class instead of escaping run().
                if (!ph.a_2.b(ch.e_2.class)) {
                    try {
                        // d receives a new ArrayList copied from r, so later changes to r do not
                        // alter the list d is working on.
                        batchProcessor.d(
                                new ArrayList<>(batchProcessor.r), triggerPrecaptureRequest);
                    } catch (Throwable th) {
                        ph.a_2.a(th, ch.e_2.class);
                    }
                }
                return;
            case 14:
                final com.google.firebase.concurrent.a_2 threadFactory = (com.google.firebase.concurrent.a_2) this.target;
                final Runnable command = (Runnable) this.payload;
                // Priority and, when d is set, the StrictMode thread policy are applied to the
                // executing thread before the command runs; with d null the thread keeps its
                // existing policy.
                android.os.Process.setThreadPriority(threadFactory.c);
                if (threadFactory.d != null) {
                    StrictMode.setThreadPolicy(threadFactory.d);
                }
                command.run();
                return;
            case 15:
                final Callable<?> callable = (Callable<?>) this.target;
                final com.google.firebase.concurrent.i_2 task =
                        (com.google.firebase.concurrent.i_2) ((u0_2) this.payload).b;
                try {
                    // The callable's value goes to k and any Exception to l, so the task is
                    // completed once either way.
                    task.k(callable.call());
                } catch (Exception e) {
                    task.l(e);
                }
                return;
            case 16:

                final com.google.firebase.crashlytics.internal.common.l_2 controllerLoggedIn = (com.google.firebase.crashlytics.internal.common.l_2) this.target;
                final String sessionId = (String) this.payload;
                // Passes the session id with Boolean.FALSE to c on the target.
                controllerLoggedIn.c(sessionId, Boolean.FALSE);
                return;
            case 17:

                final com.google.firebase.crashlytics.internal.common.p_2 controller = (com.google.firebase.crashlytics.internal.common.p_2) this.target;
                final Exception exception = (Exception) this.payload;
                final Map<String, String> NO_ATTRIBUTES = Collections.emptyMap();
                com.google.firebase.crashlytics.internal.common.l_2 reportingCoordinator = controller.g;

                // Captured at run time, so the event records the thread that executes this
                // runnable, not the one that created it.
                Thread eventThread = Thread.currentThread();

                reportingCoordinator.getClass();
                final long timestamp = System.currentTimeMillis();
                u_2 sessionHandler = reportingCoordinator.n;
                // The event is written only when there is no session handler or its flag e is
                // false.
                if (sessionHandler == null || !sessionHandler.e.get()) {
                    // Integer division truncates milliseconds to whole seconds, e.g. 12,999 ms
                    // becomes 12.
                    final long timestampSeconds = timestamp / 1000;
                    String currentSessionId = reportingCoordinator.e();
                    // With no open session the exception is only logged and then dropped.
                    if (currentSessionId == null) {
                        km.g_2.b.f(
                                "Tried to write a non-fatal exception while no session was open.",
                                null);
                    } else {
                        final om.c_2 sessionEvent =
                                new om.c_2(
                                        currentSessionId,
                                        timestampSeconds,
                                        NO_ATTRIBUTES);

                        final d0_2 nonNullEventPersister =
                                reportingCoordinator.m;
                        nonNullEventPersister.getClass();
                        km.g_2.b.e("Persisting non-fatal event for session " + sessionEvent.a);
                        // Stored with event type "error" and false as the final argument.
                        nonNullEventPersister.f(exception, eventThread, "error", sessionEvent, false);
                    }
                }
                return;
            case 18:
                final qo.c_2 resultHolder = (qo.c_2) this.target;
                final com.journeyapps.barcodescanner.b_2 result = (com.journeyapps.barcodescanner.b_2) this.payload;
                final wp.i_2 barcode = result.a;

                final com.journeyapps.barcodescanner.j_2 activityHandler =
                        (com.journeyapps.barcodescanner.j_2) resultHolder.b;
                final Activity activity = activityHandler.a;
                String barcodeImagePath = null;
                // A snapshot file is written only when d is true; otherwise barcodeImagePath stays
                // null.
                if (activityHandler.d) {
                    // Put barcode snapshot to a temporary file
                    final w_2 image = result.b;
                    final com.journeyapps.barcodescanner.s_2 source = image.a;
                    final int orientation = image.c;

                    // The rectangle covers the whole frame, source.b wide and source.c high.
                    final Rect imageRect = new Rect(0, 0, source.b, source.c);
                    final YuvImage yuv = new YuvImage(source.a, image.b, source.b, source.c, null);

                    final ByteArrayOutputStream os = new ByteArrayOutputStream();
                    // The frame is first encoded as JPEG at quality 90 so BitmapFactory can decode
                    // it.
                    yuv.compressToJpeg(imageRect, 90, os);

                    final byte[] bytes = os.toByteArray();

                    final BitmapFactory.Options opts = new BitmapFactory.Options();
                    // inSampleSize 2 halves each dimension on decode, e.g. a 640x480 frame becomes
                    // a 320x240 bitmap.
                    opts.inSampleSize = 2;
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opts);

                    // For a nonzero orientation the bitmap is replaced with a copy rotated by that
                    // many degrees; 0 keeps the decoded bitmap.
                    if (orientation != 0) {
                        final Matrix matrix = new Matrix();
                        matrix.postRotate(orientation);

                        bitmap =
                                Bitmap.createBitmap(
                                        bitmap, 0, 0,
                                        bitmap.getWidth(), bitmap.getHeight(),
                                        matrix, false);
                    }

                    try {
                        final File bitmapFile =
                                File.createTempFile("barcodeimage", ".jpg", activity.getCacheDir());
                        final FileOutputStream fos = new FileOutputStream(bitmapFile);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        fos.close();
                        barcodeImagePath = bitmapFile.getAbsolutePath();
                    } catch (final IOException e) {
                        Log.w("j", "Unable to create temporary file and store bitmap! " + e);
                    }
                }

                final Intent intent = new Intent("com.google.zxing.client.android.SCAN");
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                intent.putExtra("SCAN_RESULT", barcode.a);
                intent.putExtra("SCAN_RESULT_FORMAT", barcode.d.toString());

                final byte[] rawBytes = barcode.b;
                // A null or empty raw byte array adds no SCAN_RESULT_BYTES extra.
                if (rawBytes != null && rawBytes.length > 0) {
                    intent.putExtra("SCAN_RESULT_BYTES", rawBytes);
                }

                final Map<ResultMetadataType, ?> metadata = barcode.e;
                if (metadata != null) {
                    // The extension value is stored through toString().
                    if (metadata.containsKey(ResultMetadataType.UPC_EAN_EXTENSION)) {
                        intent.putExtra(
                                "SCAN_RESULT_UPC_EAN_EXTENSION",
                                metadata.get(ResultMetadataType.UPC_EAN_EXTENSION).toString());
                    }
                    // Orientation is read as a Number and stored as an int.
                    final Number orientation = (Number) metadata.get(ResultMetadataType.ORIENTATION);
                    if (orientation != null) {
                        intent.putExtra("SCAN_RESULT_ORIENTATION", orientation.intValue());
                    }

                    final String ecLevel = (String) metadata.get(ResultMetadataType.ERROR_CORRECTION_LEVEL);
                    if (ecLevel != null) {
                        intent.putExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL", ecLevel);
                    }

                    @SuppressWarnings("unchecked") final Iterable<byte[]> byteSegments =
                            (Iterable<byte[]>)
                                    metadata.get(ResultMetadataType.BYTE_SEGMENTS);
                    if (byteSegments != null) {
                        // Segments are numbered from 0 in iteration order, so two segments produce
                        // SCAN_RESULT_BYTE_SEGMENTS_0 and SCAN_RESULT_BYTE_SEGMENTS_1.
                        int i = 0;
                        for (byte[] byteSegment : byteSegments) {
                            intent.putExtra("SCAN_RESULT_BYTE_SEGMENTS_" + i, byteSegment);
                            i++;
                        }
                    }
                }
                if (barcodeImagePath != null) {
                    intent.putExtra("SCAN_RESULT_IMAGE_PATH", barcodeImagePath);
                }

                // The result is set on the activity before activityHandler.a() is called, so it is
                // in place by the time that call runs.
                activity.setResult(Activity.RESULT_OK, intent);
                activityHandler.a();
                return;
            case 19:
                LifecycleMonitorAndroid.b((Map.Entry) this.target, (LifecycleState) this.payload);
                return;
            case 20:
                LifecycleUtils.c((dw.c_2) this.target, (LifecycleState) this.payload);
                return;
            case 21:
                AndroidBatteryMonitor.a((BatteryMonitorObserver) this.target, (Expected) this.payload);
                return;
            case 22:
                AndroidMovementMonitor.a((MovementModeObserver) this.target, (MovementInfo) this.payload);
                return;
            case 23:
                MapboxRenderThread.f((MapboxRenderThread) this.target, (RenderEvent) this.payload);
                return;
            case 24:
                EGLCore.a((HashSet) this.target, (RendererError) this.payload);
                return;
            case 25:
                EGLCore.b((LinkedList) this.target, (RendererSetupErrorListener) this.payload);
                return;
            case 26:
                final i5.h_2 componentActivity = (ComponentActivity) this.target;
                final OnBackPressedDispatcher dispatcher = (OnBackPressedDispatcher) this.payload;
                int i = androidx.activity.ComponentActivity.u;
                componentActivity.a.a(new d.h_2(0, dispatcher, componentActivity));
                return;
            case 27:
                final LinesCache linesCache = (LinesCache) this.target;
                final Line line = (Line) this.payload;
                // Maps the line to an entity and inserts it through the DAO on whatever thread
                // runs this task.
                linesCache.lineDao.insert(LineMapper.toLineEntity(line));
                return;
            case 28:
                final FilteredSearchViewModel filteredSearchViewModel = (FilteredSearchViewModel) this.target;
                final Line currentLine = (Line) this.payload;
                // A non-null return from toggle is taken to mean the line became a favourite, and
                // that flag is sent with the line id.
                boolean isNewFavorite = filteredSearchViewModel.lineFavouriteHandler.toggle(currentLine) != null;
                AnalyticsEvents.logLineButton(filteredSearchViewModel.l(), currentLine.getId(), isNewFavorite);
                return;
            default:
                final FilteredSearchViewModel viewModel = (FilteredSearchViewModel) this.target;
                final String query = (String) this.payload;

                // Defaults to a minimum of 2 characters and an empty query type; the switch below
                // overrides them per search type.
                int queryLength = 2;
                String queryType = "";

                // SEARCH_PLACE needs 3 characters and reports "Address", ADD_STOP and SEARCH_STOP
                // keep 2 with "StopArea", SEARCH_LINE needs 1 with "Line", and any other type
                // needs 1 with an empty type; a null searchType throws NullPointerException in
                // this switch.
                switch (viewModel.searchType) {
                    case "SEARCH_PLACE":
                        queryLength = 3;
                        queryType = "Address";
                        break;
                    case "ADD_STOP":
                    case "SEARCH_STOP":
                        queryType = "StopArea";
                        break;
                    case "SEARCH_LINE":
                        queryLength = 1;
                        queryType = "Line";
                        break;
                    default:
                        queryLength = 1;
                        break;
                }

                // For "ab" under SEARCH_PLACE (3 needed) nothing happens, while under SEARCH_STOP
                // (2 needed) the search runs and a SearchQuery event with QueryType StopArea is
                // sent.
                if (query.length() >= queryLength) {
                    viewModel.search(query);
                    Map<String, String> map = new HashMap<>();
                    map.put("QueryType", queryType);
                    AnalyticsEvents.sendEvent(viewModel.l(), "SearchQuery", map);
                }
        }
    }

    /**
     * Fixes taskType at 17, so run() takes the non-fatal exception branch with this controller and
     * exception.
     */
    public DispatchRunnable(com.google.firebase.crashlytics.internal.common.p_2 target, Exception payload) {
        this.taskType = 17;
        final Map<String, String> NO_ATTRIBUTES = Collections.emptyMap();
        this.target = target;
        this.payload = payload;
    }
}
