package com.sankuai.meituan.mapsdk.core.annotations;

import com.sankuai.meituan.mapsdk.maps.model.PolygonOptions;

class InfoWindow extends PathAnnotation implements com.sankuai.meituan.mapsdk.maps.interfaces.Polygon {

	// Whether a hit on this overlay is dispatched to the overlay click listener.
	private boolean clickable;

	public boolean isClickable() {
		return this.clickable;
	}

	public void setClickable(boolean clickable) {
		this.clickable = clickable;
	}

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
