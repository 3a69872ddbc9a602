/*
 * Holds one static instance of itself and an a_2 built once from FacebookButtonContent's
 * singleton.
 */
package app.ui.content;

import androidx.compose.runtime.internal.a_2;

public final class ActionSingletons {

   public final static ActionSingletons instance = new ActionSingletons() ;

   public final static a_2 lambda = new a_2(2078362012, false, FacebookButtonContent.instance) ;

}
