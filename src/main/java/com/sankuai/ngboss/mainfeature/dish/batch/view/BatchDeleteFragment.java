/*
 * Batch deletion screen fed by a JSON SelectDishRequest in the "params" argument, which onCreate
 * turns into selection limits and filter settings before the base selector starts. Pressing the
 * button checks for a selection and a permission, then shows a confirm dialog whose positive
 * action hands the list to BatchDeleteViewModel.batchDelete. The view model answers through
 * deleteResult, which on success toasts and then leaves the page, and dishDetailMsg, which opens a
 * detail dialog.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.view;

import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.mainfeature.dish.batch.viewmodel.BatchDeleteViewModel;
import com.sankuai.ngboss.mainfeature.dish.dishselect.BaseDishSelectFragmentV2;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishDetailMsg;
import com.sankuai.ngboss.mainfeature.dish.model.bean.SelectDishRequest;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishFilterType;
import com.sankuai.ngboss.mainfeature.dish.view.dishmenu.dishlist.DishMenuFragment;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;
import com.sankuai.ngboss.mainfeature.mrn.MrnEventType;

import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.BaseDishAdapter;
import unnamed.BatchOperationState;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;
import unnamed.DialogBuilder;
import unnamed.DishCheckBinder;
import unnamed.DishDetailDialog;
import unnamed.DishSelectAdapter;
import unnamed.DishSelectItemBinder;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishSource;
import unnamed.EventCenter;
import unnamed.HostActivity;
import com.sankuai.ngboss.baselibrary.utils.JsonUtils2;
import unnamed.MrnEventMessage;
import com.sankuai.ngboss.baselibrary.utils.NumberUtils;
import com.sankuai.ngboss.mainfeature.main.permission.PermissionManager;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import unnamed.SelectDishSource;

public class BatchDeleteFragment extends BaseDishSelectFragmentV2<BatchDeleteViewModel> {
    /**
     * Parsed from the arguments in onCreate and wrapped by getFilterConfig; stays null when there
     * are no arguments, no "params" string, or parsing yields null.
     */
    private SelectDishRequest selectRequest = null;

    private static void onCancelClicked(Dialog dialog) {
        dialog.dismiss();
    }

    private void onDeleteClick(View view) {
        List<DishItemVO> selectedDishes = getSelectedDishes();
        if (CollectionUtils.isEmpty(selectedDishes)) {
            showToast(getString(R.string.ng_please_select_dish));
        } else {
            showDeleteConfirm(selectedDishes);
        }
    }

    private void deleteDishes(List<DishItemVO> list, Dialog dialog) {
        // Dismissed first so the dialog closes even when the list is empty and nothing is sent.
        dialog.dismiss();
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        ((BatchDeleteViewModel) getViewModel()).batchDelete(list);
    }

    private void showDeleteConfirm(final List<DishItemVO> list) {
        // Without this permission the method returns with no dialog and no message.
        if (!PermissionManager.getInstance().hasPermission(10030)) {
            return;
        }
        // The positive action captures the list chosen when the dialog opened, so later selection
        // changes do not alter what is deleted.
        DialogBuilder.create().setMessage(ResourceUtils.getString(R.string.ng_dish_batch_delete_tip)).setNegativeText(ResourceUtils.getString(R.string.ng_cancel_text)).setPositiveText(ResourceUtils.getString(R.string.ng_confirm_text)).setNegativeListener(dialog -> onCancelClicked(dialog)).setPositiveListener(dialog -> deleteDishes(list, dialog)).attachActivity(getActivity()).show();
    }

    private void showDishDetail(DishDetailMsg dishDetailMsg) {
        showDishDetailDialog(dishDetailMsg);
    }

    private void showDishDetailDialog(DishDetailMsg dishDetailMsg) {
        // A null message is ignored, so no dialog appears.
        if (dishDetailMsg != null) {
            // Each section is passed as an empty string when its text is empty, otherwise as its
            // text behind a fixed label; an empty combo with goods "A" gives combo "" and goods as
            // the label followed by "A".
            new DishDetailDialog.Builder().setBriefMsg(dishDetailMsg.getBriefMsg()).setCombo(dishDetailMsg.getCombo().isEmpty() ? "" : "涉及套餐：" + dishDetailMsg.getCombo()).setBanquet(dishDetailMsg.getBanquet().isEmpty() ? "" : "涉及宴会套餐：" + dishDetailMsg.getBanquet()).setGoods(!dishDetailMsg.getGoods().isEmpty() ? "当前菜品：" + dishDetailMsg.getGoods() : "").setConfirmText(ResourceUtils.getString(R.string.ng_i_know)).setOnConfirm(dialog -> onKnowClicked(dialog)).build(getContext()).show();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Arguments are rewritten before super.onCreate, so the base class finds the derived keys
        // already in the Bundle when it starts.
        Bundle arguments = getArguments();
        if (arguments != null) {
            String string = arguments.getString("params");
            ELog.info("BatchDeleteFragment", "onCreate called data :" + string);
            if (string != null) {
                SelectDishRequest selectDishRequest = JsonUtils.fromJson(string, SelectDishRequest.class);
                this.selectRequest = selectDishRequest;
                if (selectDishRequest != null) {
                    // Batch codes and the filter key are copied straight across; a limit count of
                    // 20 becomes MAX_SELECT_COUNT 20, while a null limit leaves any existing
                    // MAX_SELECT_COUNT untouched.
                    arguments.putIntegerArrayList("DISH_BATCH_CODES", selectDishRequest.getBatchCodes());
                    arguments.putString("DISH_FIELD_PERMISSION_KEY", this.selectRequest.getFilterKey());
                    if (this.selectRequest.getLimitCount() != null) {
                        arguments.putInt("MAX_SELECT_COUNT", this.selectRequest.getLimitCount().intValue());
                    }
                }
            }
        }
        super.onCreate(bundle);
    }

    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        // super runs first; the label, click listener and observers below are then applied to the
        // built view.
        super.onInitBusinessView(layoutInflater, viewGroup);
        this.commonBinding.nextButton.setText(R.string.ng_dish_batch_delete);
        setNextClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                BatchDeleteFragment.this.onDeleteClick(view);
            }
        }, false);
        ((BatchDeleteViewModel) getViewModel()).deleteResult.observe(this, new android.arch.lifecycle.Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean bool) {
                // LiveData calls this with each new deleteResult value only while this fragment is
                // at least started.
                BatchDeleteFragment.this.onBatchResult(bool);
            }
        });
        ((BatchDeleteViewModel) getViewModel()).dishDetailMsg.observe(this, new android.arch.lifecycle.Observer<DishDetailMsg>() {
            @Override
            public void onChanged(@Nullable DishDetailMsg dishDetailMsg) {
                // Receives every dishDetailMsg value, including null, which showDishDetailDialog
                // ignores.
                BatchDeleteFragment.this.showDishDetail(dishDetailMsg);
            }
        });
        return this.commonBinding.getRoot();
    }

    @Override
    @NotNull
    protected BaseDishAdapter createAdapter() {
        // Unlike BaseDishBatchFragmentV2, no checked listener is attached and the check binder
        // keeps its default selectability.
        DishSelectAdapter adapter = this.dishMenuAdapter = new DishSelectAdapter(getViewModel(), getMaxSelectCount(), getMaxSelectCountText(), getAllSelectCountText());
        DishSelectItemBinder dishSelectItemBinder = new DishSelectItemBinder(adapter, getFilterConfig());
        dishSelectItemBinder.setFieldPermission(getFieldPermission());
        DishSelectAdapter dishMenuAdapter = this.dishMenuAdapter;
        dishMenuAdapter.setBinders(dishSelectItemBinder, new DishCheckBinder(dishMenuAdapter));
        // Filter data is applied only for NO_FILTER; any other filter type leaves the adapter's
        // filter data unset here.
        if (getFilterConfig().getFilterType() == DishFilterType.NO_FILTER) {
            this.dishMenuAdapter.setFilterData(getFilterConfig().getFilterData());
        }
        return this.dishMenuAdapter;
    }

    @Override
    @NonNull
    public DishSource getFilterConfig() {
        // A new SelectDishSource wraps the current selectRequest on every call, so createAdapter's
        // two calls get two separate objects built from what onCreate parsed.
        return new SelectDishSource(this.selectRequest);
    }

    @Override
    @NonNull
    protected BatchDeleteViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(BatchDeleteViewModel.class);
    }

    @Override
    protected String getPageCid() {
        return "c_eco_ng010127";
    }

    private void returnToDishMenu() {
        // The finish-with-refresh path wins whenever it applies; only when it returns false does
        // the page fall back to the dish library.
        if (finishWithRefresh()) {
            return;
        }
        backToDishLibrary((HostActivity) getActivity());
    }

    private void onBatchResult(Boolean bool) {
        // A null or false result does nothing.
        if (NumberUtils.booleanOrDefault(bool, false)) {
            showToast(getResources().getString(R.string.ng_dish_batch_success));
            // Posted to the front of the current thread's message queue so navigation runs right
            // after this callback returns, ahead of other pending messages.
            new Handler().postAtFrontOfQueue(new Runnable() {
                @Override
                public final void run() {
                    BatchDeleteFragment.this.returnToDishMenu();
                }
            });
        }
    }

    private static void onKnowClicked(Dialog dialog) {
        dialog.dismiss();
    }

    // Closes the host page and posts a dish data refresh event.
    private boolean finishWithRefresh() {
        // Returns false with no side effects until BatchOperationState reports the operation
        // finished.
        if (!BatchOperationState.INSTANCE.isFinished()) {
            return false;
        }
        if (getActivity() != null) {
            // -1 is Activity.RESULT_OK, sent with a "result" extra of 1; with no activity
            // attached, the page is closed through finishPage instead.
            getActivity().setResult(-1, new Intent().putExtra("result", 1));
            getActivity().finish();
        } else {
            finishPage();
        }
        HashMap hashMap = new HashMap();
        // The event goes out after the page is closed and carries showLoading set to true.
        hashMap.put("showLoading", Boolean.TRUE);
        EventCenter.getInstance().post(new MrnEventMessage(MrnEventType.REFRESH_DISH_DATA.getKey(), hashMap));
        return true;
    }

    private void backToDishLibrary(HostActivity hostActivity) {
        if (hostActivity == null) {
            return;
        }
        String name = DishMenuFragment.class.getName();
        // Flag 0 pops the entries above the DishMenuFragment entry and keeps that entry; when
        // nothing is popped, for example because no such entry exists, the host activity gets
        // RESULT_OK and this page finishes.
        if (!hostActivity.getHostFragmentManager().popBackStackImmediate(name, 0)) {
            hostActivity.getHostActivity().setResult(-1, new Intent().putExtra("result", 1));
            finishPage();
        }
    }
}
