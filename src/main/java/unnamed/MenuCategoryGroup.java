/*
 * Holds nine nullable strings and a nullable list of menu category objects with value semantics.
 * equals compares all ten fields with null-aware checks, hashCode folds the same ten fields in the
 * same order, and toString prints them all.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.MenuCategoryTO;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

public final class MenuCategoryGroup {
    @Nullable
    private String categoryStr;
    @Nullable
    private String baseCategoryStr;
    @Nullable
    private String categoryAStr;
    @Nullable
    private String categoryBStr;
    @Nullable
    private String saleDateStr;
    @Nullable
    private String saleWeekStr;
    @Nullable
    private String saleTimeStr;
    @Nullable
    private String excludePeriodsStr;
    @Nullable
    private String forcePeriodsStr;
    /**
     * Stored with a wildcard type; getGroupList casts it to List<MenuCategoryTO> for callers.
     */
    @Nullable
    private List<? extends MenuCategoryTO> groupList;

    /**
     * Stores the arguments as given with no checks, and the list reference itself is kept, so
     * changing that list later also changes what equals and hashCode see.
     */
    public MenuCategoryGroup(@Nullable String categoryStr, @Nullable String baseCategoryStr, @Nullable String categoryAStr, @Nullable String categoryBStr, @Nullable String saleDateStr, @Nullable String saleWeekStr, @Nullable String saleTimeStr, @Nullable String excludePeriodsStr, @Nullable String forcePeriodsStr, @Nullable List<? extends MenuCategoryTO> groupList) {
        this.categoryStr = categoryStr;
        this.baseCategoryStr = baseCategoryStr;
        this.categoryAStr = categoryAStr;
        this.categoryBStr = categoryBStr;
        this.saleDateStr = saleDateStr;
        this.saleWeekStr = saleWeekStr;
        this.saleTimeStr = saleTimeStr;
        this.excludePeriodsStr = excludePeriodsStr;
        this.forcePeriodsStr = forcePeriodsStr;
        this.groupList = groupList;
    }

    @Nullable
    public final String getBaseCategoryStr() {
        return this.baseCategoryStr;
    }

    @Nullable
    public final String getCategoryAStr() {
        return this.categoryAStr;
    }

    @Nullable
    public final String getCategoryBStr() {
        return this.categoryBStr;
    }

    @Nullable
    public final String getCategoryStr() {
        return this.categoryStr;
    }

    @Nullable
    public final String getExcludePeriodsStr() {
        return this.excludePeriodsStr;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof also rejects null, so equals(null) returns false.
        if (!(obj instanceof MenuCategoryGroup)) {
            return false;
        }
        MenuCategoryGroup menuCategoryGroup = (MenuCategoryGroup) obj;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so a null
        // field matches only a null field.
        if (!Intrinsics.areEqual(this.categoryStr, menuCategoryGroup.categoryStr)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.baseCategoryStr, menuCategoryGroup.baseCategoryStr)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.categoryAStr, menuCategoryGroup.categoryAStr)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.categoryBStr, menuCategoryGroup.categoryBStr)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.saleDateStr, menuCategoryGroup.saleDateStr)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.saleWeekStr, menuCategoryGroup.saleWeekStr)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.saleTimeStr, menuCategoryGroup.saleTimeStr)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.excludePeriodsStr, menuCategoryGroup.excludePeriodsStr)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.forcePeriodsStr, menuCategoryGroup.forcePeriodsStr)) {
            return false;
        }
        // The list comparison relies on List.equals, which compares elements pairwise in order.
        return Intrinsics.areEqual(this.groupList, menuCategoryGroup.groupList);
    }

    @Nullable
    public final String getForcePeriodsStr() {
        return this.forcePeriodsStr;
    }

    @Nullable
    public final List<MenuCategoryTO> getGroupList() {
        // Unchecked cast: it only changes the static type and returns the stored list itself.
        return (List<MenuCategoryTO>) this.groupList;
    }

    @Nullable
    public final String getSaleDateStr() {
        return this.saleDateStr;
    }

    @Override
    public int hashCode() {
        // i holds the list's hash and stays 0 when the list is null.
        int i = 0;
        // Each string's hash is added and the total multiplied by 31, with null counting as 0;
        // e.g. with only categoryStr set, the result is its hash times 31 to the ninth power,
        // wrapped to int.
        int hashCode = (((((((((((((((((this.categoryStr == null ? 0 : this.categoryStr.hashCode()) * 31) + (this.baseCategoryStr == null ? 0 : this.baseCategoryStr.hashCode())) * 31) + (this.categoryAStr == null ? 0 : this.categoryAStr.hashCode())) * 31) + (this.categoryBStr == null ? 0 : this.categoryBStr.hashCode())) * 31) + (this.saleDateStr == null ? 0 : this.saleDateStr.hashCode())) * 31) + (this.saleWeekStr == null ? 0 : this.saleWeekStr.hashCode())) * 31) + (this.saleTimeStr == null ? 0 : this.saleTimeStr.hashCode())) * 31) + (this.excludePeriodsStr == null ? 0 : this.excludePeriodsStr.hashCode())) * 31) + (this.forcePeriodsStr == null ? 0 : this.forcePeriodsStr.hashCode())) * 31;
        if (this.groupList != null) {
            i = this.groupList.hashCode();
        }
        // Equal objects give the same sum because equals and hashCode use the same ten fields.
        return hashCode + i;
    }

    @Nullable
    public final String getSaleTimeStr() {
        return this.saleTimeStr;
    }

    @Nullable
    public final String getSaleWeekStr() {
        return this.saleWeekStr;
    }

    @Override
    @NotNull
    public String toString() {
        // The printed prefix reads MenuCategoryGroupVO rather than the class name, so log searches
        // must use that text.
        return "MenuCategoryGroupVO(categoryStr=" + this.categoryStr + ", baseCategoryStr=" + this.baseCategoryStr + ", categoryAStr=" + this.categoryAStr + ", categoryBStr=" + this.categoryBStr + ", saleDateStr=" + this.saleDateStr + ", saleWeekStr=" + this.saleWeekStr + ", saleTimeStr=" + this.saleTimeStr + ", excludePeriodsStr=" + this.excludePeriodsStr + ", forcePeriodsStr=" + this.forcePeriodsStr + ", groupList=" + this.groupList + ")";
    }
}
