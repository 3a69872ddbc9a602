/*
 * Sets up a wallet screen built on WalletBaseFragment. The view method stores the binding, gives
 * the toolbar a title, a menu resource and a ToolbarMenuListener, and wires the button. The
 * button's enabled state is read from isButtonEnabled() when the view is built. After that it
 * changes only through setButtonEnabled, which writes to the stored binding. The analytics getters
 * return a fixed screen name and an empty map.
 */
package be.evletor.mivb.mobile.galvinor.fragments;

import F3.ToolbarMenuListener;

import H3.FragmentClickListener;

import J3.WalletBaseFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.internal.mlkit_vision_barcode.a0_2;
import com.google.android.gms.internal.mlkit_vision_barcode.w0_2;

import d4.ViewModelFactory;

import java.util.HashMap;

import m4.EmptyWalletBinding;

import v2.f_2;

/**
 * A simple {@link Fragment} subclass.
 */
public final class GalvinorEmptyWalletFragment extends WalletBaseFragment {

    public static final int DEFAULT_STATE = 0;

    public ViewModelFactory viewModelFactory;

    public EmptyWalletBinding binding;

    public GalvinorEmptyWalletFragment() {
        // Required empty public constructor
    }

    @Override
    public final View K(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (EmptyWalletBinding) f_2.b(inflater, 2131492938, container, false);

        a0_2.z(binding.toolbar, w0_2.t(this));

        binding.toolbar.setTitle(x(2131887032));

        binding.toolbar.n(2131558403);
        binding.toolbar.setOnMenuItemClickListener(new ToolbarMenuListener(this, 21));

        binding.button.setOnClickListener(new FragmentClickListener(this, 3));
        // The state is read from the base class at build time, because setButtonEnabled only
        // reaches the button of a binding that already exists.
        binding.button.setEnabled(isButtonEnabled());
        return binding.e;
    }

    @Override
    public final String getScreenName() {
        return "Wal_MobileTickets";
    }

    @Override
    public final HashMap getAnalyticsParams() {
        return new HashMap<>();
    }

    @Override
    public final void setButtonEnabled(boolean isEnabled) {
        // Needs the view method to have assigned binding first; otherwise this throws
        // NullPointerException.
        binding.button.setEnabled(isEnabled);
    }
}
