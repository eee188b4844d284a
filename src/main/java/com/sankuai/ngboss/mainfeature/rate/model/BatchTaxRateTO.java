/*
 * Holds a list of Long item ids together with a tax-rate uuid, an Integer rate value and an
 * Integer inherit code, each nullable and read or written only through plain accessors.
 */
package com.sankuai.ngboss.mainfeature.rate.model;

import android.support.annotation.Keep;

import java.util.List;

import org.jetbrains.annotations.Nullable;

import unnamed.InheritMode;

@Keep
public final class BatchTaxRateTO {
   @Nullable
   private List<Long> items;
   @Nullable
   private String taxRateUuid;
   @Nullable
   private Integer taxRateValue;
   @Nullable
   private Integer taxRateInherit;

   public BatchTaxRateTO() {
      // The inherit code starts as the code of INHERIT_BASE, so a caller that never sets it sends
      // that mode; setTaxRateInherit can still replace it with null.
      this.taxRateInherit = InheritMode.INHERIT_BASE.getCode();
   }

   @Nullable
   public final List<Long> getItems() {
      return this.items;
   }

   @Nullable
   public final Integer getTaxRateInherit() {
      return this.taxRateInherit;
   }

   @Nullable
   public final String getTaxRateUuid() {
      return this.taxRateUuid;
   }

   @Nullable
   public final Integer getTaxRateValue() {
      return this.taxRateValue;
   }

   public final void setItems(@Nullable List<Long> items) {
      this.items = items;
   }

   public final void setTaxRateInherit(@Nullable Integer taxRateInherit) {
      this.taxRateInherit = taxRateInherit;
   }

   public final void setTaxRateUuid(@Nullable String taxRateUuid) {
      this.taxRateUuid = taxRateUuid;
   }

   public final void setTaxRateValue(@Nullable Integer taxRateValue) {
      this.taxRateValue = taxRateValue;
   }
}
