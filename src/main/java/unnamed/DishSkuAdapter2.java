/*
 * Binds DishSkuTO items in a multitype list. onCreateViewHolder inflates
 * NgDishSpecBrowseItemBinding and wraps it in a DishSkuViewHolder. onBindViewHolder hands each
 * item to the holder's bind. A static showDetail flag, true by default, is shared by every adapter
 * instance and can be reached through both the static accessors and Companion.
 */
package unnamed;

import me.drakeet.multitype.ItemViewBinder;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sankuai.ngboss.mainfeature.dish.model.bean.DishSkuTO;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DishSkuAdapter2 extends ItemViewBinder<DishSkuTO, DishSkuViewHolder> {

    @NotNull
    public static final Companion Companion = new Companion(null);
    /**
     * Static, so one value applies to every instance. Companion's accessors delegate to the same
     * field.
     */
    private static boolean showDetail = true;

    public static final boolean getShowDetailFlag() {
        return showDetail;
    }

    public static final void setShowDetailFlag(boolean showDetail) {
        DishSkuAdapter2.showDetail = showDetail;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * This marker-parameter constructor lets the static Companion field be created with a null
         * argument.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final boolean getShowDetail() {
            return DishSkuAdapter2.getShowDetailFlag();
        }

        public final void setShowDetail(boolean z) {
            DishSkuAdapter2.setShowDetailFlag(z);
        }
    }

    @Override
    @NotNull
    protected DishSkuViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        // These checks throw if a caller passes null despite the NotNull annotations.
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToParent is false because RecyclerView attaches each holder's view itself.
        NgDishSpecBrowseItemBinding ngDishSpecBrowseItemBinding = NgDishSpecBrowseItemBinding.inflate(inflater, parent, false);
        Intrinsics.checkNotNullExpressionValue(ngDishSpecBrowseItemBinding, "inflate(...)");
        return new DishSkuViewHolder(ngDishSpecBrowseItemBinding);
    }

    @Override
    protected void onBindViewHolder(@NotNull DishSkuViewHolder holder, @NotNull DishSkuTO item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        holder.bind(item);
    }
}
