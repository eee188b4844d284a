/*
 * Holds one table area's configuration: an area id and name, a poiId, a price category code, a
 * config type and category and goods id lists, all nullable with plain getters and setters. The
 * constructor presets every field except tableAreaName, so a fresh instance already carries
 * non-null values, and callers override them through the setters.
 */
package com.sankuai.ngboss.mainfeature.table.tablearea.model;

import android.support.annotation.Keep;

import java.util.List;

import org.jetbrains.annotations.Nullable;

import kotlin.collections.CollectionsKt;

@Keep
public final class TableAreaConfigTO {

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

   /**
    * A single Integer, where BatchTableAreaConfigTO holds a list of area ids.
    */
   @Nullable
   private Integer tableAreaId;

   @Nullable
   private String tableAreaName;

   public TableAreaConfigTO() {
      // Both id lists start from CollectionsKt.o over a single 0L. priceCategoryCode starts at 10,
      // tableAreaId at 0, poiId at 0L and configType at 3, while tableAreaName stays null.
      this.categoryIdList = CollectionsKt.mutableListOf(new Long[]{0L});
      this.priceCategoryCode = 10;
      this.tableAreaId = 0;
      this.poiId = 0L;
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
   public final Integer getTableAreaId() {
      return this.tableAreaId;
   }

   @Nullable
   public final String getTableAreaName() {
      return this.tableAreaName;
   }

   public final void setCategoryIdList(@Nullable List<Long> categoryIdList) {
      // Setters keep the caller's object as given; passing null replaces the preset with null,
      // which the getters then return.
      this.categoryIdList = categoryIdList;
   }

   public final void setConfigType(@Nullable Integer configType) {
      this.configType = configType;
   }

   public final void setGoodsIdList(@Nullable List<Long> goodsIdList) {
      this.goodsIdList = goodsIdList;
   }

   public final void setPoiId(@Nullable Long poiId) {
      this.poiId = poiId;
   }

   public final void setPriceCategoryCode(@Nullable Integer priceCategoryCode) {
      this.priceCategoryCode = priceCategoryCode;
   }

   public final void setTableAreaId(@Nullable Integer tableAreaId) {
      this.tableAreaId = tableAreaId;
   }

   public final void setTableAreaName(@Nullable String tableAreaName) {
      this.tableAreaName = tableAreaName;
   }
}
