/*
 * Maps each settings click object to a fixed analytics event name and passes it to the view
 * model's analyticsTracker. The function sends only the analytics event, with no navigation and no
 * state change. Every branch calls track once.
 */
package be.evletor.mivb.mobile.setting.ui

import app.account.user.AnalyticsEvent
import be.evletor.mivb.mobile.core.data.remote.Type
import be.evletor.mivb.mobile.setting.presentation.HowToUseClicked
import be.evletor.mivb.mobile.setting.presentation.LoginClicked
import be.evletor.mivb.mobile.setting.presentation.OnboardingClicked
import be.evletor.mivb.mobile.setting.presentation.PrivacyPolicyClicked
import be.evletor.mivb.mobile.setting.presentation.RateAppClicked
import be.evletor.mivb.mobile.setting.presentation.ReportIssuesClicked
import be.evletor.mivb.mobile.setting.presentation.SettingEvent
import be.evletor.mivb.mobile.setting.presentation.SettingsViewModel
import be.evletor.mivb.mobile.setting.presentation.SignupClicked
import be.evletor.mivb.mobile.setting.presentation.TOSClicked
import be.evletor.mivb.mobile.setting.presentation.ThirdPartyLicenseClicked

// Tracks the analytics event matching each settings click
internal fun SettingsViewModel.handleSettingEvent(event: SettingEvent) {
    // The event objects are singletons, so each branch matches by equality. The string is the
    // event identifier the tracker records, so renaming a string changes what analytics receives.
    when (event) {
        TOSClicked -> analyticsTracker.track(AnalyticsEvent("ViewTC"))
        PrivacyPolicyClicked -> analyticsTracker.track(AnalyticsEvent("ViewPrivacyPolicy"))
        OnboardingClicked -> analyticsTracker.track(AnalyticsEvent("RerollOnboarding"))
        HowToUseClicked -> analyticsTracker.track(AnalyticsEvent("GetHowTo"))
        ReportIssuesClicked -> analyticsTracker.track(AnalyticsEvent("ReportIssue"))
        RateAppClicked -> analyticsTracker.track(AnalyticsEvent("RateApp"))
        // Only this case passes Type.SCREEN_VIEW, so it is recorded as a screen view rather than
        // with the type the single-argument constructor gives.
        ThirdPartyLicenseClicked -> analyticsTracker.track(
            AnalyticsEvent("Set_ThirdPartyLicenses", Type.SCREEN_VIEW)
        )
        LoginClicked -> analyticsTracker.track(AnalyticsEvent("Login_Button"))
        SignupClicked -> analyticsTracker.track(AnalyticsEvent("Signup_Button"))
    }
}
