package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListPopupWindow;

import java.util.List;

/**
 * A list that drops down below an anchor view (the phone area code row) and reports the row the
 * user picks. It does not block the page behind it.
 */
public class CountryCodePopup<T> {

    private final Activity activity;
    private final ListPopupWindow popupWindow;
    private Listener<T> listener;

    public CountryCodePopup(Activity activity) {
        this.activity = activity;
        this.popupWindow = new ListPopupWindow(activity);
        popupWindow.setOnDismissListener(() -> {
            if (listener != null) {
                listener.onDismiss();
            }
        });
    }

    public void setListener(Listener<T> listener) {
        this.listener = listener;
    }

    /**
     * Fills the list with items, one row each of itemLayoutId (a TextView), and shows it below
     * anchor as soon as anchor is on screen. Picking a row reports it and closes the list.
     */
    public void show(View anchor, List<PopupItems.Item<T>> items, int itemLayoutId) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, itemLayoutId);
        for (PopupItems.Item<T> item : items) {
            adapter.add(item.getText());
        }
        popupWindow.setAdapter(adapter);
        popupWindow.setAnchorView(anchor);
        // As wide as its widest row (at least the anchor), so the names are not cut to the anchor.
        int width = anchor.getWidth();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, new FrameLayout(activity));
            row.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            width = Math.max(width, row.getMeasuredWidth());
        }
        popupWindow.setContentWidth(width);
        popupWindow.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                listener.onItemSelected(items.get(position));
            }
            popupWindow.dismiss();
        });
        anchor.post(() -> {
            if (!popupWindow.isShowing() && anchor.getWindowToken() != null && !activity.isFinishing()) {
                popupWindow.show();
                if (listener != null) {
                    listener.onShow();
                }
            }
        });
    }

    /**
     * Closes the list when it is shown.
     */
    public void dismiss() {
        popupWindow.dismiss();
    }

    /**
     * Hears when the list opens, closes and when a row is picked.
     */
    public interface Listener<T> {
        void onItemSelected(PopupItems.Item<T> item);

        void onShow();

        void onDismiss();
    }
}
