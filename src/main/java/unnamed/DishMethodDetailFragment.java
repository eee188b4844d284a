/*
 * Screen for adding or renaming a dish method group that fills in the base parameter fragment's
 * hooks: labels, analytics page id, page code and two submit paths. Both submit paths send the
 * trimmed name-field text to a DishMethodViewModel scoped to this fragment.
 */
package unnamed;

import com.sankuai.ngboss.baselibrary.utils.StringUtils;
import com.sankuai.ngboss.mainfeature.dish.DishPageType;
import android.support.annotation.NonNull;

import com.sankuai.ngboss.mainfeature.dish.parameters.viewmodel.DishMethodViewModel;
import android.arch.lifecycle.ViewModelProviders;

public class DishMethodDetailFragment extends BaseDishParameterFragment<DishMethodViewModel> {

    @Override
    @NonNull
    protected DishMethodViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(DishMethodViewModel.class);
    }

    @Override
    protected void initView() {
        this.fieldName = getString(StringRes3.ng_dish_method_category_prompt_text);
        this.title = getString(StringRes3.ng_dish_method_category_hint_prompt_text);
    }

    @Override
    protected String getPageCid() {
        // The "add" action gets its own page id, and every other action value gets the second one.
        if (StringUtils.contentEquals(action, "add")) {
            return "c_eco_ng010158";
        }
        return "c_eco_ng010161";
    }

    @Override
    protected void submitAdd() {
        // The click report is sent before the create call, and only on the add path.
        Analytics3.report("b_eco_ng010428_mc", getPageCid());
        getViewModel().createMethodGroup(StringUtils2.trimToEmpty(binding.nameEdit.getText()));
    }

    @Override
    protected void submitEdit() {
        // The rename targets the group given by dishRelated.getParentId().
        getViewModel().renameMethodGroup(StringUtils2.trimToEmpty(binding.nameEdit.getText()), dishRelated.getParentId());
    }

    @Override
    protected int getCode() {
        return DishPageType.DISH_METHOD_DETAIL.getCode();
    }
}
