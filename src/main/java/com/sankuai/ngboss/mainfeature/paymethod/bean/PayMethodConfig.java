package com.sankuai.ngboss.mainfeature.paymethod.bean;

import android.support.annotation.Keep;

import com.sankuai.ngboss.mainfeature.paymethod.model.PayCategory;

import java.util.ArrayList;
import java.util.List;

import unnamed.HasItemId;

/**
 * One row of the pay-method list and of its sort page: the pay method as the store holds it, plus
 * what the list adds (special-type mark, channel, display name, link).
 */
@Keep
public class PayMethodConfig extends PayMethod implements HasItemId {

    /** Channel 2 is saved with the fixed payment form "09" in a rank save. */
    public int channel;
    /** The name shown for the row, when it differs from the method's name. */
    public String displayName;
    /** True when the method can only be opened in a store, not from the HQ. */
    public boolean shopOnly;
    private boolean specialType;
    private String url;

    public boolean isSpecialType() {
        return specialType;
    }

    public void setSpecialType(boolean specialType) {
        this.specialType = specialType;
    }

    /** Returns the link the row opens (type code 6), or null. */
    public String getUrl() {
        return url;
    }

    /** Returns the method's payment id. */
    public int getId() {
        return getPaymentId();
    }

    /** Returns the ids the method stands for, the method's own id when it names none. */
    public List<Integer> getIds() {
        List<Integer> ids = getPaymentIdList();
        if (ids == null || ids.isEmpty()) {
            ids = new ArrayList<>();
            ids.add(getPaymentId());
        }
        return ids;
    }

    /** Returns the first-level code, the code a rank save sends. */
    public int getCode() {
        return getFirstLevelCode();
    }

    /** Returns the payment data module, sent with a rank save. */
    public int getModule() {
        return getPaymentDataModule();
    }

    /** Returns the PayCategory code: custom methods are CUSTOM, the others SYSTEM_DEFAULT. */
    public int getPayCategory() {
        return getCustom() == 1 ? PayCategory.CUSTOM.getPayCategory() : PayCategory.SYSTEM_DEFAULT.getPayCategory();
    }

    /** Returns the method's pay type. */
    public int getPayType() {
        return getType();
    }

    /** Returns the method's pay type. */
    public int getPaymentType() {
        return getType();
    }

    /** Returns the method's type code. */
    public int getPaymentTypeCode() {
        return getTypeCode();
    }

    /** Returns the method's property type (its pay type). */
    public int getPropertyType() {
        return getType();
    }

    @Override
    public String getItemId() {
        return String.valueOf(getPaymentId());
    }

    @Override
    public String getItemName() {
        return getName();
    }
}
