/*
 * Describes one tax item template as a selectable entry: getItemName shows the item name and
 * getNoteName joins the category name and item code, while the selection checks come from
 * SelectableItemDefaults. All three string fields stay non-null, because the constructor and each
 * string setter reject null and the default constructor supplies empty strings.
 */
package com.sankuai.ngboss.mainfeature.rate.model;

import com.sankuai.ngboss.ui.select.SelectItem;
import android.support.annotation.Keep;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.SelectableItemDefaults;

@Keep
public final class TaxRateTemplate implements SelectItem {
   private long id;
   @NotNull
   private String taxItemCode;
   @NotNull
   private String taxItemName;
   @NotNull
   private String taxCategoryName;

   public TaxRateTemplate(long id, @NotNull String taxItemCode, @NotNull String taxItemName, @NotNull String taxCategoryName) {
      Intrinsics.checkNotNullParameter(taxItemCode, "taxItemCode");
      Intrinsics.checkNotNullParameter(taxItemName, "taxItemName");
      Intrinsics.checkNotNullParameter(taxCategoryName, "taxCategoryName");
      this.id = id;
      this.taxItemCode = taxItemCode;
      this.taxItemName = taxItemName;
      this.taxCategoryName = taxCategoryName;
   }

   // Default-arguments constructor: each set bit in the mask selects the default for that parameter.
   public TaxRateTemplate(long id, String taxItemCode, String taxItemName, String taxCategoryName, int mask, DefaultConstructorMarker marker) {
      // Bits 1, 2, 4 and 8 replace id, item code, item name and category name with 0 or an empty
      // string; passing null for a string whose bit is clear fails the non-null check in the
      // primary constructor.
      this((mask & 1) != 0 ? 0L : id, (mask & 2) != 0 ? "" : taxItemCode, (mask & 4) != 0 ? "" : taxItemName, (mask & 8) != 0 ? "" : taxCategoryName);
   }

   public TaxRateTemplate() {
      // Mask 15 sets all four bits, so a new template has id 0 and three empty strings.
      this(0L, (String)null, (String)null, (String)null, 15, (DefaultConstructorMarker)null);
   }

   @Override
   public boolean canSelect() {
      return SelectableItemDefaults.isSupported(this);
   }

   @Override
   public boolean enable() {
      return SelectableItemDefaults.isEnabled(this);
   }

   @Override
   public String getAttribute() {
      return SelectableItemDefaults.getLabel(this);
   }

   public final long getId() {
      return this.id;
   }

   @Override
   @NotNull
   public String getItemName() {
      return this.taxItemName;
   }

   @Override
   @NotNull
   public String getNoteName() {
      // Joins category name and item code with a slash, for example category "Food" and code "101"
      // give "Food/101"; two empty strings give "/".
      return this.taxCategoryName + "/" + this.taxItemCode;
   }

   @NotNull
   public final String getTaxCategoryName() {
      return this.taxCategoryName;
   }

   @NotNull
   public final String getTaxItemCode() {
      return this.taxItemCode;
   }

   @NotNull
   public final String getTaxItemName() {
      return this.taxItemName;
   }

   @Override
   public boolean isLowVersion() {
      return SelectableItemDefaults.isHidden(this);
   }

   public final void setId(long id) {
      this.id = id;
   }

   public final void setTaxCategoryName(@NotNull String taxCategoryName) {
      // Throws on null so the field keeps its non-null contract; the same check guards the other
      // two string setters.
      Intrinsics.checkNotNullParameter(taxCategoryName, "<set-?>");
      this.taxCategoryName = taxCategoryName;
   }

   public final void setTaxItemCode(@NotNull String taxItemCode) {
      Intrinsics.checkNotNullParameter(taxItemCode, "<set-?>");
      this.taxItemCode = taxItemCode;
   }

   public final void setTaxItemName(@NotNull String taxItemName) {
      Intrinsics.checkNotNullParameter(taxItemName, "<set-?>");
      this.taxItemName = taxItemName;
   }
}
