/*
 * Implements many unrelated callback interfaces in one class: each instance wraps a single
 * delegate object plus an int type, and every method casts the delegate to the class it expects. A
 * method therefore only works on an instance built around the matching delegate; any other pairing
 * fails with a ClassCastException. The type is read only by the int constructor, onSuccess,
 * onError and toString, where it picks between behaviours. The behaviours include protobuf field
 * writers, byte readers over an InputStream, key-to-edit-command mapping, profile install result
 * logging, cache key digesting, window inset and swipe handling, header formatting, JSON encoding
 * and crash settings handling.
 */
package belridor;

import android.animation.Animator;
import android.os.RemoteException;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.camera.core.u0_2;
import androidx.camera.core.x0_2;
import androidx.compose.foundation.text.KeyCommand;
import androidx.datastore.preferences.protobuf.m0_2;
import androidx.datastore.preferences.protobuf.z0_2;
import androidx.datastore.preferences.protobuf.z_2;
import androidx.lifecycle.g0_2;
import androidx.profileinstaller.ProfileInstallReceiver;

import app.screens.KeyEventMapping;
import app.screens.MappedKeys;

import be.evletor.mivb.mobile.favorite.AddFavoriteViewModel;
import be.evletor.mivb.mobile.itinerary.Place;

import app.analytics.PendingBroadcast;
import app.camera.DispatchRunnable;
import app.core.common.ValueHolder;
import app.itinerary2.PlaceResponse;
import app.util2.CompletedTasks;
import app.util2.KeyCodeConverter;
import user.model.Success;

import cachekeys.KeyUpdater;
import callbacks.ValueConsumer;
import cancellation.CancelToken;
import cancellation.RemoteCancelToken;
import channels.ResultChannel;
import channels.ResultSink;

import com.bumptech.glide.load.engine.p_2;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser$Reader$EndOfFileException;
import com.google.android.gms.internal.measurement.p6_2;
import com.google.android.gms.internal.measurement.y6_2;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.b0_2;
import com.google.crypto.tink.shaded.protobuf.d1_2;
import com.google.crypto.tink.shaded.protobuf.m_2;
import com.google.crypto.tink.shaded.protobuf.q0_2;
import com.google.firebase.crashlytics.internal.common.e0_2;
import com.google.firebase.crashlytics.internal.common.f0_2;
import com.google.firebase.crashlytics.internal.common.l_2;
import com.google.firebase.crashlytics.internal.common.t_2;

import continuations.TaskContinuation;
import executors.TaskExecutor;
import factories.InstanceFactory;
import files.ChannelOpener;
import fragments.FragmentCallbacks;
import fragments.ScreenFragment;
import futures.FutureListener;
import http.HeadersBuilder;
import imageio.ByteReader;
import insets.InsetsListener;
import insets.PaddingState;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.TimeoutException;

import json.EncoderConfig;
import json.EncoderContext;
import keys.KeyCodes;
import lists.ListListener;
import location.AvailabilityListener;
import logging.CrashLogger;
import notifiers.ListenerNotifier;

import org.json.JSONException;
import org.json.JSONObject;

import pools.ObjectPool;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import signals.CancelListener;

import tasks.CompletionListener;
import tasks.ResultContinuation;
import tasks.SuccessListener;
import tasks.TaskHandle;
import tasks.TaskSource;

import timers.IdleTimer;

import viewsupport.InsetsSnapshot;
import viewsupport.ViewSupport;

import views.ViewAction;

import workers.SerialExecutor;

/**
 * Shared implementation of many small callbacks: {@code type} selects the behaviour
 * where it differs and {@code delegate} holds the captured object.
 */
