/*
 * Limits a Material3 date picker to UTC millisecond dates between two inclusive bounds, and to
 * years from the current year onward.
 */
package app.itinerary.ui;

import androidx.compose.material3.SelectableDates;

import java.time.LocalDate;

public final class DateRange implements SelectableDates {
    public final long startMillis;
    public final long endMillis;

    public DateRange(long startMillis, long endMillis) {
        this.startMillis = startMillis;
        this.endMillis = endMillis;
    }

    @Override
    public final boolean isSelectableDate(long utcTimeMillis) {
        // Both ends are inclusive. For example, start 1000 and end 2000 accept 1000 and 2000 but
        // reject 2001.
        return this.startMillis <= utcTimeMillis
                && utcTimeMillis <= this.endMillis;
    }

    @Override
    public final boolean isSelectableYear(int year) {
        // LocalDate.now() reads the current year in the device's default time zone.
        return year >= LocalDate.now().getYear();
    }
}
