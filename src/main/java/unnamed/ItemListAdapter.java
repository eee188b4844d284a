/*
 * MultiType binder for GoodsBuyFreeTipsVO rows. onCreateViewHolder inflates a BaseQuestionBinding
 * without attaching it to the parent and wraps it in an ItemViewHolder. onBindViewHolder checks
 * both arguments for null, then leaves filling the views to the holder's bind.
 */
package unnamed;

import me.drakeet.multitype.ItemViewBinder;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sankuai.ngboss.mainfeature.promotion.model.GoodsBuyFreeTipsVO;
import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class ItemListAdapter extends ItemViewBinder<GoodsBuyFreeTipsVO, ItemViewHolder> {

    @Override
    protected void onBindViewHolder(@NotNull ItemViewHolder holder, @NotNull GoodsBuyFreeTipsVO item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        // All per-item view updates happen in ItemViewHolder.bind, so what a row shows is decided
        // there.
        holder.bind(item);
    }

    @NotNull
    @Override
    protected ItemViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(parent, "parent");
        // 加载视图
        BaseQuestionBinding binding = BaseQuestionBinding.inflate(inflater, parent, false);
        // Fails fast if the generated inflate returned null.
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new ItemViewHolder(binding);
    }
}
