/*
 * Carries an ordered list of method groups for sorting, each row holding a group id, a name and an
 * int rank. The outer equals defers to List.equals, which calls MethodGroupListBean.equals on each
 * pair of rows. Two objects therefore match only when rows with equal ids, names and ranks sit in
 * the same positions. The outer hashCode follows the list's hash the same way, so it changes
 * whenever any row or the row order changes.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public class DishMethodCategorySortTO {
    /**
     * Null until set; the setter keeps the caller's list itself, so reordering that list
     * afterwards changes this object's equality and hash.
     */
    private List<MethodGroupListBean> methodGroupList;

    @SuppressWarnings("all") public DishMethodCategorySortTO() {
    }

    @SuppressWarnings("all") public List<MethodGroupListBean> getMethodGroupList() {
        return this.methodGroupList;
    }

    @SuppressWarnings("all") public void setMethodGroupList(final List<MethodGroupListBean> methodGroupList) {
        this.methodGroupList = methodGroupList;
    }

    @Override @SuppressWarnings("all") public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof DishMethodCategorySortTO)) return false;
        final DishMethodCategorySortTO other = (DishMethodCategorySortTO) o;
        // Lets a subclass overriding canEqual refuse a plain instance, keeping equals symmetric.
        if (!other.canEqual((Object) this)) return false;
        final java.lang.Object this$methodGroupList = this.getMethodGroupList();
        final java.lang.Object other$methodGroupList = other.getMethodGroupList();
        // Two null lists match; otherwise List.equals compares sizes, then each position in order.
        if (this$methodGroupList == null ? other$methodGroupList != null : !this$methodGroupList.equals(
                other$methodGroupList)) return false;
        return true;
    }

    @SuppressWarnings("all") protected boolean canEqual(final Object other) {
        return other instanceof DishMethodCategorySortTO;
    }

    @Override @SuppressWarnings("all") public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final java.lang.Object $methodGroupList = this.getMethodGroupList();
        result = result * PRIME + ($methodGroupList == null ? 43 : $methodGroupList.hashCode());
        return result;
    }

    @SuppressWarnings("all") public java.lang.String toString() {
        return "DishMethodCategorySortTO(methodGroupList=" + this.getMethodGroupList() + ")";
    }

    /**
     * Static nested class, so rows can be created without an outer instance, unlike
     * DishUnitDetailTO.GoodsListBean.
     */
    @Keep public static class MethodGroupListBean {
        private Long methodGroupId;
        private String groupName;
        /**
         * Primitive int defaulting to 0; nothing here checks it against the row's position in the
         * list.
         */
        private int rank;

        @SuppressWarnings("all") public MethodGroupListBean() {
        }

        @SuppressWarnings("all") public Long getMethodGroupId() {
            return this.methodGroupId;
        }

        @SuppressWarnings("all") public String getGroupName() {
            return this.groupName;
        }

        @SuppressWarnings("all") public int getRank() {
            return this.rank;
        }

        @SuppressWarnings("all") public void setMethodGroupId(final Long methodGroupId) {
            this.methodGroupId = methodGroupId;
        }

        @SuppressWarnings("all") public void setGroupName(final String groupName) {
            this.groupName = groupName;
        }

        @SuppressWarnings("all") public void setRank(final int rank) {
            this.rank = rank;
        }

        @Override @SuppressWarnings("all") public boolean equals(final Object o) {
            if (o == this) return true;
            if (!(o instanceof MethodGroupListBean)) return false;
            final MethodGroupListBean other = (MethodGroupListBean) o;
            // Same symmetry guard as the outer class, applied per row.
            if (!other.canEqual((Object) this)) return false;
            final java.lang.Object this$methodGroupId = this.getMethodGroupId();
            final java.lang.Object other$methodGroupId = other.getMethodGroupId();
            if (this$methodGroupId == null ? other$methodGroupId != null : !this$methodGroupId.equals(
                    other$methodGroupId)) return false;
            final java.lang.Object this$groupName = this.getGroupName();
            final java.lang.Object other$groupName = other.getGroupName();
            if (this$groupName == null ? other$groupName != null : !this$groupName.equals(other$groupName))
                return false;
            // Rank is primitive, so it is compared with != directly instead of the null-safe
            // pattern used for the id and name.
            if (this.rank != other.rank) return false;
            return true;
        }

        @SuppressWarnings("all") protected boolean canEqual(final Object other) {
            return other instanceof MethodGroupListBean;
        }

        @Override @SuppressWarnings("all") public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            final java.lang.Object $methodGroupId = this.getMethodGroupId();
            result = result * PRIME + ($methodGroupId == null ? 43 : $methodGroupId.hashCode());
            final java.lang.Object $groupName = this.getGroupName();
            result = result * PRIME + ($groupName == null ? 43 : $groupName.hashCode());
            // Example: with a null id, a null name and rank 2, the steps run 102, 6061, then
            // 6061*59+2 = 357601.
            result = result * PRIME + this.rank;
            return result;
        }

        @SuppressWarnings("all") public java.lang.String toString() {
            // The outer toString prints the list, which calls this method for each row, so rows
            // appear nested inside the outer text.
            return "DishMethodCategorySortTO.MethodGroupListBean(methodGroupId=" + this.getMethodGroupId() +
                    ", groupName=" + this.getGroupName() + ", rank=" + this.getRank() + ")";
        }
    }
}
