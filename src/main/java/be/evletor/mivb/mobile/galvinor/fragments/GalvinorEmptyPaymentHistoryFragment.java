/*
 * Sets up a payment-history screen with a toolbar and one button, built on
 * PaymentHistoryBaseFragment. The view method stores the binding in a field, wires the button and
 * toolbar, and sets the toolbar title from a string resource. The analytics getters return a fixed
 * screen name and an empty map. setButtonEnabled writes to the stored binding, so it needs the
 * view method to have run first.
 */
package be.evletor.mivb.mobile.galvinor.fragments;

import H3.FragmentClickListener;

import J3.PaymentHistoryBaseFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.internal.mlkit_vision_barcode.a0_2;
import com.google.android.gms.internal.mlkit_vision_barcode.w0_2;

import d4.ViewModelFactory;

import java.util.HashMap;

import m4.EmptyPaymentHistoryBinding;

import v2.f_2;

/**
 * A simple {@link Fragment} subclass.
 */
public final class GalvinorEmptyPaymentHistoryFragment extends PaymentHistoryBaseFragment {

    public static final int DEFAULT_STATE = 0;

    public ViewModelFactory viewModelFactory;

    /**
     * Assigned only in the view method below and read later by setButtonEnabled; it stays null
     * until then.
     */
    public EmptyPaymentHistoryBinding binding;

    public GalvinorEmptyPaymentHistoryFragment() {
        // Required empty public constructor
    }

    @Override
    public final View K(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (EmptyPaymentHistoryBinding) f_2.b(inflater, 2131492956, container, false);
        // This fragment is passed to FragmentClickListener with the value 2; the other fragments
        // in this package pass 3 and 4 to the same listener type.
        binding.button.setOnClickListener(new FragmentClickListener(this, 2));

        a0_2.z(binding.toolbar, w0_2.t(this));
        binding.toolbar.setTitle(x(2131888273));
        return binding.e;
    }

    @Override
    public final String getScreenName() {
        return "Wal_PaymentHistory";
    }

    @Override
    public final HashMap getAnalyticsParams() {
        return new HashMap<>();
    }

    @Override
    public final void setButtonEnabled(boolean isEnabled) {
        // Requires binding to be set already; if called before the view method runs, binding is
        // null and this throws NullPointerException.
        binding.button.setEnabled(isEnabled);
    }
}
