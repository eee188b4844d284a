/*
 * Shows a full-width, bottom-anchored dialog that lists CustomerBottomInfo rows, typically built
 * from an id-to-title map, and relays the picked row to an ItemSelectListener. Items must be
 * supplied through setItems or setItemsFromMap before the dialog is first shown, because onCreate
 * hands the items field to the adapter only once. Later calls replace the field but leave the
 * adapter's list unchanged. A selection travels from the adapter's click handler through
 * onItemSelected to the registered listener.
 */
package com.meituan.epassport.manage.customer;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.meituan.epassport.manage.R;
import com.meituan.epassport.manage.customer.model.CustomerBottomInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CustomerBottomDialog extends Dialog {
    private List<CustomerBottomInfo> items;
    private ItemSelectListener listener;
    private RecyclerView recyclerView;
    private CustomerBottomAdapter adapter;

    public CustomerBottomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.customer_bottom_dialog, null);
        setContentView(inflate);
        setupRecyclerView(inflate);
        configureWindow();
    }

    public void setListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    private void setupRecyclerView(View inflate) {
        recyclerView = (RecyclerView) inflate.findViewById(R.id.custom_recyclerView);
        adapter = new CustomerBottomAdapter(getContext(), items);
        adapter.setListener(this::onItemSelected);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    private void onItemSelected(CustomerBottomInfo customerBottomInfo) {
        if (customerBottomInfo == null) {
            return;
        }
        if (listener != null) {
            listener.onItemSelected(customerBottomInfo);
        }
    }

    private void configureWindow() {
        Window window = getWindow();
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = dm.widthPixels;
        // Caps height at 60% of the screen, for example 1080 px on an 1800 px display, and only
        // when the laid-out decor view reaches that size.
        int h = (int) (dm.heightPixels * .6);
        View decorView = window.getDecorView();
        // The posted runnable runs after the decor view has been laid out, so its real height can
        // be compared against the h captured above.
        decorView.post(() -> {
            if (decorView.getHeight() >= h) {
                wl.height = h;
                window.setAttributes(wl);
            }
        });
        // Applies the full width immediately; any height cap arrives later from the posted
        // runnable.
        window.setAttributes(wl);
        window.setGravity(Gravity.BOTTOM);
    }

    public void setItemsFromMap(Map<String, String> accountResultMap) {
        ArrayList<CustomerBottomInfo> items = new ArrayList<>();
        // Adds one row per entry in the map's iteration order, using the key as id and the value
        // as title. Every row is flagged selected, so the adapter highlights whichever one is
        // tapped.
        for (Map.Entry<String, String> entry : accountResultMap.entrySet()) {
            CustomerBottomInfo customerBottomInfo = new CustomerBottomInfo();
            customerBottomInfo.setId(entry.getKey());
            customerBottomInfo.setTitle(entry.getValue());
            customerBottomInfo.setSelect(true);
            items.add(customerBottomInfo);
        }
        setItems(items);
    }

    public void setItems(ArrayList<CustomerBottomInfo> items) {
        this.items = items;
    }

    /**
     * Guards show, so callers can invoke this on each new result without showing the dialog again.
     */
    public void showIfHidden() {
        if (!isShowing()) {
            show();
        }
    }

    public void dismissIfShowing() {
        if (isShowing()) {
            dismiss();
        }
    }

    public interface ItemSelectListener {
        void onItemSelected(CustomerBottomInfo customerBottomInfo);
    }
}
