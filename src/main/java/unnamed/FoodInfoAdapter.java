/*
 * Binds home-screen title rows from HomeStateHolder items into a RecyclerView, and shows a "more"
 * link only on the row whose text equals the food info title string. The constructor reads the
 * title and a pixel spacing from resources once. Binding compares each item's text with that
 * title. A click on the link reports an analytics event and opens the food information tab page.
 * Attaching to a RecyclerView adds a decoration that pads the rows held by this adapter's view
 * holder.
 */
package unnamed;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.mainfeature.main.home.view.adapter.BaseItemViewBinder;
import com.sankuai.ngboss.mainfeature.main.home.viewmodel.HomeStateHolder;

import org.jetbrains.annotations.NotNull;

import java.util.Objects;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;

public final class FoodInfoAdapter extends BaseItemViewBinder<HomeStateHolder, FoodInfoAdapter.FoodInfoViewHolder> {
   @NotNull
   private final String title;
   /**
    * Pixel offset used for the left, right and bottom padding of each row; the top padding is read
    * from resources again on every offset call.
    */
   private final int itemSpacing;

   public FoodInfoAdapter(@NotNull BaseView hostView) {
      super(hostView);
      this.title = ResourceUtils.getString(StringRes3.ng_food_info_title);
      this.itemSpacing = ResourceUtils.getResources().getDimensionPixelOffset(DimenRes2.ng_px20);
   }

   // Only the food info entry opens the food information page
   private static final void onMoreClick(FoodInfoAdapter this$0, HomeStateHolder $item, View it) {
      if (Objects.equals(this$0.title, $item.text)) {
         Analytics3.reportClick("b_eco_4wsy57ik_mc", "c_eco_ng010001");
         this$0.getHostView().startPage(FoodInformationTabFragment.class, null);
      }
   }

   @Override
   public void onAttachedToRecyclerView(@NotNull RecyclerView recyclerView) {
      super.onAttachedToRecyclerView(recyclerView);
      recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
         @Override
         public void getItemOffsets(@NotNull Rect outRect, @NotNull View view, @NotNull RecyclerView parent, @NotNull RecyclerView.State state) {
            // Only children whose holder is a FoodInfoViewHolder get offsets; other view types in
            // the same list keep zero insets from this decoration.
            if (parent.getChildViewHolder(view) instanceof FoodInfoAdapter.FoodInfoViewHolder) {
               outRect.left = FoodInfoAdapter.getItemSpacing(FoodInfoAdapter.this);
               outRect.right = FoodInfoAdapter.getItemSpacing(FoodInfoAdapter.this);
               outRect.top = ResourceUtils.getResources().getDimensionPixelOffset(DimenRes2.ng_px30);
               outRect.bottom = FoodInfoAdapter.getItemSpacing(FoodInfoAdapter.this);
            }

         }
      });
   }

   @Override
   protected void onBindViewHolder(@NotNull FoodInfoAdapter.FoodInfoViewHolder holder, @NotNull HomeStateHolder item) {
      holder.getBinding().titleView.setText(item.text);
      // 0 and 8 are View.VISIBLE and View.GONE, so on every row except the food info one the link
      // takes no space.
      holder.getBinding().moreView.setVisibility(Objects.equals(this.title, item.text) ? 0 : 8);
      // The listener is set again on every bind, so a recycled holder never keeps a listener tied
      // to an earlier item.
      holder.getBinding().moreView.setOnClickListener(view -> onMoreClick(this, item, view));
   }

   /**
    * Static accessor the anonymous decoration uses to read the spacing of its enclosing adapter.
    */
   public static final int getItemSpacing(FoodInfoAdapter adapter) {
      return adapter.itemSpacing;
   }

   @Override
   @NotNull
   protected FoodInfoAdapter.FoodInfoViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
      // attachToParent is false because the RecyclerView adds the item view to the parent itself.
      HomeTitleItemBinding binding = HomeTitleItemBinding.inflate(inflater, parent, false);
      return new FoodInfoAdapter.FoodInfoViewHolder(binding);
   }

   public final class FoodInfoViewHolder extends RecyclerView.ViewHolder {
      @NotNull
      private final HomeTitleItemBinding binding;

      public FoodInfoViewHolder(@NotNull HomeTitleItemBinding binding) {
         super(binding.getRoot());
         this.binding = binding;
      }

      @NotNull
      public final HomeTitleItemBinding getBinding() {
         return this.binding;
      }
   }
}
