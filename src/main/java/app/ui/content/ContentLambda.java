/*
 * Serves as one composable body for three variants chosen by kind: 0 calls k0_2.f with a
 * remembered callback, 1 calls r6_2.b with a color set, and any other value lays out a ticket item
 * through h_2.a. Each branch casts the untyped content, payload and extra fields to the types that
 * variant expects, so constructor arguments that do not match the kind make invoke throw
 * ClassCastException. In every branch, low flag bits equal to 2 with A() true call only U().
 */
package app.ui.content;

import android.content.Context;

import androidx.compose.material3.c8_2;
import androidx.compose.material3.g3_2;
import androidx.compose.material3.k0_2;
import androidx.compose.material3.r6_2;

import be.evletor.mivb.mobile.galvinor.domain.model.Ticket;

import app.galvinor.callbacks.TicketItemContent;

import app.compose.ComposableLambdas;

import app.graphics.TextColors;
import app.graphics.TextStyleHolder;

import app.theme.Colors;

import app.ui.dispatch2.ComposeModifier;
import app.ui.dispatch2.ModifierCompanion;

import app.runtime.ComposeDefaults;
import app.runtime.ComposeState;
import app.runtime.ComposeStaticLocal;
import app.runtime.Composer;
import app.runtime.EmptyMarker;

import app.lang.Unit;

import app.ui.values.ColorValue;
import app.ui.alignment.Alignment;
import app.ui.alignment.AlignmentsHolder;
import app.ui.spacing.SpacingFactory;
import app.ui.spacing.SpacingValue;

import app.functions.ActionCallback;
import app.functions.CardActions;
import app.functions.SuspendFunction2;

/**
 * This is a polymorphic type and must be switched at runtime to determine the variant
 */
public final class ContentLambda implements SuspendFunction2 {

   /**
    * Variant selector; the four-argument constructor fixes it at 1.
    */
   public final int kind ;

   public final Object content ;

   public final Object payload ;

   public final boolean flag ;

   public final Object extra ;

   /**
    * Construct a new instance
    *
    * @param kind = variant selector
    */
   public ContentLambda(int kind, Object content, Object payload, Object extra, boolean flag ) {
      this.kind = kind ;
      this.content = content ;
      this.payload = payload;
      this.flag = flag ;
      this.extra = extra ;
   }

   /**
    * Construct a new instance of variant 1
    */
   public ContentLambda(boolean isActive, String selectedCertificateType, ColorValue variant, TextStyleHolder textStyle) {
      // isActive goes to flag, the certificate type to content, the color to payload and the text
      // style to extra, matching the casts made in case 1.
      this.kind = 1 ;
      this.flag = isActive;
      this.content = selectedCertificateType;
      this.payload = variant;
      this.extra = textStyle;
   }

   @Override
   public final Object invoke(Object obj, Object obj2) {
      Composer composer ;
      int intValue ;

      switch (kind) {
      case 0:
         composer = (Composer)obj;
         intValue = ((Number)obj2).intValue();

         CardActions actions = (CardActions)this.payload ;

         if ((intValue & 3) != 2 || !((androidx.compose.runtime.a_2) composer).A()) {

            ComposeStaticLocal local = ComposeDefaults.staticLocal;

            androidx.compose.runtime.a_2 composer2 = (androidx.compose.runtime.a_2) composer;

            // Paired with the q(false) after the if-block, so the a0 and q calls balance whether
            // or not the inner content runs.
            composer2.a0(1581300811);

            // An empty content string skips the inner content; a non-empty one also needs the
            // ComposeState in extra to hold true.
            if (((String)this.content).length() > 0) {

               boolean active = (Boolean) ((ComposeState)this.extra).getValue();

               if (active) {

                  composer2.a0(-503176148);

                  // The g3_2 callback is rebuilt and stored with l0 when f(actions) returns true
                  // or M() returns EmptyMarker.EMPTY; otherwise the earlier one is reused.
                  boolean invalid = composer2.f(actions);

                  Object remembered = composer2.M();

                  if (invalid || remembered == EmptyMarker.EMPTY) {

                     remembered = new g3_2(actions, 2) ;

                     composer2.l0(remembered);
                  }

                  ActionCallback actions2 = (ActionCallback) remembered;

                  composer2.q(false);

                  boolean isActive = this.flag;

                  // flag is passed both as the third argument and into the c8_2 content lambda.
                  k0_2.f(actions2, null, isActive, null, null, ComposableLambdas.create(197769176, new c8_2(isActive, 1), composer2), composer2, 1572864, 58);
               }
            }

            composer2.q(false);
         } else {
            ((androidx.compose.runtime.a_2) composer).U();
         }


         break;

      case 1:
         composer = (Composer)obj;
         intValue = ((Number)obj2).intValue();
         if ((intValue & 3) != 2 || !((androidx.compose.runtime.a_2) composer).A()) {
            ComposeStaticLocal local = ComposeDefaults.staticLocal;

            r6_2 tb2 = r6_2.a ;

            boolean cached = this.flag;

            // A non-empty content string gives true as the second argument of b; flag is passed
            // first.
            boolean checkNotEmpty = ((String)this.content).length() > 0 ? true : false;
            ColorValue variant = (ColorValue)this.payload ;

            TextColors.Companion.getClass();

            tb2.b(cached, checkNotEmpty, variant, r6_2.d(Colors.placeholderText, Colors.placeholderText, 0L, 0L, TextColors.neutralColor, TextColors.neutralColor, Colors.selectedColor, Colors.unselectedColor, 0L, 0L, Colors.borderColor, Colors.borderColor, Colors.disabledText, Colors.primaryText, composer, 2147452684), (TextStyleHolder)this.extra, 0.0F, 0.0F, composer, 12583296);
         } else {
            ((androidx.compose.runtime.a_2) composer).U();
         }
         break;

      default:
         composer = (Composer)obj;
         intValue = ((Number)obj2).intValue();
         if ((intValue & 3) != 2 || !((androidx.compose.runtime.a_2) composer).A()) {
            ComposeStaticLocal local = ComposeDefaults.staticLocal;

            // In this variant content must be a Ticket, payload a Context and extra an
            // ActionCallback.
            Ticket ticket = (Ticket)this.content;

            Alignment alignments = AlignmentsHolder.defaultAlignment;
            ComposeModifier modifier = androidx.compose.foundation.layout.a_2.m(ModifierCompanion.INSTANCE, 16).then(androidx.compose.foundation.layout.m_2.a);
            SpacingValue spacing = SpacingFactory.of(8);

            Context context = (Context)this.payload;
            boolean flag = this.flag;
            ActionCallback onClick = (ActionCallback)this.extra;

            // The ticket, context, flag and callback become the content lambda given to h_2.a,
            // beside the padded modifier and an 8 spacing.
            TicketItemContent content = new TicketItemContent(ticket, context, flag, onClick) ;

            androidx.compose.foundation.layout.h_2.a(modifier, null, spacing, null, 0, 0, ComposableLambdas.create(-466857747, content, composer), composer, 1573254, 58);
         } else {
            ((androidx.compose.runtime.a_2) composer).U();
         }
         break;
      }

     return Unit.INSTANCE;
   }
}
