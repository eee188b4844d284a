/*
 * Bottom-sheet dialog with a title, cancel and confirm buttons, and a wheel picker. Its layout
 * binding takes the dialog itself as its item, so the layout can reach the text fields and click
 * handlers. A subclass can override createContentView to add a view to the content area during
 * construction. setDataSource hands the source to the picker and then applies the stored initial
 * selection, filling missing entries with 0. Confirm reports the current selection to the
 * listener, which decides whether to dismiss.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sankuai.ngboss.ui.wheel.NGWheelPickerView;
import com.sankuai.ngboss.ui.wheel.wheelview.source.WheelSource;
import com.sankuai.ngboss.ui.wheel.wheelview.source.WheelItem;

/**
 * 底部滚轮选择对话框
 */
public class WheelBottomDialog<T extends WheelItem> extends BottomSheetDialogCompat {

    /**
     * Field initializers run after super(context), so getContext() is already available here.
     */
    public String cancelText = getContext().getString(R.string.ng_cancel_text);

    public String confirmText = getContext().getString(R.string.ng_confirm_text);

    public String title;

    protected NGWheelPickerView<T> wheelPicker;

    private ItemSelectListener<T> listener;

    private int[] initialSelection;

    protected WheelSource<T> dataSource;

    protected WheelPickerBinding2 binding;

    public WheelBottomDialog(@NonNull Context context) {
        super(context);
        binding = new WheelPickerLayoutBinding(null, LayoutInflater.from(context).inflate(R.layout.ng_boss_wheel_bottom_dialog, null, false));
        binding.setItem(this);
        // Called from the constructor, so an override runs before any subclass fields are
        // initialized and must not rely on them.
        View contentView = createContentView(LayoutInflater.from(context), binding.contentLayout);
        if (contentView != null) {
            binding.contentLayout.addView(contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        setContentView(binding.getRoot());
        wheelPicker = binding.wheelPicker;
        wheelPicker.setVisibleCount(3);
    }

    /**
     * 取消按钮的点击事件
     */
    public void onCancelClick(View v) {
        // With no listener set, cancel does nothing and the dialog is not even dismissed.
        if (listener != null) {
            listener.onCancel();
            dismiss();
        }
    }

    /**
     * 确认按钮的点击事件
     */
    public void onConfirmClick(View v) {
        // Unlike cancel, confirm does not dismiss; the listener receives this dialog and must
        // dismiss it itself.
        if (listener != null) {
            listener.onSelected(wheelPicker.getCurrentSelected(), this);
        }
    }

    /*
     * 应用初始选中项
     */
    public void applyInitialSelection() {
        if (null == dataSource) {
            Log.e("NGWheelBottomDialog", getContext().getString(R.string.ng_bottom_dialog_data_null_prompt_text));
            return;
        }
        // Example: a source of size 3 with initialSelection {2} gives {2, 0, 0}, and entries
        // beyond dataSource.size() are ignored.
        int[] initialSelected = new int[dataSource.size()];
        for (int i = 0; i < dataSource.size(); i++) {
            initialSelected[i] = 0;
            if (initialSelection != null && initialSelection.length > i) {
                initialSelected[i] = initialSelection[i];
            }
        }

        wheelPicker.setCurrentSelected(initialSelected);
    }

    /*
     * 设置选中项
     */
    public void setSelectedIndex(int... selectedIndex) {
        // A null varargs array is ignored, while an empty one is passed on to the picker.
        if (this.wheelPicker != null && selectedIndex != null) {
            wheelPicker.setCurrentSelected(selectedIndex);
        }
    }

    /**
     * 设置数据源
     *
     * @param dataSource    数据源配置
     * @param focus         是否启用焦点效果
     * @param selectedIndex 初始选择项
     */
    public void setDataSource(@NonNull WheelSource<T> dataSource, boolean focus, int... selectedIndex) {
        // The indices are kept so applyInitialSelection can apply them after the picker has taken
        // the new source.
        this.initialSelection = selectedIndex;
        this.dataSource = dataSource;
        wheelPicker.setDataSourceWithFocus(dataSource, focus, selectedIndex);
        applyInitialSelection();
    }

    public int[] getCurrentIndex() {
        return wheelPicker.getCurrentIndex();
    }

    /**
     * The default adds nothing, because the constructor skips addView when this returns null.
     */
    public View createContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return null;
    }

    public void setCancelText(@NonNull String cancelText) {
        this.cancelText = cancelText;
    }

    /**
     * 设置点击监听器
     */
    public void setListener(ItemSelectListener<T> listener) {
        this.listener = listener;
    }

    public void setConfirmText(@NonNull String confirmText) {
        this.confirmText = confirmText;
    }

    public void setTitle(@NonNull String title) {
        this.title = title;
    }

    @Override
    public void setOnCancelListener(@Nullable DialogInterface.OnCancelListener listener) {
        // Cancel listeners are refused outright, and cancel handling goes through the
        // ItemSelectListener set with setListener.
        throw new UnsupportedOperationException(getContext().getString(R.string.ng_bottom_dialog_prompt_text));
    }
}
