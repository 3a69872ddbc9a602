/*
 * Measure scope type taken by LazyMeasuredItemFactory; it adds no members to ItemProvider.
 */
package lazy;

public interface LazyItemMeasureScope extends lazylayout.ItemProvider {
}
