/*
 * Contract for building dish item view objects for one SPU id from a non-null list of SpuTO items
 * and a combo SKU query.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.sankuai.ngboss.mainfeature.dish.model.bean.SpuTO;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;

import java.util.ArrayList;
import java.util.List;

public interface DishItemProvider {
    ArrayList<DishItemVO> buildDishItems(long spuId, @NonNull List<SpuTO> items, ComboSkuQuery query);
}
