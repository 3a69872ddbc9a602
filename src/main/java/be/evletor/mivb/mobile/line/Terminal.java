/*
 * Holds a terminal stop's id and name, and passes through a Parcel by writing id and then name. It
 * can be built from two strings, a StopPoint or a TerminalResponse. The TerminalResponse
 * constructor accepts null and leaves both fields null, while the StopPoint constructor calls
 * methods on its argument.
 */
package be.evletor.mivb.mobile.line;

import android.os.Parcel;
import android.os.Parcelable;

import app.core.common.StopPoint;
import parcel.ParcelableCreator;
import app.api.response.TerminalResponse;

public class Terminal implements Parcelable {
   public String id;
   public String name;
   /**
    * Reading back is handled by a ParcelableCreator, which must read the two strings in the order
    * writeToParcel writes them.
    */
   public static final Parcelable.Creator<Terminal> CREATOR = new ParcelableCreator(9);

   @Override
   public final int describeContents() {
      return 0;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      parcel.writeString(this.id);
      parcel.writeString(this.name);
   }

   public Terminal(String id, String name) {
      this.id = id;
      this.name = name;
   }

   public Terminal(StopPoint stopPoint) {
      this.id = stopPoint.getId();
      this.name = stopPoint.getName();
   }

   public Terminal(TerminalResponse terminal) {
      if (terminal != null) {
         this.id = terminal.getId();
         this.name = terminal.getName();
      }

   }

   public Terminal() {
   }
}
