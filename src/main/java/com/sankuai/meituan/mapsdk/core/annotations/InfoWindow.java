package com.sankuai.meituan.mapsdk.core.annotations;

import com.sankuai.meituan.mapsdk.maps.model.PolygonOptions;

class InfoWindow extends PathAnnotation implements com.sankuai.meituan.mapsdk.maps.interfaces.Polygon {

	/**
	 * Keeps the options' visible flag in step with this overlay.
	 */
	@Override
	public void setVisible(boolean isVisible) {
		super.setVisible(isVisible);
		if (this.data != null) {
			((PolygonOptions) this.data).setVisible(isVisible);
		}
	}
}
