/*
 * Binds menu entries to list rows showing an icon, name, comment, status labels and an action
 * button, using a bundled default icon when an entry has no icon URL. Each entry's version is
 * compared with the version last saved for its menu code in the "sp_e_restaurant_version"
 * preference store to decide whether a new badge shows. Clicking a row saves the entry's version
 * there and then forwards the entry to the MenuItemClickListener. Rows with status 3 are disabled
 * and ignore clicks.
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
import com.sankuai.ngboss.databinding.ItemMenuDefaultIconBinding;
import com.sankuai.ngboss.mainfeature.main.model.to.MenuItem;

import java.util.List;

public class DefaultIconMenuItemAdapter extends RecyclerView.Adapter<DefaultIconMenuItemAdapter.DefaultIconMenuItemViewHolder> {

    /**
     * May be null; a click then only records the version.
     */
    private MenuItemClickListener listener;
    private List<MenuItem> items;

    public DefaultIconMenuItemAdapter(MenuItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the given list and redraws every row; null is allowed and shows nothing.
     */
    public void setItems(List<MenuItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public DefaultIconMenuItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemMenuDefaultIconBinding itemBinding = ItemMenuDefaultIconBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new DefaultIconMenuItemViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull DefaultIconMenuItemViewHolder holder, int position) {
        // Only reached for positions below getItemCount, so items is non-null here.
        MenuItem item = items.get(position);
        if (StringUtils.isNotEmpty(item.getIcon())) {
            Glide.with(holder.binding.iconImage.getContext())
                    .load(item.getIcon())
                    .placeholder(R.drawable.ng_default_menu_icon)
                    .into(holder.binding.iconImage);
        } else {
            // Loading the default drawable through Glide replaces any image a recycled row still
            // holds from an earlier entry.
            Glide.with(holder.binding.iconImage.getContext())
                    .load(R.drawable.ng_default_menu_icon)
                    .into(holder.binding.iconImage);
        }
        // Versions are keyed by the menu code as a string and read 0 if never saved. Example:
        // saved 2 and entry version 3 gives 2 < 3, so the badge shows; once a click saves 3, the
        // next bind hides it.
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
        // Code 305 keeps its button for every status except 3, labelled "去开通" at status 2 and
        // "去管理" otherwise; other codes show the button only at status 2.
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
            // Restores the layout's own label, since a recycled holder may still carry text set
            // for code 305.
            holder.binding.actionButton.setText(holder.defaultButtonText);
        }
        holder.binding.disabledLabel.setVisibility(item.getStatus() == 3 ? View.VISIBLE : View.GONE);
        // Both branches set enabled state and listener because holders are reused across entries.
        if (item.getStatus() != 3) {
            holder.binding.itemLayout.setEnabled(true);
            holder.binding.itemLayout.setOnClickListener(v -> onItemClicked(item, v));
        } else {
            holder.binding.itemLayout.setEnabled(false);
            holder.binding.itemLayout.setOnClickListener(null);
        }
    }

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

    static class DefaultIconMenuItemViewHolder extends RecyclerView.ViewHolder {

        private ItemMenuDefaultIconBinding binding;
        private CharSequence defaultButtonText;

        DefaultIconMenuItemViewHolder(@NonNull ItemMenuDefaultIconBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.defaultButtonText = binding.actionButton.getText();
        }
    }
}
