/*
 * Lombok-generated accessors on a kept data holder with two int strategy codes, an optional target
 * category id and a category list.
 */
package com.sankuai.ngboss.mainfeature.dish.model.bean;

import android.support.annotation.Keep;

import java.util.List;

import lombok.Data;

@Keep
@Data
public class SelloutDishMergeRequest {

  private int doubleNameStrategy;

  private int categoryStrategy;

  private Long targetCategoryId;

  private List<SellOutDishCategoryTO> categorys;

}
