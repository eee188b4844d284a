/*
 * Turns a TextView into a dropdown anchor whose list opens in a full-width PopupWindow below it.
 * setData stores the items and, when there are any, builds a fresh DropDownAdapter for the popup's
 * list. show or showAt then marks the view selected and posts the display step so it runs after
 * work already queued on the view. Closing paths such as a row click, a touch on the content view
 * or an outside touch end in dismiss2. The popup's dismiss listener then blocks clicks on the
 * anchor for 200 ms and notifies the Dismissible. Showing and dismissing do nothing unless the
 * context is a FragmentActivity.
 */
package com.meituan.epassport.base.widgets.dropdown;

import com.meituan.epassport.R;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

import unnamed.DropDownItem;

@SuppressLint("AppCompatCustomView")
public class EPassportDropDown<T extends DropDownItem> extends TextView {
    /**
     * Decides whether touches on the popup's content or outside it close the popup, and whether
     * the anchor stays clickable.
     */
    protected boolean cancelable = true;
    private DropDownListView listView;
    protected Context context;
    protected PopupWindow popupWindow;
    protected Dismissible dismissible;
    protected OnItemClickListener itemClickListener;
    protected List<T> data;

    public EPassportDropDown(Context context) {
        this(context, null);
    }

    public EPassportDropDown(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EPassportDropDown(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPopupWindow();
    }

    private void initPopupWindow() {
        // Inflated without a parent; the PopupWindow supplies match-parent size, and on API 24 and
        // above its height is replaced in showPopupAt.
        LinearLayout contentView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.epassport_pop_up_window, null);
        contentView.setPadding(0, 0, 0, 0);
        listView = (DropDownListView) contentView.findViewById(R.id.drop_down_list_view);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.epassport_color_transparent)));
        popupWindow.getContentView().setFocusableInTouchMode(true);
        popupWindow.getContentView().setFocusable(true);
        contentView.setOnTouchListener(this::onTouchOutside);
        popupWindow.setOnDismissListener(this::onPopupDismiss);
    }


    private boolean onTouchOutside(View caller, MotionEvent event) {
        // A non-cancelable dropdown ignores these touches, and returning false lets the content
        // view still handle each touch itself.
        if (cancelable) {
            dismiss2();
        }
        return false;
    }

    /**
     * Runs on every dismissal, whatever caused it; dismiss2 finds the popup no longer showing, so
     * here it only clears the selected state.
     */
    private void onPopupDismiss() {
        dismiss2();
        // Block clicks briefly so the dismissing touch does not reopen the popup
        setClickable(false);
        if(dismissible!=null){
            dismissible.dismiss();
        }
        // After 200 ms clickability returns to the cancelable setting, so a non-cancelable
        // dropdown stays unclickable.
        new Handler(Looper.getMainLooper()).postDelayed(this::enableClick,200L);
    }

    private void enableClick(){
        setClickable(cancelable);
    }

    private void showPopupAt(View caller) {
        // A view with no window token is not attached to a window, and a popup cannot be shown
        // against it, so the call is dropped.
        if(caller==null||caller.getWindowToken()==null){
            return;
        }
        int sdkVersionCode = android.os.Build.VERSION.SDK_INT;
        if (sdkVersionCode < 24) {
            // Below API 24 the popup is anchored with showAsDropDown, one pixel under the caller.
            popupWindow.showAsDropDown(caller, 0, 1);
        } else {
            // Size the popup to the space below the anchor and place it there
            Rect rect = new Rect();
            caller.getGlobalVisibleRect(rect);
            // This branch casts the context to Activity; showAt has already required a
            // FragmentActivity.
            DisplayMetrics metrics = new DisplayMetrics();
            ((Activity)context).getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            int h = metrics.heightPixels;
            // Example: a real screen height of 2340 and a visible anchor bottom of 600 give a
            // popup height of 1740; an anchor whose top is at 500 on screen with height 100 puts
            // the popup at y 601.
            int height = h - rect.bottom;
            popupWindow.setHeight(height);
            int[] location = new int[2];
            caller.getLocationOnScreen(location);
            popupWindow.showAtLocation(caller, Gravity.NO_GRAVITY, 0, location[1] + caller.getHeight() + 1);
        }
    }

    public void updateAdapter() {
        // A new adapter is built on each call, so the list restarts from the current data.
        DropDownAdapter<T> adapter = new DropDownAdapter<>(context, this);
        listView.setAdapter(adapter);
        adapter.setItems(data);
    }

    public void dismiss2() {
        // Outside a FragmentActivity the call returns at once, and the selected state and popup
        // stay as they were.
        if(!(context instanceof FragmentActivity)){
            return;
        }
        setSelected(false);
        // The popup is left alone while the activity is finishing; the selected state is still
        // cleared.
        if (popupWindow != null && popupWindow.isShowing()&&!((FragmentActivity)context).isFinishing()) {
            popupWindow.dismiss();
        }
    }

    public void showAt(View caller) {
        if(!(context instanceof FragmentActivity)){
            return;
        }
        if(caller==null){
            return;
        }

        setSelected(true);
        if (popupWindow != null && !popupWindow.isShowing()&&!((FragmentActivity)context).isFinishing()) {
            // The display step is posted, so showPopupAt reads the anchor's position only after
            // work already queued on the view, such as layout, has run.
            post(()->showPopupAt(caller));
        }
    }

    public boolean hasData() {
        // True only for a non-null, non-empty list.
        if (!(data instanceof List)) return false;
        return data != null && !data.isEmpty();
    }

    public void show() {
        showAt(this);
    }

    protected void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        // False also makes the anchor unclickable, and enableClick restores this same value after
        // each dismissal.
        popupWindow.setOutsideTouchable(cancelable);
        setClickable(cancelable);
    }

    public void setData(List<T> data) {
        this.data = data;
        // A null or empty list leaves the current adapter and its items in place; only a non-empty
        // list rebuilds it.
        if (this.data == null) {
            return;
        }
        if (hasData()) {
            updateAdapter();
        }
    }

    public OnItemClickListener getOnItemClickListener() {
        return itemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    /**
     * Receives the clicked item from DropDownAdapter after the popup has been asked to close.
     */
    public interface OnItemClickListener<T> {
        void onItemClick(T object);
    }
    /**
     * Called from the popup's dismiss listener each time the popup closes, if one is set.
     */
    public interface Dismissible {
        void dismiss();
    }
}
