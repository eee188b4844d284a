/*
 * Base wheel adapter that shows each item as text in tv_wheel_item of posui_common_wheel_item,
 * leaving getItemText to subclasses. getView reuses or inflates a row and clears its text.
 * bindItem then fills the text and uses the link color when the row's index equals selectedIndex,
 * otherwise the title color.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public abstract class WheelTextAdapter2<T> extends BaseWheelAdapter<T> {
    @Override
    public View getView(View view, ViewGroup viewGroup) {
        if (view == null) {
            view = inflateItem(this.context, viewGroup);
        }
        ((TextView) view.findViewById(ViewIds.tv_wheel_item)).setText("");
        return view;
    }

    @Override // BaseWheelAdapter
    public void bindItem(View view, int i, T item) {
        // A null item keeps the blank text from getView, and keeps whatever color the reused view
        // last had.
        if (item == null) {
            return;
        }
        TextView textView = (TextView) view.findViewById(ViewIds.tv_wheel_item);
        textView.setText(getItemText(item));
        if (this.selectedIndex == i) {
            textView.setTextColor(this.context.getResources().getColor(ColorResources7.widgetLinkColor));
        } else {
            textView.setTextColor(this.context.getResources().getColor(ColorResources7.widgetTitleColor));
        }
    }

    public WheelTextAdapter2(Context context, List<T> list) {
        super(context, list);
    }

    @Override // BaseWheelAdapter
    public int getItemLayoutId() {
        return LayoutIds.posui_common_wheel_item;
    }
}
