/*
 * Builds a table once, at class load, indexed by Lifecycle.Event ordinal, that gives case numbers
 * 1 to 6 to the six named events.
 */
package app.lifecycle;

import androidx.lifecycle.Lifecycle;

/**
 * Maps lifecycle events to the case indices of an enum switch.
 */
public abstract class LifecycleEventSwitchMap {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        // Sized to every enum constant, so any ordinal is a valid index; constants not set below,
        // such as ON_ANY, stay 0.
        int[] ordinals = new int[Lifecycle.Event.values().length];
        // Catching NoSuchFieldError means a constant missing at run time leaves its entry at 0
        // instead of failing class initialisation.
        try {
            ordinals[Lifecycle.Event.ON_CREATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Lifecycle.Event.ON_START.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Lifecycle.Event.ON_PAUSE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Lifecycle.Event.ON_RESUME.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Lifecycle.Event.ON_STOP.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Lifecycle.Event.ON_DESTROY.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = ordinals;
    }
}
