/*
 * Changes the sale status of the selected dishes in one batch. The view model holds two live
 * values, sealStatus and sealTimeMillis. Observers render them as a status description and a
 * formatted time, and the status and time pickers write into them. On confirm, submitStateChange
 * checks that dishes are selected and maps the status to DishStatusType. It then either submits
 * right away or asks for confirmation first, and the timed start also needs a time and no side
 * dishes. Each submission calls updateSaleState with the status, a time in millis (0 when unused)
 * and the dish list.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.view.updatesalestate;

import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.dish.batch.view.BaseDishBatchFragment;
import com.sankuai.ngboss.mainfeature.dish.batch.viewmodel.SetSaleStateViewModel;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishStatusType;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishType;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;
import unnamed.DateUtils;
import unnamed.DialogBuilder;
import unnamed.DishSaleStatusPromptView;
import unnamed.ItemSelectListener;
import unnamed.SaleStatus;
import unnamed.TimePicker;
import unnamed.SetSaleStateBinding;

/**
 * 批量修改售卖状态
 */
public class UpdateSaleStateFragment extends BaseDishBatchFragment<SetSaleStateViewModel> {

    /**
     * Created on the first showTimePicker call and reused afterwards, so its listener is attached
     * only once.
     */
    private TimePicker timePicker;
    private SetSaleStateBinding binding;

    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable
            ViewGroup container) {
        super.onInitBusinessView(inflater, container);
        binding = SetSaleStateBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(this);
        binding.setHandler(this);
        binding.setViewModel(getViewModel());
        initView();
        return binding.getRoot();
    }

    @NonNull
    @Override
    protected SetSaleStateViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(SetSaleStateViewModel.class);
    }

    private void initView() {
        setTitle(getResources().getString(R.string.ng_dish_batch_set_state_title));
        binding.confirmButton.setOnClickListener(view -> onSubmitClick(view));
        getViewModel().sealStatus.observe(this, status -> showStatusDescription(status));
        getViewModel().sealTimeMillis.observe(this, time -> showSealTime(time));
        // Set after both observers are registered, so the first description is drawn at once;
        // START_SEAL is the default choice.
        getViewModel().sealStatus.setValue(DishStatusType.START_SEAL.getStatus());
    }

    private void onSubmitClick(View v) {
        submitStateChange();
    }

    private void showStatusDescription(Integer status) {
        if (status != null) {
            binding.saleStateFirstLine.setText(DishStatusType.findByStatus(status).getDescription());
        }
    }

    /**
     * A null time clears the second line, so no earlier time stays on screen.
     */
    private void showSealTime(Long dateTime) {
        if (dateTime != null) {
            binding.saleStateSecondLine.setText(DateUtils.formatMillis(dateTime, new SimpleDateFormat("yyyy/MM/dd HH:mm")));
        } else {
            binding.saleStateSecondLine.setText(null);
        }
    }

    public void showTimePicker() {
        if (timePicker == null) {
            timePicker = new TimePicker(getActivity());
            timePicker.setOnTimeSetListener(new TimePicker.OnTimeSetListener() {
                @Override
                public void onTimeSet(long dateTime) {
                    getViewModel().sealTimeMillis.setValue(dateTime);
                }
            });
        }
        // The picker gets the current value in the same format shown on screen, or null when no
        // time has been chosen yet.
        String time = null;
        if (getViewModel().sealTimeMillis.getValue() != null) {
            time = DateUtils.formatMillis(getViewModel().sealTimeMillis.getValue(), new SimpleDateFormat("yyyy/MM/dd HH:mm"));
        }
        timePicker.setTime(time);
    }

    public void showStatusPicker() {
        final DishSaleStatusPromptView picker = new DishSaleStatusPromptView(getContext(), true);
        picker.setListener(new ItemSelectListener<SaleStatus>() {
            @Override
            public void onSelected(ArrayList<SaleStatus> selected, Dialog dialog) {
                // Only the first selected entry is used. Its code becomes the new sealStatus, and
                // the observer turns that into the description.
                SaleStatus statusType = selected.get(0);
                getViewModel().sealStatus.setValue(statusType.getCode());
                dialog.dismiss();
            }

            @Override
            public void onCancel() {

            }
        });
        picker.show();
    }

    private void submitStateChange() {
        // selectedDishes comes from the base class. An empty or null list stops here with a toast
        // before any status is read.
        ArrayList<DishItemVO> dishes = selectedDishes;
        if (CollectionUtils2.isEmpty(dishes)) {
            showToast(getString(R.string.ng_please_select_dish));
            return;
        }

        Integer s = getViewModel().sealStatus.getValue();
        // With no status there is nothing to submit, so this returns without a message.
        if (s == null) {
            return;
        }
        DishStatusType status = DishStatusType.findByStatus(s);
        // START_SEAL submits at once with time 0. STOP_SEAL and START_SEAL_ONTIME go through a
        // confirmation dialog, and any other status does nothing.
        switch (status) {
            case START_SEAL:
                getViewModel().updateSaleState(DishStatusType.START_SEAL, 0L, dishes);
                break;

            case STOP_SEAL:
                showStopSealDialog(dishes);
                break;

            case START_SEAL_ONTIME:
                showStartSealOnTimeDialog(dishes);
                break;
            default:
                break;
        }
    }

    private void showStartSealOnTimeDialog(ArrayList<DishItemVO> dishes) {
        // One side dish blocks the whole timed start, so the user must deselect the side dishes
        // first.
        if (containsSideDish(dishes)) {
            showToast("加料不支持定时启售，若要设置定时启售，请取消选择加料");
            return;
        }
        // The time is read now and captured by the positive listener, so a change made after the
        // dialog opens is not used.
        Long sealTime = getViewModel().sealTimeMillis.getValue();
        if (sealTime == null) {
            showToast("请选择售卖时间");
            return;
        }
        DialogBuilder.create()
                .setTitle(getString(R.string.ng_dish_batch_time_start_tip))
                .setNegativeText(getString(R.string.ng_cancel))
                .setPositiveText(getString(R.string.ng_confirm))
                .setNegativeListener(dlg -> dismissStartDialog(dlg))
                .setPositiveListener(dlg -> confirmStartSealOnTime(sealTime, dishes, dlg))
                .setActivity(getActivity())
                .show();
    }

    private static void dismissStartDialog(Dialog dlg) {
        dlg.dismiss();
    }

    private void confirmStartSealOnTime(Long sealTime, ArrayList<DishItemVO> dishes, Dialog dlg) {
        dlg.dismiss();
        getViewModel().updateSaleState(DishStatusType.START_SEAL_ONTIME, sealTime, dishes);
    }

    private void showStopSealDialog(ArrayList<DishItemVO> dishes) {
        DialogBuilder.create()
                .setTitle(getString(R.string.ng_dish_batch_stop_tip))
                .setNegativeText(getString(R.string.ng_cancel))
                .setPositiveText(getString(R.string.ng_confirm))
                .setNegativeListener(dlg -> dismissStopDialog(dlg))
                .setPositiveListener(dlg -> confirmStopSeal(dishes, dlg))
                .setActivity(getActivity())
                .show();
    }

    private static void dismissStopDialog(Dialog dlg) {
        dlg.dismiss();
    }

    private void confirmStopSeal(ArrayList<DishItemVO> dishes, Dialog dlg) {
        dlg.dismiss();
        // Stopping needs no time, so 0 is passed, as for START_SEAL.
        getViewModel().updateSaleState(DishStatusType.STOP_SEAL, 0L, dishes);
    }

    /**
     * Stops at the first dish whose type equals the side-dish type; an empty list gives false.
     */
    private boolean containsSideDish(ArrayList<DishItemVO> dishes) {
        boolean result = false;
        for (DishItemVO dish : dishes) {
            if (dish.getType() == DishType.DISH_SIDE.getType()) {
                result = true;
                break;
            }
        }
        return result;
    }

}
