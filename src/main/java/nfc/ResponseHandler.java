package nfc;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.nfclibrary.utils.MessageNFC;

import io.reactivex.internal.operators.maybe.MaybeZipArray;

import app.task.OptionsProvider;
import app.task.Options;
import app.task.MutableOptions;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;

import javax.crypto.NoSuchPaddingException;

import app.util2.ListUtils;

import events.EventHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import views.Insets;
import views.InsetsListener;
import views.ViewCallback;
import views.ViewSupport;

import components.InstanceContainer;

import crypto.CipherFactory;

/**
 * One class serves many interfaces. Each method casts target to the type its own caller passes in,
 * so only the method matching the constructor argument may be called; any other throws
 * ClassCastException.
 */
public class ResponseHandler implements Callback, OptionsProvider, components.InstanceFactory, crypto.CipherSource, lambdas.Mapper, ViewCallback, EventHandler, InsetsListener {

    public Object target;

    public ResponseHandler(Object target) {
        this.target = target;
    }

    /**
     * The heading flag is always false; only selection and the row and column span come from the
     * caller.
     */
    public static ResponseHandler obtainCollectionItemInfo(boolean selected, int rowIndex, int rowSpan, int columnIndex, int columnSpan) {
        return new ResponseHandler(AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, false, selected));
    }

    @Override
    public Object apply(Object t) {
        // The zipper always receives a one-element array holding the single value.
        Object result = ((MaybeZipArray) target).zipper.apply(new Object[]{t});
        io.reactivex.internal.functions.b_2.a(result, "The zipper returned a null value");
        return result;
    }

    @Override
    public Options getOptions() {
        return (MutableOptions) target;
    }

    public Set emptySet() {
        return Collections.emptySet();
    }

    @Override
    public Object newInstance(String str) throws NoSuchAlgorithmException, NoSuchPaddingException {
        return ((CipherFactory) target).getInstance(str, null);
    }

    @Override
    public Object create(InstanceContainer it) {
        // Copies into a fresh list, so later changes to the target list do not show through the
        // result.
        ArrayList<Object> mutableList = new ArrayList();
        mutableList.addAll((List) target);
        return ListUtils.wrap(mutableList);
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        t.printStackTrace();
        ((NfcState) target).presenter.handleNfcError(MessageNFC.FAILED_SERVER_READ);
    }

    @Override
    public void onResponse(Call call, Response response) {
        NfcState state = (NfcState) target;
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        String json = gson.toJson((JsonElement) response.body());

        // Retrofit gives a null body for non-2xx replies, so those fall through to
        // CANNOT_READ_CARD.
        if (response.body() != null && ((JsonObject) response.body()).get("card") != null
                && ((JsonObject) response.body()).get("card").getAsJsonObject().get("card_number").getAsString() != null) {
            String cardNumber = ((JsonObject) response.body()).get("card").getAsJsonObject().get("card_number").getAsString();
            state.presenter.handleCardResponse(json, cardNumber);
            return;
        }
        state.presenter.handleNfcError(MessageNFC.CANNOT_READ_CARD);
    }

    @Override
    public Insets onApplyWindowInsets(View v, Insets insets) {
        AppBarLayout appBarLayout = (AppBarLayout) target;
        WeakHashMap viewMap = ViewSupport.viewMap;
        Insets newInsets;
        // Insets are kept only when the bar fits system windows; otherwise null is stored.
        if (appBarLayout.getFitsSystemWindows()) {
            newInsets = insets;
        } else {
            newInsets = null;
        }
        // Updates only on change, so repeated identical insets trigger no extra layout pass.
        if (!Objects.equals(appBarLayout.g, newInsets)) {
            appBarLayout.g = newInsets;
            // The bar draws only when q is set and there is a positive top inset.
            appBarLayout.setWillNotDraw(!(appBarLayout.q != null && appBarLayout.getTopInset() > 0));
            appBarLayout.requestLayout();
        }
        // Returns the incoming insets unconsumed, whatever was stored.
        return insets;
    }

    public ResponseHandler() {
    }
}
