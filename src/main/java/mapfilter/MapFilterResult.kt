/*
 * Sealed root of the outcomes MapFilterEffectCollector sends on the view model's event channel.
 */
package mapfilter

sealed class MapFilterResult {

}
