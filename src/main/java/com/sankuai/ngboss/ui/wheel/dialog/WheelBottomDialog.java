/*
 * Generic dialog that hosts an NGWheelPickerView inside a data-bound layout, with the title and
 * cancel/confirm texts held in public fields the binding can read. The constructor inflates the
 * layout, lets a subclass add an extra view, and then sets the content so the full-height sheet
 * setup applies. Callers pass a source and start indices to setDataSource, which stores both and
 * pushes one index per position through applySelection. Confirm hands the picker's current
 * selection and this dialog to the listener, which decides whether to close it. A cancel listener
 * cannot be set.
 */
package com.sankuai.ngboss.ui.wheel.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sankuai.ngboss.ui.wheel.NGWheelPickerView;
import com.sankuai.ngboss.ui.wheel.wheelview.adapter.EmptyWheelSource;
import com.sankuai.ngboss.ui.wheel.wheelview.source.WheelItem;
import com.sankuai.ngboss.widgets.WidgetResources;
import com.sankuai.ngboss.widgets.databinding.WheelDialogBinding;

/**
 * 底部阻塞式的弹出对话框原型
 */
public class WheelBottomDialog<T extends WheelItem> extends NgBossBottomSheetDialog {

    protected WheelDialogBinding binding;
    protected NGWheelPickerView<T> wheelPicker;
    public String title;
    /**
     * Field initializers run after the super constructor returns, so getContext() is already
     * usable here.
     */
    public String cancelText = getContext().getString(WidgetResources.StringRes.ng_cancel_text);
    public String confirmText = getContext().getString(WidgetResources.StringRes.ng_confirm_text);

    private int[] selectedIndices;
    protected EmptyWheelSource<T> adapter;
    private WheelConfirmListener<T> listener;

    public WheelBottomDialog(Context context) {
        super(context);

        // Inflated with no parent and not attached; setContentView attaches the root further down.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), WidgetResources.LayoutRes.ng_boss_wheel_bottom_dialog, null, false);
        // Gives the layout access to this dialog's public fields and methods.
        binding.setDialog(this);
        // Called from the constructor, before a subclass's own fields are initialized, so an
        // override must not rely on them. The default returns null and nothing is added.
        View rootView = createExtraView(LayoutInflater.from(context), binding.rootLayout);
        if (rootView != null) {
            binding.rootLayout.addView(rootView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        setContentView(binding.getRoot());
        wheelPicker = binding.wheelPicker;
        // The picker shows three rows.
        binding.wheelPicker.setVisibleCount(3);
    }

    public void setWheelTitle(String title) {
        this.title = title;
    }

    /**
     * 设置确认文案
     * @param confirmText 文案内容
     */
    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    /**
     * 设置取消文案
     * @param cancelText 文案内容
     */
    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    /**
     * The indices are kept so applySelection can fill in zeros for positions they do not cover. An
     * empty varargs call gives an empty array, not null.
     */
    public void setDataSource(EmptyWheelSource<T> source, boolean halfShowMiddleAsFocusCase, int... selectedIndices) {
        this.selectedIndices = selectedIndices;
        this.adapter = source;
        wheelPicker.setDataSourceWithFocus(adapter, halfShowMiddleAsFocusCase, selectedIndices);
        applySelection();
    }

    /**
     * Ignores a null array. Unlike applySelection, it does not pad missing positions with zero.
     */
    public void setSelectedIndices(int... selectedIndices) {
        if(wheelPicker != null && selectedIndices != null) {
            wheelPicker.setCurrentSelected(selectedIndices);
        }
    }

    /**
     * Builds one index for each of adapter.size() positions and defaults any position beyond the
     * stored indices to 0. For example, size 3 with stored {2} sends {2, 0, 0}. With no adapter,
     * it only logs and returns.
     */
    public void applySelection() {
        if (adapter == null) {
            Log.e("NGWheelBottomDialog", getContext().getString(WidgetResources.StringRes.ng_bottom_dialog_data_null_prompt_text));
            return;
        }
        int[] indexes = new int[adapter.size()];
        for (int i = 0; i < adapter.size(); i++) {
            int index = 0;
            if (selectedIndices != null && selectedIndices.length > i) {
                index = selectedIndices[i];
            }
            indexes[i] = index;
        }
        wheelPicker.setCurrentSelected(indexes);
    }

    /**
     * With no listener set, the click does nothing and the dialog stays open.
     */
    public void onCancelClick(View view) {
        if (listener != null) {
            listener.onCancel();
            dismiss();
        }
    }

    /**
     * Does not dismiss. The listener gets the dialog so it can close it once the value is
     * accepted.
     */
    public void onConfirmClick(View view) {
        if (listener != null) {
            listener.onConfirm(wheelPicker.getCurrentSelected(),this);
        }
    }

    public void setWheelConfirmListener(WheelConfirmListener<T> listener) {
        this.listener = listener;
    }

    /**
     * Reads the picker's live position, so it reflects user scrolling rather than the indices
     * passed to setDataSource.
     */
    public int[] getSelectedIndices() {
        return wheelPicker.getCurrentIndex();
    }

    /**
     * 不允许设置取消监听，调用时直接抛出异常
     * @param onCancelListener 系统的OnCancelListener
     */
    @Override
    public void setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        // Every call throws, including one with null.
        throw new UnsupportedOperationException(getContext().getString(WidgetResources.StringRes.ng_bottom_dialog_prompt_text));
    }

    /**
     * Hook for subclasses. A non-null result is added to rootLayout at MATCH_PARENT in both
     * directions.
     */
    public View createExtraView(LayoutInflater layoutInflater,
                                ViewGroup rootView){
        return null;
    }
}
