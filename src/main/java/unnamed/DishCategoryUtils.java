/*
 * Holds one static method, handleCategory, whose body is empty, so calls have no effect.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DishCategoryTO;

public final class DishCategoryUtils {

    public static void handleCategory(DishCategoryAdapter.OnCategoryActionListener listener, DishCategoryTO category) {
    }

}
