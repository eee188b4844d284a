/*
 * Models one tax rate as a selectable list entry, mapping its fields to display text: getItemName
 * gives the category name, getNoteName the item code and getAttribute the bracketed rate text. The
 * rate lives as an Integer in latestTaxRate; getTaxRateStr and getTaxRateText turn it into text
 * through NgPriceUtils, and setTaxRateStr parses text back into it. taxFree is an int flag that
 * getFreeTax compares with 1, and setFreeTax writes only 1 or 0. The nested formatter builds a
 * label from raw values without needing an instance.
 */
package com.sankuai.ngboss.mainfeature.rate.model;

import com.sankuai.ngboss.ui.select.SelectItem;
import android.support.annotation.Keep;

import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.NgBoxUtils;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import unnamed.SelectableItemDefaults;
import unnamed.StringRes3;
import unnamed.StringUtils2;

@Keep
public class TaxRateTO implements SelectItem {
   public static final int TAX_FREE = 1;
   public static final int TAX_NO_FREE = 0;
   /**
    * One shared formatter instance, reached as TaxRateTO.Companion.
    */
   @NotNull
   public static final TaxRateTO.TaxRateLabelFormatter Companion = new TaxRateTO.TaxRateLabelFormatter((DefaultConstructorMarker)null);
   @Nullable
   private Long id;
   @Nullable
   private Long tenantId;
   @Nullable
   private Long poiId;
   @NotNull
   private String taxRateUuid;
   @Nullable
   private String taxItemCode;
   @Nullable
   private String taxCategoryName;
   /**
    * 1 is the TAX_FREE value that getFreeTax checks for; 0 matches TAX_NO_FREE.
    */
   private int taxFree;
   @Nullable
   private String taxRateDesc;
   /**
    * Null means no rate and makes getTaxRateStr return an empty string.
    */
   @Nullable
   private Integer latestTaxRate;
   @Nullable
   private Integer accId;
   @Nullable
   private Boolean selected;

   public TaxRateTO(@Nullable Long id, @Nullable Long tenantId, @Nullable Long poiId, @NotNull String taxRateUuid, @Nullable String taxItemCode, @Nullable String taxCategoryName, int taxFree, @Nullable String taxRateDesc, @Nullable Integer latestTaxRate, @Nullable Integer accId) {
      Intrinsics.checkNotNullParameter(taxRateUuid, "taxRateUuid");
      this.id = id;
      this.tenantId = tenantId;
      this.poiId = poiId;
      this.taxRateUuid = taxRateUuid;
      this.taxItemCode = taxItemCode;
      this.taxCategoryName = taxCategoryName;
      this.taxFree = taxFree;
      this.taxRateDesc = taxRateDesc;
      this.latestTaxRate = latestTaxRate;
      this.accId = accId;
      this.selected = false;
   }

   // Default-arguments constructor: each set bit in the mask selects the default for that parameter.
   /**
    * Builds a rate with only the id set; the other fields keep their defaults.
    */
   public TaxRateTO(@Nullable Long id) {
      // Mask 1022 sets bits 2 through 512, so each parameter after id takes its default: null for
      // the Long, Integer and description fields, empty strings for uuid, item code and category
      // name, and 0 for taxFree.
      this(id, null, null, null, null, null, 0, null, null, null, 1022, null);
   }

   /**
    * Bit 1 has no effect here because id is always passed through; each higher bit replaces one
    * later parameter with its default.
    */
   public TaxRateTO(Long id, Long tenantId, Long poiId, String taxRateUuid, String taxItemCode, String taxCategoryName, int taxFree, String taxRateDesc, Integer latestTaxRate, Integer accId, int mask, DefaultConstructorMarker marker) {
      this(id, (mask & 2) != 0 ? null : tenantId, (mask & 4) != 0 ? null : poiId, (mask & 8) != 0 ? "" : taxRateUuid,
            (mask & 16) != 0 ? "" : taxItemCode, (mask & 32) != 0 ? "" : taxCategoryName, (mask & 64) != 0 ? 0 : taxFree,
            (mask & 128) != 0 ? null : taxRateDesc, (mask & 256) != 0 ? null : latestTaxRate, (mask & 512) != 0 ? null : accId);
   }

