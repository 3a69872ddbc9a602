/*
 * Handles a dialog button press for MainActivity: every press opens ExternalNavigator on the
 * activity, and when kind is 0 the activity is then finished. The kind is fixed at construction,
 * so one class serves both dialog behaviours, and the pressed button index is ignored.
 */
package app.di2;

import android.app.Activity;
import android.content.DialogInterface;

import be.evletor.mivb.mobile.MainActivity;

import app.core.common.ExternalNavigator;

public final class ActivityDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final MainActivity activity;

    public ActivityDialogClickListener(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int selected = this.kind;
        Activity activity = this.activity;
        switch (selected) {
            case 0: {
                MainActivity.SearchIntents companion = MainActivity.SearchIntents;
                ExternalNavigator.open(activity);
                activity.finish();
                return;
            }
            // Any kind other than 0, negative values included, opens without finishing the
            // activity.
            default: {
                MainActivity.SearchIntents companion = MainActivity.SearchIntents;
                ExternalNavigator.open(activity);
                return;
            }
        }
    }
}
