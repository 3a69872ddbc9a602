package app.network;

import android.os.Handler;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.core.common.StatusResult;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A request that repeats itself: its live data gives StatusResult values (loading, then success
 * with convertResponse(body) or an error), and after each answer the request runs again after
 * REFRESH_DELAY_MS as long as getHandler() still gives its handler and the live data is observed. Setting the owner's
 * handler to null, or the observers going (the screen's view destroyed), stops the refreshing.
 */
public abstract class RefreshableView {
    /** The same ten seconds the app waits between polls of the favourite stops. */
    public static final long REFRESH_DELAY_MS = 10000L;

    private final MutableLiveData<StatusResult> liveData = new MutableLiveData<>();
    private final Handler handler;
    private boolean started;

    public RefreshableView(Handler handler) {
        this.handler = handler;
    }

    public abstract Call createCall();

    public abstract Handler getHandler();

    public abstract Object convertResponse(Object response);

    public LiveData<StatusResult> getLiveData() {
        if (!started) {
            started = true;
            liveData.postValue(StatusResult.loading(null));
            refresh();
        }
        return liveData;
    }

    public void refresh() {
        createCall().enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    liveData.postValue(StatusResult.success(convertResponse(response.body())));
                } else {
                    liveData.postValue(StatusResult.error(null, response.message()));
                }
                scheduleNext();
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                liveData.postValue(StatusResult.error(null, t.getMessage()));
                scheduleNext();
            }
        });
    }

    private void scheduleNext() {
        Handler current = getHandler();
        if (current != null && current == handler && liveData.hasObservers()) {
            current.postDelayed(this::refresh, REFRESH_DELAY_MS);
        }
    }
}
