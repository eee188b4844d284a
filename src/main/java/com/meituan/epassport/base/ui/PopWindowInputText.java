/*
 * Input field that offers a drop-down list of strings, opened from the right icon. initPopup
 * builds a ListPopupHelper only when the view sits in a FragmentActivity. It wires a selection to
 * fill the text and notify every SelectionListener, swaps the arrow icon as the list opens and
 * closes, and binds the list and the icon click. Subclasses change the show rule and the list
 * binding through the protected hooks.
 */
package com.meituan.epassport.base.ui;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import unnamed.DrawableIds11;
import com.meituan.epassport.base.widgets.ListPopupHelper;
import com.meituan.epassport.base.widgets.PopupListAdapter;
import com.meituan.epassport.base.utils.ViewUtils;

/**
 * 带有弹出式window的InputText
 */
public class PopWindowInputText extends InputClearText {

    /**
     * Null when no FragmentActivity was found; then no icon click is bound and setItems only
     * stores the items.
     */
    protected ListPopupHelper popupWindow;
    /**
     * Wrapped item list; null until setItems or a successful initPopup sets it.
     */
    protected List<PopupListAdapter.Item> items;
    protected List<SelectionListener> listeners = new LinkedList<>();

    public PopWindowInputText(Context context) {
        super(context);
        initPopup();
    }

    /**
     * The prepare hook runs before the show check, so anything it changes in items is seen by that
     * check.
     */
    private void onRightIconClick(View v) {
        onRightClickPrepare();
        showPopupIfNeeded();
    }

    protected void onRightClickPrepare() {
    }

    protected void showPopupIfNeeded() {
        // Shows only when the icon is visible, the field has focus and there is at least one item.
        if (isRightCompoundDrawableVisible() && hasFocus() && !isItemsEmpty()) {
            popupWindow.showPopup();
        }
    }

    public void setItems(List<String> items) {
        // Null or empty input is ignored, leaving the previous items in place.
        if (items == null || items.isEmpty()) {
            return;
        }
        List<PopupListAdapter.Item> selItems = PopupListAdapter.createItems(items, false);
        this.items = selItems;
        // Pushes the new items to an existing popup; without one, only the field is updated.
        if (popupWindow != null) {
            popupWindow.setItems(selItems);
        }
    }

    protected void initPopup() {
        FragmentActivity activity = ViewUtils.findFragmentActivity(this);
        if (activity == null) {
            return;
        }
        popupWindow = new ListPopupHelper<>(activity);
        popupWindow.setListener(new ListPopupHelper.SelectPopupListener() {
            @Override
            public void onItemSelected(PopupListAdapter.Item item) {
                // A null selection is ignored and leaves the text unchanged.
                if (item == null) {
                    return;
                }
                // The text is set before the listeners run, so each one sees the field already
                // updated.
                setText(item.getName());
                if (listeners.isEmpty()) {
                    return;
                }
                for (SelectionListener l : listeners) {
                    l.onSelected(item.getName());
                }
            }

            @Override
            public void onShow() {
                setToggleDrawable(getResources().getDrawable(DrawableIds11.epassport_ic_arrow_up));
            }

            @Override
            public void onDismiss() {
                setToggleDrawable(getResources().getDrawable(DrawableIds11.epassport_ic_arrow_down));
            }
        });
        if (items == null) {
            items = new ArrayList<>();
        }
        // Binding happens last, once the listener is attached and items is non-null.
        setupPopupAdapter();
        setupRightIconClick();

    }

    public PopWindowInputText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPopup();
    }

    public PopWindowInputText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPopup();
    }

    /**
     * Duplicates are allowed, so a listener added twice is called twice per selection.
     */
    public void addSelectionListener(SelectionListener listener) {
        listeners.add(listener);
    }

    protected void setupPopupAdapter() {
        // Hands this view and the items to the helper; subclasses override this to choose a row
        // layout.
        popupWindow.showAt(this, items);
    }

    protected void setupRightIconClick() {
        setOnRightCompoundDrawableListen(this::onRightIconClick);
    }

    protected boolean isItemsEmpty() {
        return items == null || items.isEmpty();
    }

    /**
     * Removes only the first matching entry.
     */
    public void removeSelectionListener(SelectionListener listener) {
        listeners.remove(listener);
    }

    public interface SelectionListener {
        void onSelected(String item);
    }
}
