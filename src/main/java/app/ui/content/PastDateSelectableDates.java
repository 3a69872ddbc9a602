package app.ui.content;

import androidx.compose.material3.e8_2;

import java.time.LocalDate;

import app.util.datetime.DateTimeFormats;

public final class PastDateSelectableDates implements e8_2 {

   @Override
   public final boolean a(long utcTimeMillis) {
      // Only dates strictly before today can be chosen; today itself is rejected.
      return LocalDate.now().minusYears(0L).isAfter(DateTimeFormats.toLocalDate2(utcTimeMillis));
   }

   @Override
   public final boolean b(int year) {
      // Any year up to and including the current one is allowed.
      return year <= LocalDate.now().getYear();
   }


}
