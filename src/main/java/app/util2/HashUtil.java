package app.util2;

/** The hash step of the navigation actions' hashCode: (a + b) * c + d. */
public final class HashUtil {
    private HashUtil() {}

    public static int combine(int a, int b, int c, int d) {
        return (a + b) * c + d;
    }

    public static int combineHash(int a, int b, int c, int d) {
        return combine(a, b, c, d);
    }
}
