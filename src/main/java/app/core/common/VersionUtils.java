package app.core.common;

public class VersionUtils {
	/**
	 * Compares version 2.12.2 with the given version part by part:
	 * -1 if 2.12.2 is lower, 1 if it is higher, 0 if both are equal
	 *
	 * @param remoteVersion other version's name
	 * @return version compare result
	 */
	public static int compareVersion(String remoteVersion) {
		String[] nparts = "2.12.2".split("\\.");
		String[] oparts = remoteVersion.split("\\.");
		int i = 0;
		while (i < nparts.length && i < oparts.length && nparts[i].equals(oparts[i])) i++;
		// Parts compare as integers, so "2.9" gives 1 because 12 > 9. Non-numeric parts throw
		// NumberFormatException.
		if (i < nparts.length && i < oparts.length) return Integer.signum(Integer.valueOf(nparts[i]).compareTo(Integer.valueOf(oparts[i])));
		return Integer.signum(nparts.length - oparts.length);
	}
}
