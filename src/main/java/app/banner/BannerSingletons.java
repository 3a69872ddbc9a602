/*
 * Holds one static instance of itself and an a_2 built once from InfoBannerLambda's singleton.
 */
package app.banner;

import androidx.compose.runtime.internal.a_2;

public final class BannerSingletons {

  public final static BannerSingletons instance = new BannerSingletons() ;

  public final static a_2 lambda = new a_2(1508445863, false, InfoBannerLambda.instance) ;

}
