package unnamed;

import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;

import java.util.List;

/**
 * Receives the dishes picked on a dish selection page.
 */
public interface DishParamsCallback {

    /**
     * Called with the dishes selected when the user confirms the selection.
     */
    void onDishSelected(List<DishItemVO> dishItemVOs);
}
