package app.theme;

import app.graphics.CanvasUtils;

/**
 * Abstract and holding only static fields, so it is read by name rather than through an instance.
 * Values are fixed when the class is first loaded.
 */
public abstract class Colors {

	/**
	 * Every literal passed to colorOf is above Integer.MAX_VALUE (2147483647), so none of them can
	 * be written as an int literal and each needs the L suffix.
	 */
	public static final long colorA = CanvasUtils.colorOf(4293982203L);
	public static final long colorB = CanvasUtils.colorOf(4292931576L);
	public static final long colorC = CanvasUtils.colorOf(4291618034L);
	public static final long colorD = CanvasUtils.colorOf(4278220736L);
	public static final long colorE = CanvasUtils.colorOf(4278214554L);
	public static final long colorF = CanvasUtils.colorOf(4294898931L);
	public static final long colorG = CanvasUtils.colorOf(4294830567L);
	public static final long colorH = CanvasUtils.colorOf(4294554799L);
	public static final long colorI = CanvasUtils.colorOf(4293936184L);
	public static final long colorJ = CanvasUtils.colorOf(4290786861L);
	public static final long colorK = CanvasUtils.colorOf(4287637793L);
	public static final long colorL = CanvasUtils.colorOf(4294965488L);
	public static final long colorM = CanvasUtils.colorOf(4294898402L);
	public static final long colorN = CanvasUtils.colorOf(4294414345L);
	public static final long colorO = CanvasUtils.colorOf(4291195655L);
	public static final long colorP = CanvasUtils.colorOf(4287911429L);
	public static final long colorQ = CanvasUtils.colorOf(4294572538L);
	public static final long colorR = CanvasUtils.colorOf(4294243573L);
	public static final long colorS = CanvasUtils.colorOf(4293717230L);
	public static final long colorT = CanvasUtils.colorOf(4292467165L);
	public static final long colorU = CanvasUtils.colorOf(4291151563L);
	public static final long colorV = CanvasUtils.colorOf(4289901754L);
	public static final long colorW = CanvasUtils.colorOf(4288651689L);
	public static final long colorX = CanvasUtils.colorOf(4286546311L);
	public static final long colorY = CanvasUtils.colorOf(4284440677L);
	public static final long colorZ = CanvasUtils.colorOf(4282400836L);
	public static final long colorAa = CanvasUtils.colorOf(4292933876L);
	public static final long colorAb = CanvasUtils.colorOf(4291622125L);
	public static final long colorAc = CanvasUtils.colorOf(4278241187L);
	public static final long colorAd = CanvasUtils.colorOf(4278230914L);
	public static final long colorAe = CanvasUtils.colorOf(4278220642L);
	public static final long colorAf = CanvasUtils.colorOf(4279244840L);
	public static final long colorAg = CanvasUtils.colorOf(4285363072L);
	public static final long colorAh = CanvasUtils.colorOf(4294967295L);
	public static final long colorAi = CanvasUtils.colorOf(4279799511L);
	public static final long colorAj = CanvasUtils.colorOf(4282150527L);
	public static final long colorAk = CanvasUtils.colorOf(4282989695L);
	public static final long colorAl = CanvasUtils.colorOf(4292100921L);
	/**
	 * This value fits in an int, and it alone goes through colorFromInt rather than colorOf. If it
	 * is ever replaced by a value above 2147483647, it has to move to colorOf with a long literal.
	 */
	public static final long colorAm = CanvasUtils.colorFromInt(855638016);
	public static final long colorAn = CanvasUtils.colorOf(4279793650L);

}
