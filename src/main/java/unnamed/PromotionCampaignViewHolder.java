/*
 * Fills one row of a campaign list from a StoreCampaignTO through its data binding. bind colours
 * the status hint by whether the campaign is ongoing, shows the extra item only when isVipShow is
 * true, and rebuilds the list of time rows as one BrowseSingleLineView per entry. It also hands
 * this holder to the binding as its summary, so layout expressions can call buildChannelLabel and
 * hasChannelRule. Those two take a channel group n: 1 covers POS and internet ordering, 2 covers
 * pre-ordering, take-away and self-take.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionChannelType;
import com.sankuai.ngboss.mainfeature.promotion.view.bean.ActivityStatus;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView;
import com.sankuai.ngboss.mainfeature.promotion.model.ChannelExecutionRule;
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO;

import java.util.Iterator;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;

public final class PromotionCampaignViewHolder
extends RecyclerView.ViewHolder {
    /**
     * Row binding whose views are reused across campaigns; bind writes both the campaign and this
     * holder into it.
     */
    @NotNull
    private final PromotionDetailHeaderItemBinding binding;

    public PromotionCampaignViewHolder(@NotNull PromotionDetailHeaderItemBinding mBinder) {
        super(mBinder.getRoot());
        Intrinsics.checkNotNullParameter((Object)mBinder, "mBinder");
        this.binding = mBinder;
    }

    @NotNull
    public final String buildChannelLabel(int n, @NotNull StoreCampaignTO storeCampaign) {
        Intrinsics.checkNotNullParameter((Object)storeCampaign, "storeCampaign");
        String channelLabel = null;
        String executionLabel = null;
        if (n == 1) {
            ChannelExecutionRule posRule = null;
            // Only the first rule with a matching channel id is used; later rules for the same
            // channel are ignored.
            for (ChannelExecutionRule rule : storeCampaign.getChannelExecutionRuleList()) {
                if (rule.getChannelId() == PromotionChannelType.POS.getCode()) {
                    posRule = rule;
                    break;
                }
            }
            if (posRule != null) {
                channelLabel = PromotionChannelType.POS.getDes() + "\uff1a";
                executionLabel = TimeBasis.LOOKUP.fromCode(posRule.getExecutionType()).getLabel();
            }
            ChannelExecutionRule internetRule = null;
            for (ChannelExecutionRule rule : storeCampaign.getChannelExecutionRuleList()) {
                if (rule.getChannelId() == PromotionChannelType.INTERNET_ORDERING.getCode()) {
                    internetRule = rule;
                    break;
                }
            }
            if (internetRule != null) {
                String prefix;
                // Swaps the full-width colon ending the label built so far for an ideographic
                // comma, so the channel names read as a list; with no earlier channel the prefix
                // is empty.
                if (channelLabel == null || (prefix = StringUtils6.replace(channelLabel, "\uff1a", "\u3001", false, 4, null)) == null) {
                    prefix = "";
                }
                channelLabel = prefix + PromotionChannelType.INTERNET_ORDERING.getDes() + '\uff1a';
                // Overwrites any execution label set by an earlier channel.
                executionLabel = TimeBasis.LOOKUP.fromCode(internetRule.getExecutionType()).getLabel();
            }
        } else if (n == 2) {
            ChannelExecutionRule preOrderingRule = null;
            for (ChannelExecutionRule rule : storeCampaign.getChannelExecutionRuleList()) {
                if (rule.getChannelId() == PromotionChannelType.PRE_ORDERING.getCode()) {
                    preOrderingRule = rule;
                    break;
                }
            }
            if (preOrderingRule != null) {
                channelLabel = PromotionChannelType.PRE_ORDERING.getDes() + "\uff1a";
                executionLabel = TimeBasis.LOOKUP.fromCode(preOrderingRule.getExecutionType()).getLabel();
            }
            ChannelExecutionRule takeAwayRule = null;
            for (ChannelExecutionRule rule : storeCampaign.getChannelExecutionRuleList()) {
                if (rule.getChannelId() == PromotionChannelType.TAKE_AWAY.getCode()) {
                    takeAwayRule = rule;
                    break;
                }
            }
            if (takeAwayRule != null) {
                String prefix;
                if (channelLabel == null || (prefix = StringUtils6.replace(channelLabel, "\uff1a", "\u3001", false, 4, null)) == null) {
                    prefix = "";
                }
                channelLabel = prefix + PromotionChannelType.TAKE_AWAY.getDes() + '\uff1a';
                executionLabel = TimeBasis.LOOKUP.fromCode(takeAwayRule.getExecutionType()).getLabel();
            }
            ChannelExecutionRule selfTakeRule = null;
            for (ChannelExecutionRule rule : storeCampaign.getChannelExecutionRuleList()) {
                if (rule.getChannelId() == PromotionChannelType.SELF_TAKE.getCode()) {
                    selfTakeRule = rule;
                    break;
                }
            }
            if (selfTakeRule != null) {
                String prefix;
                if (channelLabel == null || (prefix = StringUtils6.replace(channelLabel, "\uff1a", "\u3001", false, 4, null)) == null) {
                    prefix = "";
                }
                channelLabel = prefix + PromotionChannelType.SELF_TAKE.getDes() + '\uff1a';
                executionLabel = TimeBasis.LOOKUP.fromCode(selfTakeRule.getExecutionType()).getLabel();
            }
        }
        // Both labels are set together, so a non-empty result means at least one channel of the
        // group had a rule.
        if (channelLabel != null) {
            return channelLabel + executionLabel;
        }
        return "";
    }


    public final boolean hasChannelRule(int n, @NotNull StoreCampaignTO storeCampaign) {
        Intrinsics.checkNotNullParameter((Object)storeCampaign, "storeCampaign");
        // Returns false up front only when all three hold: the campaign lacks the addon VIP
        // support flag, the PROMOTION_VIP feature has no valid URL, and the campaign supports VIP.
        if (!storeCampaign.isV51710AddonVipSupport() && !VersionManager.Companion.getInstance().hasValidUrl(StoreFeatureSwitch.PROMOTION_VIP) && storeCampaign.getVipSupport()) {
            return false;
        }
        if (n == 1) {
            // True as soon as any rule belongs to either group-1 channel.
            for (ChannelExecutionRule rule : storeCampaign.getChannelExecutionRuleList()) {
                if (rule.getChannelId() == PromotionChannelType.POS.getCode() || rule.getChannelId() == PromotionChannelType.INTERNET_ORDERING.getCode()) {
                    return true;
                }
            }
            return false;
        }
        if (n == 2) {
            for (ChannelExecutionRule rule : storeCampaign.getChannelExecutionRuleList()) {
                if (rule.getChannelId() == PromotionChannelType.PRE_ORDERING.getCode() || rule.getChannelId() == PromotionChannelType.TAKE_AWAY.getCode() || rule.getChannelId() == PromotionChannelType.SELF_TAKE.getCode()) {
                    return true;
                }
            }
        }
        // Reached for group 2 with no matching rule, and for any n other than 1 or 2.
        return false;
    }

    public final void bind(@NotNull Context context, @NotNull StoreCampaignTO storeCampaign) {
        Intrinsics.checkNotNullParameter((Object)context, "context");
        Intrinsics.checkNotNullParameter((Object)storeCampaign, "storeCampaign");
        // Gives layout expressions this holder, so they can call buildChannelLabel and
        // hasChannelRule.
        this.binding.setSummary(this);
        if (storeCampaign.getStatus() == ActivityStatus.ONGOING.getCode()) {
            this.binding.emptyHint.setTextColor(ResourceUtils.getColor(ColorRes2.NGSuccessColor));
        } else {
            this.binding.emptyHint.setTextColor(ResourceUtils.getColor(ColorRes2.NGAssistTextColor));
        }
        RelativeLayout relativeLayout = this.binding.extraItem;
        boolean bl = storeCampaign.isVipShow();
        int n = 0;
        // 0 is View.VISIBLE and 8 is View.GONE.
        relativeLayout.setVisibility(bl ? 0 : 8);
        this.binding.setCampaign(storeCampaign);
        // Cleared first because a recycled holder still holds the time rows of its previous
        // campaign.
        this.binding.rootLayout.removeAllViews();
        Iterator<String> iterator = storeCampaign.getLimitTimeUI().iterator();
        while (iterator.hasNext()) {
            // n counts the rows already added, so only the first row gets the title.
            int n2 = n + 1;
            String limitTime = iterator.next();
            BrowseSingleLineView browseSingleLineView = new BrowseSingleLineView(context);
            // Appends ":59" to each entry exactly as it is given.
            browseSingleLineView.setContent(limitTime + ":59");
            if (n == 0) {
                browseSingleLineView.setTitle(ResourceUtils.getString(StringRes3.ng_promotion_time));
            }
            this.binding.rootLayout.addView(browseSingleLineView);
            n = n2;
        }
    }
}
