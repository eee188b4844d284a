/*
 * Supplies the rows of the EPassportDropDown popup list. Each row shows an item's getName text, in
 * the link colour when it is the selected row and the theme enables highlighting. getView inflates
 * a row once, applies the theme padding, then binds the text and a click listener on every call. A
 * click dismisses the popup through the owning dropdown, records the new selection and hands the
 * item to the dropdown's listener.
 */
package com.sankuai.ng.business.account.ui.dropdown;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sankuai.ng.business.account.ui.widget.LoginTheme;

import java.util.ArrayList;
import java.util.List;

import unnamed.ColorResources5;
import unnamed.LayoutIds;
import unnamed.LoginThemeHolder;
import unnamed.Named;
import unnamed.ViewIds21;

/**
 * 下拉框列表的适配器
 */

public class DropDownAdapter<T extends Named> extends BaseAdapter {
    /**
     * Starts as an empty list. setItems stores a caller's non-empty list by reference, so a later
     * empty setItems call clears that same list.
     */
    protected List<T> items = new ArrayList<>();
    protected EPassportDropDown<T> dropDown;
    protected Context context;

    /**
     * 当前选中的位置
     */
    protected int selectedPosition = 0;

    private static class ViewHolder {
        TextView textView;

        public ViewHolder(View view) {
            textView = (TextView) view.findViewById(ViewIds21.object_name);
        }
    }

    public DropDownAdapter(Context context, EPassportDropDown<T> dropDown) {
        this.context = context;
        this.dropDown = dropDown;
    }

    private void onItemClicked(int position, View v) {
        // Returns before dismissing anything when the position lies outside the current list.
        if (items == null || position >= items.size()) {
            return;
        }

        dropDown.dismissPopup();
        // The selection only moves when a listener is set; without one, the click just closes the
        // popup.
        if (dropDown.getOnItemClickListener() != null) {
            // 点击后更新选中态
            selectedPosition = position;
            // 把选中了哪个Item告诉使用者
            dropDown.getOnItemClickListener().onItemClick(items.get(position));
        }
    }

    private void bindView(ViewHolder holder, int position) {
        if (position < 0 || this.items == null || this.items.isEmpty()) {
            return;
        }

        String str = items.get(position).getName();
        str = TextUtils.isEmpty(str) ? "" : str;
        holder.textView.setText(str);

        // 高亮选中行
        boolean hightlightSelected = LoginThemeHolder.getTheme().dropDownSelectedHighlightEnabled;
        // Every non-selected row is explicitly reset to the normal colour, because a recycled view
        // keeps the colour of the row it last showed.
        if (hightlightSelected && selectedPosition == position) {
            holder.textView.setTextColor(context.getResources().getColor(ColorResources5.account_link_color));
        } else {
            holder.textView.setTextColor(context.getResources().getColor(ColorResources5.account_popup_text_color));
        }
    }

    public void setItems(List<T> items) {
        if (items == null || items.isEmpty()) {
            if (this.items != null) {
                // 目前是清除操作
                this.items.clear();
            }

            notifyDataSetChanged();
            return;
        }

        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Theme padding is read only when a row is inflated; recycled rows keep the padding
            // they got then.
            convertView = LayoutInflater.from(context).inflate(LayoutIds.account_dropdown_last_level_row, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

            // 设置每一行paddding
            LoginTheme theme = LoginThemeHolder.getTheme();

            int paddingTop = context.getResources().getDimensionPixelSize(theme.dropDownItemPaddingTop);
            int paddingBottom = context.getResources().getDimensionPixelSize(theme.dropDownItemPaddingBottom);
            convertView.setPadding(context.getResources().getDimensionPixelSize(theme.dropDownItemPaddingLeft),
                    paddingTop,
                    context.getResources().getDimensionPixelSize(theme.dropDownItemPaddingRight),
                    paddingBottom);
        } else {
            // The click listener below is set again on reused rows so it captures this row's new
            // position.
            holder = (ViewHolder) convertView.getTag();
        }

        // 绑定Item
        bindView(holder, position);

        // 设置点击
        convertView.setOnClickListener(v -> onItemClicked(position, v));
        return convertView;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        // Reads the list directly, so the index must be below getCount().
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
}
