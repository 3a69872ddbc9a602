/*
 * Click callback that first reports a UI event through onClick, then asks navController to
 * navigate; variant picks the event and the destination. The cases cover the email validation
 * screen, wallet login, signup and purchase, the login options screen, settings, account buttons
 * and itinerary options. The NavController calls used here are q, r, o, s and h, and each case
 * passes them the directions or ids it builds.
 */
package app.navigation;

import android.os.BaseBundle;
import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.b_2;
import androidx.navigation.i_2;

import app.account.LoginButtonClicked;
import app.account.SignupButtonClicked;
import app.util2.ActionFactory;
import app.util2.ValidationNavHelper;
import app.di2.OnBoardingNavAction;
import app.di2.SignUpNavAction;
import app.util3.ItineraryOptionsChanged;
import app.payment.events.BuyTicket;
import app.state.EmailBackClicked;
import app.state.EmailLoginClicked;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.galvinor.viewmodels.WalletLoginClicked;
import be.evletor.mivb.mobile.galvinor.viewmodels.WalletSignupClicked;
import be.evletor.mivb.mobile.email_validation.ui.EmailValidationScreenKt;
import be.evletor.mivb.mobile.login.presentation.EmailClicked;
import be.evletor.mivb.mobile.login.presentation.SkipLoginClicked;
import be.evletor.mivb.mobile.setting.presentation.LoginClicked;
import be.evletor.mivb.mobile.setting.presentation.OnboardingClicked;
import be.evletor.mivb.mobile.setting.presentation.SignupClicked;

import functions.ActionCallback;
import functions.CardActions;

import navigation.ActionOnlyNavDirections;

import lang.Unit;

import java.util.HashMap;

public final class NavigationEvent implements ActionCallback {
    public final int variant;
    /**
     * Receives the event object in every case, always before navController is touched.
     */
    public final CardActions onClick;
    public final NavController navController;

    public NavigationEvent(CardActions cardActions, NavController navController, int i) {
        this.variant = i;
        this.onClick = cardActions;
        this.navController = navController;
    }

