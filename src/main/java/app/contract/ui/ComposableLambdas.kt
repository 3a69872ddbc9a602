package app.contract.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Holds shared content wrappers. Each is built once at class load around one CardIconContent or
 * DialogSlots instance. The field names follow build order, not content: SECOND_CONTENT wraps
 * CONFIRM_BUTTON and FOURTH_CONTENT the delete title.
 */
object ComposableLambdas {
    @JvmField val ADD_ICON_CONTENT: @Composable () -> Unit = { CardIconContent.ADD_ICON() }
    @JvmField val FIRST_CONTENT: @Composable (Any) -> Unit = { DialogSlots.DIALOG(it) }
    @JvmField val SECOND_CONTENT: @Composable RowScope.() -> Unit = { DialogSlots.CONFIRM_BUTTON(this) }
    @JvmField val THIRD_CONTENT: @Composable RowScope.() -> Unit = { DialogSlots.DISMISS_BUTTON(this) }
    @JvmField val FOURTH_CONTENT: @Composable () -> Unit = { CardIconContent.DELETE_DIALOG() }
    @JvmField val FIFTH_CONTENT: @Composable () -> Unit = { CardIconContent.DELETE_SUBTITLE() }
    @JvmField val SIXTH_CONTENT: @Composable () -> Unit = { CardIconContent.EDIT_ICON() }
    @JvmField val SEVENTH_CONTENT: @Composable () -> Unit = { CardIconContent.CARD_NUMBER_EXAMPLE() }
}
