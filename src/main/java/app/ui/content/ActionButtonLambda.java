/*
 * Captures every argument of a button composable so that it can be replayed later: invoke passes
 * the stored modifier, text, type, icon and label resources, enabled state, elevation, width flag,
 * size and click callback to t1_2.a with the composer it receives.
 */
package app.ui.content;

import be.evletor.mivb.mobile.core.designsystem.component.ButtonType;
import be.evletor.mivb.mobile.core.designsystem.component.Size;

import com.google.android.gms.internal.mlkit_vision_barcode.t1_2;

import app.ui.dispatch2.ComposeModifier;

import app.runtime.Composer;
import app.runtime.ComposeUpdater;

import app.lang.Unit;

import app.functions.ActionCallback;
import app.functions.SuspendFunction2;

public final class ActionButtonLambda implements SuspendFunction2 {

   public final ComposeModifier modifier ;

   public final String text ;

   public final ButtonType buttonType ;

   public final Integer iconResId ;

   public final Integer labelResId ;

   public final boolean enabled ;

   public final Float elevation ;

   public final boolean fullWidth ;

   public final Size size ;

   public final ActionCallback onClick ;

   /**
    * Changed-flag bits from the first call; invoke ORs in 1 before converting them with
    * ComposeUpdater.changedFlags, so a replay always has bit 0 set.
    */
   public final int changedBits ;

   /**
    * Default-argument bits, passed through unchanged.
    */
   public final int defaultBits ;

   public ActionButtonLambda(final ComposeModifier modifier, final String text, final ButtonType buttonType, final Integer iconResId, final Integer labelResId, boolean enabled, Float elevation, boolean fullWidth, final Size size, final ActionCallback onClick, int changedBits, int defaultBits) {
      this.modifier = modifier ;
      this.text = text ;
      this.buttonType = buttonType;
      this.iconResId = iconResId;
      this.labelResId = labelResId;
      this.enabled = enabled;
      this.elevation = elevation;
      this.fullWidth = fullWidth ;
      this.size = size;
      this.onClick = onClick;
      this.changedBits = changedBits;
      this.defaultBits = defaultBits;
   }

   @Override
   public final Object invoke(Object obj, Object obj2) {
      // The second argument is ignored; only the stored bits drive the replay.
      Composer composer = (Composer)obj;

      t1_2.a(this.modifier, this.text, this.buttonType, this.iconResId, this.labelResId, this.enabled, this.elevation, this.fullWidth, this.size, this.onClick, composer, ComposeUpdater.changedFlags(this.changedBits | 1), this.defaultBits);
      return Unit.INSTANCE;
   }
}
