/*
 * Extends Line with live data: a list of WaitingTime entries and an alerts list. It can be filled
 * from explicit values, from a LineInfo holding raw stop and waiting-time responses, or by copying
 * another Line. Only the LineInfo path fills liveArrivals and alerts. The overridden getters
 * return the inherited fields directly.
 */
package be.evletor.mivb.mobile.line;

import be.evletor.mivb.mobile.common.PMR;
import be.evletor.mivb.mobile.stop.Stop;

import response.model.StopResponse;
import app.api.response.WaitingTimeResponse;

import java.util.ArrayList;
import java.util.List;

public class RealTimeLine extends Line {
   /**
    * Final and created with the object, so constructors append to it without a null check; only
    * the LineInfo constructor adds entries.
    */
   public final ArrayList liveArrivals = new ArrayList();
   public ArrayList alerts;

   @Override
   public final String getBackColor() {
      return this.backColor;
   }

   @Override
   public final String getFrontColor() {
      return this.frontColor;
   }

   @Override
   public final String getId() {
      return this.id;
   }

   @Override
   public final String getMode() {
      return this.mode;
   }

   @Override
   public final String getOperator() {
      return this.operator;
   }

   @Override
   public final List getStops() {
      return this.stops;
   }

   @Override
   public final Terminal getTerminalA() {
      return this.terminalA;
   }

   @Override
   public final Terminal getTerminalB() {
      return this.terminalB;
   }

   @Override
   public final boolean isDetailAvailable() {
      return this.detailAvailable;
   }

   /**
    * Keeps the given stops list itself rather than a copy, so later changes to that list show
    * through getStops.
    */
   public RealTimeLine(String id, String name, Terminal terminalA, Terminal terminalB, String frontColor, String backColor, String mode, String operator, List<Stop> stops, String direction, PMR pMR, boolean detailAvailable) {
      this.id = id;
      this.terminalA = terminalA;
      this.terminalB = terminalB;
      this.frontColor = frontColor;
      this.backColor = backColor;
      this.mode = mode;
      this.operator = operator;
      this.name = name;
      this.pMR = pMR;
      this.detailAvailable = detailAvailable;
      this.direction = direction;
      this.stops = stops;
   }

   /**
    * A null info leaves every field at its default, with liveArrivals empty and alerts null.
    */
   public RealTimeLine(LineInfo info) {
      if (info != null) {
         this.id = info.getId();
         this.terminalA = new Terminal(info.getTerminalA());
         this.terminalB = new Terminal(info.getTerminalB());
         this.frontColor = info.getFrontColor();
         this.backColor = info.getBackColor();
         this.mode = info.getMode();
         this.operator = info.getOperator();
         this.name = info.getName();
         this.pMR = info.getPmr();
         this.detailAvailable = info.isDetailAvailable();
         this.direction = info.getDirection();
         if (info.getStops() != null) {
            // Each raw stop response is cast, turned into a Stop and appended to the inherited
            // stops list, in order.
            for (StopResponse stop : (ArrayList<StopResponse>) info.getStops()) {
               this.stops.add(new Stop(stop));
            }
         }

         // The vehicle-position list from info is stored as alerts without conversion.
         this.alerts = info.getPositionVehicle();
         if (info.getWaitingTimes() != null) {
            // Each waiting time becomes one WaitingTime in liveArrivals, in the order given.
            for (WaitingTimeResponse waitingTime : (ArrayList<WaitingTimeResponse>) info.getWaitingTimes()) {
               this.liveArrivals.add(new WaitingTime(waitingTime));
            }
         }
      }

   }

   /**
    * Copies values from another Line. Its terminal objects are shared rather than copied. Its
    * stops are added to this object's inherited list. liveArrivals stays empty and alerts stays
    * null.
    */
   public RealTimeLine(Line line) {
      if (line != null) {
         this.id = line.getId();
         this.terminalA = line.getTerminalA();
         this.terminalB = line.getTerminalB();
         this.frontColor = line.getFrontColor();
         this.backColor = line.getBackColor();
         this.mode = line.getMode();
         this.operator = line.getOperator();
         this.name = line.getName();
         this.pMR = line.getPMR();
         this.detailAvailable = line.isDetailAvailable();
         this.direction = line.getDirection();
         if (line.getStops() != null) {
            this.stops.addAll(line.getStops());
         }

      }
   }
}
