/*
 * Holds a list of Long ids as a single request object. Equality and hashing follow List.equals and
 * List.hashCode, so two requests match only with equal ids in the same order; order and duplicates
 * both count.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public class DeleteSideReqTO {
    /**
     * Package-private and null until set; the setter stores the caller's list itself, not a copy.
     */
    List<Long> ids;

    @SuppressWarnings("all")
    public DeleteSideReqTO() {
    }

    @SuppressWarnings("all")
    public List<Long> getIds() {
      return this.ids;
    }

    @SuppressWarnings("all")
    public void setIds(final List<Long> ids) {
      this.ids = ids;
    }

    @Override
    @SuppressWarnings("all")
    public boolean equals(final Object o) {
      if (o == this) return true;
      if (!(o instanceof DeleteSideReqTO)) return false;
      final DeleteSideReqTO other = (DeleteSideReqTO) o;
      if (!other.canEqual((Object) this)) return false;
      final java.lang.Object this$ids = this.getIds();
      final java.lang.Object other$ids = other.getIds();
      if (this$ids == null ? other$ids != null : !this$ids.equals(other$ids)) return false;
      return true;
    }

    @SuppressWarnings("all")
    protected boolean canEqual(final Object other) {
      return other instanceof DeleteSideReqTO;
    }

    @Override
    @SuppressWarnings("all")
    public int hashCode() {
      final int PRIME = 59;
      int result = 1;
      final java.lang.Object $ids = this.getIds();
      // A null list gives 1*59+43 = 102, while an empty list has List hash 1 and gives 1*59+1 =
      // 60, so null and empty hash differently.
      result = result * PRIME + ($ids == null ? 43 : $ids.hashCode());
      return result;
    }

    @SuppressWarnings("all")
    public java.lang.String toString() {
      return "DeleteSideReqTO(ids=" + this.getIds() + ")";
    }
}
