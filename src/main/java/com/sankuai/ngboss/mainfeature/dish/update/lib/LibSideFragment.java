/*
 * Adapts the shared side-item (add-on) editing page for callers that pass settings as arguments
 * and want a result back. Settings come from a "param" JSON or separate bundle keys and go into
 * the base view model and both adapters. The count-limit flag and maximum are kept in the view
 * model, the maximum as text. Saving checks the count settings, packs everything into a
 * FakeHeaderVO and delivers it to the callback or as the activity result.
 */
package com.sankuai.ngboss.mainfeature.dish.update.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sankuai.ng.commonutils.GsonUtils;
import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.dish.batch.view.updaeside.FakeHeaderVO;
import com.sankuai.ngboss.mainfeature.dish.batch.view.updaeside.SelectSideFragment;
import com.sankuai.ngboss.mainfeature.dish.batch.view.updaeside.UpdateSideFragment;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishSideTO;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import com.sankuai.ngboss.baselibrary.utils.NumberUtils;
import com.sankuai.xm.base.callback.ResultCallback;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;
import kotlin.Unit;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;

public class LibSideFragment extends UpdateSideFragment {
    private ResultCallback<FakeHeaderVO> callback;

    /**
     * When true, onFragmentAdd shows the field-control prompt, whose action hides it again.
     */
    private boolean showPrompt;

    /**
     * A non-empty "param" JSON takes precedence; side_count_config counts as on only when it
     * equals 1, and the maximum is stored as text, so 3 becomes "3". Selected sides are copied
     * into a new list, which is empty when none were given. The bundle-key path defaults the
     * editable flags and add/delete to true and the counts to 0.
     */
    private void initArguments() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        String libSideParamJson = bundle.getString("param", "");
        if (StringUtils.isNotEmpty(libSideParamJson)) {
            LibSideParam libSideParam = GsonUtils.fromJson(libSideParamJson, LibSideParam.class);
            getViewModel().sideCountConfig.set(libSideParam.side_count_config == 1);
            getViewModel().sideMaxCount.set(libSideParam.side_max_count + "");
            showPrompt = libSideParam.show_prompt;
            headerAdapter.setCountConfigEditable(libSideParam.is_side_count_config_editable);
            headerAdapter.setMaxCountEditable(libSideParam.is_side_max_count_editable);
            headerAdapter.setCanAddAndDelete(libSideParam.can_add_and_delete);
            sideAdapter.setCanAddAndDelete(libSideParam.can_add_and_delete);
            ArrayList<DishSideTO> dishSideTOS = new ArrayList<>();
            if (libSideParam.selected_sides != null) {
                dishSideTOS.addAll(libSideParam.selected_sides);
            }
            getViewModel().selectedSides.setValue(dishSideTOS);
        } else {
            getViewModel().sideCountConfig.set(bundle.getInt("side_count_config", 0) == 1);
            getViewModel().sideMaxCount.set("" + bundle.getInt("side_max_count", 0));
            showPrompt = bundle.getBoolean("show_prompt", false);
            headerAdapter.setCountConfigEditable(bundle.getBoolean("is_side_count_config_editable", true));
            headerAdapter.setMaxCountEditable(bundle.getBoolean("is_side_max_count_editable", true));
            headerAdapter.setCanAddAndDelete(bundle.getBoolean("can_add_and_delete", true));
            sideAdapter.setCanAddAndDelete(bundle.getBoolean("can_add_and_delete", true));
            ArrayList<DishSideTO> selectedSides = new ArrayList<>();
            if (bundle.getParcelableArrayList("selected_sides") != null) {
                selectedSides.addAll(bundle.getParcelableArrayList("selected_sides"));
            }
            getViewModel().selectedSides.setValue(selectedSides);
        }

    }

    @Override
    protected void initView() {
        super.initView();
        //参数初始化
        initArguments();
    }

    @Override
    public void onFragmentAdd() {
        super.onFragmentAdd();

        setDishFieldPromptText(getContext().getString(R.string.ng_dish_field_control_des), showPrompt, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                setDishFieldVisibility(false);
                return null;
            }
        });
    }

    /**
     * The maximum count and at least one side are required only when the count limit is on. The
     * maximum text is parsed with a fallback of 0, so an empty value with the limit off saves 0.
     */
    @Override
    protected void onSaveClick() {
        int sideCountConfig = getViewModel().sideCountConfig.get() ? 1 : 0;
        if (sideCountConfig != 0) {
            if (StringUtils.isEmpty(getViewModel().sideMaxCount.get())) {
                showToast("请设置加料最大可选份数");
                return;
            }
            if (CollectionUtils2.isEmpty(getViewModel().selectedSides.getValue())) {
                showToast("请添加加料");
                return;
            }
        }
        // With the limit off, the side list may be null or empty and is passed on as it is.
        ArrayList<DishSideTO> items = getViewModel().selectedSides.getValue();
        //保存返回参数
        FakeHeaderVO fakeHeaderVO = new FakeHeaderVO();
        fakeHeaderVO.setSideSpuCountConfig(sideCountConfig);
        fakeHeaderVO.setMaxSideSpuCount(NumberUtils.parseInt(getViewModel().sideMaxCount.get(), 0));
        fakeHeaderVO.setSideSpus(items);
        if (callback != null) {
            callback.onResult(fakeHeaderVO);
        } else {
            Intent intent = new Intent();
            intent.putExtra("result", GsonUtils.toJson(fakeHeaderVO));
            getActivity().setResult(Activity.RESULT_OK, intent);
        }
        finishPage();
    }

    /**
     * Passes the current sides under "SELECTED_SIDES"; the cast relies on startPage returning the
     * started SelectSideFragment. Its listener replaces the whole selected list with what the
     * picker returns.
     */
    @Override
    protected void openSelectSidePage() {
        Bundle arguments = new Bundle();
        arguments.putBoolean("can_add", true);
        ArrayList<DishSideTO> items = getViewModel().selectedSides.getValue();
        arguments.putSerializable("SELECTED_SIDES", items);
        ((SelectSideFragment) startPage(SelectSideFragment.class,
                arguments)).setOnSidesSelectedListener(new SelectSideFragment.OnSidesSelectedListener() {
            @Override
            public void onSidesSelected(ArrayList<DishSideTO> sides) {
                getViewModel().selectedSides.setValue(sides);
            }
        });
    }

    /**
     * Set before saving to receive the result directly; otherwise it is returned as JSON under
     * "result" with RESULT_OK.
     */
    public void setCallback(ResultCallback<FakeHeaderVO> callback) {
        this.callback = callback;
    }

}
