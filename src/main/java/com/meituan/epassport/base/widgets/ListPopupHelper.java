/*
 * Wraps an Android ListPopupWindow backed by a PopupListAdapter and reports show, item selection
 * and dismissal to a SelectPopupListener. Calls must come in order: setListener, then showAt to
 * build the popup and adapter, then showPopup to display it. getSelectedText and setItems also
 * read the adapter that showAt creates. A row click clears every item's selected flag, sets the
 * clicked one to the flag given to showPopup, notifies the listener and closes the popup.
 */
package com.meituan.epassport.base.widgets;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListPopupWindow;

import com.meituan.epassport.base.utils.KeyboardUtils;

import java.util.List;

public class ListPopupHelper<T> {

    private FragmentActivity activity;
    private ListPopupWindow popupWindow;
    private PopupListAdapter adapter;
    /**
     * Copied from showPopup's argument; it decides whether a clicked row ends up marked selected,
     * so after showPopup() a click leaves no row marked.
     */
    private boolean selected = false;
    private SelectPopupListener listener;

    public ListPopupHelper(final FragmentActivity activity) {
        this.activity = activity;
    }

    public void setListener(final SelectPopupListener<T> listener) {
        this.listener = listener;
    }

    public <T> void showAt(final View anchorView, final List<PopupListAdapter.Item<T>> items) {
        this.showAt(anchorView, items, 0);
    }

    public <T> void showAt(final View anchorView, final List<PopupListAdapter.Item<T>> items,
                           final int itemLayoutId) {
        this.showAt(anchorView, items, itemLayoutId, 0, 0);
    }

    public <T> void showAt(final View anchorView, final List<PopupListAdapter.Item<T>> items,
                           final int itemLayoutId, final int leftPadding, final int verticalOffset) {
        // The dismiss, show and click callbacks call the listener without null checks, hence the
        // early failure here.
        if (listener == null) {
            throw new RuntimeException("you should initialize PopWindowListener first!");
        }

        // 0 means the adapter's default item layout.
        if (itemLayoutId == 0) {
            this.adapter = new PopupListAdapter(this.activity, items);
        } else {
            this.adapter = new PopupListAdapter(this.activity, items, itemLayoutId);
        }

        this.popupWindow = new ListPopupWindow(this.activity);
        // INPUT_METHOD_NEEDED lets the popup coexist with the soft keyboard, and modal mode makes
        // outside touches dismiss it instead of reaching the views behind.
        this.popupWindow.setInputMethodMode(ListPopupWindow.INPUT_METHOD_NEEDED);
        this.popupWindow.setAdapter(this.adapter);
        this.popupWindow.setAnchorView(anchorView);
        this.popupWindow.setModal(true);
        this.adapter.setLeftPadding(leftPadding);
        this.popupWindow.setVerticalOffset(verticalOffset);
        // Color 0 is fully transparent, so only the item layouts draw a background.
        this.popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        this.popupWindow.setOnDismissListener(this::handleDismiss);
        this.popupWindow.setOnItemClickListener(this::onItemClick);
    }

    private void handleDismiss() {
        this.listener.onDismiss();
    }

    private void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // Clearing every flag first keeps at most one item selected, and getSelectedText relies on
        // that when it returns the first selected entry.
        for (Object object : this.adapter.getItems()) {
            ((PopupListAdapter.Item) object).setSelected(false);
        }
        PopupListAdapter.Item item = (PopupListAdapter.Item) this.adapter.getItem(position);
        item.setSelected(this.selected);
        this.listener.onItemSelected(item);
        this.adapter.notifyDataSetChanged();
        this.popupWindow.dismiss();
    }

    public void showPopup() {
        this.showPopup(false);
    }

    public void showPopup(final boolean selected) {
        if (this.popupWindow != null && !this.popupWindow.isShowing()) {
            // While the keyboard is up, this call only hides it and returns without showing, so
            // the caller has to call showPopup again to open the list.
            if (KeyboardUtils.isSoftInputShowing(this.activity)) {
                KeyboardUtils.hideSoftInput(this.popupWindow.getAnchorView());
                return;
            }
            this.popupWindow.show();
            this.listener.onShow();
            // Stored after show, so it applies to the next row click.
            this.selected = selected;
        }
    }

    public String getSelectedText() {
        return this.adapter.getSelectedText();
    }

    public void setItems(final List<PopupListAdapter.Item> items) {
        this.adapter.setItems(items);
    }

    public void dismissPopup() {
        if (this.popupWindow != null && this.popupWindow.isShowing()) {
            this.popupWindow.dismiss();
        }
    }

    public interface SelectPopupListener<T> {
        void onShow();

        void onItemSelected(PopupListAdapter.Item<T> item);

        void onDismiss();
    }
}
