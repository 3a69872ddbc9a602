/*
 * Renders a single text through ja_2.b in one of four styles chosen by variant. Variants 0 and 1
 * run identical code: primaryText color, no explicit style, and nothing drawn for an empty string.
 * Variant 2 uses secondaryText with the textMd style, and any other variant uses primaryText with
 * textLg; both draw even when the text is empty, substituting an empty string for null.
 */
package app.ui.content;

import androidx.compose.material3.ja_2;

import app.runtime.ComposeDefaults;
import app.runtime.ComposeStaticLocal;
import app.runtime.Composer;

import app.lang.Unit;

import app.theme.Colors;
import app.theme.Typography;

import app.functions.SuspendFunction2;

public final class TextComposable implements SuspendFunction2 {

	/**
	 * Style selector; the constructor takes text first and variant second.
	 */
	public final int variant ;

	public final String text ;

	public TextComposable(String text, int variant) {
		this.variant = variant;
		this.text = text;
	}

	@Override
	public final Object invoke(Object composer, Object changed) {
		int intValue = ((Number) changed).intValue();
		switch (variant) {
			case 0:
				{
					Composer composer2 = (Composer) composer;
					if ((intValue & 3) != 2 || !((androidx.compose.runtime.a_2) composer2).A()) {
						ComposeStaticLocal local = ComposeDefaults.staticLocal;
						// In variants 0 and 1 a null text throws here, since length() is called
						// without a null check.
						if (text.length() > 0) {

							ja_2.b(text, null, Colors.primaryText, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer2, 384, 0, 262138);
						}
					} else {
						((androidx.compose.runtime.a_2) composer2).U();
					}
				}
				break;
			case 1:
				{
					Composer composer2 = (Composer) composer;
					if ((intValue & 3) != 2 || !((androidx.compose.runtime.a_2) composer2).A()) {
						ComposeStaticLocal local = ComposeDefaults.staticLocal;
						if (text.length() > 0) {

							ja_2.b(text, null, Colors.primaryText, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer2, 384, 0, 262138);
						}
					} else {
						((androidx.compose.runtime.a_2) composer2).U();
					}
				}

				break;

			case 2:
				{
					Composer composer2 = (Composer) composer;
					if ((intValue & 3) != 2 || !((androidx.compose.runtime.a_2) composer2).A()) {
						ComposeStaticLocal local = ComposeDefaults.staticLocal;

						String text2 = text;
						if (text2 == null) {
							text2 = "";
						}

						// A fresh Typography with null arguments and 63 is built on every call
						// just to read textMd.
						Typography typography = new Typography(null, null, null, null, null, null, 63, null);

						// Passes 131066 as the last flag argument, unlike the 262138 used by
						// variants 0 and 1, which pass no style.
						ja_2.b(text2, null, Colors.secondaryText, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, typography.textMd, composer2, 384, 0, 131066);
					} else {
						((androidx.compose.runtime.a_2) composer2).U();
					}
				}
				break;
			default:
				{
					Composer composer2 = (Composer) composer;
					if ((intValue & 3) != 2 || !((androidx.compose.runtime.a_2) composer2).A()) {
						ComposeStaticLocal local = ComposeDefaults.staticLocal;

						String text2 = text;
						if (text2 == null) {
							text2 = "";
						}

						Typography typography = new Typography(null, null, null, null, null, null, 63, null);

						ja_2.b(text2, null, Colors.primaryText, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, typography.textLg, composer2, 384, 0, 131066);
					} else {
						((androidx.compose.runtime.a_2) composer2).U();
					}
				}
		}

		return Unit.INSTANCE;
	}
}
