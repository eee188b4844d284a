package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.jetbrains.annotations.NotNull;

public final class InfoTypeAdapter extends BaseListAdapter2<CounterHolder, InfoTypeAdapter.ItemViewHolder> {
   @NotNull
   private final Context context;

   public InfoTypeAdapter(@NotNull Context mContext) {
       fj6.f(mContext, "mContext");
       this.context = mContext;
   }

   public static final Context contextOf(InfoTypeAdapter adapter) {
       return adapter.context;
   }

   @Override
   @NotNull
   protected InfoTypeAdapter.ItemViewHolder onCreateItemHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
      fj6.f(inflater, "inflater");
      fj6.f(parent, "parent");
      InfoTypeItemBinding binding;
       binding = InfoTypeItemBinding.inflate(inflater, parent, false);
       fj6.e(binding, "inflate(...)");
       return new ItemViewHolder(binding);
   }

   @Override
   protected void onBindItem(@NotNull InfoTypeAdapter.ItemViewHolder holder, @NotNull CounterHolder item) {
      fj6.f(holder, "holder");
      fj6.f(item, "item");
      holder.bind(item);
   }

   public final class ItemViewHolder extends RecyclerView.ViewHolder {
      @NotNull
      private final InfoTypeItemBinding binding;

      public ItemViewHolder(@NotNull InfoTypeItemBinding mBinding) {
          super(mBinding.getRoot());
          fj6.f(mBinding, "mBinding");
          this.binding = mBinding;
      }

      public final void bind(@NotNull CounterHolder item) {
         fj6.f(item, "item");
         int type = item.getCount();
         switch(type) {
         case 0:
             binding.titleView.setText(InfoTypeAdapter.contextOf(InfoTypeAdapter.this).getString(StringRes3.ng_boss_base_info));
            break;
         case 1:
             binding.titleView.setText(InfoTypeAdapter.contextOf(InfoTypeAdapter.this).getString(StringRes3.ng_boss_bussiness_info));
         }

      }
   }
}
