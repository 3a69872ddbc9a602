/*
 * Parses and formats ISO timestamps and turns them into display strings, minute counts and time
 * comparisons. parseIsoDate reads a timestamp ending in Z or a numeric offset as UTC. toIsoString
 * writes a Date back in the Z form that minutesFromNow parses, and formatMinutesFromNow chains
 * these three steps. parseIsoDate sets UTC on the shared public isoDateTimeFormat on every call.
 */
package app.core.common;

import android.app.Application;

import be.evletor.mivb.mobile.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class DateUtils {

	/**
	 * The French-locale formatters use numeric fields only. The last two use the device locale, so
	 * dayMonthFormat2 spells the month in the device language.
	 */
	public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.FRANCE);
	private static final SimpleDateFormat fullTimeFormat = new SimpleDateFormat("HH:mm:ss",  Locale.FRANCE);
	private static final SimpleDateFormat ddMMyyyyFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.FRANCE);
	private static final SimpleDateFormat mmDDyyyyFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.FRANCE);
	public static final SimpleDateFormat isoDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ",
			Locale.FRANCE);
	public static final SimpleDateFormat isoUtcFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'",
			Locale.FRANCE);
	public static final SimpleDateFormat dayMonthFormat = new SimpleDateFormat("dd/MM", Locale.FRANCE);
	private static final SimpleDateFormat ddMMyyyyHHmmFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm",
			Locale.FRANCE);
	private static final SimpleDateFormat fullFormat = new SimpleDateFormat("HH:mm:ss (dd/MM/yyyy)",
			Locale.FRANCE);

	private static final SimpleDateFormat ddMMyyyyFormatDot = new SimpleDateFormat("dd.MM.yyyy", Locale.FRANCE);
	private static final SimpleDateFormat iso8601 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
			Locale.FRANCE);
	public static final SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
	public static final SimpleDateFormat dayMonthFormat2 = new SimpleDateFormat("dd MMMM", Locale.getDefault());


	public static String formatDisplayDate(Date date, boolean showTime) {
		if (date == null) return "";
		// The English locale fixes the month abbreviation and the Brussels zone fixes the clock
		// shown, whatever the device settings. A null date gives an empty string.
		final String format = showTime ? "dd MMM, HH:mm" : "dd MMM";
		SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.ENGLISH);
		sdf.setTimeZone(TimeZone.getTimeZone("Europe/Brussels"	));
		return sdf.format(date);
	}

	/**
	 *
	 * @param minutesToAdd minutes added to the parsed date
	 * @param isoDate in format yyyy-MM-dd'T'HH:mm:ssZ
	 * @return minutes from now until the shifted date, "0" if it is not in the future,
	 * "" if the date is missing or invalid
	 */
	public static String formatMinutesFromNow(int minutesToAdd, String isoDate) {
		if (isoDate != null && !isoDate.isEmpty()) {
			final Date sourceDate = parseIsoDate(isoDate);
			if (sourceDate != null) {
				final Calendar calendar = Calendar.getInstance();
				calendar.setTime(sourceDate);
				// Seconds survive the round trip through toIsoString but milliseconds are dropped.
				// A time 150 seconds ahead gives "2", and one 90 seconds past gives -1, reported
				// as "0".
				calendar.add(Calendar.MINUTE, minutesToAdd);
				final String isoDateText = toIsoString(calendar.getTime());
				final long minutes = DateUtils.minutesFromNow(isoDateText);
				return minutes > 0 ? String.valueOf(minutes) : "0";
			}
		}
		return "";
	}

	@SuppressWarnings("SameParameterValue")
	public static String formatDepartureTime(Application application, String isoDate, String minutes) {
		if (isoDate != null && !isoDate.isEmpty()) {
			Date sourceDate = parseIsoDate(isoDate);
			if (sourceDate != null) {
				// A null or empty minutes string leaves the time unshifted. A non-numeric one
				// makes the whole result empty.
				if (minutes != null && !minutes.isEmpty()) {
					try {
						int minutesToAdd = Integer.parseInt(minutes);
						Calendar calendar = Calendar.getInstance();
						calendar.setTime(sourceDate);
						calendar.add(Calendar.MINUTE, minutesToAdd);
						sourceDate = calendar.getTime();
					} catch (NumberFormatException e) {
						return "";
					}
				}

				// The time is printed in the device's default zone and its colon is replaced by
				// the localized hour shortcut, so 09:05 becomes 09, the shortcut, then 05.
				SimpleDateFormat formatter = new SimpleDateFormat("HH:mm", Locale.US);
				return formatter
						.format(sourceDate)
						.replace(":", application.getResources().getString(R.string.general_label_hour_shortcut));
			}
		}
		return "";
	}

	public static String toIsoString(Date calendar) {
		if (calendar == null) return null;
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault());
		formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
		final String withOffset = formatter.format(calendar);
		// Formatting in UTC yields a +0000 suffix after the 19 date-and-time characters. Replacing
		// that suffix with Z gives the literal-Z form that minutesFromNow expects.
		final String withoutOffset = withOffset.substring(0, 19);
		return withoutOffset + "Z";
	}

	public static long minutesFromNow(String isoTime) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault());
		formatter.setTimeZone(TimeZone.getTimeZone("UTC"));

		try {
			Date date = formatter.parse(isoTime);
			Date now = new Date();

			long delta = 0;

			if (date != null) delta = (date.getTime() - now.getTime());

			// Integer division truncates toward zero, so 119 seconds ahead gives 1 and 59 seconds
			// behind gives 0. A parse failure also returns 0.
			return (delta / 1000 / 60);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return 0;
	}

	/**
	 * Is same Year, Month, Day, hour
	 * @param date Date object or Null
	 * @return same Hour (boolean)
	 */
	public static boolean isSameHour(Date date) {
		if (date == null) {
			return false;
		}
		Calendar now = Calendar.getInstance();
		Calendar dateCal = Calendar.getInstance();
		dateCal.setTime(date);
		// Both the date and now are read in the device's default zone, so any time within the
		// current clock hour of today matches.
		return now.get(Calendar.YEAR) == dateCal.get(Calendar.YEAR) &&
			now.get(Calendar.MONTH) == dateCal.get(Calendar.MONTH) &&
			now.get(Calendar.DAY_OF_MONTH) == dateCal.get(Calendar.DAY_OF_MONTH) &&
			now.get(Calendar.HOUR_OF_DAY) == dateCal.get(Calendar.HOUR_OF_DAY);
	}

	/**
	 * Parse ISO date with Z
	 *
	 * @param date (string) input date
	 * @return date (Date) output date
	 */
	public static Date parseIsoDate(final String date) {
		if (date == null || date.isEmpty()) {
			return null;
		}
		// The pattern's Z field needs a numeric offset, so each Z becomes +0000 and UTC timestamps
		// such as 10:15:00Z parse as 10:15:00+0000. Input that already has an offset passes
		// through unchanged.
		final String withNumericOffset = date.replaceAll("Z", "+0000");
		try {
			isoDateTimeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
			return isoDateTimeFormat.parse(withNumericOffset);
		} catch (ParseException | ArrayIndexOutOfBoundsException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Set time to midday
	 *
	 * @param date (calendar) calendar to set to noon
	 */
	public static void setNoon(Calendar date) {
		// Milliseconds are left as they were.
		date.set(Calendar.HOUR_OF_DAY, 12);
		date.set(Calendar.MINUTE, 0);
		date.set(Calendar.SECOND, 0);
	}

}
