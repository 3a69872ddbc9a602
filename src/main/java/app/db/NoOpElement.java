package app.db;

import coroutines.ContextElement;

/**
 * A marker object that carries no state.
 */
public final class NoOpElement implements ContextElement {}
