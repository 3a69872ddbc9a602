/*
 * AccountEvent singleton with no data and its own string form.
 */
package app.account

data object OnAppearEvent : AccountEvent() {
    /**
     * Replaces the generated "OnAppearEvent" text with a lower camel case name.
     */
    override fun toString(): String = "onAppearEvent"
}
