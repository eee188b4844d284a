/*
 * Wraps a list of TableArea; getAreas returns null until setAreas runs, and then returns the very
 * list that was set.
 */
package com.sankuai.ngboss.mainfeature.table.tablearea.model;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public class TableAreas {

	private List<TableArea> areas;

	public List<TableArea> getAreas() {
		return areas;
	}

	public void setAreas(List<TableArea> areas) {
		this.areas = areas;
	}
}
