/*
 * Bundles unrelated helpers in one class: each constructor stores a pair of objects in primary and
 * secondary plus a kind number, and each method casts those fields to the types its own role
 * needs, so a method called on a holder built for another role throws ClassCastException. Roles
 * here include a cross-process file lock, a list of name and value strings printed by toString, a
 * grouped LRU pool of keyed value lists, a reference-counted lock map with a small entry pool,
 * Camera2 session and manager wrappers, an error-filtering completion observer and a stop loader.
 */
package app.stop;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.util.Log;

import androidx.camera.camera2.internal.b0_2;
import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;
import androidx.camera.core.impl.utils.executor.l_2;
import androidx.lifecycle.g0_2;
import androidx.lifecycle.i0_2;

import app.core.common.StatusResult;
import app.dispatch.ExecutingCaptureCallback;
import app.util2.Checks;
import app.util2.ErrorReporter;
import app.util2.HashUtil;

import in.ViewBindingWrapper;

import callbacks.CompletableCallback;

import cameracompat.AvailabilityCallbackWrapper;
import cameracompat.CameraRegistry;
import cameracompat.HandlerHolder;

import brivador.ComposedCompletable;

import diskcache.CacheDirProvider;
import diskcache.LockEntry;

import functions.CardActions;
import functions.SuspendFunction2;

import io.reactivex.exceptions.CompositeException;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

import linkedmap.LinkedEntry;
import linkedmap.PoolKey;

import observers.ResultObserver;

import pools.ObjectPool;

import subscriptions.Subscription;

import ui.savedstate.Invocable;
import ui.savedstate.Target;

public class MultiTypeHolder implements ResultObserver, CacheDirProvider, Invocable, CompletableCallback
{
    // Selects which role primary and secondary play.
    public final int kind;
    /**
     * Kind 4 holds the FileChannel, kind 1 the string list, kind 7 the lock map, the int
     * constructor's other kinds the LRU head sentinel, kind 5 the capture session, kind 6 the
     * CameraManager and kind 2 the downstream observer.
     */
    public final Object primary;
    /**
     * Other half of the pair: the FileLock, the object whose class name toString prints, the
     * lock-entry pool, the key-to-entry map, the handler holder or camera registry, the
     * ComposedCompletable or the StopDataBundle, depending on the constructor.
     */
    public Object secondary;

    public MultiTypeHolder(int kind, Object primary, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Waits until this process holds an exclusive lock on generatefid.lock in the app's files
     * directory, serialising work across processes. Returns a kind-4 holder for releaseLock to
     * undo later, or null when opening or locking fails; whatever was acquired before the failure
     * is released first, so callers must handle null.
     */
    public static MultiTypeHolder acquireCrossProcessLock(Context context) {
        FileChannel fileChannelLock = null;
        FileLock fileLock = null;
        try {
            File file = new File(context.getFilesDir(), "generatefid.lock");
            fileChannelLock = new RandomAccessFile(file, "rw").getChannel();
            // lock() blocks while another process holds the file; OverlappingFileLockException
            // comes instead when this process already holds an overlapping lock through another
            // channel.
            fileLock = fileChannelLock.lock();
            return new MultiTypeHolder(4, fileChannelLock, fileLock);
        } catch (IOException | Error | OverlappingFileLockException e) {
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e);
            if (fileLock != null) {
                try {
                    fileLock.release();
                } catch (IOException ignored) {
                }
            }
            if (fileChannelLock != null) {
                try {
                    fileChannelLock.close();
                } catch (IOException ignored) {
                }
            }
            return null;
        }
    }

    @Override
    public Object call(Object o) {
        // Delegates to secondary, which must be a CardActions; primary is not used.
        CardActions fn1 = (CardActions) secondary;
        return fn1.invoke(o);
    }

    @Override
    public Object call(Target target, Object o) {
        return ((SuspendFunction2) primary).invoke(target, o);
    }

