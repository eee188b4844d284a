package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.dish.parameters.enums.BelongTypeEnum;

/**
 * Drop-down under the category list's filter bar: all categories (code 0), the store's own
 * categories ({@link BelongTypeEnum#POI}) and the group's ({@link BelongTypeEnum#HEAD_QUARTERS}),
 * the org types a category's orgType carries.
 */
public class CategoryFilterPopup extends PopupWindow {

    /**
     * Told the code and the label of the entry the user tapped.
     */
    public interface OnFilterSelectListener {
        void onFilterSelect(int code, String name);
    }

    private final LinearLayout content;
    private OnFilterSelectListener listener;

    public CategoryFilterPopup(Context context) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(0xFFFFFFFF);
        addEntry(context, 0, context.getString(R.string.ng_dish_category_manage_filtrate));
        addEntry(context, BelongTypeEnum.POI.getCode(), context.getString(R.string.ng_dish_category_filter_poi));
        addEntry(context, BelongTypeEnum.HEAD_QUARTERS.getCode(), context.getString(R.string.ng_dish_category_filter_group));
        setContentView(content);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    private void addEntry(Context context, int code, String name) {
        TextView entry = new TextView(context);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        entry.setPadding(padding, padding / 2, padding, padding / 2);
        entry.setGravity(Gravity.CENTER_VERTICAL);
        entry.setText(name);
        entry.setOnClickListener(v -> {
            setCurrentFilter(name);
            if (listener != null) {
                listener.onFilterSelect(code, name);
            }
            dismiss();
        });
        content.addView(entry);
    }

    /**
     * Sets who is told of a tapped entry.
     */
    public void setOnFilterSelectListener(OnFilterSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Marks the entry with this label as the current one (brand colour), the others plain.
     */
    public void setCurrentFilter(String name) {
        for (int i = 0; i < content.getChildCount(); i++) {
            TextView entry = (TextView) content.getChildAt(i);
            boolean current = entry.getText().toString().equals(name);
            entry.setTextColor(current ? ContextCompat.getColor(entry.getContext(), ColorRes2.NGBrandColor) : 0xFF333333);
        }
    }
}
