/*
 * Multitype ItemViewBinder for GoodsSpecialTitleVO rows. onCreateViewHolder inflates
 * ng_goods_special_title_item and wraps it in GoodsTitleHolder, which creates its binding once per
 * view. onBindViewHolder only checks its arguments and writes nothing to the views, so each row
 * shows just what the layout itself holds.
 */
package unnamed;

import me.drakeet.multitype.ItemViewBinder;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class GoodsTitleDelegate extends ItemViewBinder<GoodsSpecialTitleVO, GoodsTitleDelegate.GoodsTitleHolder> {


  public static final class GoodsTitleHolder extends RecyclerView.ViewHolder {

    @NotNull
    private GoodsSpecialTitleItemBinding binding;

    public GoodsTitleHolder(@NotNull View itemView) {
      super(itemView);
      Intrinsics.checkNotNullParameter(itemView, "itemView");
      // The binding is built once when the holder is created, so later binds reuse the same view
      // references without another view lookup.
      this.binding = GoodsSpecialTitleItemBinding.bind(itemView);
    }
  }


  @Override
  @NotNull
  protected GoodsTitleDelegate.GoodsTitleHolder onCreateViewHolder(@NotNull LayoutInflater inflater,
      @NotNull ViewGroup parent) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    Intrinsics.checkNotNullParameter(parent, "parent");
    // attachToRoot is false because RecyclerView adds item views to the parent itself.
    View mView = inflater.inflate(LayoutRes4.ng_goods_special_title_item, parent, false);
    Intrinsics.checkNotNull(mView);
    return new GoodsTitleHolder(mView);
  }

  @Override
  protected void onBindViewHolder(@NotNull GoodsTitleDelegate.GoodsTitleHolder holder,
      @NotNull GoodsSpecialTitleVO item) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    Intrinsics.checkNotNullParameter(item, "item");

  }
}
