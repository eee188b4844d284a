/*
 * Pairs an area id with a rank number; both are primitive ints, so unset values read as 0 rather
 * than null.
 */
package com.sankuai.ngboss.mainfeature.table.tablearea.model;

import android.support.annotation.Keep;

@Keep
public class TableAreaRankTO {

	private int areaId;
	private int rankNo;

	public int getAreaId() {
		return areaId;
	}

	public int getRankNo() {
		return rankNo;
	}

	public void setAreaId(int areaId) {
		this.areaId = areaId;
	}

	public void setRankNo(int rankNo) {
		this.rankNo = rankNo;
	}
}
