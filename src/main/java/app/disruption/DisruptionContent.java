/*
 * Builds one of three permission-related composable screens for a DisruptionDetailFragment, chosen
 * by variant: a rationale modal, a settings prompt sheet, or the notification permission content.
 * Each screen receives callbacks that are DisruptionFragmentAction or DisruptionCardAction
 * instances bound to the same fragment. Triggering one of these callbacks empties one of the
 * fragment's ComposeViews and may also launch the notification permission request or open the app
 * settings page. The callbacks are cached through the composer and rebuilt only under the check
 * described below, while the NotificationPermissionItem is created fresh on each run.
 */
package app.disruption;

import androidx.compose.runtime.ComposerImpl;

import be.evletor.mivb.mobile.core.ui.PermissionScreens;
import be.evletor.mivb.mobile.disruption.DisruptionDetailFragment;

import common.Unit;

import composeruntime.ComposeDefaults;
import composeruntime.ComposeStaticLocal;
import composeruntime.Composer;
import composeruntime.EmptyMarker;

import fragmentactions.DisruptionCardAction;

import functions.ActionCallback;
import functions.CardActions;
import functions.SuspendFunction2;

import app.banner2.NotificationPermissionItem;

public final class DisruptionContent implements SuspendFunction2 {
    /**
     * 0 selects the rationale modal, 1 the settings prompt sheet, and any other value the
     * notification permission content.
     */
    public final int variant;
    /**
     * Every callback is bound to this fragment, and it is also passed to h on each run, where the
     * result decides whether cached callbacks are rebuilt.
     */
    public final DisruptionDetailFragment fragment;

    public DisruptionContent(DisruptionDetailFragment disruptionDetailFragment, int tmpCode) {
        this.variant = tmpCode;
        this.fragment = disruptionDetailFragment;
    }

