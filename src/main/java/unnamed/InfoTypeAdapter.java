/*
 * Shows a section title for each CounterHolder item in a multitype list. onCreateViewHolder
 * inflates InfoTypeItemBinding into an ItemViewHolder, and onBindViewHolder hands the item to that
 * holder, which picks the title string from the item's count.
 */
package unnamed;

import me.drakeet.multitype.ItemViewBinder;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class InfoTypeAdapter extends ItemViewBinder<CounterHolder, InfoTypeAdapter.ItemViewHolder> {
   @NotNull
   private final Context context;

   public InfoTypeAdapter(@NotNull Context mContext) {
       Intrinsics.checkNotNullParameter(mContext, "mContext");
       this.context = mContext;
   }

   /**
    * Static accessor that the inner holder uses to reach the adapter's context for string lookup.
    */
   public static final Context contextOf(InfoTypeAdapter adapter) {
       return adapter.context;
   }

   @Override
   @NotNull
   protected InfoTypeAdapter.ItemViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      Intrinsics.checkNotNullParameter(parent, "parent");
      InfoTypeItemBinding binding;
       // Inflated with attachToRoot false, because RecyclerView attaches item views itself.
       binding = InfoTypeItemBinding.inflate(inflater, parent, false);
       Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
       return new ItemViewHolder(binding);
   }

   @Override
   protected void onBindViewHolder(@NotNull InfoTypeAdapter.ItemViewHolder holder, @NotNull CounterHolder item) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      Intrinsics.checkNotNullParameter(item, "item");
      holder.bind(item);
   }

   /**
    * An inner, non-static class, so bind can reach the enclosing adapter's context through
    * InfoTypeAdapter.this.
    */
   public final class ItemViewHolder extends RecyclerView.ViewHolder {
      @NotNull
      private final InfoTypeItemBinding binding;

      public ItemViewHolder(@NotNull InfoTypeItemBinding mBinding) {
          super(mBinding.getRoot());
          Intrinsics.checkNotNullParameter(mBinding, "mBinding");
          this.binding = mBinding;
      }

      public final void bind(@NotNull CounterHolder item) {
         Intrinsics.checkNotNullParameter(item, "item");
         // The count acts as a type selector: 0 shows the base-info string and 1 shows the
         // business-info string.
         int type = item.getCount();
         switch(type) {
         case 0:
             binding.titleView.setText(InfoTypeAdapter.contextOf(InfoTypeAdapter.this).getString(StringRes3.ng_boss_base_info));
            break;
         case 1:
             // For any other count the title is left unchanged, so a recycled holder keeps the
             // title it showed before.
             binding.titleView.setText(InfoTypeAdapter.contextOf(InfoTypeAdapter.this).getString(StringRes3.ng_boss_bussiness_info));
         }

      }
   }
}
