/*
 * Builds a full-width text field whose text and cursor colors depend on the enabled state and on
 * whether value is empty, then passes the stored value, change callback, keyboard settings and
 * single-line flag to foundation.text a_2.b. A focus-change callback built from the colors state
 * is remembered in the composer, and a focus requester is attached only when one was given. As in
 * the other lambdas, low flag bits equal to 2 with A() true call only U().
 */
package app.ui.content;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.text.g_2;
import androidx.compose.foundation.text.h_2;
import androidx.compose.material3.o1_2;
import androidx.compose.ui.focus.e_2;
import androidx.compose.ui.text.b1_2;

import app.graphics.TextColors;
import app.graphics.TextSpanStyle;

import app.theme.Colors;
import app.theme.Typography;

import app.ui.dispatch2.ComposeModifier;
import app.ui.dispatch2.ModifierCompanion;

import app.runtime.ComposeState;
import app.runtime.ComposeStaticLocal;
import app.runtime.Composer;
import app.runtime.ComposeDefaults;
import app.runtime.EmptyMarker;

import app.lang.Unit;

import app.functions.CardActions;
import app.functions.SuspendFunction2;

public final class TicketTextFieldLambda implements SuspendFunction2 {

   public final boolean enabled ;

   public final String value ;

   public final e_2 focusRequester ;

   public final String placeholder ;

   public final CardActions onValueChange ;

   public final boolean singleLine ;

   public final h_2 keyboardActions ;

   public final g_2 keyboardOptions ;

   /**
    * State handed to o1_2 for the focus-change callback; it is captured only on the first
    * composition, because the remembered value has no invalidation check.
    */
   public final ComposeState colors ;

   public TicketTextFieldLambda(boolean enabled, final String value, final e_2 focusRequester, final String placeholder, final CardActions onValueChange, boolean singleLine, final h_2 keyboardActions, final g_2 keyboardOptions, final ComposeState colors) {
      this.enabled = enabled ;
      this.value = value ;
      this.focusRequester = focusRequester ;
      this.placeholder = placeholder ;
      this.onValueChange = onValueChange ;
      this.singleLine = singleLine ;
      this.keyboardActions = keyboardActions ;
      this.keyboardOptions = keyboardOptions;
      this.colors = colors;
   }

   @Override
   public final Object invoke(Object obj, Object obj2) {
      Composer composer = (Composer)obj;
      int intValue = ((Number)obj2).intValue();
      if ((intValue & 3) != 2 || !((androidx.compose.runtime.a_2) composer).A()) {
         ComposeStaticLocal local = ComposeDefaults.staticLocal;

         Typography typography = new Typography(null, null, null, null, null, null, 63, null);

         Object defaultStyle = b1_2.d;

         // Disabled wins: a disabled field gives disabledText, an enabled one with text gives
         // primaryText, and an enabled empty one gives placeholderText.
         long textColor = !this.enabled ? Colors.disabledText : value.length() > 0 ? Colors.primaryText : Colors.placeholderText ;

         b1_2 colorStyle = new b1_2(textColor, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777214, null);

         // d combines the color-only style with textMd to give the field's text style.
         b1_2 merged = typography.textMd.d(colorStyle) ;

         // Cursor color: filled text color, or the empty color while there is no text
         long cursorColor;
         if (value.length() > 0) {
            cursorColor = Colors.primaryText;
         } else {
            TextColors.Companion.getClass();
            cursorColor = TextColors.emptyColor;
         }

         TextSpanStyle spanStyle = new TextSpanStyle(cursorColor, null) ;

         FillElement fill = androidx.compose.foundation.layout.m_2.a;
         androidx.compose.runtime.a_2 composer2 = (androidx.compose.runtime.a_2) composer;
         composer2.a0(-503202885);
         Object remembered = composer2.M();
         if (remembered == EmptyMarker.EMPTY) {
            remembered = new o1_2(this.colors, 9);
            composer2.l0(remembered);
         }
         CardActions onFocusChanged = (CardActions) remembered;
         composer2.q(false);

         ComposeModifier modifier = androidx.compose.ui.focus.a_2.n(fill, onFocusChanged);
         e_2 requester = this.focusRequester;
         // A null focusRequester chains ModifierCompanion.INSTANCE instead of a_2.g(requester).
         ComposeModifier fieldModifier = modifier.then(requester != null ? androidx.compose.ui.focus.a_2.g(requester) : ModifierCompanion.INSTANCE);

         // value was already read with length() above, so a null value throws before this call;
         // spanStyle carries the cursor color chosen above.
         androidx.compose.foundation.text.a_2.b(this.value, this.onValueChange, fieldModifier, this.enabled, this.singleLine, merged, this.keyboardActions, this.keyboardOptions, true, 0, 0, null, null, null, spanStyle, null, composer2, 100663296, 0, 48640) ;

      } else {
         ((androidx.compose.runtime.a_2) composer).U();
      }

      return Unit.INSTANCE;
   }
}
