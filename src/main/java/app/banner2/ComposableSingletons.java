/*
 * Creates two shared a_2 wrappers once, in the static initializer, around IconButtonContent's
 * minus and add instances, each with its own fixed int key.
 */
package app.banner2;

public final class ComposableSingletons {
    public static final ComposableSingletons INSTANCE;
    public static final androidx.compose.runtime.internal.a_2 minusIconLambda;
    public static final androidx.compose.runtime.internal.a_2 addIconLambda;

    static {
        ComposableSingletons singletons = new ComposableSingletons();
        INSTANCE = singletons;

        // Reading this field first runs IconButtonContent's static initializer, so the instance is
        // already built when it is wrapped here.
        IconButtonContent minusContent = IconButtonContent.minusContent;
        minusIconLambda = new androidx.compose.runtime.internal.a_2(-879568188, false, minusContent);

        IconButtonContent addContent = IconButtonContent.addContent;
        addIconLambda = new androidx.compose.runtime.internal.a_2(-158474963, false, addContent);
    }
}
