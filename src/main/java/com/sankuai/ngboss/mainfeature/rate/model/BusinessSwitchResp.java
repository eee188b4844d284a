/*
 * Wraps a nullable list of BusinessRecord entries; callers must handle a null list, since nothing
 * here replaces it with an empty one.
 */
package com.sankuai.ngboss.mainfeature.rate.model;

import android.support.annotation.Keep;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@Keep
public final class BusinessSwitchResp {
   @Nullable
   private List<BusinessRecord> records;

   @Nullable
   public final List<BusinessRecord> getRecords() {
      return this.records;
   }

   public final void setRecords(@Nullable List<BusinessRecord> records) {
      this.records = records;
   }
}
