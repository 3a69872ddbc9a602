/*
 * Holds one int constant, DEFAULT_VALUE, equal to zero.
 */
package onboarding;

public final class ComposeDefaults {
    public static final int DEFAULT_VALUE = 0;

}
