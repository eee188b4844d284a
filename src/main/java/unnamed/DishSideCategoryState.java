/*
 * Extends WatermarkState with one nullable, replaceable list of dish side categories; the getter
 * returns the stored list itself, so a caller that edits it edits this state too.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.dish.parameters.ui.vo.DishSideCategoryVO;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

public final class DishSideCategoryState extends WatermarkState {
    @Nullable
    private ArrayList<DishSideCategoryVO> sideCategories;

    @Nullable
    public final ArrayList<DishSideCategoryVO> getSideCategories() {
        return sideCategories;
    }

    public final void setSideCategories(@Nullable ArrayList<DishSideCategoryVO> arrayList) {
        sideCategories = arrayList;
    }
}
