/*
 * Binds Element items to RecyclerView rows. createViewHolder inflates one ElementItemBinding per
 * row. bindItem loads the icon into iconView with a placeholder, sets the name and installs a
 * click listener on the row root. On click, openElement reports an analytics event carrying the
 * url and bid. It then either opens the url through the host view or hands an ActivityResult
 * holding the WORK tab id to qy3.c().l.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.mainfeature.main.home.model.to.Element;
import com.sankuai.ngboss.mainfeature.main.home.view.adapter.BaseItemViewBinder;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class ElementAdapter extends BaseItemViewBinder<Element, ElementAdapter.ElementViewHolder> {
    // Reports the click, then opens the element's url or, for special type 1, switches to the work tab.
    private static final void openElement(final Element element, final ElementAdapter elementItemViewBinder, View it) {
        Pair[] params = new Pair[2];
        String url = element.getUrl();
        // A null url or bid becomes "", so the analytics map never holds null values.
        params[0] = TuplesKt.to("url", url == null ? "" : url);
        String bid = element.getBid();
        params[1] = TuplesKt.to("bid", bid != null ? bid : "");
        Analytics.reportClick("b_eco_appv3to8astlh_mc", "c_eco_guanjiaAppV3_home", MapsKt.mutableMapOf(params));
        Integer num = element.getSpecialElementType();
        // A null type counts as ordinary, so only the exact value 1 switches tabs. For example, 2
        // or null opens the url. ActivityRouter receives the raw url, which can be null, unlike
        // the empty string used for analytics.
        if (num == null || num.intValue() != 1) {
            ActivityRouter.open(elementItemViewBinder.getHostView(), element.getUrl());
        } else {
            qy3.c().l(new ActivityResult(TabRegistry.TabType.WORK.getId()));
        }
    }

    public ElementAdapter(@NotNull BaseView hostView) {
        super(hostView);
    }

    @Override
    @NotNull
    protected ElementViewHolder createViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(parent,"parent");

        ElementItemBinding binding = ElementItemBinding.inflate(inflater, parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new ElementViewHolder(binding);
    }

    @Override
    protected void bindItem(@NotNull ElementViewHolder holder, @NotNull Element item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        n93 request = sr4.z(holder.getBinding().iconView.getContext()).z(item.getIcon());
        // One placeholder resource is passed to both n and f0 on the request built from
        // item.getIcon().
        int placeholder = HomeDrawableRes.ng_ic_home_menu_placeholder;
        request.n(placeholder).f0(placeholder).u(holder.getBinding().iconView);
        holder.getBinding().nameView.setText(item.getName());
        // The listener is replaced on every bind, so a recycled row always opens the item it
        // currently shows.
        holder.getBinding().b().setOnClickListener(view -> openElement(item, this, view));
    }

    /**
     * Inner class whose root view is binding.b(). The binding is kept so bindItem can reach
     * iconView and nameView.
     */
    public final class ElementViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private final ElementItemBinding binding;

        public ElementViewHolder(@NotNull ElementItemBinding binding) {
            super(binding.b());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        @NotNull
        public final ElementItemBinding getBinding() {
            return this.binding;
        }
    }
}
