/*
 * Holds a dish-scope selection and turns it into a display label. The selection records the scope
 * type, whether dishes or categories were picked, a count and a title. getLabel picks one of four
 * fixed texts from the scope and selection type codes, then appends the count in parentheses.
 * getSelectDishTypeName looks up the label of the selection type. Equality and hashing cover all
 * four fields.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.promotion.model.DishesScopeTypeEnum;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

public final class SelectDishVO {
    private int dishesScopeType;
    private int selectDishType;
    private int dishCount;
    @NotNull
    private String title;

    public SelectDishVO(int dishesScopeType, int selectDishType, int dishCount, @NotNull String title) {
        // hashCode calls title.hashCode() with no null check, so rejecting a null title here keeps
        // hashing from failing later.
        Intrinsics.checkNotNullParameter(title, "title");
        this.dishesScopeType = dishesScopeType;
        this.selectDishType = selectDishType;
        this.dishCount = dishCount;
        this.title = title;
    }

    @NotNull
    public final String getLabel() {
        // The label stays empty when the scope is neither partially applicable nor partially not
        // applicable, or when the selection type matches neither dishes nor categories. A count of
        // 5 then gives just (5).
        String label = "";
        if (this.dishesScopeType == DishesScopeTypeEnum.PARTIALLY_APPLICABLE_DISHES.getCode()) {
            if (this.selectDishType == DishCategoryType.DISH_TYPE.getCode()) {
                label = "\u9002\u7528\u83dc\u54c1";
            } else if (this.selectDishType == DishCategoryType.CATEGORY_TYPE.getCode()) {
                label = "\u9002\u7528\u5206\u7c7b";
            }
        } else if (this.dishesScopeType == DishesScopeTypeEnum.PARTIALLY_NO_APPLICABLE_DISHES.getCode()) {
            if (this.selectDishType == DishCategoryType.DISH_TYPE.getCode()) {
                label = "\u4e0d\u9002\u7528\u83dc\u54c1";
            } else if (this.selectDishType == DishCategoryType.CATEGORY_TYPE.getCode()) {
                label = "\u4e0d\u9002\u7528\u5206\u7c7b";
            }
        }

        return label + "(" + this.dishCount + ")";
    }

    public final int getDishesScopeType() {
        return this.dishesScopeType;
    }

    public final int getSelectDishType() {
        return this.selectDishType;
    }

    @NotNull
    public final String getSelectDishTypeName() {
        return DishCategoryType.Companion.fromCode(this.selectDishType).getLabel();
    }

    @NotNull
    public final String getTitle() {
        return this.title;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SelectDishVO)) {
            return false;
        } else {
            SelectDishVO otherVO = (SelectDishVO) other;
            if (this.dishesScopeType != otherVO.dishesScopeType) {
                return false;
            } else if (this.selectDishType != otherVO.selectDishType) {
                return false;
            } else if (this.dishCount != otherVO.dishCount) {
                return false;
            } else if (!Intrinsics.areEqual(this.title, otherVO.title)) {
                return false;
            } else {
                return true;
            }
        }
    }

    public final boolean isNotAllDishes() {
        // Any scope code other than all dishes counts as not all, unknown codes included.
        return this.dishesScopeType != DishesScopeTypeEnum.ALL_DISHES.getCode();
    }

    @Override
    public int hashCode() {
        // Chains the fields with a multiplier of 31. Scope 1, type 2 and count 3 give
        // ((1*31+2)*31+3)*31 = 31806 before the title hash is added.
        return ((this.dishesScopeType * 31 + this.selectDishType) * 31 + this.dishCount) * 31 + this.title.hashCode();
    }

    @NotNull
    @Override
    public String toString() {
        return "SelectDishVO(dishesScopeType=" + this.dishesScopeType + ", selectDishType=" + this.selectDishType + ", dishCount=" + this.dishCount + ", title=" + this.title + ")";
    }
}
