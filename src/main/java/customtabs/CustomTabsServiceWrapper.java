/*
 * Session callback binder; it adds nothing to TabsCallbackStub.
 */
package customtabs;

public final class CustomTabsServiceWrapper extends tabservice.TabsCallbackStub {
}
