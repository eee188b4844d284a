/*
 * Binds MenuItemWrapper rows into a list. Each row shows the item's name, and a tap logs a click
 * with the item's bid and routes from the host view to a fixed settings page. The divider is
 * hidden on the row its wrapper marks as last.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.dish.banquetmenu.view.BanquetMenuFormatKt;
import kotlin.Unit;
import me.drakeet.multitype.ItemViewBinder;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.mainfeature.main.model.to.MenuItem;

import org.jetbrains.annotations.NotNull;

/**
 * Renders MenuItemWrapper rows. The host view is the context for page routing.
 */
public final class MenuItemAdapter extends ItemViewBinder<MenuItemWrapper, MenuItemAdapter.MenuViewHolder> {
    @NotNull
    private final BaseView hostView;

    public MenuItemAdapter(@NotNull BaseView baseView) {
        this.hostView = baseView;
    }

    @NotNull
    public final BaseView getHostView() {
        return this.hostView;
    }

    @Override
    protected void onBindViewHolder(@NotNull MenuViewHolder menuViewHolder, @NotNull MenuItemWrapper menuItemWrapper) {
        menuViewHolder.bind(menuItemWrapper);

    }

    @Override
    @NotNull
    protected MenuViewHolder onCreateViewHolder(@NotNull LayoutInflater layoutInflater, @NotNull ViewGroup viewGroup) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        LineBinding lineBinding = LineBinding.inflate(layoutInflater, viewGroup, false);
        return new MenuViewHolder(lineBinding);
    }

    public final class MenuViewHolder extends RecyclerView.ViewHolder {

        @NotNull
        private final LineBinding binding;

        /**
         * Logs the click with the item's bid, then opens a fixed settings page. Returns
         * Unit.INSTANCE as the listener's result.
         */
        private static final Unit openErpPage(MenuItem menuItem, MenuItemAdapter adapter) {
            // The bid comes from the clicked item, while the event key and target are the same for
            // every row.
            Analytics3.logClick(menuItem.getBid(), "c_eco_w4d8i839");
            ActivityRouter.openUrl(adapter.getHostView(), "erpbosspro://www.app.example/mrn?mrn_biz=rms&mrn_entry=boss-basic-setting&mrn_component=boss-basic-setting");
            return Unit.INSTANCE;
        }

        public final void bind(@NotNull MenuItemWrapper menuItemWrapper) {
            MenuItem menuItem = menuItemWrapper.getMenuItem();
            LineBinding lineBinding = this.binding;
            String name = menuItem.getName();
            // A null name is shown as empty text rather than the string "null".
            lineBinding.lineView.setText(name == null ? "" : name);
            // The listener is replaced on every bind, so a recycled holder always acts on the item
            // it currently shows.
            binding.lineView.setMOnLineClickListener(() -> openErpPage(menuItem, MenuItemAdapter.this));
            View line = this.binding.contentView;
            // "^ true" negates the flag: contentView (the divider) shows on every row but the last of its category.
            BanquetMenuFormatKt.setViewVisible(line, menuItemWrapper.isLast() ^ true);
        }

        public MenuViewHolder(@NotNull LineBinding lineBinding) {
            super(lineBinding.getRoot());
            this.binding = lineBinding;
        }
    }

}
