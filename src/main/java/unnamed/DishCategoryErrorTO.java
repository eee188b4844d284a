/*
 * A Lombok data holder that pairs a dish category with an error message and a save-type flag.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DishCategoryTO;

import lombok.Data;

@Data
public class DishCategoryErrorTO {
    private DishCategoryTO dishCategoryTO;
    private String errorMsg;
    private boolean saveType;
}
