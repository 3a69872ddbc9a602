package app.ui.content;

import androidx.compose.material3.e8_2;

import java.time.LocalDate;

import app.util.datetime.DateTimeFormats;

public final class RecentYearsSelectableDates implements e8_2 {

   public final long yearsBack ;

   public RecentYearsSelectableDates(long yearsBack) {
      this.yearsBack = yearsBack ;
   }

   @Override
   public final boolean a(long utcTimeMillis) {
      // Dates strictly before today minus yearsBack are allowed. With yearsBack 18, a date exactly
      // 18 years ago is rejected and the day before it passes.
      return LocalDate.now().minusYears(yearsBack).isAfter(DateTimeFormats.toLocalDate2(utcTimeMillis));
   }

   @Override
   public final boolean b(int year) {
      // Compared as a long. With yearsBack 18 and current year Y, years up to and including Y - 18
      // pass.
      return year <= LocalDate.now().getYear() - yearsBack;
   }


}
