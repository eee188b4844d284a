/*
 * Mirrors a line's points, width, visibility, scale and elevation into the render engine under its
 * nativeId, keeping the last points and width so they can be reapplied after camera changes.
 */
package com.sankuai.meituan.mapsdk.core.annotations;

import com.sankuai.meituan.mapsdk.core.utils.MathUtils;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

import java.util.List;

class Polyline extends PathAnnotation implements com.sankuai.meituan.mapsdk.maps.interfaces.Overlay {
	private long nativeId;

	private List<LatLng> points2;
	private int color;
	private float lineWidth;
	
	public void updatePoints(List<LatLng> points, float lineWidth) {
		// Removed lines, null lists and empty lists are ignored; a width of -3 is stored and sent
		// as 3.
		if (checkRemoved()) return;

		if (points == null) return;
		int size = points.size();
		if (size == 0) return;

		this.lineWidth = Math.abs(lineWidth);
		this.points2 = points;
		manager.getRenderEngine().setLinePoints(nativeId, 0, points2);
		manager.getRenderEngine().setLineWidth(nativeId, this.lineWidth);
	}

	public float destroyNow() {
		return lineWidth;
	}

	@Override
	public List<LatLng> getPoints() {
		return points2;
	}

	@Override
	public void setOrder(int order) {
		super.setOrder(order);
		// The order value is also stored in color.
		this.color = order;
	}

	@Override
	public void setVisible(boolean isVisible) {
		super.setVisible(isVisible);
		manager.getRenderEngine().setLineVisible(nativeId, isVisible);
		visible = isVisible;
	}

	@Override
	public void setScale(float scale) {
		super.setScale(scale);
		manager.getRenderEngine().setLineScale(nativeId, MathUtils.offsetPositive(this.scale), this.order.getValue());
	}

	@Override
	public void setElevation(float zIndex2D) {
		if (checkRemoved()) return;

		super.setElevation(zIndex2D);
		// Elevation is sent as property 2000 with the same value after the base class records it.
		manager.getRenderEngine().setLineProperty(nativeId, 2000, zIndex2D);
	}

	@Override
	public void destroy() {
		super.destroy();
		manager.getRenderEngine().removeLine(nativeId);
	}
}
