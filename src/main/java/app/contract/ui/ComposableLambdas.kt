package app.contract.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Holds shared content wrappers. Each is built once at class load around one CardIconContent or
 * DialogSlots instance, and is named after what it draws.
 */
object ComposableLambdas {
    @JvmField val ADD_ICON_CONTENT: @Composable () -> Unit = { CardIconContent.ADD_ICON() }
    @JvmField val DATE_PICKER_CONTENT: @Composable (Any) -> Unit = { DialogSlots.DATE_PICKER(it) }
    @JvmField val CONFIRM_BUTTON_CONTENT: @Composable RowScope.() -> Unit = { DialogSlots.CONFIRM_BUTTON(this) }
    @JvmField val DISMISS_BUTTON_CONTENT: @Composable RowScope.() -> Unit = { DialogSlots.DISMISS_BUTTON(this) }
    @JvmField val DELETE_TITLE_CONTENT: @Composable () -> Unit = { CardIconContent.DELETE_TITLE() }
    @JvmField val DELETE_SUBTITLE_CONTENT: @Composable () -> Unit = { CardIconContent.DELETE_SUBTITLE() }
    @JvmField val EDIT_ICON_CONTENT: @Composable () -> Unit = { CardIconContent.EDIT_ICON() }
    @JvmField val CARD_NUMBER_EXAMPLE_CONTENT: @Composable () -> Unit = { CardIconContent.CARD_NUMBER_EXAMPLE() }
}
