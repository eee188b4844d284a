/*
 * Lets the user choose the sides attached to a dish and returns that choice. The starting state
 * comes from the fragment arguments. A non-empty JSON "param" string is parsed into LibSideParam;
 * otherwise individual bundle keys are read. Either way, the values go into the view model's
 * loading flag, message text and sides list, and into the header and side-list delegates. The
 * header action opens a separate side picker, and its listener replaces the sides list. On
 * confirm, the view model state is packed into a FakeHeaderVO and given to the callback if one is
 * set, or else to the host activity as a JSON "result" extra, and then the page closes.
 */
package com.sankuai.ngboss.mainfeature.dish.update.lib;

import kotlin.Unit;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sankuai.ng.commonutils.GsonUtils;
import com.sankuai.ngboss.mainfeature.dish.batch.view.updaeside.FakeHeaderVO;
import com.sankuai.ngboss.mainfeature.dish.batch.viewmodel.SelectSidesViewModel;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishSideTO;

import java.util.ArrayList;

import unnamed.CollectionUtils6;
import unnamed.NgBoxUtils;
import kotlin.jvm.functions.Function0;
import unnamed.SideSelectFragment;
import unnamed.StringRes3;
import unnamed.StringUtils2;
import unnamed.ValueConsumer;

public class SelectSidesFragment extends SideSelectFragment {

    /**
     * Read from the arguments in initArguments and used by onFragmentAdd. It stays false when
     * there is no arguments bundle.
     */
    private boolean showPrompt;

    /**
     * When non-null, confirmSelection hands the result here instead of setting the activity
     * result.
     */
    private ValueConsumer<FakeHeaderVO> resultCallback;

