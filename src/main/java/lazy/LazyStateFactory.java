/*
 * Factory that makes a new state object on every invoke, starting from the stored index. Kind 0
 * gives a list c_2, and any other kind gives a grid b_2; both get 0 as their second argument.
 */
package lazy;

public final class LazyStateFactory implements functions.ActionCallback {
  public final int kind;
  public final int index;

    public LazyStateFactory(int index, int kind) {
        this.kind = kind;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new androidx.compose.foundation.lazy.c_2(this.index, 0);
            default:
                return new androidx.compose.foundation.lazy.grid.b_2(this.index, 0);
        }
    }
}
