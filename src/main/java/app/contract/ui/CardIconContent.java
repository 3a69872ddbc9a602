package app.contract.ui;

import androidx.compose.material3.g5_2;
import androidx.compose.material3.ja_2;
import androidx.compose.ui.graphics.painter.Painter;

import app.theme.Colors;
import app.theme.Typography;

import be.evletor.mivb.mobile.R;

import com.google.android.gms.internal.mlkit_vision_barcode.i2_2;

import p2.n1_2;

/**
 * Draws one of six fixed contents chosen by index. The constants below are the only instances, and
 * any index above 4 draws the card-number example.
 */
public final class CardIconContent implements dw.e_2 {
    public static final CardIconContent CLOSE_ICON = new CardIconContent(0);
    public static final CardIconContent ADD_ICON = new CardIconContent(1);
    public static final CardIconContent DELETE_DIALOG = new CardIconContent(2);
    public static final CardIconContent DELETE_SUBTITLE = new CardIconContent(3);
    public static final CardIconContent EDIT_ICON = new CardIconContent(4);
    public static final CardIconContent CARD_NUMBER_EXAMPLE = new CardIconContent(5);
    public final int index;

    public CardIconContent(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int index = this.index;
        pv.j_2 unit = pv.j_2.a;
        switch (index) {
            case 0:
                {
                    p2.n_2 composer = (p2.n_2) o;
                    // Skip when nothing changed and the composer allows skipping
                    if ((((Number) o1).intValue() & 3) == 2) {
                        androidx.compose.runtime.a_2 composerImpl = (androidx.compose.runtime.a_2) composer;
                        if (composerImpl.A()) {
                            composerImpl.U();
                            return unit;
                        }
                    }
                    n1_2 localDefaults = p2.r_2.a;
                    Painter painter = c4.b_2.a(R.drawable.ico_cross, 0, composer);
                    h3.x_2.b.getClass();
                    // The close icon is tinted with h3.x_2.c, while the add and edit icons use
                    // h3.x_2.f.
                    long c1 = h3.x_2.c;
                    // The label string is fetched on each call with the same composer as the
                    // painter.
                    g5_2.a(painter, i2_2.b(R.string.common_btn_close, composer), null, c1, composer, 3072, 4);
                    return unit;
                }
            case 1:
                {
                    p2.n_2 composer = (p2.n_2) o;
                    // Every case repeats the same skip check before touching resources; a new case
                    // needs it too.
                    if ((((Number) o1).intValue() & 3) == 2) {
                        androidx.compose.runtime.a_2 composerImpl = (androidx.compose.runtime.a_2) composer;
                        if (composerImpl.A()) {
                            composerImpl.U();
                            return unit;
                        }
                    }
                    n1_2 localDefaults = p2.r_2.a;
                    Painter painter = c4.b_2.a(R.drawable.ico_plus, 0, composer);
                    h3.x_2.b.getClass();
                    long f = h3.x_2.f;
                    g5_2.a(painter, i2_2.b(R.string.ALT_Wal_BeltefenAddCard, composer), null, f, composer, 3072, 4);
                    return unit;
                }
            case 2:
                {
                    p2.n_2 composer = (p2.n_2) o;
                    if ((((Number) o1).intValue() & 3) == 2) {
                        androidx.compose.runtime.a_2 composerImpl = (androidx.compose.runtime.a_2) composer;
                        if (composerImpl.A()) {
                            composerImpl.U();
                            return unit;
                        }
                    }
                    n1_2 localDefaults = p2.r_2.a;
                    // The delete title and the delete subtitle differ only in the string resource;
                    // every other argument matches.
                    ja_2.b(i2_2.b(R.string.Gen_DeleteCard, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, composer, 0, 0, 262142);
                    return unit;
                }
            case 3:
                {
                    p2.n_2 composer = (p2.n_2) o;
                    if ((((Number) o1).intValue() & 3) == 2) {
                        androidx.compose.runtime.a_2 composerImpl = (androidx.compose.runtime.a_2) composer;
                        if (composerImpl.A()) {
                            composerImpl.U();
                            return unit;
                        }
                    }
                    n1_2 localDefaults = p2.r_2.a;
                    ja_2.b(i2_2.b(R.string.Pop_Wal_Confirmation_Delete_Subtitle, composer), null, 0L, 0L, null, 0L, null,
                            null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    return unit;
                }
            case 4:
                {
                    p2.n_2 composer = (p2.n_2) o;
                    if ((((Number) o1).intValue() & 3) == 2) {
                        androidx.compose.runtime.a_2 composerImpl = (androidx.compose.runtime.a_2) composer;
                        if (composerImpl.A()) {
                            composerImpl.U();
                            return unit;
                        }
                    }
                    n1_2 localDefaults = p2.r_2.a;
                    // EDIT_ICON draws the dots drawable, labelled with the edit string.
                    Painter painter = c4.b_2.a(R.drawable.ico_dots, 0, composer);
                    h3.x_2.b.getClass();
                    long f = h3.x_2.f;
                    g5_2.a(painter, i2_2.b(R.string.ALT_Edit, composer), null, f, composer, 3072, 4);
                    return unit;
                }
            default:
                {
                    p2.n_2 composer = (p2.n_2) o;
                    if ((((Number) o1).intValue() & 3) == 2) {
                        androidx.compose.runtime.a_2 composerImpl = (androidx.compose.runtime.a_2) composer;
                        if (composerImpl.A()) {
                            composerImpl.U();
                            return unit;
                        }
                    }
                    n1_2 localDefaults = p2.r_2.a;
                    String s = i2_2.b(R.string.Gen_Example_CardNumber, composer);
                    // A new Typography is built on every call just to read textMd.
                    Typography typography = new Typography(null, null, null, null, null, null, 63, null);
                    // Unlike the other text cases, this one passes a colour and a text style, with
                    // 384 and 131066 in place of 0 and 262142.
                    ja_2.b(s, null, Colors.placeholderText, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, typography.textMd, composer, 384, 0, 131066);
                    return unit;
                }
        }
    }
}
