/*
 * One class serves many callback interfaces, and the int kind given at construction picks the
 * branch that construct, onFailure, create, then and d run. apply_2 and invoke ignore kind. A kind
 * that no case names falls to each switch's default. For example, kind 0 makes construct call t(),
 * onFailure go to LazyEngine, create return UiExecutor.INSTANCE and then run the report branch.
 */
package occupancy;

import android.os.Bundle;
import android.util.Log;

import be.evletor.mivb.mobile.stop.presentation.StopInfoFragment;

import codec.Codecs;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.concurrent.UiExecutor;
import com.google.firebase.crashlytics.internal.common.s_2;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;
import com.mapbox.bindgen.Expected;
import com.mapbox.common.location.GoogleDeviceLocationProvider;
import com.mapbox.common.module.MapboxHttpClient;
import com.mapbox.common.module.cronet.LazyEngine;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.concurrent.ScheduledExecutorService;

import logging.Logger;

import model.Payload;

import serialization.MessageSerializer;

import tasks.Task;

public final class DispatchAdapter implements com.google.android.material.tabs.e_2, callbacks.ErrorListener, tasks.Continuation, callbacks.Provider, components.ComponentFactory, com.google.common.base.h_2, ObjectConstructor, tasks.OnFailureListener, Expected.Transformer {
    /**
     * Never changes after construction, so every call on one instance takes the same branch of
     * each switch.
     */
    public final int kind;

    public DispatchAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply_2(Object payload) {
        // Serializes the Payload into a fresh in-memory buffer and returns its bytes; a
        // non-Payload argument throws ClassCastException on this cast.
        Payload from = (Payload) payload;
        MessageSerializer coder = Codecs.serializer;
        // getClass() throws NullPointerException here when Codecs.serializer is null, before any
        // buffer exists.
        coder.getClass();
        ByteArrayOutputStream baOut = new ByteArrayOutputStream();

        try {
            coder.writeTo(from, baOut);
        } catch (IOException e) {
        }

        return baOut.toByteArray();
    }

    @Override
    public Object construct() {
        // Kinds 15 through 22 each call their own ConstructorConstructor method; every other kind
        // ends at t().
        switch (kind) {
            case 15: return ConstructorConstructor.p();
            case 16: return ConstructorConstructor.c();
            case 17: return ConstructorConstructor.j();
            case 18: return ConstructorConstructor.a();
            case 19: return ConstructorConstructor.h();
            case 20: return ConstructorConstructor.b();
            case 21: return ConstructorConstructor.l();
            case 22: return ConstructorConstructor.r();
            default: return ConstructorConstructor.t();
        }
    }

    @Override
    public void onFailure(Exception exception) {
        // Kinds 26 and 27 pass the exception to two different GoogleDeviceLocationProvider
        // helpers; any other kind sends it to LazyEngine.
        switch (kind) {
            case 26: GoogleDeviceLocationProvider.d(exception); break;
            case 27: GoogleDeviceLocationProvider.f(exception); break;
            default: LazyEngine.b(exception); break;
        }

    }

    @Override
    public void onError(Exception exception) {
    }

    @Override
    public Object get() {
        throw new IllegalStateException();
    }

    private void ignoreTab(TabLayout.a_2 tab, int position) {
    }

    @Override
    public void d(TabLayout.a_2 p1, int p2) {
        switch (this.kind) {
            case 0: break;
            default: {
                StopInfoFragment.Companion companion = StopInfoFragment.Companion;
                break;
            }
        }
    }

    @Override
    public Object create(com.bumptech.glide.load.engine.n_2 input) {
        switch (kind) {
            case 8: return AbtRegistrar.a(input);
            // Kinds 10, 11 and 12 each read a different ExecutorsRegistrar field through get() and
            // cast the result; kind 9 and any other unlisted kind get UiExecutor.INSTANCE.
            case 10: return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
            case 11: return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
            case 12: return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
            default: {
                components.Lazy lazy = ExecutorsRegistrar.a;
                return UiExecutor.INSTANCE;
            }
        }
    }

    @Override
    public Object then(Task acquired) throws Exception {
        // Kinds 3 and 4 ignore the task and return a fixed code, boxed after the switch: 403 for
        // kind 3 and -1 for kind 4.
        int code;
        switch (kind) {
            case 3: code = 403; break;
            case 4: code = -1; break;
            case 5: {
                Bundle result = (Bundle) acquired.getResult(IOException.class);
                if (result == null) {
                    throw new IOException("SERVICE_NOT_AVAILABLE");
                }
                // Keys are tried in order: registration_id, then unregistered, then error. Either
                // of the first two is returned as the string result. An error of "RST" becomes
                // INSTANCE_ID_RESET, and any other error text is thrown as is. A Bundle with none
                // of the three keys is logged and reported as SERVICE_NOT_AVAILABLE.
                String token = result.getString("registration_id");
                if (token == null) {
                    token = result.getString("unregistered");
                    if (token == null) {
                        String error = result.getString("error");
                        if ("RST".equals(error)) {
                            throw new IOException("INSTANCE_ID_RESET");
                        }
                        if (error != null) {
                            throw new IOException(error);
                        }
                        Log.w("FirebaseMessaging", "Unexpected response: " + result, new Throwable());
                        throw new IOException("SERVICE_NOT_AVAILABLE");
                    }
                }
                return token;
            }
            default: {
                boolean enqueued;
                // A successful task yields the enqueued report, whose file is then deleted; a
                // failed delete only logs a warning and the result stays true. A failed task logs
                // its exception and gives false.
                if (acquired.isSuccessful()) {
                    s_2 report = (s_2) acquired.getResult();
                    Logger logger = Logger.defaultLogger;
                    logger.debug("Crashlytics report successfully enqueued to DataTransport: " + report.c(), null);
                    File file = report.b();
                    if (file.delete()) {
                        logger.debug("Deleted report file: " + file.getPath(), null);
                    } else {
                        logger.warn("Crashlytics could not delete report file: " + file.getPath(), null);
                    }
                    enqueued = true;
                } else {
                    Logger.defaultLogger.warn("Crashlytics report could not be enqueued to DataTransport", acquired.getException());
                    enqueued = false;
                }
                return enqueued;
            }
        }
        return code;
    }

    @Override
    public Object invoke(Object url) {
        // Casts the argument to String for MapboxHttpClient; a non-String argument throws
        // ClassCastException.
        return MapboxHttpClient.f((String) url);
    }

    /**
     * The first argument is dropped, so this builds the same object as the one-argument
     * constructor.
     */
    public DispatchAdapter (Object ignored, int kind) {
        this.kind = kind;
    }
}