    /**
     * With no arguments bundle, nothing changes. When the bundle has both forms, the JSON form
     * wins. In the key form, missing keys fall back to 0 for the counts, false for the prompt and
     * true for every editable flag.
     */
    private void initArguments() {
        Bundle arguments = this.getArguments();
        if (arguments == null) {
            return;
        }
        String jsonString = arguments.getString("param", "");
        if (StringUtils2.isNotEmpty(jsonString)) {
            // loading becomes true only when side_count_config is 1. A side_max_count of 3 is
            // stored in message as the text "3".
            LibSideParam param = GsonUtils.fromJson(jsonString, LibSideParam.class);
            ((SelectSidesViewModel)this.getViewModel()).loading.set(param.side_count_config == 1);
            ((SelectSidesViewModel)this.getViewModel()).message.set(param.side_max_count + "");
            this.showPrompt = param.show_prompt;
            this.fakeHeaderDelegate.setSwitchEnabled(param.is_side_count_config_editable);
            this.fakeHeaderDelegate.setSwitchChecked(param.is_side_max_count_editable);
            this.fakeHeaderDelegate.setSideVisible(param.can_add_and_delete);
            this.dishSideDelegate.setShowDelete(param.can_add_and_delete);
            // The view model receives a new list, and a null selected_sides becomes an empty list,
            // so this path never stores null.
            ArrayList<DishSideTO> selectedDishSideList = new ArrayList<>();
            if (param.selected_sides != null) {
                selectedDishSideList.addAll(param.selected_sides);
            }
            ((SelectSidesViewModel)this.getViewModel()).sides.setValue(selectedDishSideList);
        } else {
            ((SelectSidesViewModel)this.getViewModel()).loading.set(arguments.getInt("side_count_config", 0) == 1);
            ((SelectSidesViewModel)this.getViewModel()).message.set(arguments.getInt("side_max_count", 0) + "");
            this.showPrompt = arguments.getBoolean("show_prompt", false);
            this.fakeHeaderDelegate.setSwitchEnabled(arguments.getBoolean("is_side_count_config_editable", true));
            this.fakeHeaderDelegate.setSwitchChecked(arguments.getBoolean("is_side_max_count_editable", true));
            this.fakeHeaderDelegate.setSideVisible(arguments.getBoolean("can_add_and_delete", true));
            // The same can_add_and_delete key drives both the header side visibility and the
            // delete buttons.
            this.dishSideDelegate.setShowDelete(arguments.getBoolean("can_add_and_delete", true));
            ArrayList<DishSideTO> selectedDishSideList = new ArrayList<>();
            // This cast succeeds only if the stored value is an ArrayList of DishSideTO. An absent
            // key yields null, which leaves the list empty.
            ArrayList<DishSideTO> selectedSidesParam = (ArrayList<DishSideTO>) arguments.getSerializable("selected_sides");
            if (selectedSidesParam != null) {
                selectedDishSideList.addAll(selectedSidesParam);
            }
            ((SelectSidesViewModel)this.getViewModel()).sides.setValue(selectedDishSideList);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // The arguments are applied each time the view is initialised, after the base class setup.
        initArguments();
    }

    @Override
    public void onFragmentAdd() {
        super.onFragmentAdd();
        // The callback returns null as its Unit value, and when invoked it hides the dish field.
        setDishFieldPromptText(getContext().getString(StringRes3.ng_dish_field_control_des), showPrompt, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                SelectSidesFragment.this.setDishFieldVisibility(false);
                return null;
            }
        });
    }

    /**
     * In select mode (loading true), a blank max count or an empty sides list shows a toast and
     * returns, leaving the page open. Outside select mode, neither check runs.
     */
    @Override
    protected void confirmSelection() {
        boolean isSelectMode = false;

        // 如果是选择模式，那么需要添加加料，并且存在最大份数
        if (((SelectSidesViewModel)this.getViewModel()).loading.get()) {
            isSelectMode = true;

            // 选择模式，检查加料最大可选
            if (StringUtils2.isBlank(((SelectSidesViewModel)this.getViewModel()).message.get())) {
                showToast("请设置加料最大可选份数");
                return;
            }

            // 选择模式，检查是否添加加料
            if (CollectionUtils6.isCollectionEmpty(((SelectSidesViewModel)this.getViewModel()).sides.getValue())) {
                showToast("请添加加料");
                return;
            }
        }

        ArrayList<DishSideTO> selectedSides = ((SelectSidesViewModel)this.getViewModel()).sides.getValue();
        FakeHeaderVO selectSidesResultVO = new FakeHeaderVO();
        // sideSpuCountConfig is 1 only when select mode was active.
        selectSidesResultVO.setSideSpuCountConfig(isSelectMode ? 1 : 0);
        // Text that is not a number falls back to 0: "5" gives 5, while "" gives 0.
        selectSidesResultVO.setMaxSideSpuCount(NgBoxUtils.parseIntOrDefault(((SelectSidesViewModel)this.getViewModel()).message.get(), 0));
        selectSidesResultVO.setSideSpus(selectedSides);

        // The callback, when set, replaces the activity result entirely.
        if (this.resultCallback != null) {
            this.resultCallback.accept(selectSidesResultVO);
        } else {
            Intent intent = new Intent();
            intent.putExtra("result", GsonUtils.toJson(selectSidesResultVO));
            getActivity().setResult(Activity.RESULT_OK, intent);
        }

        // The page closes after either delivery path.
        finishPage();
    }

    @Override
    protected void onHeaderAction() {
        Bundle navData = new Bundle();

        navData.putBoolean("can_add", true);
        // The current sides are passed under "SELECTED_SIDES", uppercase, unlike the lowercase
        // keys read in initArguments.
        navData.putSerializable("SELECTED_SIDES", ((SelectSidesViewModel)this.getViewModel()).sides.getValue());
        com.sankuai.ngboss.mainfeature.dish.batch.view.updaeside.SideSelectFragment selectDishSideFragment =
                startPage(com.sankuai.ngboss.mainfeature.dish.batch.view.updaeside.SideSelectFragment.class, navData);
        // Whatever list the picker reports replaces the whole sides list rather than merging with
        // it.
        selectDishSideFragment.setSideSelectedListener(new com.sankuai.ngboss.mainfeature.dish.batch.view.updaeside.SideSelectFragment.OnSideSelectedListener() {
            @Override
            public void onSelected(ArrayList<DishSideTO> selectedSides) {
                ((SelectSidesViewModel)SelectSidesFragment.this.getViewModel()).sides.setValue(selectedSides);
            }
        });
    }

    /**
     * A callback set here makes confirmSelection skip the activity result.
     */
    public void setOnSidesSelectedListener(ValueConsumer<FakeHeaderVO> callback) {
        this.resultCallback = callback;
    }
}
