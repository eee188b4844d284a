/*
 * Gathers one table area's full configuration: the area config, a price category config, a list of
 * dish categories and two AuthResultValue entries, named one for categories and one for price.
 * Every field is nullable, starts null and has a plain getter and setter, so callers must check
 * each one before use.
 */
package com.sankuai.ngboss.mainfeature.table.tablearea.model;

import android.support.annotation.Keep;

import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DishCategoryTO;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@Keep
public final class TableAreaAllConfigTO {

   @Nullable
   private AuthResultValue authResultCategory;

   @Nullable
   private AuthResultValue authResultPrice;

   /**
    * The wildcard lets setCategoryConfig accept a list of any DishCategoryTO subtype.
    */
   @Nullable
   private List<? extends DishCategoryTO> categoryConfig;

   @Nullable
   private PriceCategoryTO priceConfigTO;

   @Nullable
   private TableAreaConfigTO tableConfigTO;


   @Nullable
   public final AuthResultValue getAuthResultCategory() {
      return this.authResultCategory;
   }

   @Nullable
   public final AuthResultValue getAuthResultPrice() {
      return this.authResultPrice;
   }

   @Nullable
   public final List<DishCategoryTO> getCategoryConfig() {
      // The unchecked cast returns the same list object, so writes through it reach the list given
      // to the setter.
      return (List<DishCategoryTO>) this.categoryConfig;
   }

   @Nullable
   public final PriceCategoryTO getPriceConfigTO() {
      return this.priceConfigTO;
   }

   @Nullable
   public final TableAreaConfigTO getTableConfigTO() {
      return this.tableConfigTO;
   }

   public final void setAuthResultCategory(@Nullable AuthResultValue authResultCategory) {
      this.authResultCategory = authResultCategory;
   }

   public final void setAuthResultPrice(@Nullable AuthResultValue authResultPrice) {
      this.authResultPrice = authResultPrice;
   }

   public final void setCategoryConfig(@Nullable List<? extends DishCategoryTO> categoryConfig) {
      this.categoryConfig = categoryConfig;
   }

   public final void setPriceConfigTO(@Nullable PriceCategoryTO priceConfigTO) {
      this.priceConfigTO = priceConfigTO;
   }

   public final void setTableConfigTO(@Nullable TableAreaConfigTO tableConfigTO) {
      this.tableConfigTO = tableConfigTO;
   }
}
