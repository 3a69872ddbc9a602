package app.favorite;

import be.evletor.mivb.mobile.favorite.AddFavoriteViewModel;

import app.core.common.ValueBase;
import app.core.common.ValueHolder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A network failure and a non-2xx response post the same Failure. Callers cannot tell them apart.
 * Posted (postValue): Retrofit calls back on the main thread only on Android's VM, on OkHttp's thread elsewhere.
 */
public final class AddFavoriteCallback
        implements Callback {

    public final AddFavoriteViewModel viewModel;

    public AddFavoriteCallback(final AddFavoriteViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onFailure(final Call call, final Throwable throwable) {
        viewModel.loadingLiveData.postValue(new ValueBase.Failure());
    }

    @Override
    public final void onResponse(final Call call, final Response response) {
        final var liveData = viewModel.loadingLiveData;
        // On a 2xx response the body is never read, and a ValueHolder with null is posted.
        if (response.isSuccessful()) {
            liveData.postValue(new ValueHolder(null));
        }
        else {
            liveData.postValue(new ValueBase.Failure());
        }
    }

}
