/*
 * Shows a terms text screen built on TermsBaseFragment. The view method stores the binding, sets
 * the toolbar title from one string resource and renders another string resource as HTML into the
 * text view.
 */
package be.evletor.mivb.mobile.galvinor.fragments;

import P3.TermsBaseFragment;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.internal.mlkit_vision_barcode.a0_2;
import com.google.android.gms.internal.mlkit_vision_barcode.w0_2;

import m4.GeneralTermsBinding;

import v2.f_2;

/**
 * A simple {@link Fragment} subclass.
 */
public final class GalvinorGeneralTermsFragment extends TermsBaseFragment {

    public GeneralTermsBinding binding;

    public GalvinorGeneralTermsFragment() {
        // Required empty public constructor
    }

    @Override
    public final View K(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (GeneralTermsBinding) f_2.b(inflater, 2131492939, container, false);

        a0_2.z(binding.toolbar, w0_2.t(this));

        binding.toolbar.setTitle(x(2131886992));
        // LinkMovementMethod is set so the URL spans that Html.fromHtml produces react to taps;
        // without it they would be shown but not clickable.
        binding.text.setMovementMethod(LinkMovementMethod.getInstance());
        // The HTML comes from a string resource, so the markup and links live in the resources
        // rather than in this class.
        binding.text.setText(Html.fromHtml(x(2131886991)));
        return binding.e;
    }
}
