/*
 * Holds the onboarding layout's title and description text views, its image view, and its sign-in
 * button with the ConstraintLayout around it, all passed in by a subclass. Nothing here writes to
 * these views, and no variables are declared.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class OnboardingBaseBinding extends ViewDataBinding {
  public final TextView descriptionTextView;

  public final ImageView onboardingImageView;

  public final Button signInButton;

  public final ConstraintLayout signInLayout;

  public final TextView titleTextView;

  public OnboardingBaseBinding(DataBindingComponent _bindingComponent, View _root,
                               TextView descriptionTextView, ImageView onboardingImageView,
                               Button signInButton, ConstraintLayout signInLayout,
                               TextView titleTextView) {
    // A count of 0 registers no observable local fields for this binding.
    super(_bindingComponent, _root, 0);
    this.descriptionTextView = descriptionTextView;
    this.onboardingImageView = onboardingImageView;
    this.signInButton = signInButton;
    this.signInLayout = signInLayout;
    this.titleTextView = titleTextView;
  }
}
