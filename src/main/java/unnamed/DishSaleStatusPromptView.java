/*
 * Bottom wheel dialog offering SaleStatus choices. Both constructors set the sale-status prompt
 * title and load options from a SealActionModel built with 1 and limitOptions; the one-argument
 * constructor passes true for limitOptions.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;

public class DishSaleStatusPromptView extends WheelBottomDialog<SaleStatus> {

    public DishSaleStatusPromptView(@NonNull Context context) {
        this(context, true);
    }

    public DishSaleStatusPromptView(@NonNull Context context, boolean limitOptions) {
        super(context);

        SealActionModel actionModel = new SealActionModel(1, limitOptions);
        setTitle(ResourceUtils.getString(StringRes3.ng_dish_sale_status_prompt_text));

        setDataSource(actionModel, false, 0);
    }
}