    /**
     * The casts match ContentLambda's. The screen is skipped through U() only when the low two
     * bits of the changed int are 2 and A() is true; in every other case it is composed.
     */
    @Override
    public Object invoke(Object object, Object object2) {
        final int tmpCode = this.variant;
        final Unit tmpObj = Unit.INSTANCE;
        final DisruptionDetailFragment fragment = this.fragment;
        switch (tmpCode) {
            case 0:
                final Composer composer = (Composer) object;
                final int changed = ((Number) object2).intValue();
                if ((changed & 0x3) == 2 && ((ComposerImpl) composer).A()) {
                    ((ComposerImpl) composer).U();
                } else {
                    final ComposeStaticLocal staticLocal = ComposeDefaults.DEFAULT_LOCAL;
                    // A new item is created on every run of this branch; unlike the callbacks, it
                    // is not cached.
                    final NotificationPermissionItem item = new NotificationPermissionItem();
                    final ComposerImpl composerImpl = (ComposerImpl) composer;
                    // Each callback lookup sits between a0, called with its own constant, and
                    // q(false). The object returned by M() is reused unless h(fragment) is true or
                    // M() returned EmptyMarker.EMPTY; in either of those cases a new action is
                    // built and handed to l0.
                    composerImpl.a0(-771075093);
                    boolean z = composerImpl.h(fragment);
                    Object remembered = composerImpl.M();
                    if (z || remembered == EmptyMarker.EMPTY) {
                        // Variant 1 of DisruptionFragmentAction replaces the content of
                        // permissionDialogComposeView with an empty body.
                        remembered = new DisruptionFragmentAction(fragment, 1);
                        composerImpl.l0(remembered);
                    }

                    final ActionCallback action = (ActionCallback) remembered;
                    composerImpl.q(false);
                    composerImpl.a0(-771071114);
                    z = composerImpl.h(fragment);
                    remembered = composerImpl.M();
                    if (z || remembered == EmptyMarker.EMPTY) {
                        // Variant 2 empties the same view and then launches the POST_NOTIFICATIONS
                        // permission request.
                        remembered = new DisruptionFragmentAction(fragment, 2);
                        composerImpl.l0(remembered);
                    }

                    final ActionCallback callback = (ActionCallback) remembered;
                    composerImpl.q(false);
                    // action goes in as the third argument and callback as the fourth. Swapping
                    // them would swap plain clearing with clearing plus the permission request.
                    PermissionScreens.RationaleModal(null, item, action, callback, composerImpl, 0);
                }

                return tmpObj;
            case 1:
                final Composer composer2 = (Composer) object;
                final int changed2 = ((Number) object2).intValue();
                if ((changed2 & 0x3) == 2 && ((ComposerImpl) composer2).A()) {
                    ((ComposerImpl) composer2).U();
                } else {
                    final ComposeStaticLocal staticLocal = ComposeDefaults.DEFAULT_LOCAL;
                    final NotificationPermissionItem item2 = new NotificationPermissionItem();
                    final ComposerImpl composerImpl = (ComposerImpl) composer2;
                    composerImpl.a0(-771051381);
                    boolean z = composerImpl.h(fragment);
                    Object remembered = composerImpl.M();
                    if (z || remembered == EmptyMarker.EMPTY) {
                        // Variant 3 only empties permissionDialogComposeView.
                        remembered = new DisruptionFragmentAction(fragment, 3);
                        composerImpl.l0(remembered);
                    }

                    final ActionCallback action2 = (ActionCallback) remembered;
                    composerImpl.q(false);
                    composerImpl.a0(-771046857);
                    z = composerImpl.h(fragment);
                    remembered = composerImpl.M();
                    if (z || remembered == EmptyMarker.EMPTY) {
                        // Variant 4 empties the view and then, if the fragment's q() context is
                        // non-null, opens the app details settings screen.
                        remembered = new DisruptionFragmentAction(fragment, 4);
                        composerImpl.l0(remembered);
                    }

                    final ActionCallback callback2 = (ActionCallback) remembered;
                    composerImpl.q(false);
                    // action2 is the plain clear and callback2 is the clear plus settings, so
                    // their order in this call decides which parameter does which.
                    PermissionScreens.SettingsPromptSheet(item2, action2, callback2, composerImpl, 0);
                }

                return tmpObj;
            default:
                final Composer composer3 = (Composer) object;
                final int changed3 = ((Number) object2).intValue();
                if ((changed3 & 0x3) == 2 && ((ComposerImpl) composer3).A()) {
                    ((ComposerImpl) composer3).U();
                } else {
                    final ComposeStaticLocal staticLocal = ComposeDefaults.DEFAULT_LOCAL;
                    final ComposerImpl composerImpl = (ComposerImpl) composer3;
                    composerImpl.a0(805998062);
                    boolean z = composerImpl.h(fragment);
                    Object remembered = composerImpl.M();
                    if (z || remembered == EmptyMarker.EMPTY) {
                        // The card actions object is cached under the same rule as the other
                        // callbacks and then cast to CardActions.
                        remembered = new DisruptionCardAction(fragment, 1);
                        composerImpl.l0(remembered);
                    }

                    final CardActions cardActions = (CardActions) remembered;
                    composerImpl.q(false);
                    composerImpl.a0(806060769);
                    z = composerImpl.h(fragment);
                    remembered = composerImpl.M();
                    if (z || remembered == EmptyMarker.EMPTY) {
                        // Variant 0 empties notificationComposeView, whereas the callbacks in the
                        // other two branches act on permissionDialogComposeView.
                        remembered = new DisruptionFragmentAction(fragment, 0);
                        composerImpl.l0(remembered);
                    }

                    final ActionCallback action3 = (ActionCallback) remembered;
                    composerImpl.q(false);
                    // Unlike the other two calls, this one takes the int first and the composer
                    // last.
                    PermissionScreens.NotificationPermissionContent(0, action3, cardActions, composerImpl);
                }

                return tmpObj;
        }
    }
}
