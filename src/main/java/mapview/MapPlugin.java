/*
 * Declares no members of its own, so implementing it means implementing i_2 alone.
 */
package mapview;

import com.mapbox.maps.plugin.i_2;

public interface MapPlugin extends i_2 {
}
