/*
 * Holds four ComposableLambdaImpl objects in static fields, built once when the class initializes.
 * Three wrap entries of HowToItemsLambda and one wraps HowToSubtitleItem.instance. Each gets its
 * own fixed integer and false as its second argument, and INSTANCE provides one shared object.
 */
package ticket.howto;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class TutorialComposables {
    public static final TutorialComposables INSTANCE = new TutorialComposables();
    public static final ComposableLambdaImpl pageLambdaFirst;
    public static final ComposableLambdaImpl pageLambdaSecond;
    public static final ComposableLambdaImpl pageLambdaThird;
    public static final ComposableLambdaImpl pageLambdaFourth;

    static {
        // Reading HowToItemsLambda's static fields here initializes that class first, so each
        // entry exists before it is wrapped.
        HowToItemsLambda tutorialBanner = HowToItemsLambda.tutorialBanner;
        pageLambdaFirst = new ComposableLambdaImpl(2024143328, false, tutorialBanner);
        pageLambdaSecond = new ComposableLambdaImpl(-1329892151, false, HowToSubtitleItem.instance);
        HowToItemsLambda batteryBanner = HowToItemsLambda.batteryBanner;
        pageLambdaThird = new ComposableLambdaImpl(467558312, false, batteryBanner);
        HowToItemsLambda contentItems = HowToItemsLambda.contentItems;
        pageLambdaFourth = new ComposableLambdaImpl(1007479125, false, contentItems);
    }
}
