/*
 * Stores the title, click callback, action content, shape and flag bits of a composable call so
 * that invoke can replay them into z1_2.a with a fresh composer.
 */
package app.ui.content;

import androidx.compose.material3.tb_2;

import com.google.android.gms.internal.mlkit_vision_barcode.z1_2;

import app.runtime.ComposeUpdater;
import app.runtime.Composer;

import app.lang.Unit;

import app.functions.ActionCallback;
import app.functions.ComposeFunction3;
import app.functions.SuspendFunction2;

public final class ComposeCallLambda implements SuspendFunction2 {

    public final String title ;

    public final ActionCallback onClick ;

    public final ComposeFunction3 onAction ;

    public final tb_2 shape ;

   public final int changedBits ;

   public final int defaultBits ;


   public ComposeCallLambda(final String title,  final ActionCallback onClick,  final ComposeFunction3 onAction, final  tb_2 shape, int changedBits, int defaultBits) {
      this.title = title ;
      this.onClick = onClick;
      this.onAction = onAction ;
      this.shape = shape;
      this.changedBits = changedBits;
      this.defaultBits = defaultBits;
   }

   @Override
   public final Object invoke(Object obj, Object obj2) {
      Composer composer = (Composer)obj;
      // Bit 1 is ORed into the stored changed bits before ComposeUpdater.changedFlags converts
      // them; the incoming second argument is not used, and the default bits go through as stored.
      z1_2.a(this.title, this.onClick, this.onAction, this.shape, composer, ComposeUpdater.changedFlags(this.changedBits | 1), this.defaultBits);
      return Unit.INSTANCE;
   }
}
