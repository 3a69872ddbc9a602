package app.core.common;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The app's network-bound resource. Its live data gives StatusResult values: loading, then success
 * with the converted answer or an error.
 * Mode 4 only reads the network: createCall() makes the call and processResponse() turns the body
 * into the result.
 * Mode 3 stores first: storeLocally() does the local work on a worker thread, createRequest() makes
 * the request from what storeLocally() returned, createSendCall() makes the call and
 * processSendResponse() turns the body into the result. The request starts the first time the live
 * data is asked for, once the subclass is fully built.
 */
public class NetworkResource {
    public final int mode;
    public final MediatorLiveData<StatusResult> result = new MediatorLiveData<>();
    private boolean started;

    public NetworkResource(int mode) {
        this.mode = mode;
    }

    public LiveData<StatusResult> getLiveData() {
        start();
        return result;
    }

    public LiveData<StatusResult> getAsLiveData() {
        return getLiveData();
    }

    private synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        if (mode == 3) {
            new Thread(this::storeThenSend).start();
        } else {
            result.postValue(StatusResult.loading(null));
            createCall().enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    deliver(response, false, null);
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    result.postValue(StatusResult.error(null, t.getMessage()));
                }
            });
        }
    }

    private void storeThenSend() {
        Object stored = storeLocally();
        result.postValue(StatusResult.loading(stored));
        try {
            deliver(createSendCall(createRequest(stored)).execute(), true, stored);
        } catch (IOException e) {
            result.postValue(StatusResult.error(stored, e.getMessage()));
        }
    }

    private void deliver(Response response, boolean stored, Object storedData) {
        if (!response.isSuccessful()) {
            result.postValue(StatusResult.error(storedData, response.message()));
            return;
        }
        try {
            Object body = response.body();
            result.postValue(StatusResult.success(stored ? processSendResponse(body) : processResponse(body)));
        } catch (RuntimeException e) {
            result.postValue(StatusResult.error(storedData, e.getMessage()));
        }
    }

    /** Mode 4: the call to make. */
    public Call createCall() {
        throw new UnsupportedOperationException("mode " + mode);
    }

    /** Mode 4: the result made from the response body. */
    public Object processResponse(Object body) {
        throw new UnsupportedOperationException("mode " + mode);
    }

    /** Mode 3: the call that sends the request. */
    public Call createSendCall(Object request) {
        throw new UnsupportedOperationException("mode " + mode);
    }

    /**
     * Mode 3: the local work, run on a worker thread; its result is what createRequest() turns into
     * the request.
     */
    public Object storeLocally() {
        throw new UnsupportedOperationException("mode " + mode);
    }

    /** Mode 3: a live data of the stored value. */
    public MutableLiveData createStoredLiveData() {
        return new MutableLiveData();
    }

    /** Mode 3: the request made from what storeLocally() returned. */
    public Object createRequest(Object stored) {
        throw new UnsupportedOperationException("mode " + mode);
    }

    /** Mode 3: the result made from the response body. */
    public Object processSendResponse(Object body) {
        throw new UnsupportedOperationException("mode " + mode);
    }
}
