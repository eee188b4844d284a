/*
 * Pairs an Integer status with a Boolean update flag, both nullable.
 */
package com.sankuai.ngboss.mainfeature.rate.model;

import android.support.annotation.Keep;

import org.jetbrains.annotations.Nullable;

@Keep
public final class SwitchStatus {
   @Nullable
   private Integer bizStatus;
   @Nullable
   private Boolean canUpdate;

   public SwitchStatus() {
      // A new instance reports status 0 and canUpdate false, but the setters accept null, so
      // readers must still check for null after a setter has run.
      this.bizStatus = 0;
      this.canUpdate = false;
   }

   @Nullable
   public final Integer getBizStatus() {
      return this.bizStatus;
   }

   @Nullable
   public final Boolean getCanUpdate() {
      return this.canUpdate;
   }

   public final void setBizStatus(@Nullable Integer bizStatus) {
      this.bizStatus = bizStatus;
   }

   public final void setCanUpdate(@Nullable Boolean canUpdate) {
      this.canUpdate = canUpdate;
   }
}
