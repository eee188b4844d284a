/*
 * Holds one member picked for bookkeeping as an unchangeable id and name pair, and exposes them
 * through ClassifyItem so the member can be listed like other classifiable items. Both fields are
 * final and have no setters.
 */
package com.sankuai.ngboss.mainfeature.accountbook.model;

import android.support.annotation.Keep;

import org.jetbrains.annotations.NotNull;

import com.sankuai.ngboss.mainfeature.accountbook.model.bean.ClassifyItem;
import kotlin.jvm.internal.Intrinsics;

/**
 * 记账选择成员返回数据
 *
 */
@Keep
public final class AccountBookUserTO implements ClassifyItem {

    /**
     * 用户ID
     */
    private final long id;

    /**
     * 用户名称
     */
    @NotNull
    private final String name;

    public AccountBookUserTO(long id, @NotNull String name) {
        // A null name fails here at construction, so getClassifyName and getName never return
        // null.
        Intrinsics.checkNotNullParameter(name, "name");
        this.id = id;
        this.name = name;
    }

    /**
     * Adding and dealing type are not stored here; they come from ClassifyItem's default
     * implementation.
     */
    @Override
    public boolean canAdd() {
        return ClassifyItem.DefaultImpls.canAdd(this);
    }

    @Override
    public long getClassifyId() {
        // The classify id is the member id itself, with no mapping.
        return this.id;
    }

    @NotNull
    @Override
    public String getClassifyName() {
        return this.name;
    }

    @Override
    public int getDealingType() {
        return ClassifyItem.DefaultImpls.getDealingType(this);
    }

    public final long getId() {
        return this.id;
    }

    @NotNull
    public final String getName() {
        return this.name;
    }

}
