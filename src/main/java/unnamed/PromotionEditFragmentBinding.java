/*
 * Binds a campaign edit screen's rows to four layout variables (campaign, switchValue,
 * campaignName, editView) and routes every click back to editView. Each setter stores its value,
 * sets one bit in mDirtyFlags and requests a rebind. executeBindings then takes and clears those
 * bits and rewrites only the views they cover, and bit 0x20 (set by invalidateAll) forces every
 * group plus the one-time titles and listeners. The campaign's channel ObservableField is watched
 * in observable slot 0, so its changes set bit 0x1 and refresh only the channel row. User edits on
 * enableSwitch and nameEdit are copied into the campaign by two ChangeListeners, and all thirteen
 * click listeners funnel into onItemClick by a numeric id.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO;
import com.sankuai.ngboss.mainfeature.promotion.view.widget.PromotionEditCommonView;
import com.sankuai.ngboss.ui.line.NGSingleLineEditView;
import com.sankuai.ngboss.ui.line.NGSingleLineView;
import com.sankuai.ngboss.ui.line.NGSwitchLineView;

public class PromotionEditFragmentBinding extends PromotionEditCommonBinding implements ClickListenerAdapter.ItemClickCallback {
    
    /**
     * Both lookup tables are null, so mapBindings has no included layouts and no views located by
     * id alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Each mboundView suffix is that view's index in the bindings array. These views are held only
     * here, while indexes 0, 2, 4, 5, 7, 10 and 16 go to the superclass as its named views.
     */
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final View mboundView11;
    @NonNull
    private final NGSingleLineView mboundView12;
    @NonNull
    private final View mboundView13;
    @NonNull
    private final NGSingleLineView mboundView14;
    @NonNull
    private final View mboundView15;
    @NonNull
    private final View mboundView17;
    @NonNull
    private final TextView mboundView18;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final View mboundView6;
    @NonNull
    private final View mboundView8;
    @NonNull
    private final NGSingleLineView mboundView9;
    /**
     * The number in a callback's name is not its click id: mCallback10, for instance, is built
     * with id 1, which onItemClick maps to opening the explain URL.
     */
    @Nullable
    private final View.OnClickListener mCallback5;
    @Nullable
    private final View.OnClickListener mCallback13;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback9;
    @Nullable
    private final View.OnClickListener mCallback17;
    @Nullable
    private final View.OnClickListener mCallback10;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback14;
    @Nullable
    private final View.OnClickListener mCallback6;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback18;
    @Nullable
    private final View.OnClickListener mCallback11;
    @Nullable
    private final View.OnClickListener mCallback7;
    /**
     * Copies enableSwitch's checked state into campaign.effected when the switch reports a change,
     * and drops the value when campaign is null. It sets no dirty bit, so a user's toggle triggers
     * no rebind of its own.
     */
    private ChangeListener effectedSwitchListener = new ChangeListener() {

        @Override
        public void onChange() {
            boolean effected = NGSwitchLineView.readChecked(enableSwitch);
            StoreCampaignTO campaignObj = campaign;
            boolean BoolcampaignObj = (campaignObj) != (null);
            if (BoolcampaignObj) {


                campaignObj.setEffected(effected);
            }
        }
    };
    /**
     * Same pattern for nameEdit: its current text is written to campaign.title, and a null
     * campaign discards it.
     */
    private ChangeListener titleWatcher = new ChangeListener() {

        @Override
        public void onChange() {
            String title = NGSingleLineEditView.getTextFromView(nameEdit);
            StoreCampaignTO campaignObj = campaign;
            boolean BoolcampaignObj = (campaignObj) != (null);
            if (BoolcampaignObj) {


                campaignObj.setTitle(title);
            }
        }
    };
    /**
     * One bit per input: 0x1 channel field, 0x2 campaign, 0x4 editView, 0x8 campaignName, 0x10
     * switchValue, 0x20 full refresh. The -1 start value is replaced by 0x20 when the constructor
     * calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public PromotionEditFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the number of slots mapBindings fills, indexes 0 to 18, matching the casts in the
        // private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private PromotionEditFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves a single observable slot, slot 0, which updateRegistration and
        // onFieldChange use for the channel field.
        super(bindingComponent, root, 1
                , (android.widget.LinearLayout) bindings[0]
                , (com.sankuai.ngboss.ui.line.NGSwitchLineView) bindings[10]
                , (com.sankuai.ngboss.ui.line.NGSingleLineEditView) bindings[4]
                , (com.sankuai.ngboss.ui.line.NGSwitchLineView) bindings[7]
                , (com.sankuai.ngboss.ui.line.NGSingleLineView) bindings[5]
                , (com.sankuai.ngboss.ui.line.NGSingleLineView) bindings[16]
                , (android.widget.TextView) bindings[2]
        );
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (android.view.View) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (com.sankuai.ngboss.ui.line.NGSingleLineView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.view.View) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (com.sankuai.ngboss.ui.line.NGSingleLineView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.view.View) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView17 = (android.view.View) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (android.view.View) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.view.View) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (com.sankuai.ngboss.ui.line.NGSingleLineView) bindings[9];
        this.mboundView9.setTag(null);
        this.rootLayout.setTag(null);
        this.enableSwitch.setTag(null);
        this.nameEdit.setTag(null);
        this.visibleSwitch.setTag(null);
        this.firstLine.setTag(null);
        this.secondLine.setTag(null);
        this.hintLabel.setTag(null);
        // Tags the root with this binding so it can be looked up from the view later.
        setRootTag(root);
        // listeners
        mCallback5 = new ClickListenerAdapter(this, 4);
        mCallback13 = new ClickListenerAdapter(this, 12);
        mCallback1 = new ClickListenerAdapter(this, 8);
        mCallback9 = new ClickListenerAdapter(this, 5);
        mCallback17 = new ClickListenerAdapter(this, 13);
        mCallback10 = new ClickListenerAdapter(this, 1);
        mCallback2 = new ClickListenerAdapter(this, 9);
        mCallback14 = new ClickListenerAdapter(this, 2);
        mCallback6 = new ClickListenerAdapter(this, 10);
        mCallback3 = new ClickListenerAdapter(this, 6);
        mCallback18 = new ClickListenerAdapter(this, 3);
        mCallback11 = new ClickListenerAdapter(this, 11);
        mCallback7 = new ClickListenerAdapter(this, 7);
        // Sets only bit 0x20 and requests a rebind, so the first executeBindings applies every
        // group, the static titles and listeners included.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, the initial -1 included.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x20 alone is enough because every mask tested in
            // executeBindings (0x20, 0x22, 0x23, 0x24, 0x28, 0x30) includes it.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable, the campaign's channel field. Any other slot
        // reports no change.
        switch (localFieldId) {
            case 0:
                return onChannelFieldChange((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChannelFieldChange(ObservableField<String> ChannelField, int fieldId) {
        // A change of the field's value arrives as BR.all. It marks only 0x1, so just the
        // channel text is refreshed, and returning true asks for a rebind.
        if (fieldId == BR.all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each case reads editView once into a local and does nothing when it is null, so clicks made
     * before setEditView are ignored.
     */
    @Override
    public final void onItemClick(int mViewId, android.view.View callbackArg_1) {
        switch (mViewId){
            // Id 1 is hintLabel's click. It also needs a campaign, whose explain URL it opens.
            case 1:
                {
                    StoreCampaignTO campaignObj = campaign;
                    PromotionEditCommonView editViewvalue = editView;
                    if (editViewvalue != null && campaignObj != null) {
                        editViewvalue.openUrl(campaignObj.getPromotionTypeExplainUrl());
                    }
                }
                break;
            // Id 2 is firstLine's click.
            case 2:
                {
                    PromotionEditCommonView editViewvalue = editView;
                    if (editViewvalue != null) {
                        editViewvalue.openPromotionDataPage();
                    }
                }
                break;
            // Id 3 is visibleSwitch's low-version tag.
            case 3:
                {
                    PromotionEditCommonView editViewvalue = editView;
                    if (editViewvalue != null) {
                        editViewvalue.showVipUpgrade();
                    }
                }
                break;
            // Id 4 is the channel row mboundView9.
            case 4:
                {
                    PromotionEditCommonView editViewvalue = editView;
                    if (editViewvalue != null) {
                        editViewvalue.openChannelSelector();
                    }
                }
                break;
            // Id 5 is enableSwitch's low-version tag, which asks for an upgrade for AUTO_EFFECT.
            case 5:
                {
                    PromotionEditCommonView editViewvalue = editView;
                    if (editViewvalue != null) {
                        editViewvalue.showUpgradeForVersionDirect(StoreFeatureSwitch.AUTO_EFFECT);
                    }
                }
                break;
            // Id 6 is a click on mboundView12 itself, and id 7 below is that row's low-version
            // tag.
            case 6:
                {
                    PromotionEditCommonView editViewvalue = editView;
                    if (editViewvalue != null) {
                        editViewvalue.openPoiRegionPage();
                    }
                }
                break;
            case 7:
                {
                    PromotionEditCommonView editViewvalue = editView;
                    if (editViewvalue != null) {
                        editViewvalue.showUpgradeForVersionDirect(StoreFeatureSwitch.PROMOTION_POS_TABLE_CODE);
                    }
                }
                break;
            // Ids 8 and 9 both come from mboundView14: the row itself and its question icon.
            case 8:
                {
                    PromotionEditCommonView editViewvalue = editView;
                    if (editViewvalue != null) {
                        editViewvalue.openExecutionRuleSelector();
                    }
                }
                break;
            case 9:
                {
                    PromotionEditCommonView editViewvalue = editView;
                    if (editViewvalue != null) {
                        editViewvalue.showExecutionRuleDescription();
                    }
                }
                break;
            // Ids 10 to 12 all come from secondLine: the row, its question icon and its
            // low-version tag. Id 12 uses showUpgradeForVersion, not the Direct variant used by
            // ids 5 and 7.
            case 10:
                {
                    PromotionEditCommonView editViewvalue = editView;
                    if (editViewvalue != null) {
                        editViewvalue.openRoleSelectPage();
                    }
                }
                break;
            case 11:
                {
                    PromotionEditCommonView editViewvalue = editView;
                    if (editViewvalue != null) {
                        editViewvalue.showRoleExecuteTip();
                    }
                }
                break;
            case 12:
                {
                    PromotionEditCommonView editViewvalue = editView;
                    if (editViewvalue != null) {
                        editViewvalue.showUpgradeForVersion(StoreFeatureSwitch.PROMOTION_EXECUTE_ROLE);
                    }
                }
                break;
            // Id 13 is the expand row mboundView18. Nothing in this binding sets a dirty bit in
            // response to it.
            case 13:
                {
                    PromotionEditCommonView editViewvalue = editView;
                    if (editViewvalue != null) {
                        editViewvalue.toggleMoreExpand();
                    }
                }
                break;
        }
    }

    /**
     * The field is written before bit 0x2 is set, so the next pass reads the new campaign. The bit
     * redraws every campaign-derived view and re-registers slot 0 on the new campaign's channel
     * field.
     */
    @Override
    public void setCampaign(@Nullable StoreCampaignTO Campaign) {
        this.campaign = Campaign;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.campaign);
        super.requestRebind();
    }

    /**
     * Bit 0x10 only redraws mboundView12's description. A null value reads as false.
     */
    @Override
    public void setSwitchValue(@Nullable Boolean SwitchValue) {
        this.switchValue = SwitchValue;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.switchValue);
        super.requestRebind();
    }

    /**
     * Bit 0x8 only touches mboundView3's text.
     */
    @Override
    public void setCampaignName(@Nullable String CampaignName) {
        this.campaignName = CampaignName;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.campaignName);
        super.requestRebind();
    }

    /**
     * Bit 0x4 only recomputes the three low-version tags that query editView. Click handlers read
     * editView at click time, so they need no rebind.
     */
    @Override
    public void setEditView(@Nullable PromotionEditCommonView EditView) {
        this.editView = EditView;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.editView);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes and clears the bits under the lock. A setter that runs during this pass sets fresh
        // bits and requests another pass, so its change is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each input is read into a local once, so the whole pass works on one consistent set of
        // values.
        StoreCampaignTO campaignObj = campaign;
        PromotionEditCommonView editViewvalue = editView;
        String campaignNameText = campaignName;
        Boolean switchValueObj = switchValue;
        String modeDescription = null;
        boolean campaignVipSupport = false;
        String campaignPromotionTypeStr;
        String campaignRegionLimitListTag;
        boolean campaignMoreExpand;
        boolean notVipAndHindView;
        String channelFieldValue;
        int vipSupportVisibility;
        CharSequence campaignRoleSettingText;
        SpannableString campaignCrowdLimitDescription;
        int explainUrlVisibility;
        boolean roleSelectDisabled;
        int vipShowVisibility;
        boolean campaignEffected;
        String campaignDateType;
        String campaignRoleSettingDes;
        String campaignRoleSettingTip;
        String campaignTitle;
        String expandText;
        int vipAndHindVisibility;
        // 0x1: channel field, 0x2: campaign
        if ((dirtyFlags & 0x23L) != 0) {
            // campaignDirty is non-zero for a campaign change or a full refresh. A channel-only
            // change (0x1) takes the else branch and goes straight to the channel field read.
            long campaignDirty = dirtyFlags & 0x22L;
            if (campaignDirty != 0) {
                String campaignPromotionTypeExplainUrl;
                boolean campaignCanRoleSelect;
                boolean campaignVipShow;
                boolean campaignIsVipAndHindView;
                // With a null campaign every value is null or false. Below that shows
                // enableSwitch, mboundView11, rows 8, 9 and 18 and hintLabel, hides mboundView6
                // and the extra rows, and hides secondLine's arrow.
                if (campaignObj != null) {
                    campaignPromotionTypeStr = campaignObj.getPromotionTypeStr();
                    campaignRegionLimitListTag = campaignObj.getRegionLimitListTag();
                    campaignRoleSettingText = campaignObj.getRoleSettingText();
                    campaignVipSupport = campaignObj.getVipSupport();
                    campaignCrowdLimitDescription = campaignObj.getCrowdLimitDescription();
                    campaignPromotionTypeExplainUrl = campaignObj.getPromotionTypeExplainUrl();
                    campaignCanRoleSelect = campaignObj.canRoleSelect();
                    campaignVipShow = campaignObj.isVipShow();
                    campaignMoreExpand = campaignObj.getMoreExpand();
                    campaignEffected = campaignObj.getEffected();
                    campaignDateType = campaignObj.getDateType();
                    campaignRoleSettingDes = campaignObj.getRoleSettingDes();
                    campaignIsVipAndHindView = campaignObj.isVipAndHindView();
                    campaignRoleSettingTip = campaignObj.getRoleSettingTip();
                    campaignTitle = campaignObj.getTitle();
                } else {
                    campaignPromotionTypeStr = null;
                    campaignRegionLimitListTag = null;
                    campaignRoleSettingText = null;
                    campaignCrowdLimitDescription = null;
                    campaignPromotionTypeExplainUrl = null;
                    campaignDateType = null;
                    campaignRoleSettingDes = null;
                    campaignRoleSettingTip = null;
                    campaignTitle = null;
                    campaignVipSupport = false;
                    campaignCanRoleSelect = false;
                    campaignVipShow = false;
                    campaignMoreExpand = false;
                    campaignEffected = false;
                    campaignIsVipAndHindView = false;
                }
                // The bits above 0x20 added here record which way each choice went. They live only
                // in the local copy and are never written back to mDirtyFlags.
                if (campaignDirty != 0) {
                    dirtyFlags |= campaignVipSupport ? 0x800L : 0x400L;
                }
                if ((dirtyFlags & 0x22L) != 0) {
                    dirtyFlags |= campaignVipShow ? 0x2000L : 0x1000L;
                }
                if ((dirtyFlags & 0x22L) != 0) {
                    dirtyFlags |= campaignMoreExpand ? 0x8000L : 0x4000L;
                }
                if ((dirtyFlags & 0x22L) != 0) {
                    dirtyFlags |= campaignIsVipAndHindView ? 0x80L : 0x40L;
                }
                // vipSupport hides mboundView11 and enableSwitch. isVipAndHindView hides rows 8, 9
                // and 18 and, further down, also forces the extra settings closed.
                vipSupportVisibility = campaignVipSupport ? View.GONE : View.VISIBLE;
                // canRoleSelect false sets hideArrow on secondLine.
                roleSelectDisabled = !campaignCanRoleSelect;
                vipShowVisibility = campaignVipShow ? View.VISIBLE : View.GONE;
                // The label of the expand row mboundView18 flips with getMoreExpand.
                expandText = campaignMoreExpand ? "收起更多设置" : "展开更多设置";
                vipAndHindVisibility = campaignIsVipAndHindView ? View.GONE : View.VISIBLE;
                notVipAndHindView = !campaignIsVipAndHindView;
                if ((dirtyFlags & 0x22L) != 0) {
                    dirtyFlags |= notVipAndHindView ? 0x80000L : 0x40000L;
                }
                boolean explainUrlEmpty;
                // A null URL counts as not empty, so hintLabel stays visible. Only an empty URL
                // gives explainUrlEmpty true and GONE.
                if (campaignPromotionTypeExplainUrl != null) {
                    explainUrlEmpty = campaignPromotionTypeExplainUrl.isEmpty();
                } else {
                    explainUrlEmpty = false;
                }
                if ((dirtyFlags & 0x22L) != 0) {
                    dirtyFlags |= explainUrlEmpty ? 0x200000L : 0x100000L;
                }
                explainUrlVisibility = explainUrlEmpty ? View.GONE : View.VISIBLE;
            } else {
                // These defaults never reach a view. Every write that uses them is guarded by
                // 0x22, the same condition as the branch above.
                campaignPromotionTypeStr = null;
                campaignRegionLimitListTag = null;
                campaignRoleSettingText = null;
                campaignCrowdLimitDescription = null;
                campaignDateType = null;
                campaignRoleSettingDes = null;
                campaignRoleSettingTip = null;
                campaignTitle = null;
                expandText = null;
                vipSupportVisibility = 0;
                campaignVipSupport = false;
                explainUrlVisibility = 0;
                roleSelectDisabled = false;
                vipShowVisibility = 0;
                campaignMoreExpand = false;
                campaignEffected = false;
                notVipAndHindView = false;
                vipAndHindVisibility = 0;
            }
            ObservableField<String> campaignfChannelField;
            if (campaignObj != null) {
                campaignfChannelField = campaignObj.getChannelFieldStr();
            } else {
                campaignfChannelField = null;
            }
            // Moves observable slot 0 to the current campaign's channel field, so a later set on
            // the old campaign's field no longer triggers a rebind. With a null campaign the slot
            // is cleared.
            updateRegistration(0, campaignfChannelField);
            // A missing campaign or field leaves the channel row text null.
            channelFieldValue = campaignfChannelField != null ? campaignfChannelField.get() : null;
        } else {
            // As at the 0x22 defaults, none of these reach a view, because every later write using
            // them is guarded by a mask that needs 0x1, 0x2 or 0x20.
            channelFieldValue = null;
            campaignRoleSettingText = null;
            campaignPromotionTypeStr = null;
            campaignRegionLimitListTag = null;
            campaignCrowdLimitDescription = null;
            campaignDateType = null;
            campaignRoleSettingDes = null;
            campaignRoleSettingTip = null;
            campaignTitle = null;
            expandText = null;
            vipSupportVisibility = 0;
            campaignMoreExpand = false;
            notVipAndHindView = false;
            explainUrlVisibility = 0;
            roleSelectDisabled = false;
            vipShowVisibility = 0;
            campaignEffected = false;
            vipAndHindVisibility = 0;
        }
        boolean posTableTagVisible;
        boolean vipTagVisible;
        boolean roleTagVisible;
        // The tags on mboundView12, visibleSwitch and secondLine come from editView. With editView
        // null, all three are set not visible.
        if ((dirtyFlags & 0x24L) != 0 && editViewvalue != null) {
            posTableTagVisible = editViewvalue.isVersionUnsupported(StoreFeatureSwitch.PROMOTION_POS_TABLE_CODE);
            roleTagVisible = editViewvalue.canExecuteRole();
            vipTagVisible = editViewvalue.canUseVipPromotion();
        } else {
            vipTagVisible = false;
            posTableTagVisible = false;
            roleTagVisible = false;
        }
        boolean autoEffectTagVisible;
        // Only a full refresh asks VersionManager. A null manager counts as no valid URL, so
        // autoEffectTagVisible becomes true.
        if ((dirtyFlags & 0x20L) != 0) {
            VersionManager versionManager = VersionManager.getSharedInstance();
            autoEffectTagVisible = !(versionManager != null ? versionManager.hasValidUrl(StoreFeatureSwitch.AUTO_EFFECT) : false);
        } else {
            autoEffectTagVisible = false;
        }
        long switchDirty = dirtyFlags & 0x30L;
        if (switchDirty != 0) {
            // safeUnbox turns a null switchValue into false, which gives the empty description.
            boolean switchOn = ViewDataBinding.safeUnbox(switchValueObj);
            if (switchDirty != 0) {
                dirtyFlags |= switchOn ? 0x200L : 0x100L;
            }
            modeDescription = switchOn ? "当前经营模式下不生效" : "";
        }
        long expandDirty = dirtyFlags & 0x22L;
        int moreSettingVisibility;
        if (expandDirty != 0) {
            // the extra settings are only shown when not hidden for VIP and expanded
            if (!notVipAndHindView) {
                campaignMoreExpand = false;
            }
            if (expandDirty != 0) {
                dirtyFlags |= campaignMoreExpand ? 0x20000L : 0x10000L;
            }
            // Example: isVipAndHindView true gives notVipAndHindView false, so expand is forced
            // false and every extra row is GONE, even if getMoreExpand returned true.
            moreSettingVisibility = campaignMoreExpand ? View.VISIBLE : View.GONE;
        } else {
            moreSettingVisibility = 0;
        }
        // All campaign-derived writes run together for any campaign change or full refresh, even
        // if only one value differs.
        if ((dirtyFlags & 0x22L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, campaignPromotionTypeStr);
            this.mboundView11.setVisibility(vipSupportVisibility);
            // moreSettingVisibility governs all the extra rows, including secondLine further down.
            this.mboundView12.setVisibility(moreSettingVisibility);
            NGSingleLineView.setText(this.mboundView12, campaignRegionLimitListTag);
            this.mboundView13.setVisibility(moreSettingVisibility);
            this.mboundView14.setVisibility(moreSettingVisibility);
            this.mboundView15.setVisibility(moreSettingVisibility);
            this.mboundView17.setVisibility(moreSettingVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView18, expandText);
            this.mboundView18.setVisibility(vipAndHindVisibility);
            this.mboundView6.setVisibility(vipShowVisibility);
            this.mboundView8.setVisibility(vipAndHindVisibility);
            this.mboundView9.setVisibility(vipAndHindVisibility);
            this.enableSwitch.setVisibility(vipSupportVisibility);
            // The switch positions come from the campaign's effected and vipSupport flags.
            NGSwitchLineView.setSwitch(this.enableSwitch, campaignEffected);
            NGSingleLineEditView.setText(this.nameEdit, campaignTitle);
            NGSwitchLineView.setDescription(this.visibleSwitch, campaignCrowdLimitDescription);
            NGSwitchLineView.setSwitch(this.visibleSwitch, campaignVipSupport);
            NGSingleLineView.setText(this.firstLine, campaignDateType);
            this.secondLine.setVisibility(moreSettingVisibility);
            NGSingleLineView.setDescription(this.secondLine, campaignRoleSettingDes);
            NGSingleLineView.setHideArrow(this.secondLine, roleSelectDisabled);
            NGSingleLineView.setHint(this.secondLine, campaignRoleSettingTip);
            NGSingleLineView.setText(this.secondLine, campaignRoleSettingText);
            this.hintLabel.setVisibility(explainUrlVisibility);
        }
        // One-time setup that runs only on a full refresh: titles, hints, bold text, click
        // listeners and both ChangeListeners. nameEdit gets a max size of 20 and an emoji limit.
        if ((dirtyFlags & 0x20L) != 0) {
            this.mboundView12.setOnClickListener(mCallback3);
            NGSingleLineView.setTextBold(this.mboundView12, true);
            NGSingleLineView.setDescriptionColorColor(this.mboundView12, getColorFromResource(this.mboundView12, R.color.NGCautionColor));
            NGSingleLineView.setHint(this.mboundView12, "未选择");
            NGSingleLineView.setNecessary(this.mboundView12, false);
            NGSingleLineView.setTitle(this.mboundView12, "不参与该活动的桌台区域");
            // On this row the body opens the region page (id 6), while its low-version tag asks
            // for an upgrade (id 7).
            NGSingleLineView.setLowVersionTagClick(this.mboundView12, mCallback7);
            this.mboundView14.setOnClickListener(mCallback1);
            NGSingleLineView.setTextBold(this.mboundView14, true);
            NGSingleLineView.setHideArrow(this.mboundView14, true);
            NGSingleLineView.setQuestionClick(this.mboundView14, mCallback2);
            NGSingleLineView.setQuestionVisible(this.mboundView14, true);
            NGSingleLineView.setText(this.mboundView14, "去设置");
            NGSingleLineView.setTextColor(this.mboundView14, getColorFromResource(this.mboundView14, R.color.NGLinkColor));
            NGSingleLineView.setTextSize(this.mboundView14, this.mboundView14.getResources().getDimension(R.dimen.ng_px28));
            NGSingleLineView.setTitle(this.mboundView14, "活动执行规则");
            this.mboundView18.setOnClickListener(mCallback17);
            this.mboundView9.setOnClickListener(mCallback5);
            NGSingleLineView.setTextBold(this.mboundView9, true);
            NGSingleLineView.setHint(this.mboundView9, "");
            NGSingleLineView.setNecessary(this.mboundView9, false);
            NGSingleLineView.setTag(this.mboundView9, "");
            NGSingleLineView.setTitle(this.mboundView9, "活动渠道（多选）");
            NGSwitchLineView.setTextBold(this.enableSwitch, true);
            // Attaching effectedSwitchListener here is what lets switch changes reach
            // campaign.effected.
            NGSwitchLineView.setClickListener(this.enableSwitch, effectedSwitchListener);
            NGSwitchLineView.setLowVersionTagVisible(this.enableSwitch, autoEffectTagVisible);
            NGSwitchLineView.setTitle(this.enableSwitch, "收银机点餐自动参与活动");
            NGSwitchLineView.setLowVersionTagClick(this.enableSwitch, mCallback9);
            NGSingleLineEditView.setTextBold(this.nameEdit, true);
            NGSingleLineEditView.setDescription(this.nameEdit, "");
            NGSingleLineEditView.setEmojiLimit(this.nameEdit, true);
            NGSingleLineEditView.setHint(this.nameEdit, "请输入20字以内的名称");
            NGSingleLineEditView.setNecessaryVisible(this.nameEdit, false);
            NGSingleLineEditView.setMaxSize(this.nameEdit, 20);
            NGSingleLineEditView.setTag(this.nameEdit, "");
            // Likewise, titleWatcher copies edits into campaign.title.
            NGSingleLineEditView.setTextWatcher(this.nameEdit, titleWatcher);
            NGSingleLineEditView.setTitle(this.nameEdit, this.nameEdit.getResources().getString(R.string.ng_promotion_name));
            NGSwitchLineView.setTextBold(this.visibleSwitch, true);
            NGSwitchLineView.setLowVersionTagClick(this.visibleSwitch, mCallback18);
            NGSwitchLineView.setSwitchable(this.visibleSwitch, true);
            NGSwitchLineView.setTitle(this.visibleSwitch, "仅用于设置会员权益");
            // firstLine's description is fixed text here. Its value text comes from getDateType in
            // the campaign block.
            this.firstLine.setOnClickListener(mCallback14);
            NGSingleLineView.setTextBold(this.firstLine, true);
            NGSingleLineView.setDescription(this.firstLine, "活动有效期、星期及时间段设置");
            NGSingleLineView.setHint(this.firstLine, "");
            NGSingleLineView.setNecessary(this.firstLine, false);
            NGSingleLineView.setTag(this.firstLine, "");
            NGSingleLineView.setTitle(this.firstLine, "活动时间设置");
            this.secondLine.setOnClickListener(mCallback6);
            NGSingleLineView.setTextBold(this.secondLine, true);
            NGSingleLineView.setQuestionClick(this.secondLine, mCallback11);
            NGSingleLineView.setQuestionVisible(this.secondLine, true);
            NGSingleLineView.setTitle(this.secondLine, "活动执行角色");
            NGSingleLineView.setLowVersionTagClick(this.secondLine, mCallback13);
            this.hintLabel.setOnClickListener(mCallback10);
        }
        // Runs on bit 0x10 or 0x20: mboundView12's description shows a fixed notice while
        // switchValue is true and is empty otherwise.
        if ((dirtyFlags & 0x30L) != 0) {
            NGSingleLineView.setDescription(this.mboundView12, modeDescription);
        }
        // Runs on bit 0x4 or 0x20, using the tag values computed from editView above.
        if ((dirtyFlags & 0x24L) != 0) {
            NGSingleLineView.setLowVersionTagVisible(this.mboundView12, posTableTagVisible);
            NGSwitchLineView.setLowVersionTagVisible(this.visibleSwitch, vipTagVisible);
            NGSingleLineView.setLowVersionTagVisible(this.secondLine, roleTagVisible);
        }
        // mboundView3 shows campaignName as given. It is separate from the campaign title bound to
        // nameEdit.
        if ((dirtyFlags & 0x28L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, campaignNameText);
        }
        // Also runs for a channel-only change. This is how a new ObservableField value reaches
        // mboundView9 without redrawing the other campaign rows.
        if ((dirtyFlags & 0x23L) != 0) {
            NGSingleLineView.setText(this.mboundView9, channelFieldValue);
        }
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // A value of the wrong type for a known id throws ClassCastException at the cast.
        if (BR.campaign == variableId) {
            setCampaign((StoreCampaignTO) variable);
        } else if (BR.switchValue == variableId) {
            setSwitchValue((Boolean) variable);
        } else if (BR.campaignName == variableId) {
            setCampaignName((String) variable);
        } else if (BR.editView == variableId) {
            setEditView((PromotionEditCommonView) variable);
        } else {
            return false;
        }
        return true;
    }
}
