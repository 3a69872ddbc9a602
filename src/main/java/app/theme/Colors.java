package app.theme;

import androidx.compose.ui.graphics.ColorKt;

/**
 * Abstract and holding only static fields, so it is read by name rather than through an instance.
 * Values are fixed when the class is first loaded.
 */
public abstract class Colors {

	/**
	 * Every literal passed to Color is above Integer.MAX_VALUE (2147483647), so none of them can
	 * be written as an int literal and each needs the L suffix.
	 */
	public static final long colorA = ColorKt.Color(4293982203L);
	public static final long colorB = ColorKt.Color(4292931576L);
	public static final long colorC = ColorKt.Color(4291618034L);
	public static final long colorD = ColorKt.Color(4278220736L);
	public static final long colorE = ColorKt.Color(4278214554L);
	public static final long colorF = ColorKt.Color(4294898931L);
	public static final long colorG = ColorKt.Color(4294830567L);
	public static final long colorH = ColorKt.Color(4294554799L);
	public static final long colorI = ColorKt.Color(4293936184L);
	public static final long colorJ = ColorKt.Color(4290786861L);
	public static final long colorK = ColorKt.Color(4287637793L);
	public static final long colorL = ColorKt.Color(4294965488L);
	public static final long colorM = ColorKt.Color(4294898402L);
	public static final long colorN = ColorKt.Color(4294414345L);
	public static final long colorO = ColorKt.Color(4291195655L);
	public static final long colorP = ColorKt.Color(4287911429L);
	public static final long colorQ = ColorKt.Color(4294572538L);
	public static final long colorR = ColorKt.Color(4294243573L);
	public static final long colorS = ColorKt.Color(4293717230L);
	public static final long colorT = ColorKt.Color(4292467165L);
	public static final long colorU = ColorKt.Color(4291151563L);
	public static final long colorV = ColorKt.Color(4289901754L);
	public static final long colorW = ColorKt.Color(4288651689L);
	public static final long colorX = ColorKt.Color(4286546311L);
	public static final long colorY = ColorKt.Color(4284440677L);
	public static final long colorZ = ColorKt.Color(4282400836L);
	public static final long colorAa = ColorKt.Color(4292933876L);
	public static final long colorAb = ColorKt.Color(4291622125L);
	public static final long colorAc = ColorKt.Color(4278241187L);
	public static final long colorAd = ColorKt.Color(4278230914L);
	public static final long colorAe = ColorKt.Color(4278220642L);
	public static final long colorAf = ColorKt.Color(4279244840L);
	public static final long colorAg = ColorKt.Color(4285363072L);
	public static final long colorAh = ColorKt.Color(4294967295L);
	public static final long colorAi = ColorKt.Color(4279799511L);
	public static final long colorAj = ColorKt.Color(4282150527L);
	public static final long colorAk = ColorKt.Color(4282989695L);
	public static final long colorAl = ColorKt.Color(4292100921L);
	/**
	 * This value fits in an int, and it alone is written without the L suffix. If it is ever
	 * replaced by a value above 2147483647, it needs the suffix too.
	 */
	public static final long colorAm = ColorKt.Color(855638016);
	public static final long colorAn = ColorKt.Color(4279793650L);

	// The roles Java screens read, on the palette above.
	public static final long primaryText = colorAf;
	public static final long secondaryText = colorAg;
	public static final long placeholderText = colorW;
	public static final long disabledText = colorV;
	public static final long borderColor = colorT;
	public static final long selectedText = colorD;
	public static final long selectedColor = colorD;
	public static final long unselectedText = colorAg;
	public static final long unselectedColor = colorV;
}
