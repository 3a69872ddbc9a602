/*
 * Builds one androidx.compose.runtime.internal.a_2 around SingletonContentLambda.INSTANCE at class
 * load, so every use shares that single object.
 */
package app.galvinor.callbacks;

public final class ComposeSingletons {
    public static final ComposeSingletons INSTANCE = new ComposeSingletons();
    public static final androidx.compose.runtime.internal.a_2 content = new androidx.compose.runtime.internal.a_2(547414871, false, SingletonContentLambda.INSTANCE);
}
