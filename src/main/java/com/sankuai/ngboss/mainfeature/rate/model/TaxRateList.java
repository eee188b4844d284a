/*
 * Holds a total count and a list of TaxRateTO records; the constructor and the setter reject a
 * null list, so getRecords can be read without a null check.
 */
package com.sankuai.ngboss.mainfeature.rate.model;

import android.support.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class TaxRateList {
   /**
    * Nothing ties totalRecord to the list, so it need not equal records.size().
    */
   private int totalRecord;
   @NotNull
   private List<TaxRateTO> records;

   public TaxRateList(int totalRecord, @NotNull List<TaxRateTO> records) {
      Intrinsics.checkNotNullParameter(records, "records");
      this.totalRecord = totalRecord;
      this.records = records;
   }

   // Default-arguments constructor: each set bit in the mask selects the default for that parameter.
   public TaxRateList(int totalRecord, List records, int mask, DefaultConstructorMarker marker) {
      // Example: mask 3 sets both bits, giving totalRecord 0 and a fresh empty ArrayList in place
      // of the null list that the no-arg constructor passes.
      this((mask & 1) != 0 ? 0 : totalRecord, (mask & 2) != 0 ? new ArrayList() : records);
   }

   public TaxRateList() {
      this(0, (List)null, 3, (DefaultConstructorMarker)null);
   }

   @NotNull
   public final List<TaxRateTO> getRecords() {
      return this.records;
   }

   public final int getTotalRecord() {
      return this.totalRecord;
   }

   public final void setRecords(@NotNull List<TaxRateTO> records) {
      Intrinsics.checkNotNullParameter(records, "<set-?>");
      this.records = records;
   }

   public final void setTotalRecord(int totalRecord) {
      this.totalRecord = totalRecord;
   }
}
