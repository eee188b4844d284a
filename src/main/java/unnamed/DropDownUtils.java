/*
 * Builds EPassportDropDown widgets for pick lists. toItems wraps plain titles as NamedItem5 data,
 * and createDropDown sets the widget's data, text, size, arrow icon and listeners. Clicks go
 * through onArrowClick, which opens the list, and chosen items reach the caller's
 * OnItemSelectListener through onItemSelected.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.epassport.base.widgets.dropdown.EPassportDropDown;

import java.util.ArrayList;
import java.util.List;
import com.sankuai.ngboss.baselibrary.utils.DisplayUtils;

public class DropDownUtils {


    /**
     * Returns null, not an empty list, when items is null or empty. Otherwise each title is
     * wrapped in its own NamedItem5, in order.
     */
    public static List toItems(List<String> items){
        if (items == null || items.size() == 0) {
            return null;
        }
        List<NamedItem5> topItems =new ArrayList<>();
        for (String title : items) {
            NamedItem5 namedItem = new NamedItem5(title);
            topItems.add(namedItem);
        }
        return topItems;
    }

    /**
     * items goes to setData as given. defaultValue is shown only when it is non-empty; otherwise
     * the widget's text is left unset.
     */
    public static EPassportDropDown createDropDown(Context context, List items,final String defaultValue, OnItemSelectListener onItemSelectListener){
        EPassportDropDown dropDown =new EPassportDropDown(context);
        dropDown.setData(items);
        if (!TextUtils.isEmpty(defaultValue)) {
            dropDown.setText(defaultValue);
        }
        dropDown.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        // The arrow is a 12dp square, converted to pixels for this context's density.
        int arrowSize = DisplayUtils.dpToPx(context,12f);

        // Width wraps the text, while height fills the parent.
        dropDown.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.MATCH_PARENT));

        Drawable drawable = ColorCompat.getDrawable(context, DrawableIds11.epassport_dropdown_arrow);
        // Without the drawable, the widget has no right-side icon but still opens and selects.
        if (drawable != null) {
            drawable.setBounds(0,0,arrowSize,arrowSize);
            dropDown.setCompoundDrawables(null,null,drawable,null);
        }
        int padding = DisplayUtils.dpToPx(context, 5F);
        dropDown.setPadding(padding,padding,padding,padding);
        // The listener is set on dropDown, so v is that same widget; the lambda captures dropDown
        // so the handler can call show on it.
        dropDown.setOnClickListener(v -> onArrowClick(dropDown, v));
        dropDown.setOnItemClickListener(t -> onItemSelected(onItemSelectListener, t));
        return dropDown;

    }

    private static void onArrowClick(EPassportDropDown dropDown, View v) {
        // A click while selected only clears the selection and does not call show().
        if (v.isSelected()) {
            v.setSelected(false);
        } else {
            dropDown.show();
        }
    }
    private static void onItemSelected(OnItemSelectListener onItemSelectListener,Object item){
        onItemSelectListener.onSelected(item);
    }

    public interface OnItemSelectListener{
        void onSelected(Object item);
    }

}
