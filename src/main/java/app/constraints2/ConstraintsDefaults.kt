/*
 * Exposes one shared instance; the private constructor prevents outside creation.
 */
package app.constraints2

class ConstraintsDefaults private constructor() : androidx.work.impl.constraints.a_2() {
    companion object {
        val DEFAULT = ConstraintsDefaults()
    }
}
