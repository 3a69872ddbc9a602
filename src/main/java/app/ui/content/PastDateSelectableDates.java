/*
 * Allows only dates strictly before today, and years up to the current one, in a Material3 date
 * picker; minusYears(0) leaves today unchanged.
 */
package app.ui.content;

import androidx.compose.material3.SelectableDates;

import java.time.LocalDate;

import app.util.datetime.DateTimeFormatsKt;

public final class PastDateSelectableDates implements SelectableDates {

   @Override
   public final boolean isSelectableDate(long utcTimeMillis) {
      return LocalDate.now().minusYears(0L).isAfter(DateTimeFormatsKt.toLocalDate2(utcTimeMillis));
   }

   @Override
   public final boolean isSelectableYear(int year) {
      return year <= LocalDate.now().getYear();
   }


}
