/*
 * Shows store campaigns in a RecyclerView, followed by a spinning loading row while the page total
 * exceeds the loaded count. Callers fill the list returned by getCampaigns and set the page, and
 * the row count and view types are derived from those two. onCreateViewHolder builds a campaign or
 * loading holder by view type, and onBindViewHolder casts back on the same type. Each campaign row
 * shows its title, a status label and colour, the promotion type, a validity line, and VIP or
 * role-limit markers. A tap on a row reports its campaign through the select callback.
 */
package unnamed;

import com.sankuai.ngboss.databinding.LoadingItemBinding;
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionType;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.sankuai.ng.rms.boss.home.kmp.boost.model.MerchantTO;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO;
import com.sankuai.ngboss.mainfeature.promotion.view.manage.PromotionManagePageTO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Campaign list adapter. getItemCount equals the number of campaigns, plus one loading row after
 * the last campaign while more pages remain.
 */
public final class PromotionCampaignAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   /**
    * Holds no members in the code shown.
    */
   @NotNull
   public static final Companion Companion = new Companion(null);
   @Nullable
   private Context context;
   @Nullable
   private LayoutInflater inflater;
   /**
    * Content changes only by mutating the list returned from getCampaigns.
    */
   @NotNull
   private ArrayList<StoreCampaignTO> campaigns;
   /**
    * Supplies the total count. When it is null, no loading row is ever added.
    */
   @Nullable
   private PromotionManagePageTO page;
   /**
    * Receives the tapped campaign. Taps before it is set are ignored.
    */
   @Nullable
   private ItemSelectCallback<StoreCampaignTO> callback;

   // A load-more row follows the last campaign while more pages remain
   @Override
   public int getItemViewType(int position) {
      // Example: 20 campaigns with a total count of 35 makes position 20 type 1. Without a page,
      // the comparison is against -1, so every row is type 0.
      return this.campaigns.size() != 0 && position == this.campaigns.size() && this.campaigns.size() < (this.page != null?this.page.getTotalCount():-1)?1:0;
   }

   @Override
   public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      // Must use the same type rule as onCreateViewHolder, or the holder casts below fail.
      switch(this.getItemViewType(position)) {
      case 0:
         CampaignViewHolder campaignHolder = (CampaignViewHolder)holder;
         Object campaign = this.campaigns.get(position);
         Intrinsics.checkNotNullExpressionValue(campaign, "get(...)");
         campaignHolder.bind((StoreCampaignTO)campaign);
         break;
      case 1:
         ((LoadMoreViewHolder)holder).playLoadingAnimation();
      }

   }

   @Override
   @NotNull
   public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      RecyclerView.ViewHolder holder;
      View view;
      // An unknown view type falls back to the campaign item layout.
      switch(viewType) {
      case 0:
         LayoutInflater layoutInflater = this.inflater;
         Intrinsics.checkNotNull(layoutInflater);
         view = layoutInflater.inflate(LayoutRes4.ng_promotion_manage_item, parent, false);
         Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
         holder = new CampaignViewHolder(view);
         break;
      case 1:
         layoutInflater = this.inflater;
         Intrinsics.checkNotNull(layoutInflater);
         view = layoutInflater.inflate(LayoutRes4.ng_load_more_item, parent, false);
         Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
         holder = new LoadMoreViewHolder(view);
         break;
      default:
         layoutInflater = this.inflater;
         Intrinsics.checkNotNull(layoutInflater);
         view = layoutInflater.inflate(LayoutRes4.ng_promotion_manage_item, parent, false);
         Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
         holder = new CampaignViewHolder(view);
      }

      return holder;
   }

   @Override
   public int getItemCount() {
      // Example: 20 loaded of 35 gives 21 rows, and 35 of 35 gives 35. With no campaigns the count
      // is 0, even when the total is above zero.
      return this.campaigns.size() + (this.campaigns.size() != 0 && this.campaigns.size() < (this.page != null?this.page.getTotalCount():-1)?1:0);
   }

   @Nullable
   public final Context getContext() {
      return this.context;
   }

   @NotNull
   public final ArrayList<StoreCampaignTO> getCampaigns() {
      return this.campaigns;
   }

   @Nullable
   public final PromotionManagePageTO getPage() {
      return this.page;
   }

   public final void setPage(@Nullable PromotionManagePageTO page) {
      // Changes the row count but does not notify the adapter.
      this.page = page;
   }

   public final void setCallback(@NotNull ItemSelectCallback<StoreCampaignTO> callback) {
      Intrinsics.checkNotNullParameter(callback, "callback");
      this.callback = callback;
   }

   /**
    * Static accessor that the row click listener uses to read the private callback.
    */
   public static final ItemSelectCallback<StoreCampaignTO> access$getCallback$p(PromotionCampaignAdapter $this) {
      return $this.callback;
   }

   public PromotionCampaignAdapter(@Nullable Context context) {
      this.context = context;
      this.campaigns = new ArrayList<>();
      // The inflater is created once from the constructor's context and reused for every holder.
      this.inflater = LayoutInflater.from(this.context);
   }

   public final class LoadMoreViewHolder extends RecyclerView.ViewHolder {
      @NotNull
      private View view;
      @NotNull
      private final LoadingItemBinding binding;
      @NotNull
      private final Animation animation;

      public final void playLoadingAnimation() {
         // Skips the animation when the adapter has no context.
         if (PromotionCampaignAdapter.this.getContext() == null) {
            return;
         }

         // Attaches the animation only once and restarts it on each call.
         if (this.binding.loadingIcon.getAnimation() == null) {
            this.binding.loadingIcon.setAnimation(this.animation);
         }

         this.binding.loadingIcon.startAnimation(this.animation);
      }

      public LoadMoreViewHolder(@NotNull View view) {
         super(view);
         Intrinsics.checkNotNullParameter(view, "view");
         this.view = view;
         LoadingItemBinding bind = LoadingItemBinding.bind(this.itemView);
         Intrinsics.checkNotNullExpressionValue(bind, "bind(...)");
         this.binding = bind;
         // Loads the spinner animation from the adapter's context when the holder is created.
         Animation loadAnimation = AnimationUtils.loadAnimation(PromotionCampaignAdapter.this.getContext(), AnimRes3.ng_loading_anim);
         Intrinsics.checkNotNullExpressionValue(loadAnimation, "loadAnimation(...)");
         this.animation = loadAnimation;
      }
   }

   public final class CampaignViewHolder extends RecyclerView.ViewHolder {
      @NotNull
      private View view;
      @NotNull
      private PromotionManageItemBinding binding;

      @SuppressLint("SetTextI18n")
      public final void bind(@NotNull StoreCampaignTO data) {
         Intrinsics.checkNotNullParameter(data, "data");
         Context context = PromotionCampaignAdapter.this.getContext();
         if (context == null) {
            return;
         } else {
            this.itemView.setOnClickListener(new View.OnClickListener() {
               @Override
               public final void onClick(View it) {
                  // Looks the campaign up by the holder's position at the time of the click, not
                  // by the data it was bound with. If the lookup yields null, nothing is reported.
                  StoreCampaignTO campaign = (StoreCampaignTO)CollectionUtils5.getOrNull(PromotionCampaignAdapter.this.getCampaigns(), CampaignViewHolder.this.getAdapterPosition());
                  if (campaign != null) {
                     ItemSelectCallback<StoreCampaignTO> selectCallback = PromotionCampaignAdapter.access$getCallback$p(PromotionCampaignAdapter.this);
                     if (selectCallback != null) {
                        selectCallback.onItemSelected(campaign);
                     }

                  }
               }
            });
            this.itemView.setEnabled(true);
            this.binding.nameText.setText(data.getTitle());
            // Statuses 0, 1, 2 and 4 each show a fixed label. Only status 1 uses the success
            // colour. Any other value hides the label but keeps its space.
            switch(data.getStatus()) {
            case 0:
               this.binding.ruleText.setVisibility(View.VISIBLE);
               this.binding.ruleText.setText((CharSequence)"未开始");
               TextView statusView = this.binding.ruleText;
               context = PromotionCampaignAdapter.this.getContext();
               // If the context has gone, binding stops here and the type and validity fields keep
               // their earlier values.
               if (context == null) {
                  return;
               }

               statusView.setTextColor(ColorCompat.getColor(context, ColorRes2.NGAssistTextColor));
               break;
            case 1:
               this.binding.ruleText.setVisibility(View.VISIBLE);
               this.binding.ruleText.setText((CharSequence)"进行中");
               statusView = this.binding.ruleText;
               context = PromotionCampaignAdapter.this.getContext();
               if (context == null) {
                  return;
               }

               statusView.setTextColor(ColorCompat.getColor(context, ColorRes2.NGSuccessColor));
               break;
            case 2:
               this.binding.ruleText.setVisibility(View.VISIBLE);
               this.binding.ruleText.setText((CharSequence)"已停止");
               statusView = this.binding.ruleText;
               context = PromotionCampaignAdapter.this.getContext();
               if (context == null) {
                  return;
               }

               statusView.setTextColor(ColorCompat.getColor(context, ColorRes2.NGAssistTextColor));
               break;
            case 4:
               this.binding.ruleText.setVisibility(View.VISIBLE);
               this.binding.ruleText.setText((CharSequence)"已过期");
               statusView = this.binding.ruleText;
               context = PromotionCampaignAdapter.this.getContext();
               if (context == null) {
                  return;
               }

               statusView.setTextColor(ColorCompat.getColor(context, ColorRes2.NGAssistTextColor));
               break;
            default:
               this.binding.ruleText.setVisibility(View.INVISIBLE);
            }

            PromotionType promotionType = PromotionType.Companion.fromCode(data.getType());
            String typeName = promotionType != null?promotionType.getLabel():null;
            // The type label is hidden when the code maps to no type or the label is blank.
            if(typeName == null || TextChecks.isBlank(typeName)) {
               this.binding.priceText.setVisibility(View.INVISIBLE);
            } else {
               this.binding.priceText.setVisibility(View.VISIBLE);
               this.binding.priceText.setText((CharSequence) typeName);
            }

            // Empty for a single-store merchant. Otherwise it is the shop type label of the
            // campaign's source followed by " | ".
            String sourceLabel = this.getSourceLabel(data);
            // Campaigns without a date limit show a permanent text. Limited campaigns missing
            // either date show only the source label. Otherwise the formatted start and end dates
            // are joined. Each form ends with the auto-effect text on a new line.
            if(!data.isLimitDate()) {
               binding.countText.setText(sourceLabel + "永久有效\n" + data.getAutoEffectedStr());
            } else if(data.getStartDate() == null || TextChecks.isBlank(data.getStartDate()) || data.getEndDate() == null || TextChecks.isBlank(data.getEndDate())) {
               binding.countText.setText(sourceLabel + '\n' + data.getAutoEffectedStr());
            } else {
               binding.countText.setText(sourceLabel + formatDate(data.getStartDate()) + " 至 " + formatDate(data.getEndDate()) + '\n' + data.getAutoEffectedStr());
            }

            // The VIP marker is shown for VIP support. The role-limit marker is shown only without
            // it, so the two never appear together.
            binding.timeText.setVisibility(data.getVipSupport() ? View.VISIBLE : View.GONE);
            binding.statusText.setVisibility(!data.getVipSupport() && data.getRoleLimit() ? View.VISIBLE : View.GONE);
         }
      }

      private final String getSourceLabel(StoreCampaignTO campaign) {
         MerchantTO merchant = RuntimeEnv.Companion.getInstance().getCurrentMerchant();

         return merchant != null && merchant.isSinglePoi()?"":ShopType2.labelOf(campaign.getSource()) + " | ";
      }

      @SuppressLint("SimpleDateFormat")
      private final String formatDate(String time) {
         try {
            if(time == null || TextChecks.isBlank(time)) {
               return "";
            } else {
               // Converts a yyyyMMdd string to yyyy/MM/dd with new formatters on every call. A
               // parse failure is rethrown unchecked.
               Date date = (new SimpleDateFormat("yyyyMMdd")).parse(time);
               String formatted = new SimpleDateFormat("yyyy/MM/dd").format(date);
               Intrinsics.checkNotNullExpressionValue(formatted, "format(...)");
               return formatted;
            }
         } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
         }
      }

      // Rethrows a checked exception without declaring it
      @SuppressWarnings("unchecked")
      private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
         // The cast to T is erased at runtime, so the original throwable propagates unchanged. The
         // return type only lets callers write throw.
         throw (T) thrown;
      }

      public CampaignViewHolder(@NotNull View view) {
         super(view);
         Intrinsics.checkNotNullParameter(view, "view");
         this.view = view;
         PromotionManageItemBinding bind = PromotionManageItemBinding.bind(this.itemView);
         Intrinsics.checkNotNullExpressionValue(bind, "bind(...)");
         this.binding = bind;
      }
   }

   public static final class Companion {
      /**
       * No instances are made except through the marker constructor below.
       */
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
