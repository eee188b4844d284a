/*
 * Binds WmMarketGoodsTO items to list rows for a multitype RecyclerView adapter, inflating each
 * row from ItemWmMarketGoodsBinding. Each ViewHolder fills in the icon, the name and a styled
 * price line. It hides the icon or the price when that data is missing. Taps on the action view go
 * to the optional item click listener held by the outer binder, which is looked up at tap time.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import com.sankuai.ngboss.mainfeature.main.foodinformation.util.RoundedCornerTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.Glide;
import com.sankuai.ngboss.baselibrary.utils.DensityUtils;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.main.home.model.to.WmMarketGoodsTO;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;
import me.drakeet.multitype.ItemViewBinder;

public final class WmMarketGoodsAdapter extends ItemViewBinder<WmMarketGoodsTO, WmMarketGoodsAdapter.ViewHolder> {
  @NotNull
  private final BaseView hostView;

  @Nullable
  private Function1<? super WmMarketGoodsTO, Unit> itemClickListener;

  public WmMarketGoodsAdapter(@NotNull BaseView hostView) {
    super();
    this.hostView = hostView;
  }

  @Nullable
  public final Function1<WmMarketGoodsTO, Unit> getItemClickListener() {
    return (Function1<WmMarketGoodsTO, Unit>) this.itemClickListener;
  }

  @Override
  protected void onBindViewHolder(@NotNull ViewHolder holder, @NotNull WmMarketGoodsTO item) {
    holder.bind(item);
  }

  @NotNull
  @Override
  protected ViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
    ItemWmMarketGoodsBinding method = ItemWmMarketGoodsBinding.inflate(inflater, parent, false);
    return new ViewHolder(method);
  }

  public final void setItemClickListener(@Nullable Function1<? super WmMarketGoodsTO, Unit> listener) {
    this.itemClickListener = listener;
  }

  public final class ViewHolder extends RecyclerView.ViewHolder {
    @NotNull
    private final ItemWmMarketGoodsBinding binding;

    public ViewHolder(@NotNull ItemWmMarketGoodsBinding itemBinding) {
      super(itemBinding.getRoot());
      this.binding = itemBinding;
    }

    public final void bind(@NotNull WmMarketGoodsTO item) {
      ImageView productIcon = binding.ivIcon;
      String productId = item.getProductIcon();
      // 8 and 0 are View.GONE and View.VISIBLE, so an empty icon URL hides the image and skips
      // loading it.
      int urlBlank = StringUtils.isEmpty(productId)? 8 : 0;
      if (urlBlank == 0) {
        // The image is center-cropped and then given 12dp rounded corners, and the placeholder
        // drawable shows until it loads.
        Glide.with(productIcon.getContext()).load(productId)
            .transform(new CenterCrop(productIcon.getContext()),
                new RoundedCornerTransformation(productIcon.getContext(), DensityUtils.dp2px(12.0F)))
            .placeholder(R.drawable.ng_home_takeaway_item_default_img)
            .into(productIcon);
      }

      productIcon.setVisibility(urlBlank);
      binding.tvName.setText(item.getProductName());

      TextView price = binding.tvPrice;
      // The price line is shown only when getPrice() is non-null, although its text comes from
      // getPriceYuanDot().
      int page = item.getPrice() != null ? 0 : 8;
      if (page == 0) {
        CharSequence charSequence2;
        // A non-empty unit adds a " /unit" suffix. For example, a 5-character priceYuan with unit
        // kg gives priceYuan + " /kg", 9 characters in all.
        CharSequence unit = StringUtils.isNotEmpty(item.getUnitDesc()) ? " /" + item.getUnitDesc() : "";
        String priceYuan = item.getPriceYuanDot();
        charSequence2 = priceYuan + unit;
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(charSequence2);
        // The colour span covers only priceYuan, from index 0 to its length, while the size span
        // starts at index 1. So the first character and the unit suffix keep the default size. In
        // the 5-character example the colour covers 0 to 5 and the size covers 1 to 5.
        stringBuilder.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.NGInfoColor)),
                0, priceYuan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(new AbsoluteSizeSpan(ResourceUtils.getDimensionPixelSize(R.dimen.ng_px36)),
                1, priceYuan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        price.setText(stringBuilder);
      }
      price.setVisibility(page);

      TextView tvContent = binding.tvAction;
      // A new click listener is set on every bind, so a recycled view always reports the item it
      // currently shows.
      tvContent.setOnClickListener(view -> {
        notifyItemClick(WmMarketGoodsAdapter.this, item, view);
      });
    }

    private static final void notifyItemClick(WmMarketGoodsAdapter adapter, WmMarketGoodsTO item, View view) {
      // Because the listener is fetched at tap time, one set after binding still takes effect.
      Function1<WmMarketGoodsTO, Unit> listener = adapter.getItemClickListener();
      if (listener != null) {
        listener.invoke(item);
      }
    }
  }
}