    @Override // functions.ActionCallback
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                EmailBackClicked emailBackClicked = EmailBackClicked.INSTANCE;
                this.onClick.invoke(emailBackClicked);
                EmailValidationScreenKt.navigateBack(this.navController);
                break;
            case 1:
                EmailLoginClicked emailLoginClicked = EmailLoginClicked.INSTANCE;
                this.onClick.invoke(emailLoginClicked);
                // passwordReset is left unset, so getArguments writes false. Only originFragment
                // is copied, from the bundle reached through navController.h().a(). If either step
                // returns null, originFragment is stored as null.
                ActionEmailValidationToLoginArgs actionEmailValidationToLoginArgs = new ActionEmailValidationToLoginArgs();
                NavController navController = this.navController;
                b_2 h = navController.h();
                BaseBundle bundle;
                String string;
                if (h != null && (bundle = h.a()) != null) {
                    string = bundle.getString("originFragment");
                } else {
                    string = null;
                }
                HashMap hashMap = actionEmailValidationToLoginArgs.arguments;
                hashMap.put("originFragment", string);
                navController.q(actionEmailValidationToLoginArgs);
                break;
            case 2:
                WalletLoginClicked walletLoginClicked = WalletLoginClicked.INSTANCE;
                this.onClick.invoke(walletLoginClicked);
                // Cases 2 and 3 build the same options around galvinorWalletFragment. Case 5
                // differs in its destination and in setting d to true, so keep the three in step
                // when editing.
                i_2.a_2 builder = new i_2.a_2();
                builder.c = R.id.galvinorWalletFragment;
                builder.d = false;
                builder.e = false;
                i_2 navOptions = builder.a();
                // Passes the login directions from ActionFactory together with the options built
                // above.
                this.navController.r(ActionFactory.loginDirections(), navOptions);
                break;
            case 3:
                WalletSignupClicked walletSignupClicked = WalletSignupClicked.INSTANCE;
                this.onClick.invoke(walletSignupClicked);
                i_2.a_2 builder2 = new i_2.a_2();
                builder2.c = R.id.galvinorWalletFragment;
                builder2.d = false;
                builder2.e = false;
                i_2 navOptions2 = builder2.a();
                this.navController.r(new SignUpNavAction(), navOptions2);
                break;
            case 4:
                BuyTicket buyTicket = BuyTicket.INSTANCE;
                this.onClick.invoke(buyTicket);
                // Action-only directions carry the purchase action id with no arguments.
                this.navController.q(new ActionOnlyNavDirections(R.id.action_galvinorWalletFragment_to_galvinorPurchaseFragment));
                break;
            case 5:
                EmailClicked emailClicked = EmailClicked.INSTANCE;
                this.onClick.invoke(emailClicked);
                i_2.a_2 builder3 = new i_2.a_2();
                builder3.c = R.id.loginOptionsFragment;
                builder3.d = true;
                builder3.e = false;
                i_2 navOptions3 = builder3.a();
                // The map is always empty here, so both checks take their else branch, giving
                // passwordReset false and originFragment null. That is the same bundle
                // ActionEmailValidationToLoginArgs produces with an empty map.
                HashMap map = new HashMap();
                Bundle arguments = new Bundle();
                if (map.containsKey("passwordReset")) {
                    arguments.putBoolean("passwordReset", ((Boolean) map.get("passwordReset")).booleanValue());
                } else {
                    arguments.putBoolean("passwordReset", false);
                }
                if (map.containsKey("originFragment")) {
                    arguments.putString("originFragment", (String) map.get("originFragment"));
                } else {
                    arguments.putString("originFragment", null);
                }
                // The bundle is passed as is with the action id and the options built with d set
                // to true.
                this.navController.o(R.id.action_loginOptionsFragment_to_LoginFragment, navOptions3, arguments);
                break;
            case 6:
                SkipLoginClicked skipLoginClicked = SkipLoginClicked.INSTANCE;
                this.onClick.invoke(skipLoginClicked);
                // Hands the "LOGIN_SUCCEED" string to ValidationNavHelper together with the
                // controller.
                ValidationNavHelper.finishWithResult(this.navController, "LOGIN_SUCCEED");
                break;
            case 7:
                LoginClicked loginClicked = LoginClicked.instance;
                this.onClick.invoke(loginClicked);
                this.navController.q(ActionFactory.loginDirections());
                break;
            case 8:
                SignupClicked signupClicked = SignupClicked.INSTANCE;
                this.onClick.invoke(signupClicked);
                this.navController.q(new SignUpNavAction());
                break;
            case 9:
                OnboardingClicked onboardingClicked = OnboardingClicked.instance;
                this.onClick.invoke(onboardingClicked);
                OnBoardingNavAction onBoardingNavAction = new OnBoardingNavAction();
                // Setting requestPresentation to TRUE is the only argument placed on the
                // onboarding action before it is passed to q.
                onBoardingNavAction.arguments.put("requestPresentation", Boolean.TRUE);
                this.navController.q(onBoardingNavAction);
                break;
            // Cases 10 and 11 navigate like cases 7 and 8 but report different event types.
            case 10:
                LoginButtonClicked loginButtonClicked2 = LoginButtonClicked.INSTANCE;
                this.onClick.invoke(loginButtonClicked2);
                this.navController.q(ActionFactory.loginDirections());
                break;
            case 11:
                SignupButtonClicked signupButtonClicked2 = SignupButtonClicked.INSTANCE;
                this.onClick.invoke(signupButtonClicked2);
                this.navController.q(new SignUpNavAction());
                break;
            case 12:
                ItineraryOptionsChanged itineraryOptionsChanged = ItineraryOptionsChanged.instance;
                this.onClick.invoke(itineraryOptionsChanged);
                this.navController.s();
                break;
            // Identical to case 12: any variant outside 0 to 12 reports ItineraryOptionsChanged
            // and calls s().
            default:
                ItineraryOptionsChanged itineraryOptionsChanged2 = ItineraryOptionsChanged.instance;
                this.onClick.invoke(itineraryOptionsChanged2);
                this.navController.s();
                break;
        }
        return Unit.INSTANCE;
    }
}
