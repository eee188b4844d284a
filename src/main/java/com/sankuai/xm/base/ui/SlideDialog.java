/*
 * A full-width menu dialog that slides up from the bottom and lists text items, with an optional
 * title row above and a cancel row below. Callers set items with setItems, which also prepares the
 * cancel row and a visibility flag per item, and may set a title and a listener before calling
 * show. The first show runs onCreate, which builds one row per non-empty item into container; show
 * then sets each row's visibility from checked. Tapping an item passes its index to the listener
 * and dismisses the dialog, while tapping cancel only dismisses.
 */
package com.sankuai.xm.base.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.xm.base.util.DialogUtils;
import com.sankuai.xm.base.util.R;

import java.util.ArrayList;

public class SlideDialog extends Dialog {
    /**
     * 子弹菜单每个条目点击事件
     *
     */
    public interface OnItemClickListener {

        /**
         * id is the item's position in the array given to setItems, counting empty-text items that
         * got no row.
         */
        void onItemClick(int id);
    }

    private Activity activity;

    protected LinearLayout container = null;

    private MenuItem2 titleItem = new MenuItem2();

    private ArrayList<MenuItem2> items = new ArrayList<MenuItem2>();

    private MenuItem2 cancelItem = new MenuItem2();

    private boolean showCancel = true;

    private boolean hasTitle = false;

    private OnItemClickListener listener;

    /**
     * Shared by every item row; the row's tag holds the id set in createItemView, unboxed here to
     * an int.
     */
    protected View.OnClickListener itemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClick((Integer) v.getTag());
            }
            DialogUtils.dismiss(SlideDialog.this);
        }
    };

    /**
     * One flag per item, sized and set to true in setItems; show reads checked[i] by item
     * position, not by row position.
     */
    private boolean[] checked;

    public SlideDialog(Activity activity) {
        super(activity, R.style.xm_sdk_imui_dialog_DownToUpSlideDialog);
        this.activity = activity;
        DialogUtils.attachToActivity(this, activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xm_sdk_imui_dialog_activity_profile_show_tips);

        container = (LinearLayout) findViewById(R.id.show_tips);
        if (hasTitle) {
            // The title gets id -100 and showLine false, so it has no click listener and its id
            // never reaches the listener.
            container.addView(createItemView(-100, titleItem, false));
        }
        // index counts every item, including skipped ones, so ids follow setItems order: for "A",
        // "", "B" the rows get ids 0 and 2.
        int index = 0;
        for (MenuItem2 item : items) {
            if (!TextUtils.isEmpty(item.text)) {
                container.addView(createItemView(index, item, true));
            }
            index++;
        }
        if (showCancel) {
            // The cancel row's text and style are filled in by setItems, so this path depends on
            // setItems having run.
            TextView cancel = new TextView(new ContextThemeWrapper(getContext(), cancelItem.style));
            cancel.setText(cancelItem.text);
            cancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    DialogUtils.dismiss(SlideDialog.this);
                }
            });
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getContext()
                    .getResources().getDimensionPixelSize(R.dimen.xm_sdk_imui_dialog_company_item_height));
            lp.bottomMargin = cancelItem.bottomMargin;
            lp.topMargin = 0;
            container.addView(cancel, lp);
        }
        Window win = getWindow();
        // Full width plus bottom gravity makes the dialog sit as a sheet along the screen's bottom
        // edge.
        win.getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
        win.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Wraps the text in a vertical layout with a 2-pixel divider below it; the divider is added
     * whatever showLine is, which only decides whether a click listener is attached.
     */
    protected View createItemView(int id, MenuItem2 item, boolean showLine) {
        LinearLayout itemlayout = new LinearLayout(getContext());
        itemlayout.setOrientation(LinearLayout.VERTICAL);

        TextView tv = new TextView(new ContextThemeWrapper(getContext(), item.style));
        tv.setTag(id);
        tv.setText(item.text);
        if (showLine) {
            tv.setOnClickListener(itemClickListener);
        }
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tv.setMinHeight(getContext().getResources().getDimensionPixelSize(R.dimen.xm_sdk_imui_dialog_company_item_height));
        tv.setPadding(0, getContext().getResources().getDimensionPixelSize(R.dimen.xm_sdk_imui_dialog_slide_dialog_default_spacing_height), 0, getContext()
                .getResources().getDimensionPixelSize(R.dimen.xm_sdk_imui_dialog_slide_dialog_default_spacing_height));
        itemlayout.addView(tv, lp);

        View view = new View(getContext());
        view.setBackgroundColor(0xffeeeeee);
        itemlayout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2));

        return itemlayout;
    }

    /**
     * 对于有title的情况，其在view中多了一个index
     */
    protected int getTitleOffset() {
        // The title, when present, is container's first child, so item rows start one index later.
        return hasTitle ? 1 : 0;
    }

    @Override
    public void show() {
        // Returns without showing when the activity is missing or finishing, so no window is
        // opened for a closing activity.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        super.show();
        int offset = getTitleOffset();
        for (int i = 0; i < items.size(); i++) {
            // Runs after super.show() because the first show() calls onCreate, which fills
            // container. Needs setItems() first, or checked is null. Items with empty text
            // produced no view, so they are skipped and take no child index.
            if (TextUtils.isEmpty(items.get(i).text)) {
                continue;
            }
            // offset moves only for items that have rows, so with a title and items "A", "", "B",
            // children 1 and 2 map to items 0 and 2; the cancel row after them is never touched.
            container.getChildAt(offset++).setVisibility(checked[i] ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 子弹菜单标题
     */
    @Override
    public void setTitle(CharSequence text) {
        // The title row is only built in onCreate, so a title set after the first show does not
        // appear.
        if (TextUtils.isEmpty(text)) {
            hasTitle = false;
            titleItem.text = "";
        } else {
            hasTitle = true;
            titleItem.text = text;
            titleItem.topMargin = getContext().getResources().getDimensionPixelSize(R.dimen.xm_sdk_imui_dialog_slide_dialog_default_spacing_height);
            titleItem.style = R.style.xm_sdk_imui_dialog_title;
        }
    }

    /**
     * 设置菜单条目
     *
     */
    public ArrayList<MenuItem2> setItems(CharSequence... item) {
        // Replaces all earlier items; the returned list is the dialog's own list, so edits to it
        // before the first show change the rows that onCreate builds.
        items.clear();
        int count = 0;
        for (CharSequence n : item) {
            MenuItem2 menuItem = new MenuItem2();
            menuItem.text = n;
            menuItem.bottomMargin = 0;
            // The first item has no top margin; every later item gets the default spacing.
            menuItem.topMargin = (count == 0) ? 0 : (getContext().getResources().getDimensionPixelSize(R.dimen.xm_sdk_imui_dialog_slide_dialog_default_spacing_height));
            menuItem.style = R.style.xm_sdk_imui_dialog_MMLineButton;
            items.add(menuItem);
            count++;
        }
        checked = new boolean[count];
        for (int i = 0; i < checked.length; i++) {
            checked[i] = true;
        }

        // The cancel row is set up here each time items are set, with the platform's cancel string
        // and the cancel button style.
        cancelItem.text = getContext().getString(R.string.xm_sdk_base_btn_cancel);
        cancelItem.bottomMargin = 0;
        cancelItem.topMargin = 0;
        cancelItem.style = R.style.xm_sdk_imui_dialog_MMLineButtonCancel;
        return items;
    }

    /**
     * 子弹菜单每个条目点击事件
     *
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public static class MenuItem2 {
        public CharSequence text;
        public int style;
        public int topMargin;
        public int bottomMargin;
    }

}