    @Override
    public File getCacheFile() {
        // Needs a Context in primary and an optional subdirectory name in secondary: returns a
        // File for that name under getCacheDir(), the cache directory itself when the name is
        // null, or null when no cache directory is reported. Example: name "img" gives the img
        // entry of the cache directory, which is not created here.
        String str =  ((String) secondary);
        Context context = (Context) primary;

        File file = context.getCacheDir();
        if (file == null) {
            return null;
        }
        if (str != null) {
            return new File(file, str);
        }
        return file;
    }

    @Override
    public void subscribe(Subscription subscription) {
        ((ResultObserver) primary).subscribe(subscription);
    }

    /**
     * Adds name, "=" and String.valueOf(value), joined by HashUtil.join, to the kind-1 list that
     * toString prints in call order; a null value appears as "null".
     */
    public void addNameAndValue(Object value, String name) {
        ((ArrayList) primary).add(HashUtil.join(name, "=", String.valueOf(value)));
    }

    /**
     * Submits the requests as one burst on the session in primary, wrapping the caller's callback
     * together with serialExecutor and using the handler from secondary; returns the sequence id
     * captureBurst reports.
     */
    public int onMultipleRequestsHelper(List<CaptureRequest> list, l_2 serialExecutor, CameraCaptureSession.CaptureCallback captureCallback) throws CameraAccessException {
        ExecutingCaptureCallback executingCaptureCallback = new ExecutingCaptureCallback(serialExecutor, captureCallback);
        return ((CameraCaptureSession) primary).captureBurst(list, executingCaptureCallback, ((HandlerHolder) secondary).handler);
    }

    /**
     * Gets a pooled value for poolKey and marks its group most recently used, creating an empty
     * group when the key is new.
     */
    public Object pollEntry(PoolKey poolKey) {
        Object obj = null;
        HashMap hashMap = (HashMap) secondary;
        LinkedEntry entry = (LinkedEntry) hashMap.get(poolKey);

        if (entry == null) {
            entry = new LinkedEntry(poolKey);
            hashMap.put(poolKey, entry);
        }
        else {
            // The map keeps the key object of the existing entry, so the caller's equal key is
            // released.
            poolKey.release();
        }
        // Unlinks the entry and splices it directly after the head sentinel, the most recently
        // used end; evictEldest starts from the other end.
        entry.prev.next = entry.next;
        entry.next.prev = entry.prev;
        entry.prev = ((LinkedEntry) primary);
        entry.next = ((LinkedEntry) primary).next;
        entry.next.prev = entry;
        entry.prev.next = entry;
        // Takes the most recently added value, so a group hands values back in LIFO order; a group
        // emptied here stays in the map until evictEldest drops it.
        if (entry.values != null && entry.values.size() > 0) {
            obj = entry.values.remove(entry.values.size() - 1);
        }
        return obj;
    }

    /**
     * Converts the platform's CameraAccessException into CameraAccessExceptionCompat so callers
     * handle one exception type.
     */
    public CameraCharacteristics getCameraManager(String str) throws CameraAccessExceptionCompat {
        try {
            return ((CameraManager) primary).getCameraCharacteristics(str);
        } catch (CameraAccessException e) {
            throw new CameraAccessExceptionCompat(e);
        }
    }

    public Set getInteresting() throws CameraAccessExceptionCompat {
        // Always the empty set, whatever primary and secondary hold.
        return Collections.EMPTY_SET;
    }

    public void openCamera2(String str, Executor executor, CameraDevice.StateCallback stateCallback)
            throws CameraAccessExceptionCompat {
        // getClass() serves as a null check: a null executor or callback throws
        // NullPointerException here, before the camera is opened.
        executor.getClass();
        stateCallback.getClass();
        // The camera sees stateCallback only through this b0_2 built with the executor; the open
        // runs on the camera registry's handler.
        b0_2 wrappedCallback = new b0_2(executor, stateCallback);
        try {
            ((CameraManager) primary).openCamera(str, wrappedCallback, ((CameraRegistry) secondary).handler);
        } catch (CameraAccessException e) {
            throw new CameraAccessExceptionCompat(e);
        }
    }

