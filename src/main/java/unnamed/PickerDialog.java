/*
 * Shows a picker layout as a full-width dialog pinned to the bottom of the screen. Its cancel
 * button cancels the dialog, and any cancellation is forwarded to an optional PickerListener.
 * Subclasses call createPickers to fill the layout's container with NumberPicker columns and
 * separators, and toStringArray to turn JSON lists into display strings. Each new column has its
 * input filters cleared and its divider recoloured through reflection on NumberPicker's private
 * fields.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.Space;
import android.widget.TextView;

import com.google.gson.JsonElement;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

/**
 * 选择器对话框基类，用于组件化实现布局和基本交互，并提供对外监听器 {@link PickerListener}
 */
public class PickerDialog extends Dialog {

    /**
     * Both buttons are looked up in setupViews during construction, so they are assigned by the
     * time a subclass constructor body runs.
     */
    protected View okButton;
    protected View cancelButton;

    /**
     * May be null; the cancel path checks it before each use.
     */
    protected PickerListener listener;

    public PickerDialog(Activity activity) {
        super(activity);
        // setupViews is private and runs here, before any subclass constructor body, so it cannot
        // depend on subclass state.
        setupViews();
    }

    /**
     * requestWindowFeature must come before setContentView, because Android rejects feature
     * requests once content has been added. The window attributes are then changed and passed back
     * through setAttributes so the window applies them.
     */
    private void setupViews() {
        // 去除头部标题栏
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // 添加布局
        this.setContentView(lac.msi_picker);

        // 让dialog靠底部显示，并将layout_width设为match_parent
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        this.getWindow().setAttributes(params);

        cancelButton = findViewById(b8c.msi_picker_cancel);
        okButton = findViewById(b8c.msi_picker_ok);

        // 设置取消按钮事件
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel() is used rather than dismiss() so that the OnCancelListener registered
                // below fires and the listener receives onCancel.
                PickerDialog.this.cancel();
            }
        });

        /**
         * 当Dialog Cancel时，调用监听器的onCancel回调接口，供外部调用Dialog时处理cancel事件
         */
        this.setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Back-key cancels also arrive here. The field is read at the moment of cancel, so
                // a listener set after construction is still notified.
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });

    }

    /**
     * 列表向String[]的转换方法，空元素转换为"null"
     */
    protected static String[] toStringArray(List<JsonElement> items) {
        // The output keeps the length and order of items. For example, [1, JSON null, "a"] becomes
        // {"1", "null", "a"}.
        String[] ret = new String[items.size()];
        for (int i = 0; i < items.size(); i++) {
            JsonElement element = items.get(i);
            if (element == null || element.isJsonNull()) {
                ret[i] = "null";
            } else {
                ret[i] = element.getAsString();
            }
        }
        return ret;
    }

    /**
     * 创建内部选择列
     *
     * @param countPickers  列的个数
     * @param sepText       列之间的分隔文字，为空时使用空白分隔
     */
    protected NumberPicker[] createPickers(int countPickers, String sepText) {
        NumberPicker[] ret = new NumberPicker[countPickers];

        LinearLayout container = (LinearLayout) findViewById(b8c.msi_ll_pickers);
        // Clearing first means a second call replaces the columns instead of appending to them.
        container.removeAllViews();
        for (int k = 0; k < countPickers; k++) {

            //添加NumberPicker
            NumberPicker picker = new NumberPicker(getContext());

            // 防止picker检索本身子view的focus
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Every column gets weight 1, so leftover width is shared evenly between them.
            params.weight = 1f;
            container.addView(picker, params);


            //添加隔离区域
            if (k != countPickers - 1) {
                if (TextUtils.isEmpty(sepText)) {
                    // A null or empty sepText produces a blank 5dp gap rather than a text
                    // separator.
                    Space separator = new Space(getContext());
                    LinearLayout.LayoutParams sepParams = new LinearLayout.LayoutParams(
                            ScreenUtils2.dpIntToPx(5),
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    container.addView(separator, sepParams);
                } else {
                    TextView separator = new TextView(getContext());
                    separator.setTextSize(18);
                    separator.setTextColor(Color.BLACK);
                    separator.setText(sepText);
                    LinearLayout.LayoutParams sepParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    sepParams.gravity = Gravity.CENTER_VERTICAL;
                    container.addView(separator, sepParams);
                }
            }

            // Both tweaks work through reflection on NumberPicker internals. Their failures are
            // printed and ignored, leaving the picker's default behaviour.
            removeInputFilter(picker);
            setDividerColor(picker, getContext().getResources().getColor(p4c.msi_picker_divider));

            ret[k] = picker;
        }

        return ret;

    }

    /**
     * Removes the input filters of the NumberPicker's input text.
     */
    protected void removeInputFilter(NumberPicker picker) {
        if (picker == null) {
            return;
        }
        try {
            // If the private field "mInputText" does not exist, the exception is caught and the
            // filters stay as they were. When it succeeds, an empty filter array removes every
            // input filter on the picker's text field.
            final Field field = NumberPicker.class.getDeclaredField("mInputText");
            field.setAccessible(true);
            EditText inputText = (EditText) field.get(picker);
            inputText.setFilters(new InputFilter[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the selection divider of the NumberPicker to the given color.
     */
    protected void setDividerColor(NumberPicker picker, int color) {
        // Scanning the declared fields instead of calling getDeclaredField means a missing
        // "mSelectionDivider" just does nothing without throwing. The break stops the scan after
        // the single match.
        Field[] fields = NumberPicker.class.getDeclaredFields();
        for (Field field : fields) {
            if (field.getName().equals("mSelectionDivider")) {
                field.setAccessible(true);
                try {
                    field.set(picker, new ColorDrawable(color));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    /**
     * Each picker dialog should has a listener for confirm, change and cancel
     */
    public interface PickerListener {

        /**
         * Confirm picked values
         */
        void onConfirm(Map<String, Object> values);

        /**
         * Notify current picked values to outer
         */
        void onChange(Map<String, Object> values);

        /**
         * Invoked when the dialog is cancelled.
         */
        void onCancel();

    }

    public void setListener(PickerListener listener) {
        // Can be replaced or set to null at any time; only the value held when a cancel happens is
        // used.
        this.listener = listener;
    }

}
