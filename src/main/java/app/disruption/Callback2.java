package app.disruption;

/**
 * Single-method callback that receives one String result and returns nothing.
 */
public abstract interface Callback2 {
    public abstract void onResult(String s);
}
