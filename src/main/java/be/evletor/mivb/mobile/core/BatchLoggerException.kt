/*
 * Sealed errors for the logged flows. The message is redeclared as a non-null var so that
 * BatchLogger can append the wallet id before reporting.
 */
package be.evletor.mivb.mobile.core

sealed class BatchLoggerException(message: String) : Exception(message) {

    /**
     * Each subclass overrides message again, so reads go to that subclass's own field.
     */
    override var message: String = message

    class GalvinorInitException(
        message: String
    ) : BatchLoggerException(
        message = message
    ) {
        override var message: String = message
        set(value) {
            field = value
        }
    }

    class GalvinorPurchaseException(
        message: String
    ) : BatchLoggerException(
        message = message
    ) {
        override var message: String = message
            set(value) {
                field = value
            }
    }

    class GalvinorGetTicketsException(
        message: String
    ) : BatchLoggerException(
        message = message
    ) {
        override var message: String = message
            set(value) {
                field = value
            }
    }
}
