/*
 * Declares two font families from bundled resources: brusselineFamily with regular and bold faces,
 * and interFamily with regular, bold and medium, each face paired with the Weight it serves.
 */
package app.theme;

import be.evletor.mivb.mobile.R;

import font.FontEntry;
import font.FontList;
import font.ResourceFonts;
import font.Weight;

import collections.Lists;

public abstract class Fonts {

	public static final FontList brusselineFamily = new FontList(
			Lists.of(new FontEntry[] {ResourceFonts.create(R.font.brusseline_regular, Weight.NORMAL),
					ResourceFonts.create(R.font.brusseline_bold,
							Weight.BOLD)}));

	public static final FontList interFamily = new FontList(
			Lists.of(new FontEntry[] {ResourceFonts.create(R.font.inter_regular, Weight.NORMAL),
					ResourceFonts.create(R.font.inter_bold, Weight.BOLD),
					ResourceFonts.create(R.font.inter_medium, Weight.MEDIUM)}));

}
