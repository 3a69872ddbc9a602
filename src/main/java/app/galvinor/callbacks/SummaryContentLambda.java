/*
 * Replays one EditIdentitySheet call whenever it is invoked with a composer. It passes the title,
 * message, enabled flag, confirm action, content and dismiss action captured at construction.
 */
package app.galvinor.callbacks;

public final class SummaryContentLambda implements dw.e_2 {
    public final String title;
    public final String message;
    public final boolean enabled;
    public final dw.a_2 onConfirm;
    public final dw.f_2 content;
    public final dw.a_2 onDismiss;

    /**
     * The flags argument is not stored, and only the six other values reach the sheet.
     */
    public SummaryContentLambda(String title, String message, boolean enabled, dw.a_2 onConfirm, dw.f_2 content, dw.a_2 onDismiss, int flags) {
        this.title = title;
        this.message = message;
        this.enabled = enabled;
        this.onConfirm = onConfirm;
        this.content = content;
        this.onDismiss = onDismiss;
    }

    /**
     * The second argument is only null-checked by getClass and plays no other part.
     */
    @Override
    public final Object invoke(Object object, Object object2) {
        p2.n_2 composer0 = (p2.n_2)object;
        ((Integer)object2).getClass();
        EditIdentityScreenKt.EditIdentitySheet(this.title, this.message, this.enabled, this.onConfirm, this.content, this.onDismiss, composer0, p2.x_2.m(1));
        return pv.j_2.a;
    }
}
