/*
 * Shows one dish as a row with a name label and a delete icon. setData stores the item and shows
 * its name. setOnDeleteListener wires the icon so that a click passes the currently stored item to
 * the listener.
 */
package com.sankuai.ngboss.mainfeature.dish.view.timeinterval;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;

import unnamed.ViewIds8;
import unnamed.LayoutRes4;

public class DishItemView extends RelativeLayout {

    private TextView nameText;
    private ImageView deleteButton;

    private DishItemVO item;
    private OnDeleteListener deleteListener;

    public DishItemView(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(LayoutRes4.ng_dish_time_interval_menu_dish_item, this, true);
        nameText = (TextView) view.findViewById(ViewIds8.ng_dish_time_interval_dish_item_text);
        deleteButton = (ImageView) view.findViewById(ViewIds8.ng_dish_time_interval_dish_item_delete);

        if (deleteListener != null) {
            deleteButton.setOnClickListener(v -> onDeleteClick(v));
        }

        if (item != null) {
            nameText.setText(item.getName());
        }
    }

    public void setData(DishItemVO item) {
        // A null item is ignored, so the previous item and text remain.
        if (item == null) {
            return;
        }

        this.item = item;

        nameText.setText(item.getName());
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        // A null listener is ignored, and any earlier click handler stays in place.
        if (listener == null) {
            return;
        }

        deleteListener = listener;

        // The handler reads item when the click happens, so a later setData changes which item is
        // reported. A click before any setData passes null.
        deleteButton.setOnClickListener(v -> dispatchDelete(listener, v));
    }

    private void onDeleteClick(View v) {
        deleteListener.onDelete(item);
    }

    private void dispatchDelete(OnDeleteListener listener, View v) {
        listener.onDelete(item);
    }

    public interface OnDeleteListener {
        void onDelete(DishItemVO item);
    }
}
