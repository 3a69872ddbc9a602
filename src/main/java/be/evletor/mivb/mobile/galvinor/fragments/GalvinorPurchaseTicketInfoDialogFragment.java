/*
 * Shows a dialog fragment whose view has a close control and a button, built on
 * PurchaseInfoDialogBaseFragment. Each control gets a PurchaseInfoClickListener with this fragment
 * and a different number, 0 and 1. The dialog override starts from the superclass dialog. When q()
 * is non-null it replaces that dialog with a new v8.f_2 carrying a DialogShowListener.
 * getScreenName returns a fixed analytics name.
 */
package be.evletor.mivb.mobile.galvinor.fragments;

import H2.x_2;

import J3.DialogShowListener;
import J3.PurchaseInfoDialogBaseFragment;
import J3.PurchaseInfoClickListener;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import m4.PurchaseTicketInfoBinding;

import v2.f_2;

/**
 * Purchase ticket info dialog fragment.
 */
public final class GalvinorPurchaseTicketInfoDialogFragment extends PurchaseInfoDialogBaseFragment {

    public static final int DEFAULT_STATE = 0;

    public PurchaseTicketInfoBinding binding;

    // Required empty public constructor
    public GalvinorPurchaseTicketInfoDialogFragment() {
    }

    @Override
    public final View K(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (PurchaseTicketInfoBinding) f_2.b(inflater, 2131492924, container, false);

        // Both controls share one listener class; only the number differs, 0 for close and 1 for
        // the button.
        binding.close.setOnClickListener(new PurchaseInfoClickListener(this, 0));
        binding.button.setOnClickListener(new PurchaseInfoClickListener(this, 1));
        return binding.e;
    }

    @Override
    public final Dialog k0(Bundle savedInstanceState) {
        // The superclass result is what gets returned when q() yields null; it is cast to v8.f_2
        // first.
        Dialog dialog = (v8.f_2) super.k0(savedInstanceState);

        x_2 activity = q();
        if (activity != null) {
            // The replacement is built from the q() result and a fixed resource number, so the
            // show listener below is attached only to this new dialog, never to the superclass
            // one.
            dialog = new v8.f_2(activity, 2131951627);

            dialog.setOnShowListener(new DialogShowListener(1));
        }
        return dialog;
    }

    @Override
    public final String getScreenName() {
        return "Wal_GalvinorExplained";
    }
}