    /**
     * Adds obj under key; a new group is linked just before the head sentinel, at the least
     * recently used end that evictEldest walks first, until pollEntry moves it forward.
     */
    public void putEntry(PoolKey key, Object obj) {
        HashMap hashMap = (HashMap) secondary;
        LinkedEntry entry = (LinkedEntry) hashMap.get(key);

        if (entry == null) {
            entry = new LinkedEntry(key);
            entry.prev = entry;
            LinkedEntry head = (LinkedEntry) primary;
            entry.prev = head.prev;
            entry.next = head;
            head.prev = entry;
            entry.prev.next = entry;
            hashMap.put(key, entry);
        }
        else {
            // The existing entry keeps its own key, so the passed one is released.
            key.release();
        }
        if (entry.values == null) {
            entry.values = new ArrayList();
        }
        // Values pile up in insertion order; pollEntry and evictEldest both take from the end.
        entry.values.add(obj);
    }

    public void registerAvailability(Executor executor, CameraManager.AvailabilityCallback availabilityCallback) {
        // Rejected with IllegalArgumentException before any registry state changes.
        if (executor == null) {
            throw new IllegalArgumentException("executor was null");
        }
        CameraRegistry cameraRegistry = (CameraRegistry) secondary;
        AvailabilityCallbackWrapper availabilityCallbackWrapper;
        synchronized (cameraRegistry.callbacks) {
            // One wrapper per callback, reused on a repeat call; unregisterAvailability needs this
            // same object. On a repeat the stored wrapper keeps its first executor and the new
            // executor goes unused.
            AvailabilityCallbackWrapper availabilityCallbackWrapper2 = (AvailabilityCallbackWrapper) cameraRegistry.callbacks.get(availabilityCallback);
            if (availabilityCallbackWrapper2 == null) {
                availabilityCallbackWrapper2 = new AvailabilityCallbackWrapper(executor, availabilityCallback);
                cameraRegistry.callbacks.put(availabilityCallback, availabilityCallbackWrapper2);
            }
            availabilityCallbackWrapper = availabilityCallbackWrapper2;
        }
        ((CameraManager) primary).registerAvailabilityCallback(availabilityCallbackWrapper, cameraRegistry.handler);
    }

    /**
     * Drops one holder's interest in the lock for safeKey, then unlocks it. Example:
     * interestedThreads 2 becomes 1 and the entry stays mapped; 1 becomes 0 and the entry is
     * removed and offered to the pool. A key with no entry or a count already below 1 throws.
     */
    public void releaseWriteLock(String safeKey) {
        LockEntry lockEntry;
        synchronized (this) {
            Object found = ((HashMap) primary).get(safeKey);
            Checks.checkNotNull(found, "Argument must not be null");
            lockEntry = (LockEntry) found;
            int interestedThreads = lockEntry.interestedThreads;
            if (interestedThreads < 1) {
                throw new IllegalStateException("Cannot release a lock that is not held, safeKey: " + safeKey
                        + ", interestedThreads: " + lockEntry.interestedThreads);
            }
            if ((lockEntry.interestedThreads = interestedThreads - 1) == 0) {
                LockEntry removed = (LockEntry) ((HashMap) primary).remove(safeKey);
                // The entry removed by key must be the one just decremented, otherwise the map and
                // the count disagree and an IllegalStateException is thrown.
                if (!removed.equals(lockEntry)) {
                    throw new IllegalStateException("Removed the wrong lock, expected to remove: " + lockEntry
                            + ", but actually removed: " + removed + ", safeKey: " + safeKey);
                }
                ObjectPool pool = (ObjectPool) secondary;
                synchronized (pool.queue) {
                    // The pool keeps at most 10 spare entries; further ones are not pooled.
                    if (pool.queue.size() < 10) {
                        pool.queue.offer(removed);
                    }
                }
            }
        }
        lockEntry.lock.unlock();
    }

