/*
 * Describes one income or expense category with its icon, order, rules and whether it can be
 * added. It answers the Classifiable queries from its own fields: canAdd from canAdd, the classify
 * name from name, the classify id from id and the dealing type from dealing. All fields are
 * mutable through setters, and only name is checked for null. No constructor sets code, so it
 * stays null until setCode is called.
 */
package com.sankuai.ngboss.mainfeature.accountbook.model;

import android.support.annotation.Keep;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.Classifiable;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 账本统计详情分类栏目
 *
 */
@Keep
public final class IncomeExpenseCategoryTO implements Classifiable {

    /**
     * 类别ID
     */
    private long id;

    /**
     * 类别名称
     */
    @NotNull
    private String name;

    /**
     * Not reported through Classifiable. When omitted via the mask constructor it defaults to 2.
     */
    private int direction;

    /**
     * Returned by getDealingType, so changing it changes the dealing type that Classifiable
     * callers see.
     */
    private int dealing;

    /**
     * 分类排序
     */
    private int rank;

    /**
     * 类别图标
     */
    @Nullable
    private String imgUrl;

    /**
     * 类别标签
     */
    @Nullable
    private List<IncomeExpenseSubCategoryTO> rules;

    /**
     * 是否可新增
     */
    private boolean canAdd;

    /**
     * 类别编码
     */
    @Nullable
    private String code;

    public IncomeExpenseCategoryTO(long id, @NotNull String name, int direction, int dealing, int rank, @Nullable String imgUrl, @Nullable List<IncomeExpenseSubCategoryTO> rules, boolean canAdd) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.id = id;
        this.name = name;
        this.direction = direction;
        this.dealing = dealing;
        this.rank = rank;
        this.imgUrl = imgUrl;
        this.rules = rules;
        this.canAdd = canAdd;
    }

    // defaults
    public IncomeExpenseCategoryTO(long id, String name, int direction, int dealing, int rank, String imgUrl, List rules, boolean canAdd,
                               int mask, DefaultConstructorMarker marker) {
        // Mask bits 4 to 128 stand for direction, dealing, rank, imgUrl, rules and canAdd, in that
        // order. Bits 1 and 2 have no effect, so id and name are always taken as passed and name
        // must still be non-null. For example, mask 132 (4 + 128) sets direction to 2 and canAdd
        // to true and keeps the other arguments.
        this(
            id,
            name,
            (mask & 4) != 0 ? 2 : direction,
            (mask & 8) != 0 ? 0 : dealing,
            (mask & 16) != 0 ? 0 : rank,
            (mask & 32) != 0 ? null : imgUrl,
            (mask & 64) != 0 ? null : rules,
            (mask & 128) != 0 ? true : canAdd
        );
    }

    @Override
    public boolean canAdd() {
        // Comes from the stored flag, which defaults to true when omitted via the mask
        // constructor.
        return this.canAdd;
    }

    @NotNull
    @Override
    public String getClassifyName() {
        return this.name;
    }

    @Override
    public long getClassifyId() {
        return this.id;
    }

    @Override
    public int getDealingType() {
        return this.dealing;
    }

    public final boolean getCanAdd() {
        return this.canAdd;
    }

    public final void setCanAdd(boolean canAdd) {
        this.canAdd = canAdd;
    }

    @Nullable
    public final String getCode() {
        return this.code;
    }

    public final void setCode(@Nullable String code) {
        this.code = code;
    }

    public final int getDealing() {
        return this.dealing;
    }

    public final void setDealing(int dealing) {
        this.dealing = dealing;
    }

    public final int getDirection() {
        return this.direction;
    }

    public final void setDirection(int direction) {
        this.direction = direction;
    }

    public final long getId() {
        return this.id;
    }

    public final void setId(long id) {
        this.id = id;
    }

    @Nullable
    public final String getImgUrl() {
        return this.imgUrl;
    }

    public final void setImgUrl(@Nullable String url) {
        this.imgUrl = url;
    }

    @NotNull
    public final String getName() {
        return this.name;
    }

    public final void setName(@NotNull String name) {
        // Keeps name non-null after construction, since getName and getClassifyName promise a
        // non-null result.
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final int getRank() {
        return this.rank;
    }

    public final void setRank(int rank) {
        this.rank = rank;
    }

    @Nullable
    public final List<IncomeExpenseSubCategoryTO> getRules() {
        return this.rules;
    }

    public final void setRules(@Nullable List<IncomeExpenseSubCategoryTO> rules) {
        this.rules = rules;
    }

}
