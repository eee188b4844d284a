/*
 * Shows shop-info rows in a multitype list. onCreateViewHolder inflates a ShopGroupInfoItemBinding
 * without attaching it to the parent, and onBindViewHolder hands each item to bindItem. bindItem
 * pushes the item into the binding and runs the bindings at once, then sets the subtitle colour.
 * It also swaps in a fresh input watcher and wires the row and icon clicks. When the item is
 * visible, it loads the right icon with Glide. A row click reaches the adapter's listener only
 * when the item is expanded.
 */
package unnamed;

import com.sankuai.ngboss.baselibrary.utils.DensityUtils;

import me.drakeet.multitype.ItemViewBinder;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import com.bumptech.glide.Glide;
import kotlin.text.Regex;
import com.sankuai.ngboss.mainfeature.main.erestaurant.view.RoundedCornersTransformation;

public final class ShopInfoAdapter extends ItemViewBinder<ShopInfoItem, ShopInfoAdapter.ShopInfoViewHolder> {
   @Nullable
   private final Function1<ShopInfoItem, Unit> clickListener;

   /**
    * The nullable listener is stored as given; a null value means row clicks do nothing.
    */
   public ShopInfoAdapter(@Nullable Function1<? super ShopInfoItem, Unit> clickListener) {
      this.clickListener = (Function1<ShopInfoItem, Unit>)clickListener;
   }

   /**
    * Static accessor, so the static click handler in the holder can reach the listener of a given
    * adapter.
    */
   @Nullable
   public static Function1 getClickListener(ShopInfoAdapter adapter) {
      return adapter.clickListener;
   }

	@Override
	protected void onBindViewHolder(@NotNull ShopInfoAdapter.ShopInfoViewHolder holder, @NotNull ShopInfoItem item) {
		Intrinsics.checkNotNullParameter(holder, "holder");
		Intrinsics.checkNotNullParameter(item, "item");
       holder.bindItem(item);
	}

	@Override
	@NotNull
	protected ShopInfoAdapter.ShopInfoViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
		Intrinsics.checkNotNullParameter(inflater, "inflater");
		Intrinsics.checkNotNullParameter(parent, "parent");
      ShopGroupInfoItemBinding binding = ShopGroupInfoItemBinding.inflate(inflater, parent, false);
      Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
      return new ShopInfoViewHolder(binding);
	}

   public final class ShopInfoViewHolder extends RecyclerView.ViewHolder {
      @NotNull
      private ShopGroupInfoItemBinding binding;

      /**
       * Remembers the watcher this holder last attached, so that a recycled holder can remove it
       * before adding a new one.
       */
      @Nullable
      private TextWatcher textWatcher;

      /**
       * The listener runs only when the item is expanded and a listener exists; otherwise the
       * click does nothing.
       */
      private static final void onLayoutClick(ShopInfoItem item, ShopInfoAdapter adapter, View it) {
          if (item.isExpanded()) {
              Function1 listener = getClickListener(adapter);
              if (listener != null) {
                  listener.invoke(item);
              }
          }
      }

      private static final void onSettlementClick(ShopInfoItem item, View v) {
          String str;
          Intrinsics.checkNotNullParameter(v, "v");
          // The hour comes from the description with every "时" removed, and an empty description
          // falls back to "0". Example: "5时" gives 5, so the message gets 5, 5 and 4. A value of 0
          // gives 0, 0 and 23, because the previous hour wraps around to 23.
          str = StringUtils2.isEmpty(item.getDescription()) ? "0" : new Regex("时").replace(item.getDescription(), "");
          int hour = NgBoxUtils.parseIntOrDefault(str, 0);
          (DialogBuilder.create())
                .setPositiveText(v.getContext().getString(StringRes3.ng_i_know))
                .setPositiveListener(dialog -> dismissDialog(dialog))
                .setMessage(v.getContext().getString(StringRes3.ng_shop_info_poi_business_settlement_time_tip, hour, hour, (hour == 0) ? 23 : hour - 1))
                .setContext(v.getContext())
                .show();
      }

      private static final void dismissDialog(Dialog dialog) {
         Intrinsics.checkNotNullParameter(dialog, "obj");
         dialog.dismiss();
      }

		public final void bindItem(@NotNull ShopInfoItem item) {
			Intrinsics.checkNotNullParameter(item, "item");
          binding.setViewModel(item);
          // The bindings are run at once, so the views show this item's values before the colour
          // and listener changes below.
          binding.executePendingBindings();
          // A non-zero count is used directly as a colour int; zero falls back to the
          // NGAssistTextColor resource.
          if (item.getCount() != 0) {
              binding.subtitleView.setTextColor(item.getCount());
          } else {
              binding.subtitleView.setTextColor(ResourceUtils.getColor(ColorRes2.NGAssistTextColor));
          }
          // Without this removal, each rebind of a recycled holder would stack one more watcher on
          // the same EditText.
          if (textWatcher != null) {
              binding.editText.removeTextChangedListener(textWatcher);
          }
          textWatcher = new TextWatcher() {
              @Override public void afterTextChanged(Editable s) {
                  Intrinsics.checkNotNullParameter(s, "s");
                  // A leading '0' is deleted, unless the second character is '.'. That case
                  // returns early and also skips the '.' step below. For example, "0.5" is left
                  // unchanged and "05" becomes "5".
                  if (StringUtils6.startsWith(s.toString(), "0", false, 2, null)) {
                      if (s.length() > 1 && Intrinsics.areEqual(".", String.valueOf(s.toString().charAt(1)))) {
                          return;
                      }
                      getBinding().editText.setText(s.delete(0, 1));
                  }
                  // Text starting with '.' gets a leading '0'. For example, ".5" becomes "0.5", and
                  // the second pass through the first rule then returns early.
                  if (StringUtils6.startsWith(s.toString(), ".", false, 2, null)) {
                      getBinding().editText.setText(s.insert(0, "0"));
                  }
              }

              @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                  Intrinsics.checkNotNullParameter(s, "s");
              }

              @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                  Intrinsics.checkNotNullParameter(s, "s");
              }
          };
          // The watcher is attached after the bindings have run, so it does not react to text the
          // binding itself set.
          binding.editText.addTextChangedListener(textWatcher);
          // Each bind replaces both click listeners, so they always refer to the item bound last.
          binding.rootLayout.setOnClickListener(it -> onLayoutClick(item, ShopInfoAdapter.this, it));
          binding.closeIcon.setOnClickListener(it -> onSettlementClick(item, it));
          // The image URL is taken from getButtonText(). When the item is not visible, no load is
          // started and the view keeps whatever it showed before.
          if (item.isVisible()) {
              Glide.with(this.itemView.getContext())
                     .load(item.getButtonText())
                     .asBitmap()
                     .placeholder(DrawableRes3.ng_shop_info_logo_bg)
                     .transform(new RoundedCornersTransformation(this.itemView.getContext(), DensityUtils.dp2px(6.0F)))
                     .into(binding.rightIcon);
          }
		}

		@NotNull
		public final ShopGroupInfoItemBinding getBinding() {
			return this.binding;
		}

      public ShopInfoViewHolder(@NotNull ShopGroupInfoItemBinding mBinding) {
         super(mBinding.getRoot());
         Intrinsics.checkNotNullParameter(mBinding, "mBinding");
			this.binding = mBinding;
      }
   }
}