   @Override
   public boolean canSelect() {
      return SelectableItemDefaults.isSupported(this);
   }

   @Override
   public boolean enable() {
      return SelectableItemDefaults.isEnabled(this);
   }

   @Nullable
   public final Integer getAccId() {
      return this.accId;
   }

   @Override
   @Nullable
   public String getAttribute() {
      return "(" + this.getTaxRateText() + ")";
   }

   public final boolean getFreeTax() {
      return NgBoxUtils.isIntEqual(this.taxFree, 1);
   }

   @Nullable
   public final Long getId() {
      return this.id;
   }

   @Override
   @NotNull
   public String getItemName() {
      String categoryName = this.taxCategoryName;
      String itemName = categoryName;
      // A null category name becomes an empty string so list rows never receive null; an empty
      // name is returned unchanged.
      if (categoryName == null) {
         itemName = "";
      }

      return itemName;
   }

   @Nullable
   public final Integer getLatestTaxRate() {
      return this.latestTaxRate;
   }

   @NotNull
   public final String getTaxRateStr() {
      Integer rate = this.latestTaxRate;
      String rateStr;
      // A null rate gives an empty string; otherwise the value goes through
      // NgPriceUtils.formatFenAsYuan.
      if (rate == null) {
         rateStr = "";
      } else {
         rateStr = NgPriceUtils.formatFenAsYuan(rate != null ? rate.intValue() : 0);
         // checkNotNull throws a NullPointerException if the formatter returns null, keeping the
         // @NotNull return.
         Intrinsics.checkNotNull(rateStr);
      }

      return rateStr;
   }

   @NotNull
   public final String getTaxRateText() {
      String text;
      // A tax-free rate shows the shared free-rate string resource instead of any number, even
      // when latestTaxRate is set.
      if (this.getFreeTax()) {
         text = ResourceUtils.getString(StringRes3.ng_tax_rate_free);
         Intrinsics.checkNotNull(text);
      } else {
         // With a null rate this still yields the prefix and % with nothing between them, since
         // getTaxRateStr returns an empty string.
         text = "税率" + this.getTaxRateStr() + "%";
      }

      return text;
   }

   @Override
   @Nullable
   public String getNoteName() {
      return this.taxItemCode;
   }

   @Nullable
   public final Long getPoiId() {
      return this.poiId;
   }

   @Nullable
   public final Boolean getSelected() {
      return this.selected;
   }

   @Nullable
   public final String getTaxCategoryName() {
      return this.taxCategoryName;
   }

   public final int getTaxFree() {
      return this.taxFree;
   }

   @Nullable
   public final String getTaxItemCode() {
      return this.taxItemCode;
   }

   @Nullable
   public final String getTaxRateDesc() {
      return this.taxRateDesc;
   }

   @NotNull
   public final String getTaxRateTitle() {
      String categoryName = this.taxCategoryName;
      String title = categoryName;
      if (categoryName == null) {
         // Only null triggers the placeholder; an empty category name gives an empty title.
         title = "【请补充税目信息】";
      }

      return title;
   }

   @NotNull
   public final String getTaxRateUuid() {
      return this.taxRateUuid;
   }

   @Nullable
   public final Long getTenantId() {
      return this.tenantId;
   }

   @Override
   public boolean isLowVersion() {
      return SelectableItemDefaults.isHidden(this);
   }

   public final void setAccId(@Nullable Integer accId) {
      this.accId = accId;
   }

   /**
    * Writes 1 for true and 0 for false, so any other value set earlier through setTaxFree is
    * overwritten.
    */
   public final void setFreeTax(boolean freeTax) {
      byte value;
      if (freeTax) {
         value = 1;
      } else {
         value = 0;
      }

      this.taxFree = value;
   }

   public final void setId(@Nullable Long id) {
      this.id = id;
   }

