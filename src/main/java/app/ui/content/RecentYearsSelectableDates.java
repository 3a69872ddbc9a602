/*
 * Allows only dates strictly earlier than today minus yearsBack years, and only years no later
 * than the current year minus yearsBack.
 */
package app.ui.content;

import androidx.compose.material3.SelectableDates;

import java.time.LocalDate;

import app.util.datetime.DateTimeFormatsKt;

public final class RecentYearsSelectableDates implements SelectableDates {

   public final long yearsBack ;

   public RecentYearsSelectableDates(long yearsBack) {
      this.yearsBack = yearsBack ;
   }

   @Override
   public final boolean isSelectableDate(long utcTimeMillis) {
      return LocalDate.now().minusYears(yearsBack).isAfter(DateTimeFormatsKt.toLocalDate2(utcTimeMillis));
   }

   @Override
   public final boolean isSelectableYear(int year) {
      // Example: with current year Y and yearsBack 18, year Y-18 passes and Y-17 fails.
      return year <= LocalDate.now().getYear() - yearsBack;
   }


}
