/*
 * Turns the no-account screen's two button clicks into analytics: each one is tracked through the
 * view model's tracker as an AnalyticsEvent of Type.EVENT, and nothing else on the view model is
 * touched.
 */
package be.evletor.mivb.mobile.galvinor.ui

import app.account.user.AnalyticsEvent
import be.evletor.mivb.mobile.galvinor.viewmodels.GalvinorNoAccountViewModel
import be.evletor.mivb.mobile.galvinor.viewmodels.LoginButtonClicked
import be.evletor.mivb.mobile.galvinor.viewmodels.SignupButtonClicked
import be.evletor.mivb.mobile.core.data.remote.Type

internal class GalvinorNoAccountRootEventHandler(
  private val receiver: GalvinorNoAccountViewModel,
) : Function1<GalvinorNoAccountViewModel.Event, Unit> {
  public override operator fun invoke(event: GalvinorNoAccountViewModel.Event) {
    val tracker = receiver.analyticsTracker
    when (event) {
      // These label strings reach the tracker exactly as written.
      LoginButtonClicked -> tracker.track(AnalyticsEvent("Login_Button", Type.EVENT))
      SignupButtonClicked -> tracker.track(AnalyticsEvent("Signup_Button", Type.EVENT))
    }
  }
}
