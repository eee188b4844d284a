/*
 * Shows a list of CustomerBottomInfo rows in a dialog pinned to the bottom of the screen and
 * reports the tapped row to one listener. Callers set the items (directly or from a map) and the
 * listener, then call showDialog. onCreate builds the RecyclerView adapter from whatever items are
 * held at that moment. It then sizes the window to full screen width, with a height cap of 60% of
 * the screen.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.meituan.epassport.manage.customer.model.CustomerBottomInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CustomerBottomDialog extends Dialog {

    private CustomerAdapter adapter;//适配器
    /**
     * Read once, when onCreate builds the adapter; calling setItems after onCreate replaces only
     * this field, not the list the adapter already holds.
     */
    private List<CustomerBottomInfo> items;//数据源
    private RecyclerView recyclerView;//列表
    /**
     * Receives taps through onItemSelected; while it is null, taps are ignored.
     */
    private OnItemSelectedListener listener;

    public interface OnItemSelectedListener {
        void onSelected(CustomerBottomInfo item);
    }

    public CustomerBottomDialog(@NonNull Context context,int themeResId) {
        super(context,themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent, so the layout root's own layout params are not applied; the
        // window size is set afterwards in adjustWindowSize.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.customer_bottom_dialog, null);
        setContentView(inflate);
        initRecyclerView(inflate);
        // Runs after the content is set, so the posted height check measures the laid-out list.
        adjustWindowSize();
    }

    /**
     * 初始化列表
     *
     * @param inflate 视图
     */
    private void initRecyclerView(View inflate) {
        recyclerView = inflate.findViewById(R.id.custom_recyclerView);
        // items is still null here if no setter ran before the first show.
        adapter = new CustomerAdapter(getContext(), items);
        adapter.setOnItemClickListener(item -> onItemSelected(item));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    /**
     * 设置数据源
     */
    public void setItems(ArrayList<CustomerBottomInfo> items) {
        this.items = items;
    }

    /**
     * 设置回调
     */
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    private void onItemSelected(CustomerBottomInfo item){
        // Null rows are dropped before the listener sees them.
        if (item == null){
            return;
        }
        if (listener != null) {
            listener.onSelected(item);
        }
    }

    /**
     * 调整对话框大小
     */
    private void adjustWindowSize(){
        Window window = getWindow();
        Resources resources = getContext().getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        WindowManager.LayoutParams attr = window.getAttributes();
        // Full screen width in pixels, whatever width the theme gives.
        attr.width=dm.widthPixels;
        View decorView = window.getDecorView();
        // The height is capped at 60% of the screen only when the laid-out decor is at least that
        // tall. For example, a 2000 px screen gives a cap of 1200 px.
        decorView.post(() -> {
            if(decorView.getHeight() >= (int)(dm.heightPixels*0.6)){
                attr.height=(int)(dm.heightPixels*0.6);
                window.setAttributes(attr);
            }
        });
        // Applies the width at once; the posted block may shrink the height later, after layout.
        window.setAttributes(attr);
        window.setGravity(Gravity.BOTTOM);
    }

    public void dismissIfShowing(){
        if (isShowing()){
            dismiss();
        }
    }

    /**
     * 加载MAP数据源
     * @param map
     * Key 作为标识
     * Value 作为标题
     */
    public void setItemsFromMap(Map<String,String> map){
        // Each map entry becomes one row, with the key as id and the value as title, in the map's
        // iteration order; every row starts selected.
        ArrayList<CustomerBottomInfo> customerBottomInfos = new ArrayList<>();
        for (Map.Entry<String, String> stringStringEntry : map.entrySet()) {
            CustomerBottomInfo customerBottomInfo = new CustomerBottomInfo();
            customerBottomInfo.setId(stringStringEntry.getKey());
            customerBottomInfo.setTitle(stringStringEntry.getValue());
            customerBottomInfo.setSelect(true);
            customerBottomInfos.add(customerBottomInfo);
        }
        // Same effect as setItems, so it must also run before the dialog is first shown for the
        // rows to reach the list.
        setItems(customerBottomInfos);
    }

    /**
     * 判断对话框是否显示再显示
     */
    public void showDialog(){
        // Guards against calling show on a dialog that is already visible.
        if (!isShowing()){
            show();
        }
    }
}
