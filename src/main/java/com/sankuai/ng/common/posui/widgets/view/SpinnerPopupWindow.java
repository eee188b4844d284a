/*
 * Builds and at once shows a dropdown list anchored under a target view. Callers set values on the
 * Builder, then call build(), which checks the inputs, inflates the list container and wraps the
 * adapter's click listener to track the selection. It also sizes the window from the row height
 * and item count and shows it. The SpinnerAdapter passed in is changed in place: its click
 * listener is replaced and its selection is set.
 */
package com.sankuai.ng.common.posui.widgets.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.sankuai.ng.common.posui.R;
import com.sankuai.ng.common.widget.multitypeadapter.MultiTypeAdapter;

import java.util.Objects;

/**
 * 描述：pw弹窗
 */

public class SpinnerPopupWindow<T> extends PopupWindow {

    /**
     * Private so that instances come only from Builder.build().
     */
    private SpinnerPopupWindow() {
    }

    /**
     * build() also shows the window, so it should run after the target view has been measured when
     * no width is set.
     */
    public static class Builder<T> {
        /*适配器*/
        private SpinnerAdapter<T> adapter;
        /*目标视图*/
        private View targetView;
        /*默认选择项*/
        private T selectedItem;
        /*宽度，小于0时使用目标视图宽度*/
        private int width = -1;
        /*x轴偏移量*/
        private int offsetX = 0;
        /*y轴偏移量*/
        private int offsetY = 0;
        /*方向*/
        private int gravity = Gravity.START | Gravity.TOP;
        /*最大高度*/
        private int maxHeight = Integer.MAX_VALUE;
        /*是否无限高度*/
        private boolean unlimitedHeight = false;
        /*监听*/
        private MultiTypeAdapter.OnItemClickListener itemClickListener;
        private OnDismissListener dismissListener;

        /**
         * 设置添加到指定目标性下面
         *
         * @param targetView
         * @return
         */
        public Builder<T> setTargetView(View targetView) {
            this.targetView = targetView;
            return this;
        }

        /**
         * 设置默认选择的对象
         *
         * @param selectedItem
         * @return
         */
        public Builder<T> setSelectedItem(T selectedItem) {
            this.selectedItem = selectedItem;
            return this;
        }

        /**
         * 设置windows最大高度
         *
         * @param maxHeight
         * @return
         */
        public Builder<T> setMaxHeight(int maxHeight) {
            // build() lowers this to the yn300 dimension unless unlimitedHeight is set, so a
            // larger value has no effect.
            this.maxHeight = maxHeight;
            return this;
        }

        /**
         * 设置宽度，如果不设置默认目标对象的视图宽度
         *
         * @param width
         * @return
         */
        public Builder<T> setWidth(int width) {
            // A negative width means the target's measured width; build() then adds 2*px padding
            // either way.
            this.width = width;
            return this;
        }

        /**
         * 设置适配器
         *
         * @param adapter
         * @return
         */
        public Builder<T> setAdapter(SpinnerAdapter<T> adapter) {
            // build() replaces this adapter's item click listener, but the previous one still runs
            // first.
            this.adapter = adapter;
            return this;
        }


        /**
         * 设置目标对象事件
         *
         * @param listener
         * @return
         */
        public Builder<T> setItemClickListener(MultiTypeAdapter.OnItemClickListener listener) {
            this.itemClickListener = listener;
            return this;
        }

        /**
         * pw消失的时候回调
         *
         * @param listener
         * @return
         */
        public Builder<T> setOnDismissListener(OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        /**
         * 设置popwindow显示的偏移量
         *
         * @param offsetX x轴偏移量
         * @param offsetY y轴偏移量
         * @return
         */
        public Builder<T> setOffset(int offsetX, int offsetY) {
            // build() subtracts px from both offsets so the padded content lines up with the
            // target.
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            return this;
        }

        public SpinnerPopupWindow<T> build() {
            View targetView = this.targetView;
            // Each missing required value fails fast with a NullPointerException carrying this
            // message.
            Objects.requireNonNull(targetView, "targetView is null");
            Objects.requireNonNull(adapter, "spinnerAdapter is null");

            final int maxHeightAll = targetView.getContext().getResources().getDimensionPixelSize(com.sankuai.ng.common.widget.R.dimen.yn300);
            final int maxPopupHeight = this.unlimitedHeight ? Integer.MAX_VALUE : maxHeightAll;
            // For example, setMaxHeight(200) with yn300 at 450px gives a cap of 200, while the
            // default Integer.MAX_VALUE gives 450.
            this.maxHeight = Math.min(this.maxHeight, maxPopupHeight);
            final SpinnerPopupWindow<T> popupWindow = new SpinnerPopupWindow<>();
            final RecyclerView recyclerView;
            final View popupContainer = LayoutInflater.from(this.targetView.getContext()).inflate(R.layout.posui_popup_window_container, null);
            recyclerView = popupContainer.findViewById(R.id.spinner_rv);
            recyclerView.setLayoutManager(new LinearLayoutManager(this.targetView.getContext()));
            recyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
            // Taken before the override so the adapter's earlier handler is not lost.
            final MultiTypeAdapter.OnItemClickListener priItemClickListener = adapter.getItemClickListener();
            adapter.setOnItemClickListener(new MultiTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, RecyclerView.ViewHolder holder, int pos) {
                    if (priItemClickListener != null) {
                        priItemClickListener.onItemClick(v, holder, pos);
                    }
                    // The selection refresh runs between the two listeners, so the caller's
                    // listener sees the updated selection; pos must be a valid index into
                    // getItems().
                    adapter.setSelectedItem(adapter.getItems().get(pos));
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, holder, pos);
                    }

                }

                @Override
                public boolean onItemLongClick(View v, RecyclerView.ViewHolder holder, int pos) {
                    // The earlier listener's result is ignored; only the caller's listener decides
                    // whether the long click is consumed, and it is false when none is set.
                    if (priItemClickListener != null) {
                        priItemClickListener.onItemLongClick(v, holder, pos);
                    }

                    if (itemClickListener == null) {
                        return false;
                    }
                    return itemClickListener.onItemLongClick(v, holder, pos);
                }
            });

            // Padding on every side of the list: the window grows by 2*px and shifts by -px, e.g.
            // width 300 with px 6 gives 312 shown at offset -6.
            int px = (int) this.targetView.getContext().getResources().getDimension(com.sankuai.ng.common.widget.R.dimen.xn6);
            // Set before attaching so the first binding already sees the default selection.
            adapter.setSelectedItem(selectedItem);
            recyclerView.setAdapter(adapter);
            popupWindow.setContentView(popupContainer);
            int width = this.width;
            if (width < 0) {
                width = targetView.getMeasuredWidth();
            }
            popupWindow.setWidth(width + 2 * px);
            // Assumes equal row heights: 10 rows of 40px give 400, cut to the cap if lower.
            int height = Math.min(maxHeight, adapter.getItemHeight() * adapter.getItemCount());
            popupWindow.setHeight(height + 2 * px);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            // Lets the padded window extend past the screen edge instead of being pushed inside
            // it.
            popupWindow.setClippingEnabled(false);
            popupWindow.setOnDismissListener(dismissListener);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The returned window is already showing and is dismissed by touching outside it.
            popupWindow.showAsDropDown(targetView, offsetX - px, offsetY - px, gravity);
            return popupWindow;
        }

    }

}
