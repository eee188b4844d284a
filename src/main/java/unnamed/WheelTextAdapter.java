/*
 * Base adapter for wheel pickers that renders each item's text in one TextView. The selected
 * position is drawn larger, bold and in the title color, and other rows are smaller and in the
 * assist color. Subclasses supply getItemText.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public abstract class WheelTextAdapter<T> extends BaseItemAdapter<T> {
  /**
   * Text sizes are in sp: 18 for the selected row and 14 for the others.
   */
  private int selectedTextSize = 18;
  private int normalTextSize = 14;

  public WheelTextAdapter(Context context, List<T> list) {
    super(context, list);
  }

  @Override
  public View getDropDownView(View convertView, ViewGroup parent) {
    View view;
    if (convertView == null) {
      view = createItemView(context, parent);
    } else {
      view = convertView;
    }
    TextView textView = view.findViewById(R.id.tv_wheel_item);
    // Drop-down views reuse the item layout but are shown blank.
    textView.setText("");
    return view;
  }

  @Override
  public void bindItem(View convertView, int position, T item) {
    // Null items keep the previous content of a recycled view.
    if (item == null) return;
    TextView textView = convertView.findViewById(R.id.tv_wheel_item);
    String itemText = getItemText(item);
    textView.setText(itemText);
    // The color, size and typeface each compare selectedPosition with the row position, so all
    // three change together.
    textView.setTextColor(
        selectedPosition == position
            ? context.getResources().getColor(R.color.NGTitleColor)
            : context.getResources().getColor(R.color.NGAssistTextColor));
    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, selectedPosition == position ? selectedTextSize : normalTextSize);
    textView.setTypeface(Typeface.defaultFromStyle(selectedPosition == position ? Typeface.BOLD : Typeface.NORMAL));
  }

  @Override
  public int getItemLayoutRes() {
    return R.layout.ng_boss_common_wheel_item;
  }
}
