/*
 * Builds one shared content object once, at class load, around CardIconContent.CLOSE_ICON, so
 * every reader of CARD_CONTENT gets that same instance.
 */
package app.contract.ui;

public final class CardContentHolder {
    public static final CardContentHolder INSTANCE = new CardContentHolder();
    public static final androidx.compose.runtime.internal.a_2 CARD_CONTENT;

    static {
        CardIconContent closeIcon = CardIconContent.CLOSE_ICON;
        CARD_CONTENT = new androidx.compose.runtime.internal.a_2(903179037, false, closeIcon);
    }
}
