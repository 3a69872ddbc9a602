/*
 * Picks which screen to compose from an integer fixed at construction. invoke casts its first
 * argument to a Composer and passes it, together with the stored NavController, to one of seven
 * screen entry points. Values 0 through 5 each select their own screen, and any other value,
 * negative ones included, falls through to the itinerary options root. Every branch computes its
 * flags the same way just before the call, and the method always returns Unit.INSTANCE.
 */
package be.evletor.mivb.mobile.setting.presentation;

import androidx.navigation.NavController;

import be.evletor.mivb.mobile.itinerary.ui.ItineraryOptionsScreenKt;
import be.evletor.mivb.mobile.beltefen.ui.MyBeltefenCardsScreenKt;
import be.evletor.mivb.mobile.setting.ui.SettingsScreenKt;

import com.google.android.gms.internal.mlkit_vision_barcode.cf_2;

import composer.ChangedFlags;
import composer.Composer;

import core.Unit;

import functions.SuspendFunction2;

public final class SettingsDestinationDispatcher implements SuspendFunction2 {
    public final NavController $navController;
    public final int $destination;

    /**
     * The middle int is ignored; only the third parameter decides the screen.
     */
    public SettingsDestinationDispatcher(NavController navController, int i, int destination) {
        this.$destination = destination;
        this.$navController = navController;
    }

    @Override // functions.SuspendFunction2
    public final Object invoke(Object obj, Object $changed) {
        // Read once into a local, so the switch works on the value captured at construction.
        int destination = this.$destination;
        Composer it = (Composer) obj;
        ((Integer) $changed).intValue();
        int $dirty;
        switch (destination) {
            // 0 opens the profile root, 1 the permissions screen and 2 the entry point in cf_2.
            case 0:
                $dirty = ChangedFlags.update(1);
                MyProfileScreenKt.MyProfileScreenRoot(this.$navController, it, $dirty);
                break;
            case 1:
                $dirty = ChangedFlags.update(1);
                PermissionsScreenKt.PermissionsScreen(this.$navController, it, $dirty);
                break;
            case 2:
                $dirty = ChangedFlags.update(1);
                cf_2.a(this.$navController, it, $dirty);
                break;
            // 3 and 4 both go to SettingsScreenKt but to two different entry points, so swapping
            // them changes which settings view appears.
            case 3:
                $dirty = ChangedFlags.update(1);
                SettingsScreenKt.appSettings(this.$navController, it, $dirty);
                break;
            case 4:
                $dirty = ChangedFlags.update(1);
                SettingsScreenKt.settingsScreenRoot(this.$navController, it, $dirty);
                break;
            case 5:
                $dirty = ChangedFlags.update(1);
                // Unlike every other branch, this entry point takes an extra null argument and a
                // trailing 2 after the flags.
                MyBeltefenCardsScreenKt.MyBeltefenCardsRoot(this.$navController, null, it, $dirty, 2);
                break;
            // Catches every value outside 0 to 5. For example, 6 and -1 both open the itinerary
            // options.
            default:
                $dirty = ChangedFlags.update(1);
                ItineraryOptionsScreenKt.ItineraryOptionsRoot(this.$navController, it, $dirty);
                break;
        }
        return Unit.INSTANCE;
    }
}
