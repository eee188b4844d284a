/*
 * Describes one cooking method to delete, naming both the method and its group by id and by name.
 * All four fields are boxed Longs or Strings and may be null. Equals, hashCode and toString read
 * them through the getters in the same fixed order: group id, group name, method id, method name.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request;

import android.support.annotation.Keep;

@Keep
public class DeleteDishMethodTO {
    /**
     * Boxed Long, so an unset id is null rather than 0.
     */
    private Long methodGroupId;
    private String methodGroupName;
    private Long methodId;
    private String methodName;

    @SuppressWarnings("all")
    public DeleteDishMethodTO() {
    }

    @SuppressWarnings("all")
    public Long getMethodGroupId() {
        return this.methodGroupId;
    }

    @SuppressWarnings("all")
    public String getMethodGroupName() {
        return this.methodGroupName;
    }

    @SuppressWarnings("all")
    public Long getMethodId() {
        return this.methodId;
    }

    @SuppressWarnings("all")
    public String getMethodName() {
        return this.methodName;
    }

    @SuppressWarnings("all")
    public void setMethodGroupId(final Long methodGroupId) {
        this.methodGroupId = methodGroupId;
    }

    @SuppressWarnings("all")
    public void setMethodGroupName(final String methodGroupName) {
        this.methodGroupName = methodGroupName;
    }

    @SuppressWarnings("all")
    public void setMethodId(final Long methodId) {
        this.methodId = methodId;
    }

    @SuppressWarnings("all")
    public void setMethodName(final String methodName) {
        this.methodName = methodName;
    }

    @Override
    @SuppressWarnings("all")
    public boolean equals(final Object o) {
        // Returns at once when both references are the same object, before any field is read.
        if (o == this) return true;
        if (!(o instanceof DeleteDishMethodTO)) return false;
        final DeleteDishMethodTO other = (DeleteDishMethodTO) o;
        // Asks the other side whether it accepts this one, so a subclass overriding canEqual can
        // refuse a plain DeleteDishMethodTO and keep equals symmetric.
        if (!other.canEqual((Object) this)) return false;
        final java.lang.Object this$methodGroupId = this.getMethodGroupId();
        final java.lang.Object other$methodGroupId = other.getMethodGroupId();
        // Null-safe check: two nulls match, null against a value does not, and otherwise
        // Long.equals compares by value, so two separate Long objects holding 7 are equal.
        if (this$methodGroupId == null ? other$methodGroupId != null : !this$methodGroupId.equals(other$methodGroupId)) return false;
        final java.lang.Object this$methodGroupName = this.getMethodGroupName();
        final java.lang.Object other$methodGroupName = other.getMethodGroupName();
        if (this$methodGroupName == null ? other$methodGroupName != null : !this$methodGroupName.equals(other$methodGroupName)) return false;
        final java.lang.Object this$methodId = this.getMethodId();
        final java.lang.Object other$methodId = other.getMethodId();
        if (this$methodId == null ? other$methodId != null : !this$methodId.equals(other$methodId)) return false;
        final java.lang.Object this$methodName = this.getMethodName();
        final java.lang.Object other$methodName = other.getMethodName();
        // Reaching here means all four fields matched; any single mismatch has already returned
        // false.
        if (this$methodName == null ? other$methodName != null : !this$methodName.equals(other$methodName)) return false;
        return true;
    }

    @SuppressWarnings("all")
    protected boolean canEqual(final Object other) {
        return other instanceof DeleteDishMethodTO;
    }

    @Override
    @SuppressWarnings("all")
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final java.lang.Object $methodGroupId = this.getMethodGroupId();
        // Each field is folded in as result*59 plus its hash, with 43 used for null. With all four
        // fields null, the steps run 102, 6061, 357642, then 21100921.
        result = result * PRIME + ($methodGroupId == null ? 43 : $methodGroupId.hashCode());
        final java.lang.Object $methodGroupName = this.getMethodGroupName();
        result = result * PRIME + ($methodGroupName == null ? 43 : $methodGroupName.hashCode());
        final java.lang.Object $methodId = this.getMethodId();
        result = result * PRIME + ($methodId == null ? 43 : $methodId.hashCode());
        final java.lang.Object $methodName = this.getMethodName();
        result = result * PRIME + ($methodName == null ? 43 : $methodName.hashCode());
        return result;
    }

    @SuppressWarnings("all")
    public java.lang.String toString() {
        // Null fields print as the text null, for example methodName=null.
        return "DeleteDishMethodTO(methodGroupId=" + this.getMethodGroupId() + ", methodGroupName=" + this.getMethodGroupName() + ", methodId=" + this.getMethodId() + ", methodName=" + this.getMethodName() + ")";
    }
}
