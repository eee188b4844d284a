/*
 * Binds home-report Element items into ReportCardItemBinding rows of a list. Each bind sets the
 * element on the binding and loads its icon with Glide. It also attaches a click listener that
 * first reports an analytics click tagged with the menu code and module name. The listener then
 * opens the element's URL through the host view or shows a no-permission toast.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sankuai.ngboss.mainfeature.main.home.model.to.Element;
import com.sankuai.ngboss.mainfeature.main.home.view.adapter.BaseItemViewBinder;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import com.bumptech.glide.Glide;

public final class ElementAdapter3 extends BaseItemViewBinder<Element, ElementAdapter3.ViewHolder> {
    @NotNull
    private final BaseView hostView;
    @NotNull
    private final String moduleName;

    public ElementAdapter3(@NotNull BaseView hostView, @NotNull String moduleName) {
        super(hostView);
        this.hostView = hostView;
        this.moduleName = moduleName;
    }

    @Override
    @NotNull
    protected ViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        // false lets the list attach the inflated row itself, rather than adding it to parent
        // here.
        ReportCardItemBinding binding = ReportCardItemBinding.inflateItem(inflater, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    protected void onBindViewHolder(@NotNull ViewHolder holder, @NotNull Element item) {
        holder.getBinding().bindElement(item);
        // The same placeholder shows while the icon loads and when loading fails.
        Glide.with(holder.getBinding().icon.getContext())
                .load(item.getIcon())
                .placeholder(DrawableRes3.ng_ic_report_placeholder)
                .error(DrawableRes3.ng_ic_report_placeholder)
                .into(holder.getBinding().icon);

        // The listener is rebuilt on every bind, so a recycled holder acts on the item bound last.
        holder.getBinding().getRoot().setOnClickListener(view -> {
            String bid = item.getBid();
            // Items without a bid skip reporting but still open or show the toast.
            if (bid != null) {
                Analytics3.reportClick(bid, "c_eco_ng010001", MapUtils3.mapOfTwoPairs(
                        "menu_code", String.valueOf(item.getCode()),
                        "module_name", moduleName
                ));
            }

            // Objects.equals with TRUE treats a null authorized value the same as false.
            if (!Objects.equals(item.getAuthorized(), Boolean.TRUE)) {
                getHostView().showToast(ResourceUtils.getString(StringRes3.ng_no_permission));
            } else {
                // An authorized item with no URL does nothing on click.
                if (item.getUrl() != null) {
                    ActivityRouter.open(getHostView(), item.getUrl());
                }
            }
        });
        // Applies the new element at once rather than on the next frame, so a recycled row does
        // not briefly show the previous item.
        holder.getBinding().executePendingBindings();
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private final ReportCardItemBinding binding;

        public ViewHolder(@NotNull ReportCardItemBinding mBinding) {
            super(mBinding.getRoot());
            this.binding = mBinding;
        }

        @NotNull
        public final ReportCardItemBinding getBinding() {
            return this.binding;
        }
    }
}
