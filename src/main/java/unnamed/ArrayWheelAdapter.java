package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Wheel adapter over a list: each item is shown as one line of text, formatItem decides the text.
 * It serves both the list adapter interface and the wheel view's adapter interface, so a
 * RMSWheelView can draw it directly.
 */
public class ArrayWheelAdapter<T> extends BaseListAdapter<T>
        implements com.sankuai.ngboss.ui.wheel.wheelview.adapter.WheelAdapter<T> {

    public ArrayWheelAdapter(Context context, List<T> items) {
        super(context, items);
    }

    /**
     * Text shown for an item; the item's own string form unless a subclass says otherwise.
     */
    public String formatItem(T item) {
        return String.valueOf(item);
    }

    @Override
    public String getItemText(T item) {
        return formatItem(item);
    }

    @Override
    public int getLayoutRes() {
        return LayoutIds.posui_common_wheel_item;
    }

    @Override
    public void bindView(View view, int index, T data) {
        if (data == null) {
            return;
        }
        TextView textView = (TextView) view.findViewById(ViewIds.tv_wheel_item);
        textView.setText(getItemText(data));
        // BaseListAdapter keeps the selected position in layoutId (setSelectedPosition); the
        // selected row gets the link color, the others the title color.
        textView.setTextColor(context.getResources().getColor(layoutId == index
                ? ColorResources7.widgetLinkColor : ColorResources7.widgetTitleColor));
    }

    @Override
    public View createDropDownView(View view, ViewGroup parent) {
        if (view == null) {
            view = createView(context, parent);
        }
        ((TextView) view.findViewById(ViewIds.tv_wheel_item)).setText("");
        return view;
    }

    @Override
    public void setCurrentIndex(int index) {
        setSelectedPosition(index);
    }

    @Override
    public int getLayoutResId() {
        return getLayoutRes();
    }

    @Override
    public View createEmptyView(View convertView, ViewGroup parent) {
        return createDropDownView(convertView, parent);
    }

    @Override
    public int getItemCount() {
        return getCount();
    }
}
