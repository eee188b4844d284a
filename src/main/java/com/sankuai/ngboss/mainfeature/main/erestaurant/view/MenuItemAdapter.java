/*
 * Fills menu rows with each entry's icon, name, comment, status labels and action button. An entry
 * whose version is newer than the one last saved under its code in the "sp_e_restaurant_version"
 * preference store gets a new badge. A row click saves that version before handing the entry to
 * the MenuItemClickListener, so later binds hide the badge. Rows with status 3 appear disabled and
 * ignore clicks.
 */
package com.sankuai.ngboss.mainfeature.main.erestaurant.view;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.utils.PreferenceStore;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;
import com.sankuai.ngboss.databinding.ItemMenuBinding;
import com.sankuai.ngboss.mainfeature.main.model.to.MenuItem;

import java.util.List;

public class MenuItemAdapter extends RecyclerView.Adapter<MenuItemAdapter.MenuItemViewHolder> {

    /**
     * Optional; when null a click still records the version.
     */
    private MenuItemClickListener listener;
    private List<MenuItem> items;

    public MenuItemAdapter(MenuItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Holds the caller's list and rebinds every row; null counts as empty.
     */
    public void setItems(List<MenuItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MenuItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemMenuBinding itemBinding = ItemMenuBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MenuItemViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull MenuItemViewHolder holder, int position) {
        MenuItem item = items.get(position);
        if (StringUtils.isNotEmpty(item.getIcon())) {
            Glide.with(holder.binding.iconImage.getContext())
                    .load(item.getIcon())
                    .placeholder(R.drawable.ng_default_menu_icon)
                    .into(holder.binding.iconImage);
        } else {
            // Without an icon URL the image is cleared, which also cancels a load a recycled row
            // may have started for an earlier entry, leaving the view blank.
            Glide.clear(holder.binding.iconImage);
        }
        // A code never clicked reads 0, so any positive version shows the badge; e.g. saved 1 with
        // version 1 hides it, version 2 shows it.
        int cacheVersion = PreferenceStore.getInstance("sp_e_restaurant_version")
                .getInt(String.valueOf(item.getMenuCode()), 0);
        if (item.getMenuVersion() != null && cacheVersion < item.getMenuVersion()) {
            holder.binding.newBadge.setVisibility(View.VISIBLE);
        } else {
            holder.binding.newBadge.setVisibility(View.GONE);
        }
        holder.binding.nameText.setText(item.getName());
        holder.binding.commentText.setText(item.getComment());
        holder.binding.openedLabel.setVisibility(item.getStatus() == 1 ? View.VISIBLE : View.GONE);
        // For code 305, status 3 hides the button, status 2 labels it "去开通" and any other status
        // "去管理"; other codes show it only at status 2 with the layout's text.
        if (item.getMenuCode() == 305) {
            if (item.getStatus() == 3) {
                holder.binding.actionButton.setVisibility(View.GONE);
            } else {
                holder.binding.actionButton.setVisibility(View.VISIBLE);
                String buttonText = item.getStatus() == 2 ? "去开通" : "去管理";
                holder.binding.actionButton.setText(buttonText);
            }
        } else {
            holder.binding.actionButton.setVisibility(item.getStatus() == 2 ? View.VISIBLE : View.GONE);
            holder.binding.actionButton.setText(holder.defaultButtonText);
        }
        holder.binding.disabledLabel.setVisibility(item.getStatus() == 3 ? View.VISIBLE : View.GONE);
        // Enabled state and listener are reset in both branches because holders are recycled
        // between entries.
        if (item.getStatus() != 3) {
            holder.binding.itemLayout.setEnabled(true);
            holder.binding.itemLayout.setOnClickListener(v -> onItemClicked(item, v));
        } else {
            holder.binding.itemLayout.setEnabled(false);
            holder.binding.itemLayout.setOnClickListener(null);
        }
    }

    /**
     * Writes only when a version exists, so such entries never get a badge nor a saved value.
     */
    private void onItemClicked(MenuItem item, View v) {
        if (null != item.getMenuVersion()) {
            PreferenceStore.getInstance("sp_e_restaurant_version")
                    .putInt(String.valueOf(item.getMenuCode()), item.getMenuVersion());
        }
        if (null != listener) {
            listener.onMenuItemClick(item);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    static class MenuItemViewHolder extends RecyclerView.ViewHolder {

        private ItemMenuBinding binding;
        private CharSequence defaultButtonText;

        MenuItemViewHolder(@NonNull ItemMenuBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Keeps the layout's initial label so non-305 rows can restore it after reuse.
            this.defaultButtonText = binding.actionButton.getText();
        }
    }
}
