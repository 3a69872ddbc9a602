/*
 * Runs one of five UI actions on a DisruptionDetailFragment, picked by variant, and each action
 * replaces a ComposeView's content with a lambda from ComposableSingletons. Variant 2 also
 * requests the notification permission, and the default case also opens the app details screen in
 * system settings. DisruptionContent creates these actions as the callbacks of its permission
 * screens.
 */
package app.disruption;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.compose.ui.platform.ComposeView;

import be.evletor.mivb.mobile.disruption.DisruptionDetailFragment;

import common.Unit;

import functions.ActionCallback;

public final class DisruptionFragmentAction implements ActionCallback {
    /**
     * 0 empties notificationComposeView, while 1 to 3 and the default act on
     * permissionDialogComposeView. Values above 3 and negative values all take the default path.
     */
    public final int variant;
    public final DisruptionDetailFragment fragment;

    public DisruptionFragmentAction(DisruptionDetailFragment disruptionDetailFragment, int tmpCode) {
        this.variant = tmpCode;
        this.fragment = disruptionDetailFragment;
    }

    @Override
    public final Object invoke() {
        ComposeView composeView;
        DisruptionDetailFragment disruptionDetailFragment2;
        switch (this.variant) {
        case 0:
            composeView = this.fragment.getBinding().notificationComposeView;
            composeView.setContent(ComposableSingletons.lambda6);
            break;
        case 1:
            composeView = this.fragment.getBinding().permissionDialogComposeView;
            composeView.setContent(ComposableSingletons.lambda2);
            break;
        case 2:
            disruptionDetailFragment2 = this.fragment;
            composeView = disruptionDetailFragment2.getBinding().permissionDialogComposeView;
            composeView.setContent(ComposableSingletons.lambda3);
            // The view is emptied first, and only then is the launcher started.
            disruptionDetailFragment2.permissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
            break;
        case 3:
            composeView = this.fragment.getBinding().permissionDialogComposeView;
            composeView.setContent(ComposableSingletons.lambda4);
            break;
        default:
            disruptionDetailFragment2 = this.fragment;
            composeView = disruptionDetailFragment2.getBinding().permissionDialogComposeView;
            composeView.setContent(ComposableSingletons.lambda5);
            // Opens the system settings page of this app
            Context context = disruptionDetailFragment2.q();
            // Nothing is started when q() returns null, but the view is still emptied because
            // setContent has already run.
            if (context != null) {
                Context packageContext = disruptionDetailFragment2.t();
                // For a package name p the Uri reads package:p. If t() returns null, the
                // scheme-specific part is null.
                Uri uri = Uri.fromParts("package", packageContext != null ? packageContext.getPackageName() : null, null);
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", uri);
                context.startActivity(intent);
            }
            break;
        }
        return Unit.INSTANCE;
    }
}
