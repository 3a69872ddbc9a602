/*
 * Sets up a screen, built on TermsBaseFragment, whose text view shows one string resource fully
 * underlined and works as a clickable control. The view method stores the binding and sets the
 * toolbar title. It then builds the underlined span and attaches a FragmentClickListener (value 4)
 * to the text view before returning binding.e.
 */
package be.evletor.mivb.mobile.galvinor.fragments;

import H3.FragmentClickListener;

import P3.TermsBaseFragment;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.internal.mlkit_vision_barcode.a0_2;
import com.google.android.gms.internal.mlkit_vision_barcode.w0_2;

import m4.InvalidatedWalletBinding;

import v2.f_2;

/**
 * A simple {@link Fragment} subclass.
 */
public final class GalvinorInvalidatedWalletFragment extends TermsBaseFragment {

    public static final int DEFAULT_STATE = 0;

    public InvalidatedWalletBinding binding;

    public GalvinorInvalidatedWalletFragment() {
        // Required empty public constructor
    }

    @Override
    public final View K(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (InvalidatedWalletBinding) f_2.b(inflater, 2131492940, container, false);

        a0_2.z(binding.toolbar, w0_2.t(this));

        binding.toolbar.setTitle(x(2131887032));

        // The string is read once and reused both for the span text and for its length, so the
        // span bounds always match the displayed text.
        String clickableString = x(2131886739);
        SpannableString spannableString = new SpannableString(clickableString);
        UnderlineSpan underlineSpan = new UnderlineSpan();
        // The span runs from index 0 to the full length, so every character is underlined; for
        // example, a 12-character string gets the range 0 to 12.
        spannableString.setSpan(underlineSpan, 0, clickableString.length(), 0);
        binding.text.setText(spannableString);

        // The listener is on the whole text view, not on the span, so a tap anywhere on the view
        // triggers it.
        binding.text.setOnClickListener(new FragmentClickListener(this, 4));
        return binding.e;
    }
}
