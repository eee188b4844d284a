/*
 * Binds DishSelection items as rows built from NthDiscountSelectItemBinding inside an
 * EcoTipViewHolder. Each bind wires three click targets: the title runs the add listener given to
 * the constructor, and the icon logs a click event and shows a dialog with a fixed hint about
 * weighed-dish quantities. The summary passes the item to the callback from setItemClickCallback,
 * if one is set. Listeners are reattached on every bind, so a recycled holder always acts on the
 * item it now shows.
 */
package unnamed;

import me.drakeet.multitype.ItemViewBinder;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class WeighedDishAdapter extends ItemViewBinder<DishSelection, EcoTipViewHolder> {
    @NotNull
    private final View.OnClickListener onAddClickListener;
    @Nullable
    private Function1<? super DishSelection, Unit> itemClickCallback;

    public WeighedDishAdapter(@NotNull View.OnClickListener onAddClickListener) {
        Intrinsics.checkNotNullParameter(onAddClickListener, "onAddClickListener");
        this.onAddClickListener = onAddClickListener;
    }

    @Override
    protected void onBindViewHolder(@NotNull EcoTipViewHolder holder, @NotNull DishSelection item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        holder.getBinding().title.setOnClickListener(this.onAddClickListener);
        holder.getBinding().icon.setOnClickListener(view -> showWeightHintDialog(holder, view));
        holder.getBinding().summary.setOnClickListener(view -> dispatchItemClick(this, item, view));
        holder.bind(item);
    }

    @Override
    @NotNull
    protected EcoTipViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflated with attachToRoot false, since the RecyclerView attaches the row itself.
        NthDiscountSelectItemBinding inflate = NthDiscountSelectItemBinding.inflate(inflater, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new EcoTipViewHolder(inflate);
    }

    /**
     * Passing null clears the callback, and summary clicks then do nothing.
     */
    public final void setItemClickCallback(@Nullable Function1<? super DishSelection, Unit> itemClickCallback) {
        this.itemClickCallback = itemClickCallback;
    }

    private static final void showWeightHintDialog(EcoTipViewHolder holder, View it) {
        Analytics3.clickEvent("b_eco_ip5p19gp_mc", "c_eco_qn8mnhi6");
        // The confirm button text comes from R.string.ng_i_know, and confirming only dismisses the
        // dialog.
        DialogBuilder.create().setConfirmText(holder.itemView.getContext().getString(R.string.ng_i_know)).setOnConfirmListener(dialog -> dismissDialog(dialog)).setMessage("称重菜的买赠数量为称重菜的重量，例如：称重菜单位为公斤，设置买2赠1为“买2公斤送1公斤”，如需设置买1斤送半斤，请将半斤的赠品设置为一个普通菜品").build(holder.itemView.getContext()).show();
    }

    private static final void dismissDialog(Dialog it) {
        Intrinsics.checkNotNullParameter(it, "obj");
        it.dismiss();
    }

    private static final void dispatchItemClick(WeighedDishAdapter adapter, DishSelection item, View it) {
        Function1<? super DishSelection, Unit> consumer = adapter.itemClickCallback;
        // The callback is read at click time, so one set after binding still receives clicks.
        if (consumer != null) {
            consumer.invoke(item);
        }
    }
}
