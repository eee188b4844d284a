package unnamed;

import android.databinding.BindingAdapter;
import android.widget.TextView;

/**
 * Binding adapters that the hand-written binding classes call for label and text values.
 */
public class BindingAdapters {

    /**
     * Shows {@code label} (a dish range's count, e.g. 适用菜品(2)) as the text of {@code view}, beside the range's
     * type labels (指定菜品 / 指定分类), which it leaves as they are.
     */
    @BindingAdapter(value = "label")
    public static void bindLabel(TextView view, String label) {
        view.setText(label);
    }

    /**
     * Sets {@code value} as the text of {@code view} when it differs from the text shown.
     */
    @BindingAdapter(value = "textValue")
    public static void setTextValue(TextView view, CharSequence value) {
        CharSequence old = view.getText();
        if (value == old || (value != null && value.toString().equals(String.valueOf(old)))) {
            return;
        }
        view.setText(value);
    }
}
