/*
 * Holds fixed arrays of attribute resource ids, named for card, list, chip, badge and switch.
 */
package ui.styles;

/**
 * <p>
 * Styleable attribute id arrays.
 */
public abstract class MenuAttrs {

   /**
    * Ids run in ascending numeric order in every array here; cardAttrs and switchAttrs share one
    * id.
    */
   public static final int[] cardAttrs = {
         16842960,
         2130903409,
         2130903482,
         2130903494,
         2130903681,
         2130904118,
         2130904119,
         2130904120,
         2130904121,
         2130904122,
         2130904168
   };

   public static final int[] listAttrs = {
         16842755,
         16843245,
         2130903107,
         2130904071
   };

   public static final int[] chipAttrs = {
         16844014,
         2130903043,
         2130904016,
         2130904471
   };

   public static final int[] badgeAttrs = {
         2130904247
   };

   public static final int[] switchAttrs = {
         16842753,
         16842960,
         2130904174
   };
}
