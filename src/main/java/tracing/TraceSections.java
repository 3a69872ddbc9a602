/*
 * Static wrappers over android.os.Trace that take the int argument first and the section name or
 * counter name second.
 */
package tracing;

import android.os.Trace;

public abstract class TraceSections {
    public static boolean isEnabled() {
        return Trace.isEnabled();
    }

    /**
     * The same int cookie and name must be passed to endAsync to close this section.
     */
    public static void beginAsync(int i, String str) {
        Trace.beginAsyncSection(str, i);
    }

    public static void endAsync(int i, String str) {
        Trace.endAsyncSection(str, i);
    }

    public static void setCounter(int i, String str) {
        Trace.setCounter(str, i);
    }
}
