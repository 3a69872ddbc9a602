/*
 * Emits no content; its only work is the changed check, which calls composer.U() when changed and
 * 0x11 is 16 and composer.A() holds.
 */
package app.ui.content

object EmptyButtonContent : dw.f_2 {
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any {
        val composer = composerArg as p2.n_2
        val changed = (changedArg as Number).toInt()
        if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.a_2).A()) {
            (composer as androidx.compose.runtime.a_2).U()
        }
        return pv.j_2.a
    }
}
