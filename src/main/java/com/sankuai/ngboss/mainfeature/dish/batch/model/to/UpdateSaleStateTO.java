/*
 * Holds a batch sale-state update request: the dishes to change, the status they change to, and
 * when the change takes effect.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.model.to;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public class UpdateSaleStateTO {
	/**
	 * 生效时间
	 */
	public Long effectiveTime;
	/**
	 * 待更新菜品列表
	 */
	public List<DishBatchItemTO> goods;
	/**
	 * 更新后菜品状态
	 */
	public int status;

	/**
	 * This is a boxed Long, so it returns null when no effective time was set; status, an int,
	 * defaults to zero instead.
	 */
	public Long getEffectiveTime() {
		return effectiveTime;
	}

	public List<DishBatchItemTO> getGoods() {
		return goods;
	}

	public int getStatus() {
		return status;
	}

	public void setEffectiveTime(Long effectiveTime) {
		this.effectiveTime = effectiveTime;
	}

	public void setGoods(List<DishBatchItemTO> goods) {
		this.goods = goods;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
