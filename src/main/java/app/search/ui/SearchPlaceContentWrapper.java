/*
 * Replays ActionButtons.ActionButton with a captured title resource, title text, tint and click
 * action, so the button can be recomposed later with only a composer.
 */
package app.search.ui;

public final class SearchPlaceContentWrapper implements functions.SuspendFunction2 {
    public final int changed;
    public final int flags;
    public final int titleRes;
    public final String title;
    public final long tint;
    public final functions.ActionCallback onClick;

    public SearchPlaceContentWrapper(int titleRes, String title, long tint,
                                     functions.ActionCallback onClick, int changed, int flags) {
        this.titleRes = titleRes;
        this.title = title;
        this.tint = tint;
        this.onClick = onClick;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        // Bit 1 is forced on in the captured changed flags before they are updated. The incoming
        // changedFlags argument is ignored, and the captured default flags pass through unchanged.
        int updatedChanged = runtime.ComposeUpdater.updateChangedFlags(this.changed | 1);
        ActionButtons.ActionButton(titleRes, title, tint, onClick,
                (runtime.Composer) composer, updatedChanged, flags);
        return lang.Unit.INSTANCE;
    }
}
