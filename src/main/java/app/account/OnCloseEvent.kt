/*
 * AccountEvent singleton with no data and a custom string form.
 */
package app.account

data object OnCloseEvent : AccountEvent() {
    /**
     * Replaces the generated "OnCloseEvent" text with a lower camel case name.
     */
    override fun toString(): String = "onCloseEvent"
}
