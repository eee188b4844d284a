/*
 * RecyclerView adapter that lists a store's menus from a StoreMenuListTO. setMenuList replaces the
 * whole list and refreshes, onCreateViewHolder inflates the item layout through data binding, and
 * onBindViewHolder fills each row and sets its click handler. Clicks go through the
 * TimeIntervalMenuFragment passed at construction. Depending on the item's publish type, a click
 * opens either a menu detail page or a time-interval modify page.
 */
package unnamed;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.mainfeature.dish.model.bean.StoreMenuListTO;

public class StoreMenuListAdapter extends RecyclerView.Adapter {
    private StoreMenuListTO storeMenuList;
    private Context context;
    private TimeIntervalMenuFragment pageNavigator;

    public StoreMenuListAdapter(Context context, TimeIntervalMenuFragment pageNavigator) {
        this.context = context;
        this.pageNavigator = pageNavigator;
    }

    private String getTypeLabel(StoreMenuListTO.MenuListItemTO menuItem) {
        int menuType = menuItem.getType();
        // Only the GOODS code yields the goods label; every other type, including unknown codes,
        // is labelled as a category.
        if (menuType == DishSettingType.GOODS.getCode()) {
            return "类型:" + DishSettingType.GOODS.getLabel();
        } else {
            return "类型:" + DishSettingType.CATEGORY.getLabel();
        }
    }

    private void onItemClick(StoreMenuListTO.MenuListItemTO menuItemTO, View v) {
        // When feature switch 10045 is off, rows are still shown but clicks do nothing.
        if (!FeatureSwitch.getInstance().isEnabled(10045)) {
            return;
        }
        // Publish type 1 opens MenuDetailFragment with the id under the key menuId. Any other
        // value opens TimeIntervalMenuModifyFragment with the id under poiMenuId, passing that
        // class name as the third argument.
        if (menuItemTO.getPublishType() == 1) {
            Bundle bundle = new Bundle();
            bundle.putLong("menuId", menuItemTO.getPoiMenuId());
            pageNavigator.startPage(MenuDetailFragment.class, bundle);
        } else {
            Bundle bundle = new Bundle();
            bundle.putLong("poiMenuId", menuItemTO.getPoiMenuId());
            pageNavigator.startPage(TimeIntervalMenuModifyFragment.class, bundle, TimeIntervalMenuModifyFragment.class.getName());
        }
    }


    public void setMenuList(StoreMenuListTO storeMenuListTO) {
        this.storeMenuList = storeMenuListTO;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (storeMenuList == null) {
            return 0;
        }
        return storeMenuList.getMenus().size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Gets the binding already attached to the row view; if the result is null, the row is
        // left untouched.
        MenuItemBinding binding = DataBindingUtil.bind(holder.itemView);
        if (binding == null) {
            return;
        }
        StoreMenuListTO.MenuListItemTO menuItemTO = storeMenuList.getMenus().get(position);
        if (menuItemTO != null) {
            binding.setMenuItem(menuItemTO);
            binding.priceView.setText(getTypeLabel(menuItemTO));
            // Status 0 hides the status view and any other status shows it. Publish type 1 shows
            // the name view, matching the case in which a click opens the detail page.
            binding.statusView.setVisibility(menuItemTO.getStatus() == 0 ? View.GONE : View.VISIBLE);
            binding.nameView.setVisibility(menuItemTO.getPublishType() == 1 ? View.VISIBLE : View.GONE);
            binding.getRoot().setOnClickListener(v -> {
                onItemClick(menuItemTO, v);
            });
        } else {
            // A null entry gets an empty placeholder and no click listener, so a recycled row
            // keeps none of the previous item's text, visibility or click target. MenuListItemTO
            // is an inner class and needs an enclosing StoreMenuListTO instance.
            StoreMenuListTO.MenuListItemTO menuListItem = new StoreMenuListTO().new MenuListItemTO();
            menuListItem.setName("");
            binding.statusView.setVisibility(View.GONE);
            binding.nameView.setVisibility(View.GONE);
            binding.getRoot().setOnClickListener(null);
            binding.priceView.setText("");
            binding.setMenuItem(menuListItem);
        }

        // Applies the bound values immediately, so the row is correct before it is drawn instead
        // of on the next frame.
        binding.executePendingBindings();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MenuItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                LayoutRes4.ng_dish_time_interval_menu_item, parent, false);
        return new MenuViewHolder(binding.getRoot());
    }

    class MenuViewHolder extends RecyclerView.ViewHolder {

        MenuViewHolder(View itemView) {
            super(itemView);

        }

    }

}
