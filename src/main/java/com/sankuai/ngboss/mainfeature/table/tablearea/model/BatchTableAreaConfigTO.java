/*
 * Carries a batch configuration as nullable fields with plain getters and setters: category and
 * goods id lists, a config type, a poiId, a price category code and a list of table area ids.
 * Unlike TableAreaConfigTO it names several areas rather than one, has no area name, and presets
 * only two fields.
 */
package com.sankuai.ngboss.mainfeature.table.tablearea.model;

import android.support.annotation.Keep;

import java.util.List;

import org.jetbrains.annotations.Nullable;

import kotlin.collections.CollectionsKt;

@Keep
public final class BatchTableAreaConfigTO {

   @Nullable
   private List<Long> categoryIdList;

   @Nullable
   private Integer configType;

   @Nullable
   private List<Long> goodsIdList;

   @Nullable
   private Long poiId;

   @Nullable
   private Integer priceCategoryCode;

   @Nullable
   private List<Integer> tableAreaId;


   public BatchTableAreaConfigTO() {
      // Only goodsIdList, built by CollectionsKt.o over a single 0L, and configType, set to 3, start with
      // values. Every other field stays null until it is set.
      this.goodsIdList = CollectionsKt.mutableListOf(new Long[]{0L});
      this.configType = 3;
   }

   @Nullable
   public final List<Long> getCategoryIdList() {
      return this.categoryIdList;
   }

   @Nullable
   public final Integer getConfigType() {
      return this.configType;
   }

   @Nullable
   public final List<Long> getGoodsIdList() {
      return this.goodsIdList;
   }

   @Nullable
   public final Long getPoiId() {
      return this.poiId;
   }

   @Nullable
   public final Integer getPriceCategoryCode() {
      return this.priceCategoryCode;
   }

   @Nullable
   public final List<Integer> getTableAreaId() {
      return this.tableAreaId;
   }

   public final void setCategoryIdList(@Nullable List<Long> categoryIdList) {
      this.categoryIdList = categoryIdList;
   }

   public final void setConfigType(@Nullable Integer configType) {
      this.configType = configType;
   }

   public final void setGoodsIdList(@Nullable List<Long> goodsIdList) {
      // The setter keeps the caller's list object, so later edits to that list show here; passing
      // null drops the preset.
      this.goodsIdList = goodsIdList;
   }

   public final void setPoiId(@Nullable Long poiId) {
      this.poiId = poiId;
   }

   public final void setPriceCategoryCode(@Nullable Integer priceCategoryCode) {
      this.priceCategoryCode = priceCategoryCode;
   }

   public final void setTableAreaId(@Nullable List<Integer> tableAreaId) {
      this.tableAreaId = tableAreaId;
   }
}
