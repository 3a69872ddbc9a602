package app.contract.ui;

/**
 * Holds shared content wrappers. Each is built once at class load around one CardIconContent or
 * DialogSlots instance.
 */
public final class ComposableLambdas {
    public static final ComposableLambdas INSTANCE = new ComposableLambdas();
    public static final androidx.compose.runtime.internal.a_2 ADD_ICON_CONTENT;
    public static final androidx.compose.runtime.internal.a_2 FIRST_CONTENT;
    public static final androidx.compose.runtime.internal.a_2 SECOND_CONTENT;
    public static final androidx.compose.runtime.internal.a_2 THIRD_CONTENT;
    public static final androidx.compose.runtime.internal.a_2 FOURTH_CONTENT;
    public static final androidx.compose.runtime.internal.a_2 FIFTH_CONTENT;
    public static final androidx.compose.runtime.internal.a_2 SIXTH_CONTENT;
    public static final androidx.compose.runtime.internal.a_2 SEVENTH_CONTENT;

    static {
        // Reading these constants first initializes CardIconContent and DialogSlots. The field
        // names follow build order, not content: SECOND_CONTENT wraps CONFIRM_BUTTON and
        // FOURTH_CONTENT the delete title.
        CardIconContent addIcon = CardIconContent.ADD_ICON;
        ADD_ICON_CONTENT = new androidx.compose.runtime.internal.a_2(-2013724688, false, addIcon);
        DialogSlots dialog = DialogSlots.DIALOG;
        FIRST_CONTENT = new androidx.compose.runtime.internal.a_2(122569388, false, dialog);
        DialogSlots confirmButton = DialogSlots.CONFIRM_BUTTON;
        SECOND_CONTENT = new androidx.compose.runtime.internal.a_2(1330629919, false, confirmButton);
        DialogSlots dismissButton = DialogSlots.DISMISS_BUTTON;
        THIRD_CONTENT = new androidx.compose.runtime.internal.a_2(1095356381, false, dismissButton);
        CardIconContent deleteDialog = CardIconContent.DELETE_DIALOG;
        FOURTH_CONTENT = new androidx.compose.runtime.internal.a_2(60332600, false, deleteDialog);
        CardIconContent deleteSubtitle = CardIconContent.DELETE_SUBTITLE;
        FIFTH_CONTENT = new androidx.compose.runtime.internal.a_2(-57304169, false, deleteSubtitle);
        CardIconContent editIcon = CardIconContent.EDIT_ICON;
        SIXTH_CONTENT = new androidx.compose.runtime.internal.a_2(894524245, false, editIcon);
        CardIconContent cardNumberExample = CardIconContent.CARD_NUMBER_EXAMPLE;
        SEVENTH_CONTENT = new androidx.compose.runtime.internal.a_2(924350885, false, cardNumberExample);
    }
}
