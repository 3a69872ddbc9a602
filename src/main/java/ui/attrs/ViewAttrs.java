/*
 * Holds fixed arrays of attribute resource ids as static final fields, one array per named view
 * kind.
 */
package ui.attrs;

/**
 * <p>
 * Styleable attribute id arrays.
 */
public abstract class ViewAttrs {

   /**
    * Each array here lists its ids in ascending numeric order, so keep new ids in that order.
    * frameAttrs and colorAttrs both start with the same id.
    */
   public static final int[] frameAttrs = {
         16843173,
         16843551,
         16844359,
         2130903094,
         2130903675
   };

   public static final int[] iconAttrs = {
         2130903562,
         2130903563,
         2130903564,
         2130903565,
         2130903566,
         2130903567,
         2130903568,
         2130903569
   };

   public static final int[] labelAttrs = {
         16844082,
         16844083,
         16844095,
         16844143,
         16844144,
         2130903560,
         2130903570,
         2130903571,
         2130903572,
         2130904456
   };

   public static final int[] textAttrs = {
         16843165,
         16843166,
         16843169,
         16843170,
         16843171,
         16843172,
         16843265,
         16843275,
         16844048,
         16844049,
         16844050,
         16844051
   };

   public static final int[] colorAttrs = {
         16843173,
         16844052
   };
}
