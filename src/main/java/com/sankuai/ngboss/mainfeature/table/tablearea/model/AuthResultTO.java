/*
 * Wraps one nullable AuthResultMap behind a getter and setter, with @Keep keeping the class from
 * being removed or renamed by code shrinking.
 */
package com.sankuai.ngboss.mainfeature.table.tablearea.model;

import android.support.annotation.Keep;

import org.jetbrains.annotations.Nullable;

@Keep
public final class AuthResultTO {

   @Nullable
   private AuthResultMap result;

   @Nullable
   public final AuthResultMap getResult() {
      return this.result;
   }

   public final void setResult(@Nullable AuthResultMap result) {
      this.result = result;
   }
}
