/*
 * Single-method callback that delivers a non-null ParamsLinkDishVO together with an int.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.sankuai.ngboss.mainfeature.dish.parameters.ui.vo.ParamsLinkDishVO;

public interface DishListener {
    void onLinkDish(@NonNull ParamsLinkDishVO paramsLinkDishVO, int i);
}
