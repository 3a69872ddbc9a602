package collections;

import disposables.Releasable;

import reactive.ValueConsumer;

/**
 * Throws ClassCastException for a non-null value that is not Releasable; null passes.
 */
public final class EntryConsumer implements ValueConsumer {
    @Override
    public final void accept(Object obj) {
        // Only the type is checked; the value itself is not used
        Releasable item = (Releasable) obj;
    }
}
