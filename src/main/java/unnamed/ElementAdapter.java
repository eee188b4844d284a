/*
 * Binds Element items into profile-card rows. Each bind sets the element on the row's binding and
 * loads its icon with Glide, using the same placeholder while loading and on error. It also
 * installs a click handler that reports analytics and then either opens the item's URL through the
 * host view or, for special type 1, posts an event carrying the WORK tab's id.
 * executePendingBindings applies the element to the views at once, so a recycled row does not
 * briefly show the previous item.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sankuai.ngboss.mainfeature.main.home.model.to.Element;
import com.sankuai.ngboss.mainfeature.main.home.view.adapter.BaseItemViewBinder;

import org.jetbrains.annotations.NotNull;
import com.bumptech.glide.Glide;

public final class ElementAdapter extends BaseItemViewBinder<Element, ElementAdapter.ElementViewHolder> {
    @NotNull
    private final BaseView hostView;
    @NotNull
    private final String moduleName;

    public ElementAdapter(@NotNull BaseView hostView, @NotNull String moduleName) {
        super(hostView);
        this.hostView = hostView;
        this.moduleName = moduleName;
    }

    @NotNull
    @Override
    protected ElementViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        ProfileCardBinding binding = ProfileCardBinding.inflate(inflater, parent, false);
        return new ElementViewHolder(binding);
    }



    @Override
    protected void onBindViewHolder(@NotNull ElementViewHolder holder, @NotNull Element item) {
        holder.getBinding().setElement(item);
        Glide.with(holder.getBinding().icon.getContext())
                .load(item.getIcon()).placeholder(DrawableRes3.ng_ic_home_menu_placeholder)
                .error(DrawableRes3.ng_ic_home_menu_placeholder)
                .into(holder.getBinding().icon);
        // The listener is set again on every bind and captures this item, so a recycled row always
        // acts on the element it currently shows.
        holder.getBinding().getRoot().setOnClickListener(v -> {
            // This fixed click event is reported for every element. A second event keyed by the
            // element's own bid is sent only when the bid is non-null.
            Analytics3.reportClick("b_eco_6dgofcem_mc", "c_eco_ng010001");
            if (item.getBid() != null) {
                Analytics3.reportClick(item.getBid(), "c_eco_ng010001", MapUtils3.mapOfTwoPairs(
                        "menu_code", String.valueOf(item.getCode()),
                        "module_name", this.moduleName
                ));
            }

            Integer specialElementType = item.getSpecialElementType();
            // The null check comes before the unboxing comparison, so a null type is safe. Null or
            // any value other than 1 opens the URL, and only 1 falls through to the event.
            if (specialElementType == null || specialElementType != 1) {
                ActivityRouter.open(getHostView(), item.getUrl());
                return;
            }

            // The event carries the WORK tab's id instead of opening a URL.
            EventBus2.getDefault().post(new ActivityResult(TabRegistry.TabType.WORK.getId()));
        });

        holder.getBinding().executePendingBindings();
    }
    public final class ElementViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private final ProfileCardBinding binding;

        public ElementViewHolder(@NotNull ProfileCardBinding mBinding) {
            super(mBinding.getRoot());
            this.binding = mBinding;
        }

        @NotNull
        public final ProfileCardBinding getBinding() {
            return binding;
        }
    }
}