public final class TypedHolder implements ValueConsumer, androidx.profileinstaller.c_2, KeyEventMapping, InstanceFactory, Callback,
        CancelListener, ByteReader, InsetsListener, KeyUpdater, ViewAction, CompletionListener, SuccessListener, p6_2, t_2,
        ResultContinuation, com.journeyapps.barcodescanner.a_2, ListenerNotifier, ListListener, ChannelOpener, FutureListener,
        FragmentCallbacks {
    /**
     * Volatile, so a reference written by one thread is seen by others without extra locking.
     */
    public static volatile TypedHolder instance;

    /**
     * The captured object; its runtime class must match whatever method is called on this
     * instance.
     */
    public final Object delegate;
    /**
     * Fixed at construction; it selects behaviour only where one method serves several types.
     */
    public final int type;

    /**
     * Stores both values without checks, so a mismatched delegate only shows up when a method
     * casts it.
     */
    public TypedHolder(Object delegate, int type) {
        this.type = type;
        this.delegate = delegate;
    }

    public TypedHolder(int type) {
        this.type = type;
        // Type 11 gets a 4-byte buffer, exactly one int, which update reuses for every key; every
        // other type gets an empty HashSet, which VersionSummary reads and locks through delegate.
        switch (type) {
            case 11: {
                delegate = ByteBuffer.allocate(4);
                return;
            }

            default: {
                delegate = new HashSet();
                return;
            }
        }
    }

    public TypedHolder(androidx.datastore.preferences.protobuf.n_2 output) {
        this.type = 4;
        z_2.a(output, "output");
        this.delegate = output;
        output.a = this;
    }

    /**
     * Type 18 writer with the same back link, used by writeLengthDelimited and writeGroup when
     * they hand output.a to a schema.
     */
    public TypedHolder(m_2 output) {
        this.type = 18;
        b0_2.a(output, "output");
        this.delegate = output;
        output.a = this;
    }

    /**
     * Type 26; the names and values are copied into a new array here, so later changes to the
     * builder's list do not show in toString.
     */
    public TypedHolder(HeadersBuilder headersBuilder) {
        this.type = 26;
        ArrayList namesAndValues = headersBuilder.namesAndValues;
        this.delegate = (String[]) namesAndValues.toArray(new String[namesAndValues.size()]);
    }

    private final void discard(Throwable error) {
    }

    /**
     * Wire type 2 is protobuf's length-delimited type, so the message size from b(schema) is
     * written before the schema writes the body; the size has to come first for a reader to know
     * where the field ends.
     */
    public final void writeLengthDelimited(int fieldNumber, Object obj, d1_2 schema) {
        m_2 output = (m_2) this.delegate;
        q0_2 message = (q0_2) obj;
        output.u(fieldNumber, 2);
        output.v(((com.google.crypto.tink.shaded.protobuf.a_2) message).b(schema));
        schema.a(message, output.a);
    }

    /**
     * Only the first two entries of the factory array are consulted; true if either accepts the
     * class.
     */
    @Override
    public final boolean a(Class cls) {
        for (int index = 0; index < 2; index++) {
            if (((p6_2[]) this.delegate)[index].a(cls)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Wraps the value in Success before offering it; a non-String value fails the cast.
     */
    @Override
    public final void accept(Object obj) {
        ((ResultChannel) ((ResultSink) this.delegate)).offer(new Success((String) obj));
    }

    /**
     * Builds a new engine object from the factory's seven fields on every call; nothing is cached.
     */
    @Override
    public final Object create() {
        com.bumptech.glide.load.engine.n_2 factory = (com.bumptech.glide.load.engine.n_2) this.delegate;
        return new com.bumptech.glide.load.engine.t_2((TaskExecutor) factory.a, (TaskExecutor) factory.b,
                (TaskExecutor) factory.c, (TaskExecutor) factory.d, (p_2) factory.e, (p_2) factory.f,
                (ObjectPool) factory.g);
    }

    @Override
    public final void onCancel() {
        // A RemoteException from the remote cancel is swallowed, so cancelling never throws to the
        // caller.
        try {
            ((RemoteCancelToken) ((CancelToken) this.delegate)).cancel();
        } catch (RemoteException ignored) {
        }
    }

    /**
     * Index 0 has precedence: the first of the two factories that accepts the class supplies the
     * result, and if neither does the call throws UnsupportedOperationException.
     */
    @Override
    public final y6_2 d(Class cls) {
        for (int index = 0; index < 2; index++) {
            p6_2 factory = ((p6_2[]) this.delegate)[index];
            if (factory.a(cls)) {
                return factory.d(cls);
            }
        }
        throw new UnsupportedOperationException("No factory is available for message type: ".concat(cls.getName()));
    }

    /**
     * A null value adds nothing to the digest, not even the key bytes; otherwise the key bytes
     * come first, then the int as four big-endian bytes, so 1 adds 00 00 00 01.
     */
    @Override
    public final void update(byte[] keyBytes, Object obj, MessageDigest messageDigest) {
        Integer value = (Integer) obj;
        if (value == null) {
            return;
        }
        messageDigest.update(keyBytes);
        // The single shared buffer is locked and rewound to 0 before each put; without the rewind
        // a second call would overflow the 4-byte buffer.
        synchronized (((ByteBuffer) this.delegate)) {
            ((Buffer) (ByteBuffer) this.delegate).position(0);
            messageDigest.update(((ByteBuffer) this.delegate).putInt(value.intValue()).array());
        }
    }

    /**
     * Only acts when s(view) accepts the view: it shifts the view by its full width and hides it,
     * returning true.
     */
    @Override
    public final boolean perform(View view) {
        int width;
        SwipeDismissBehavior swipeDismissBehavior = (SwipeDismissBehavior) this.delegate;
        boolean towardsStart = false;
        if (swipeDismissBehavior.s(view)) {
            WeakHashMap viewAnimators = ViewSupport.viewAnimators;
            // Layout direction 1 is the platform's right-to-left value.
            boolean rtl = view.getLayoutDirection() == 1;
            int direction = swipeDismissBehavior.c;
            // Traced cases: direction 0 moves toward the start only in right-to-left layouts,
            // direction 1 only in left-to-right ones, and direction 2 or any other value moves
            // toward the end; for example a 300-pixel view with direction 1 in a left-to-right
            // layout is offset by -300.
            if (direction != 2) {
                towardsStart = true;
                if (direction != 0 ? direction != 1 || rtl : !rtl) {
                    towardsStart = false;
                }
            }
            if (towardsStart) {
                width = -view.getWidth();
            } else {
                width = view.getWidth();
            }
            view.offsetLeftAndRight(width);
            view.setAlpha(0.0f);
            return true;
        }
        return false;
    }

    /**
     * Passes the stored availability value to the listener handed in.
     */
    @Override
    public final void notifyListener(Object listener) {
        ((AvailabilityListener) listener).onLocationAvailability((LocationAvailability) this.delegate);
    }

    @Override
    public final int readUInt16() throws IOException {
        // Big-endian: Java evaluates the left read first, so bytes 0x12 then 0x34 give 0x1234; end
        // of stream on either read throws.
        return (readUInt8() << 8) | readUInt8();
    }

    @Override
    public final void i() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public final void onList(List list) {
    }

    /**
     * Maps the result code to a name; codes 9 and anything unlisted give an empty message.
     */
    @Override
    public final void k(int resultCode, Object data) {
        String message;
        if (resultCode != 1) {
            if (resultCode != 2) {
                if (resultCode != 3) {
                    if (resultCode != 4) {
                        if (resultCode != 5) {
                            if (resultCode != 6) {
                                if (resultCode != 7) {
                                    if (resultCode != 8) {
                                        if (resultCode != 10) {
                                            message = resultCode != 11 ? "" : "RESULT_DELETE_SKIP_FILE_SUCCESS";
                                        } else {
                                            message = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                                        }
                                    } else {
                                        message = "RESULT_PARSE_EXCEPTION";
                                    }
                                } else {
                                    message = "RESULT_IO_EXCEPTION";
                                }
                            } else {
                                message = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                            }
                        } else {
                            message = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                        }
                    } else {
                        message = "RESULT_NOT_WRITABLE";
                    }
                } else {
                    message = "RESULT_UNSUPPORTED_ART_VERSION";
                }
            } else {
                message = "RESULT_ALREADY_INSTALLED";
            }
        } else {
            message = "RESULT_INSTALL_SUCCESS";
        }
        // Only codes 6, 7 and 8 are logged as errors, with data cast to Throwable, so for those
        // codes data must be a Throwable or null.
        if (resultCode == 6 || resultCode == 7 || resultCode == 8) {
            Log.e("ProfileInstaller", message, (Throwable) data);
        } else {
            Log.d("ProfileInstaller", message);
        }
        ((ProfileInstallReceiver) this.delegate).setResultCode(resultCode);
    }

    /**
     * Opens a new stream on the file for each call; a missing file throws FileNotFoundException.
     */
    @Override
    public final FileChannel open() throws FileNotFoundException {
        return new FileInputStream((File) this.delegate).getChannel();
    }

    @Override
    public final void onComplete(TaskHandle task) {
        // Successful tasks are ignored here; only a failure is forwarded to the task source.
        if (!task.isSuccessful()) {
            TaskSource source = (TaskSource) this.delegate;
            Exception exception = task.getException();
            // A failed task that reports no exception throws NullPointerException here instead of
            // passing null on.
            Objects.requireNonNull(exception);
            source.setException(exception);
        }
    }

    @Override
    public final TaskHandle then(Object obj) {
        com.google.firebase.crashlytics.internal.settings.d_2 settings = (com.google.firebase.crashlytics.internal.settings.d_2) obj;
        PendingBroadcast pendingBroadcast = (PendingBroadcast) this.delegate;
        // Both branches return CompletedTasks.of(null); only a non-null settings object runs the
        // controller steps first.
        if (settings == null) {
            CrashLogger.DEFAULT.warn("Received null app settings at app startup. Cannot send cached reports", null);
            return CompletedTasks.of(null);
        } else {
            l_2 controller = (l_2) pendingBroadcast.controller;
            l_2.a(controller);
            controller.m.g(controller.e.a, null);
            controller.q.d(null);
            return CompletedTasks.of(null);
        }
    }

    /**
     * Modifier checks run in a fixed order: Shift+Ctrl, then Ctrl, then Shift, then Alt, so
     * Ctrl+Alt takes the Ctrl branch and Alt's commands are never reached. For example,
     * Ctrl+Shift+left gives SELECT_LEFT_WORD.
     */
    @Override
    public final KeyCommand map(KeyEvent keyEvent) {
        long key;
        KeyCommand keyCommand = null;
        if (keyEvent.isShiftPressed() && keyEvent.isCtrlPressed()) {
            key = KeyCodeConverter.toKey(keyEvent.getKeyCode());
            if (KeyCodes.matches(key, MappedKeys.leftKey)) {
                keyCommand = KeyCommand.SELECT_LEFT_WORD;
            } else if (KeyCodes.matches(key, MappedKeys.rightKey)) {
                keyCommand = KeyCommand.SELECT_RIGHT_WORD;
            } else if (KeyCodes.matches(key, MappedKeys.upKey)) {
                keyCommand = KeyCommand.SELECT_PREV_PARAGRAPH;
            } else if (KeyCodes.matches(key, MappedKeys.downKey)) {
                keyCommand = KeyCommand.SELECT_NEXT_PARAGRAPH;
            }
        } else if (keyEvent.isCtrlPressed()) {
            key = KeyCodeConverter.toKey(keyEvent.getKeyCode());
            if (KeyCodes.matches(key, MappedKeys.leftKey)) {
                keyCommand = KeyCommand.LEFT_WORD;
            } else if (KeyCodes.matches(key, MappedKeys.rightKey)) {
                keyCommand = KeyCommand.RIGHT_WORD;
            } else if (KeyCodes.matches(key, MappedKeys.upKey)) {
                keyCommand = KeyCommand.PREV_PARAGRAPH;
            } else if (KeyCodes.matches(key, MappedKeys.downKey)) {
                keyCommand = KeyCommand.NEXT_PARAGRAPH;
            } else if (KeyCodes.matches(key, MappedKeys.deleteCharKey)) {
                keyCommand = KeyCommand.DELETE_PREV_CHAR;
            } else if (KeyCodes.matches(key, MappedKeys.forwardDeleteKey)) {
                // Under Ctrl the forward delete key deletes the next word, while the delete-char
                // key removes just one previous character.
                keyCommand = KeyCommand.DELETE_NEXT_WORD;
            } else if (KeyCodes.matches(key, MappedKeys.backspaceKey)) {
                keyCommand = KeyCommand.DELETE_PREV_WORD;
            } else if (KeyCodes.matches(key, MappedKeys.deselectKey)) {
                keyCommand = KeyCommand.DESELECT;
            }
        } else if (keyEvent.isShiftPressed()) {
            key = KeyCodeConverter.toKey(keyEvent.getKeyCode());
            if (KeyCodes.matches(key, MappedKeys.homeKey)) {
                keyCommand = KeyCommand.SELECT_LINE_START;
            } else if (KeyCodes.matches(key, MappedKeys.endKey)) {
                keyCommand = KeyCommand.SELECT_LINE_END;
            }
        } else if (keyEvent.isAltPressed()) {
            key = KeyCodeConverter.toKey(keyEvent.getKeyCode());
            if (KeyCodes.matches(key, MappedKeys.backspaceKey)) {
                keyCommand = KeyCommand.DELETE_FROM_LINE_START;
            } else if (KeyCodes.matches(key, MappedKeys.forwardDeleteKey)) {
                keyCommand = KeyCommand.DELETE_TO_LINE_END;
            }
        }
        // Keys without a command here fall back to the wrapped mapping
        return keyCommand == null ? ((u0_2) this.delegate).o(keyEvent) : keyCommand;
    }

    @Override
    public final void onFailure(Call call, Throwable error) {
    }

    /**
     * The place is rebuilt from the body on every response, but it is passed to both live data
     * objects only when the body is non-null, and errorLiveData receives it wrapped in a
     * ValueHolder.
     */
    @Override
    public final void onResponse(Call call, Response response) {
        AddFavoriteViewModel addFavoriteViewModel = (AddFavoriteViewModel) this.delegate;
        addFavoriteViewModel.place = new Place((PlaceResponse) response.body());
        if (response.body() != null) {
            g0_2 errorLiveData = addFavoriteViewModel.errorLiveData;
            Place place = addFavoriteViewModel.place;
            errorLiveData.m(new ValueHolder(place));
            addFavoriteViewModel.closeLiveData.m(addFavoriteViewModel.place);
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        Void result = (Void) obj;
        // Type 2 ignores success; every other type runs the delegate as a Runnable, and the result
        // itself is never used.
        switch (this.type) {
            case 2: {
                break;
            }
            default: {
                ((Runnable) this.delegate).run();
            }
        }
    }

    /**
     * First calls d() on b.a, then stops the idle timer, then posts a runnable carrying this
     * holder and the result to j.
     */
    @Override
    public final void p(com.journeyapps.barcodescanner.b_2 result) {
        ((com.journeyapps.barcodescanner.j_2) this.delegate).b.a.d();
        IdleTimer idleTimer = ((com.journeyapps.barcodescanner.j_2) this.delegate).i;
        // The running check and cancel happen under the timer's monitor, so code that locks the
        // same timer cannot run between them.
        synchronized (idleTimer) {
            if (idleTimer.running) {
                idleTimer.cancel();
            }
        }
        ((com.journeyapps.barcodescanner.j_2) this.delegate).j.post(new DispatchRunnable(18, this, result));
    }

    /**
     * The bottom, left and right insets are stored only when h1, i1 and j1 are set, respectively.
     */
    @Override
    public final InsetsSnapshot onApplyWindowInsets(View view, InsetsSnapshot insets, PaddingState padding) {
        boolean leftChanged;
        BottomAppBar bottomAppBar = (BottomAppBar) this.delegate;
        if (bottomAppBar.h1) {
            bottomAppBar.n1 = insets.bottomInset();
        }
        boolean checkLeft = bottomAppBar.i1;
        boolean rightChanged = false;
        if (checkLeft) {
            // Left and right are compared with the stored value before it is overwritten, so the
            // change flags compare the old insets with the new ones; for example stored p1 0 and a
            // new left inset of 24 marks a change.
            leftChanged = bottomAppBar.p1 != insets.leftInset();
            bottomAppBar.p1 = insets.leftInset();
        } else {
            leftChanged = false;
        }
        if (bottomAppBar.j1) {
            boolean changed = bottomAppBar.o1 != insets.rightInset();
            bottomAppBar.o1 = insets.rightInset();
            rightChanged = changed;
        }
        // Only a left or right change cancels both animators and calls H() then G(); a bottom-only
        // change does not, and the insets are returned unchanged either way.
        if (leftChanged || rightChanged) {
            Animator modeAnimator = bottomAppBar.d1;
            if (modeAnimator != null) {
                modeAnimator.cancel();
            }
            Animator otherAnimator = bottomAppBar.c1;
            if (otherAnimator != null) {
                otherAnimator.cancel();
            }
            bottomAppBar.H();
            bottomAppBar.G();
            return insets;
        }
        return insets;
    }

    @Override
    public final short readUInt8() throws IOException {
        // read gives 0 to 255, or -1 at end of stream; -1 becomes an exception, so callers never
        // see it as a value.
        int read = ((InputStream) this.delegate).read();
        if (read != -1) {
            return (short) read;
        }
        throw new DefaultImageHeaderParser$Reader$EndOfFileException();
    }

    @Override
    public final void onError(Throwable error) {
        // Type 2 closes the delegate; other types ignore the error.
        switch (this.type) {
            case 2: {
                ((x0_2) this.delegate).close();
            }
            default: {
            }
        }
    }

    /**
     * Returns the number of bytes actually skipped; a negative count skips nothing and returns 0.
     */
    @Override
    public final long skip(long count) throws IOException {
        InputStream inputStream = (InputStream) this.delegate;
        if (count < 0) {
            return 0L;
        }
        long remaining = count;
        while (remaining > 0) {
            long skip = inputStream.skip(remaining);
            if (skip > 0) {
                remaining -= skip;
            } else if (inputStream.read() == -1) {
                break;
            } else {
                remaining--;
            }
        }
        return count - remaining;
    }

    @Override
    public final String toString() {
        // Type 26 prints one "name: value" line per pair, so A,1,B,2 gives "A: 1\nB: 2\n"; a
        // trailing name without a value is dropped because pairCount rounds down.
        switch (this.type) {
            case 26: {
                // delegate holds alternating names and values
                StringBuilder builder = new StringBuilder();
                String[] pairs = (String[]) this.delegate;
                int pairCount = pairs.length / 2;
                for (int pair = 0; pair < pairCount; pair++) {
                    int nameIndex = pair * 2;
                    String value = null;
                    String name = (nameIndex < 0 || nameIndex >= pairs.length) ? null : pairs[nameIndex];
                    builder.append(name);
                    builder.append(": ");
                    int valueIndex = nameIndex + 1;
                    if (valueIndex >= 0 && valueIndex < pairs.length) {
                        value = pairs[valueIndex];
                    }
                    builder.append(value);
                    builder.append("\n");
                }
                return builder.toString();
            }
            // Type 28 appends the fragment to the default object text; every other type uses the
            // default object text alone.
            case 28: {
                StringBuilder builder = new StringBuilder();
                builder.append(super.toString());
                builder.append("{fragment=");
                builder.append((ScreenFragment) this.delegate);
                builder.append("}");
                return builder.toString();
            }
            default: {
                return super.toString();
            }
        }
    }

    /**
     * Writes the field with wire type 2 followed by the raw bytes, with no schema involved.
     */
    public final void writeBytes(int fieldNumber, ByteString byteString) {
        m_2 output = (m_2) this.delegate;
        output.u(fieldNumber, 2);
        output.n(byteString);
    }

    /**
     * Wire types 3 and 4 are protobuf's start-group and end-group markers; the same field number
     * opens and closes the group around the schema-written body.
     */
    public final void writeGroup(int fieldNumber, Object obj, d1_2 schema) {
        m_2 output = (m_2) this.delegate;
        q0_2 message = (q0_2) obj;
        output.u(fieldNumber, 3);
        schema.a(message, output.a);
        output.u(fieldNumber, 4);
    }

    /**
     * Same group framing as writeGroup, but over the datastore output, calling z and the schema's
     * e.
     */
    public final void writeLegacyGroup(int fieldNumber, Object obj, z0_2 schema) {
        androidx.datastore.preferences.protobuf.n_2 output = (androidx.datastore.preferences.protobuf.n_2) this.delegate;
        m0_2 message = (m0_2) obj;
        output.z(fieldNumber, 3);
        schema.e(message, output.a);
        output.z(fieldNumber, 4);
    }

    /**
     * Builds a fresh encoder context per call from the stored config, so calls share no encoding
     * state.
     */
    public final String serializeToString(Object obj) {
        StringWriter stringWriter = new StringWriter();
        try {
            EncoderConfig config = (EncoderConfig) this.delegate;
            EncoderContext context = new EncoderContext(stringWriter, config.objectEncoders, config.valueEncoders,
                    config.fallbackEncoder, config.ignoreNullValues);
            context.add(obj);
            // Finishing before flushing lets the context complete its output before the buffered
            // JSON is pushed into the string writer.
            context.finish();
            context.jsonWriter.flush();
        } catch (IOException ignored) {
        }
        return stringWriter.toString();
    }

    /**
     * Holds the controller's monitor for the whole handling, so concurrent crashes that reach here
     * are processed one at a time.
     */
    public final void handleUncaughtException(com.google.firebase.crashlytics.internal.settings.g_2 settingsProvider,
            Thread thread, Throwable error) {
        l_2 controller = (l_2) this.delegate;
        synchronized (controller) {
            CrashLogger.DEFAULT.debug("Handling uncaught exception \"" + error + "\" from thread " + thread.getName(), null);
            long currentTimeMillis = System.currentTimeMillis();
            SerialExecutor serialExecutor = controller.e.a;
            com.google.firebase.crashlytics.internal.common.j_2 crashTask = new com.google.firebase.crashlytics.internal.common.j_2(
                    controller, currentTimeMillis, error, thread, settingsProvider);
            TaskHandle tail;
            // The crash task is chained onto the executor's tail under its lock, so it runs after
            // all earlier queued work and becomes the new tail.
            synchronized (serialExecutor.lock) {
                tail = serialExecutor.tail = serialExecutor.tail.continueWithTask(serialExecutor.executor,
                        new TaskContinuation(crashTask, 12));
            }
            // Any exception from f0_2.a(tail), including a timeout, is logged and not rethrown.
            try {
                f0_2.a(tail);
            } catch (TimeoutException timeout) {
                CrashLogger.DEFAULT.error("Cannot send reports. Timed out while fetching settings.", null);
            } catch (Exception failure) {
                CrashLogger.DEFAULT.error("Error handling uncaught exception", failure);
            }
        }
    }

    public final com.google.firebase.crashlytics.internal.settings.d_2 parseSettings(JSONObject json) throws JSONException {
        com.google.firebase.crashlytics.internal.settings.f_2 transform;
        // A missing settings_version key throws JSONException to the caller.
        int settingsVersion = json.getInt("settings_version");
        // Version 3 uses the i_2 transform; any other version logs an error and falls back to b_2.
        // Both receive the delegate and the JSON.
        if (settingsVersion != 3) {
            CrashLogger.DEFAULT.error("Could not determine SettingsJsonTransform for settings version " + settingsVersion
                    + ". Using default settings values.", null);
            transform = new com.google.firebase.crashlytics.internal.settings.b_2();
        } else {
            transform = new com.google.firebase.crashlytics.internal.settings.i_2();
        }

        return transform.a((e0_2) this.delegate, json);
    }
}