   public final void setLatestTaxRate(@Nullable Integer latestTaxRate) {
      this.latestTaxRate = latestTaxRate;
   }

   public final void setPoiId(@Nullable Long poiId) {
      this.poiId = poiId;
   }

   public final void setSelected(@Nullable Boolean selected) {
      this.selected = selected;
   }

   public final void setTaxCategoryName(@Nullable String taxCategoryName) {
      this.taxCategoryName = taxCategoryName;
   }

   public final void setTaxFree(int taxFree) {
      this.taxFree = taxFree;
   }

   public final void setTaxItemCode(@Nullable String taxItemCode) {
      this.taxItemCode = taxItemCode;
   }

   public final void setTaxRateDesc(@Nullable String taxRateDesc) {
      this.taxRateDesc = taxRateDesc;
   }

   public final void setTaxRateStr(@Nullable String rateStr) {
      // Null and empty text both clear the rate to null, so getTaxRateStr then returns an empty
      // string.
      boolean isEmpty = rateStr == null || rateStr.length() == 0;

      Integer rate;
      if (isEmpty) {
         rate = null;
      } else {
         // The value from parseToFen is narrowed to int with a cast before it is stored.
         rate = (int) NgPriceUtils.parseToFen(rateStr, 1);
      }

      this.latestTaxRate = rate;
   }

   public final void setTaxRateUuid(@NotNull String taxRateUuid) {
      Intrinsics.checkNotNullParameter(taxRateUuid, "<set-?>");
      this.taxRateUuid = taxRateUuid;
   }

   public final void setTenantId(@Nullable Long tenantId) {
      this.tenantId = tenantId;
   }

   public static final class TaxRateLabelFormatter {
      private TaxRateLabelFormatter() {
      }

      public TaxRateLabelFormatter(DefaultConstructorMarker marker) {
         this();
      }

      /**
       * A non-empty label and a non-empty rate text give the label followed by the bracketed rate;
       * if either is empty only the rate text is returned, so a name with no rate and no free flag
       * gives an empty string.
       */
      @NotNull
      public final String buildLabel(@Nullable Integer taxFree, @Nullable Integer taxRateValue, @Nullable String taxCategoryName, @Nullable String taxItemCode) {
         String label = taxCategoryName;
         // An empty category name falls back to the item code.
         if (StringUtils2.isEmpty(label)) {
            label = taxItemCode;
         }

         // Long names are cut to their first 7 characters
         if (!StringUtils2.isEmpty(label)) {
            Integer length;
            if (label != null) {
               length = label.length();
            } else {
               length = null;
            }

            Intrinsics.checkNotNull(length);
            // Only names longer than 8 characters are cut: a 10-character name becomes its first 7
            // characters plus "...", while an 8-character name is kept whole.
            if (length.intValue() > 8) {
               label = label.subSequence(0, 7) + "...";
            }
         }

         String rateText;
         // When taxFree compares equal to 1, the free string is used and the rate value is
         // ignored; otherwise a non-null value is formatted and given a % suffix.
         if (NgBoxUtils.isIntEqual(taxFree, 1)) {
            rateText = ResourceUtils.getString(StringRes3.ng_tax_rate_free);
         } else if (taxRateValue != null) {
            rateText = NgPriceUtils.formatFenAsYuan(NgBoxUtils.intOrDefault(taxRateValue, 0)) + "%";
            if (rateText == null) {
               rateText = "";
            }
         } else {
            rateText = "";
         }

         if (!StringUtils2.isEmpty(rateText) && !StringUtils2.isEmpty(label)) {
            return label + "(税率" + rateText + ")";
         }

         return rateText.toString();
      }

      /**
       * Same as buildLabel with no item code, so an empty category name leaves no fallback label
       * and only the rate text is returned.
       */
      @NotNull
      public final String formatLabel(@Nullable Integer taxFree, @Nullable Integer taxRateValue, @Nullable String taxCategoryName) {
         return this.buildLabel(taxFree, taxRateValue, taxCategoryName, (String)null);
      }
   }
}
