package app.itinerary.ui;

/**
 * Shared singleton whose invoke ignores its argument and always returns null.
 */
public final class NullResultFunction implements dw.c_2 {
        public static final NullResultFunction INSTANCE = new NullResultFunction();

        @Override
        public Object invoke(Object item) {
            return null;
        }
    }
