/*
 * Extends AnimationConfig with a private LatLng location, exposed only through getLocation.
 */
package unnamed;

import com.sankuai.meituan.mapsdk.maps.model.LatLng;

public class LocatedItem extends AnimationConfig {

	private LatLng location;

	public LocatedItem() {
		super();
	}

	public LatLng getLocation() {
		return location;
	}
}
