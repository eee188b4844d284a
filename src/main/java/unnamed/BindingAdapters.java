package unnamed;

import android.databinding.BindingAdapter;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.dish.view.widget.LabelsView;

import java.util.Collections;

/**
 * Binding adapters that the hand-written binding classes call for label and text values.
 */
public class BindingAdapters {

    /**
     * Shows {@code label} as the only label of {@code view}; an empty or null label clears it.
     */
    @BindingAdapter(value = "label")
    public static void bindLabel(LabelsView view, String label) {
        if (label == null || label.isEmpty()) {
            view.setLabels(Collections.<String>emptyList());
        } else {
            view.setLabels(Collections.singletonList(label));
        }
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
