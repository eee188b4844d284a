/*
 * Binds MenuItem entries into report list rows built from a data-binding layout, with item ids
 * taken from the menu code. Each row shows its valueView indicator only while the version stored
 * for that menu code in the "sp_report_version" preferences is below the item's menu version. A
 * click stores the item's version, hides the indicator and passes the item to the listener.
 */
package com.sankuai.ngboss.mainfeature.main.report.view;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.sankuai.ngboss.R2;
import com.sankuai.ngboss.baselibrary.utils.PreferenceStore;
import com.sankuai.ngboss.mainfeature.main.model.to.MenuItem;

import me.drakeet.multitype.ItemViewBinder;
import unnamed.MenuItemBinding3;

public class ReportMenuItemBinder extends ItemViewBinder {

    // 父级点击事件
    public OnItemClickListener listener;

    @Override
    protected long getItemId(Object item) {
        return getMenuItemId((MenuItem) item);
    }

    /**
     * The typed helpers cast each item to MenuItem, so any other item type registered here fails
     * with ClassCastException.
     */
    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder viewHolder, Object item) {
        bindItem((ReportItemViewHolder) viewHolder, (MenuItem) item);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return createViewHolder(layoutInflater, viewGroup);
    }

    protected ReportItemViewHolder createViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return new ReportItemViewHolder(layoutInflater.inflate(R2.Layout2.ng_report_item_layout, viewGroup, false));
    }

    protected void bindItem(ReportItemViewHolder holder, MenuItem menuItem) {
        holder.binding.setItem(menuItem);
        holder.binding.executePendingBindings();

        // The default of Integer.MAX_VALUE keeps the indicator hidden for a code with no stored
        // version; stored 2 with menu version 3 shows it, while stored 3 hides it.
        int version = PreferenceStore.getStore("sp_report_version")
                .getInt(String.valueOf(menuItem.getMenuCode()), Integer.MAX_VALUE);
        if (menuItem.getMenuVersion() != null && version < menuItem.getMenuVersion()) {
            holder.binding.valueView.setVisibility(View.VISIBLE);
        } else {
            holder.binding.valueView.setVisibility(View.GONE);
        }

        // A missing hint sets null text, which clears any label left over from a recycled row.
        String hint = menuItem.getHint() != null ? menuItem.getHint().getHintMsg() : null;
        holder.binding.labelView.setText(hint);
        // A failed load falls back to the same default icon used as the placeholder.
        Glide.with(holder.binding.iconView.getContext())
            .load(menuItem.getIcon())
            .placeholder(R2.DrawableRes.ng_default_menu_icon)
            .error(R2.DrawableRes.ng_default_menu_icon)
            .into(holder.binding.iconView);

        // With no listener set, a click does nothing: no version is stored and the indicator
        // stays.
        holder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    if (menuItem.getMenuVersion() != null) {
                        // 设置最新版本
                        PreferenceStore.getStore("sp_report_version")
                                .putInt(String.valueOf(menuItem.getMenuCode()), menuItem.getMenuVersion());
                    }
                    // Hides the indicator at once instead of waiting for the row to be rebound.
                    holder.binding.valueView.setVisibility(View.GONE);
                    listener.onItemClicked(menuItem);
                }
            }
        );
    }

    /**
     * Two items with the same menu code share one id.
     */
    protected long getMenuItemId(MenuItem menuItem) {
        return menuItem.getMenuCode();
    }

    public interface OnItemClickListener {
        void onItemClicked(MenuItem item);
    }

    class ReportItemViewHolder extends RecyclerView.ViewHolder {
        MenuItemBinding3 binding;

        ReportItemViewHolder(View itemView) {
            super(itemView);
            binding = MenuItemBinding3.bind(itemView);
        }
    }
}