    /**
     * Undoes acquireCrossProcessLock on a kind-4 holder: releases the FileLock, then closes its
     * channel. An IOException from either step is logged and not rethrown, and one from the
     * release means the close is not reached.
     */
    public void releaseLock() {
        try {
            ((FileLock) secondary).release();
            ((FileChannel) primary).close();
        } catch (IOException e) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
        }
    }

    @Override
    public void onComplete() {
        ((ResultObserver) primary).onComplete();
    }

    /**
     * Filters errors through the ComposedCompletable's mapper predicate: true turns the error into
     * onComplete, false forwards the original error. If the predicate itself throws, that
     * throwable is reported and downstream gets a CompositeException holding both.
     */
    @Override
    public void onError(Throwable throwable) {
        boolean test;
        try {
             test = ((ComposedCompletable) secondary).mapper.test(throwable);
        } catch (Throwable e2)
        {
            ErrorReporter.report(e2);
            ((ResultObserver) primary).onError(new CompositeException(throwable, e2));
            return ;
        }
        if (test) {
            ((ResultObserver) primary).onComplete();
            return;
        }
        ((ResultObserver) primary).onError(throwable);
    }

    // Walks from the least recently used entry and returns the first pooled value found,
    // dropping entries that turn out to be empty.
    public Object evictEldest() {
        LinkedEntry head = (LinkedEntry) primary;
        LinkedEntry last = head.prev;
        while (true) {
            // Reaching the head sentinel means every entry was empty, and the walk returns null.
            boolean reachedHead = last.equals(head);
            Object key = last.key;
            Object obj = null;
            if (reachedHead) {
                return null;
            }
            if (last.values != null && last.values.size() > 0) {
                obj = last.values.remove(last.values.size() - 1);
            }
            if (obj != null) {
                return obj;
            }
            // An empty group is unlinked, removed from the map and its key released before the
            // walk moves on.
            LinkedEntry prev = last.prev;
            prev.next = last.next;
            last.next.prev = prev;
            ((HashMap) secondary).remove(key);
            ((PoolKey) key).release();
            // The unlink changes only the neighbours' pointers, not last.prev, so this still steps
            // to the next older-to-newer entry.
            last = last.prev;
        }
    }

    /**
     * Installs the requests as a repeating burst with setRepeatingBurst rather than capturing
     * once; the callback is wrapped with the executor and the handler comes from secondary.
     */
    public int captureBurstHelper(List<CaptureRequest> list, Executor executor, CameraCaptureSession.CaptureCallback captureCallback) throws CameraAccessException {
        ExecutingCaptureCallback executingCaptureCallback = new ExecutingCaptureCallback(executor, captureCallback);
        return ((CameraCaptureSession) primary).setRepeatingBurst(list, executingCaptureCallback, ((HandlerHolder) secondary).handler);
    }

    public int onSequenceStartedHelper(CaptureRequest captureRequest, l_2 serialExecutor, CameraCaptureSession.CaptureCallback captureCallback) {
        try {
            return ((CameraCaptureSession) primary).setRepeatingRequest(captureRequest, new ExecutingCaptureCallback(serialExecutor, captureCallback), ((HandlerHolder) secondary).handler);
        } catch (Throwable th) {
            // Any throwable, including the checked CameraAccessException, is rethrown unchanged
            // through sneakyRethrow without this method declaring it.
            throw sneakyRethrow(th);
        }
    }

    /**
     * Removes the stored wrapper for this callback, marks it unregistered under its own lock, then
     * unregisters it from the CameraManager. A null or never-registered callback leaves the
     * wrapper null, and that null is what is passed to unregisterAvailabilityCallback.
     */
    public void unregisterAvailability(CameraManager.AvailabilityCallback availabilityCallback) {
        AvailabilityCallbackWrapper availabilityCallbackWrapper;
        if (availabilityCallback != null) {
            CameraRegistry cameraRegistry = (CameraRegistry) secondary;
            synchronized (cameraRegistry.callbacks) {
                availabilityCallbackWrapper = (AvailabilityCallbackWrapper) cameraRegistry.callbacks.remove(availabilityCallback);
            }
        } else {
            availabilityCallbackWrapper = null;
        }
        if (availabilityCallbackWrapper != null) {
            synchronized (availabilityCallbackWrapper.lock) {
                availabilityCallbackWrapper.unregistered = true;
            }
        }
        ((CameraManager) primary).unregisterAvailabilityCallback(availabilityCallbackWrapper);
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 1:
                // Kind 1 example: entries a and b with secondary of class Foo print Foo{a, b}; an
                // empty list prints Foo{}.
                StringBuilder sb = new StringBuilder(100);
                sb.append(secondary.getClass().getSimpleName()).append('{');
                ArrayList arrayList = (ArrayList) primary;
                int size = arrayList.size();
                for (int i = 0; i < size; i = i + 1) {
                    sb.append((String) arrayList.get(i));
                    if (i < size - 1) {
                        sb.append(", ");
                    }
                }
                sb.append('}');
                return sb.toString();
            case 3:
                // Kind 3 walks from the most recently used group to the eldest, printing key and
                // value count; one group k with 2 values prints GroupedLinkedMap( {k:2} ).
                StringBuilder sb2 = new StringBuilder("GroupedLinkedMap( ");
                boolean z = false;
                LinkedEntry linkedEntry = ((LinkedEntry) primary).next;
                while (!linkedEntry.equals(primary)) {
                    z = true;
                    sb2.append('{').append(linkedEntry.key).append(':');
                    int count = 0;
                    if (linkedEntry.values != null) {
                        count = linkedEntry.values.size();
                    }
                    sb2.append(count).append("}, ");
                    linkedEntry = linkedEntry.next;
                }
                if (z) {
                    // Removes the trailing ", " after the last group; with no groups nothing is
                    // removed and the result is GroupedLinkedMap(  ).
                    sb2.delete(sb2.length() - 2, sb2.length());
                }
                sb2.append(" )");
                return sb2.toString();
            default:
                // Every other kind, including grouped maps built with a kind other than 3, falls
                // back to Object.toString.
                return super.toString();
        }
    }

    /**
     * Kind 1: starts with an empty name/value list, and secondary supplies the class name toString
     * prints.
     */
    public MultiTypeHolder(Object secondary) {
        this.kind = 1;
        this.secondary = secondary;
        this.primary = new ArrayList();
    }

    /**
     * Kind 7 builds the lock map and entry pool that releaseWriteLock uses; any other kind builds
     * an empty grouped LRU map whose head sentinel, with a null key, starts and ends the walks in
     * evictEldest and toString.
     */
    public MultiTypeHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 7:
                primary = new HashMap<>();
                secondary = new ObjectPool(1);
                break;
            default:
                primary = new LinkedEntry(null);
                secondary = new HashMap();
        }
    }

    /**
     * Kind 0 starts fetching the stop with stopId at construction through the bundle's
     * StopsService; primary is given StatusResult.loading(null) before the request is enqueued
     * with a ViewBindingWrapper around this holder.
     */
    public MultiTypeHolder(StopDataBundle dataBundle, String stopId)
    {
        kind = 0;
        this.secondary = dataBundle;
        this.primary = new i0_2();
        ((g0_2) this.primary).m(StatusResult.loading((Object) null));
        dataBundle.stopStore.getStop(stopId).enqueue(new ViewBindingWrapper(this, 14));
    }

    public MultiTypeHolder(CameraCaptureSession session, HandlerHolder handlerHolder)
    {
        kind = 5;
        // getClass() rejects a null session with NullPointerException.
        session.getClass();
        primary = session;
        secondary = handlerHolder;
    }

    public MultiTypeHolder(ComposedCompletable composedCompletable, ResultObserver resultObserver) {
        kind = 2;
        secondary = composedCompletable;
        primary = resultObserver;
    }

    public MultiTypeHolder(Context context, CameraRegistry cameraRegistry)
    {
        kind = 6;
        // "camera" is the system service name for CameraManager, which makes the cast valid.
        primary = ((CameraManager) context.getSystemService("camera"));
        secondary = cameraRegistry;
    }

    public MultiTypeHolder(String str)
    {
        // Kind 11 holds only the string; secondary stays null.
        kind = 11;
        secondary = null;
        primary = str;
    }

    /**
     * Throws t unchecked: the cast to T is erased, so checked throwables need no throws clause. It
     * never returns, and the RuntimeException return type lets callers write throw
     * sneakyRethrow(th).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable t) throws T {
        throw (T) t;
    }
}
