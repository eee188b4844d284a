/*
 * Wraps a nullable list of Integer values in a single field; the list is stored as given, so null
 * and empty lists pass through unchanged.
 */
package com.sankuai.ngboss.mainfeature.rate.model;

import android.support.annotation.Keep;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@Keep
public final class BusinessSwitchRequest {
   @Nullable
   private List<Integer> businessSwitchList;

   @Nullable
   public final List<Integer> getBusinessSwitchList() {
      return this.businessSwitchList;
   }

   public final void setBusinessSwitchList(@Nullable List<Integer> businessSwitchList) {
      this.businessSwitchList = businessSwitchList;
   }
}
