/*
 * Carries paging totals, an item count and a page count, as public int fields that default to 0.
 * Equality and hashing compare both numbers.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.model.bean;

import android.support.annotation.Keep;

@Keep
public class PageTO {
    /**
     * Public as well as reachable through accessors, so code can write these directly and bypass
     * the setters.
     */
    public int totalCount;
    public int totalPageSize;

    @SuppressWarnings("all")
    public PageTO() {
    }

    @SuppressWarnings("all")
    public int getTotalCount() {
      return this.totalCount;
    }

    @SuppressWarnings("all")
    public int getTotalPageSize() {
      return this.totalPageSize;
    }

    @SuppressWarnings("all")
    public void setTotalCount(final int totalCount) {
      this.totalCount = totalCount;
    }

    @SuppressWarnings("all")
    public void setTotalPageSize(final int totalPageSize) {
      this.totalPageSize = totalPageSize;
    }

    @Override
    @SuppressWarnings("all")
    public boolean equals(final Object o) {
      if (o == this) return true;
      if (!(o instanceof PageTO)) return false;
      final PageTO other = (PageTO) o;
      if (!other.canEqual((Object) this)) return false;
      // Plain int comparison; there is no null case because both fields are primitives.
      if (this.totalCount != other.totalCount) return false;
      if (this.totalPageSize != other.totalPageSize) return false;
      return true;
    }

    @SuppressWarnings("all")
    protected boolean canEqual(final Object other) {
      return other instanceof PageTO;
    }

    @Override
    @SuppressWarnings("all")
    public int hashCode() {
      final int PRIME = 59;
      int result = 1;
      result = result * PRIME + this.totalCount;
      // Example: totalCount 3 and totalPageSize 1 give (1*59+3)*59+1 = 3659, while swapping them
      // gives (1*59+1)*59+3 = 3543, so field order affects the hash.
      result = result * PRIME + this.totalPageSize;
      return result;
    }

    @SuppressWarnings("all")
    public java.lang.String toString() {
      return "PageTO(totalCount=" + this.totalCount + ", totalPageSize=" + this.totalPageSize + ")";
    }
}
