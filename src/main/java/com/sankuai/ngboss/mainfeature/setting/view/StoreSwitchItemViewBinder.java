/*
 * Binds each StoreParamsSwitchVO row of a multitype RecyclerView list into one of two widgets from
 * the same inflated layout: a description line with a link for the validity-mode entry, or a
 * switch line for every other business code. Each branch hides the widget it does not use, so a
 * recycled row never shows both. Taps are not acted on here beyond routing a URL; they are
 * forwarded to the optional clickListener with the item, a ClickType and usually the negated
 * current switch state. A null listener turns those taps into no-ops.
 */
package com.sankuai.ngboss.mainfeature.setting.view;

import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;
import com.sankuai.ng.rms.boss.home.kmp.boost.model.MerchantTO;
import com.sankuai.ngboss.mainfeature.main.version.VersionEnum;
import com.sankuai.ngboss.mainfeature.setting.model.ConfigKey;
import com.sankuai.ngboss.mainfeature.setting.model.StoreParamsSwitchVO;
import com.sankuai.ngboss.mainfeature.setting.model.ValidityModeEnum;
import com.sankuai.ngboss.ui.line.NGSwitchLineView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.EventTracker;
import unnamed.BaseView;
import kotlin.jvm.functions.Function3;
import me.drakeet.multitype.ItemViewBinder;
import unnamed.ActivityRouter;
import com.sankuai.ngboss.mainfeature.main.permission.PermissionManager;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import unnamed.StoreFeatureSwitch;
import unnamed.StoreSwitchItemBinding;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;
import kotlin.Unit;
import unnamed.VersionManager;

/**
 * 门店开关样式
 *
 */
public final class StoreSwitchItemViewBinder extends ItemViewBinder<StoreParamsSwitchVO, StoreSwitchItemViewBinder.SwitchItemViewHolder> {

    /**
     * Context passed to URL routing and to version checks when the low-version tag is tapped.
     */
    @NotNull
    private final BaseView hostView;
    /**
     * Read at click time rather than bind time, so replacing it through setClickListener also
     * affects rows that are already bound.
     */
    @Nullable
    private Function3<? super Boolean, ? super StoreParamsSwitchVO, ? super ClickType, Unit> clickListener;

    public StoreSwitchItemViewBinder(@NotNull BaseView hostView) {
        this.hostView = hostView;
    }

    @NotNull
    public final BaseView getHostView() {
        return hostView;
    }

    @Nullable
    public final Function3<Boolean, StoreParamsSwitchVO, ClickType, Unit> getClickListener() {
        // The unchecked cast only narrows the wildcard signature so that callers see concrete
        // argument types.
        return (Function3<Boolean, StoreParamsSwitchVO, ClickType, Unit>) clickListener;
    }

    /**
     * 点击事件的类型
     */
    public enum ClickType {
        /**
         * 点击了更多设置或者业务设置
         */
        MORE_SETTING(1),

        /**
         * Sent when the switch line is tapped, and from the link of business code 4 while its
         * switch is on.
         */
        SWITCH(2),

        /**
         * Sent from the help icon, which is only wired when the item asks for it.
         */
        QUESTION_MARK(3);

        /**
         * Numeric code, exposed through getType.
         */
        private final int type;

        ClickType(int type) {
            this.type = type;
        }

        public final int getType() {
            return type;
        }
    }

    @NotNull
    public final String getPageCid() {
        // A missing merchant counts as non-HQ, so it gets the second page id.
        MerchantTO merchant = RuntimeEnv.Companion.getInstance().getCurrentMerchant();
        boolean isHQ = merchant == null ? false : merchant.isHQ();
        return isHQ ? "c_eco_nwekyotp" : "c_eco_gcmdigpx";
    }

    public final class SwitchItemViewHolder extends RecyclerView.ViewHolder {

        @NotNull
        private final StoreSwitchItemBinding binding;

        public SwitchItemViewHolder(@NotNull StoreSwitchItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * A versionEnumCode of 0 means the row has no version requirement. isLowVersion is true
         * only when a VersionEnum is found and isUrlMissing returns false for the
         * StoreFeatureSwitch constant with the same name.
         */
        public final void bind(@NotNull StoreParamsSwitchVO item) {
            VersionEnum versionEnum = item.getVersionEnumCode() != 0 ? VersionEnum.Companion.findByCode(item.getVersionEnumCode()) : null;
            boolean isLowVersion = versionEnum != null && !VersionManager.Companion.getInstance().isUrlMissing(StoreFeatureSwitch.valueOf(versionEnum.name()));
            // The validity-mode row is chosen by business code and ignores the item's own title,
            // description and status.
            if (item.getBusinessCode() == ConfigKey.VALIDITY_MODE_SWITCH.getCode()) {
                // When hidden, both widgets are gone, but the row itself is still bound.
                if (!item.isShowItem()) {
                    binding.switchLineView.setVisibility(View.GONE);
                    binding.moreDesView.setVisibility(View.GONE);
                } else {
                    /**
                     * 有效期模式选择
                     * start
                     */
                    binding.switchLineView.setVisibility(View.GONE);
                    binding.moreDesView.setVisibility(View.VISIBLE);
                    binding.moreDesView.setTitle(ResourceUtils.getString(R.string.ng_store_params_setting_validity_mode));
                    binding.moreDesView.setLinkTextVisibility(true);

                    // Only the expedience mode string selects the expedience texts; any other
                    // value shows the advanced ones.
                    if (StringUtils.isEqual(item.getValue(), ValidityModeEnum.MODE_EXPEDIENCE.getMode())) {
                        binding.moreDesView.setLinkText(ResourceUtils.getString(R.string.ng_store_params_setting_validity_mode_expedience));
                        binding.moreDesView.setDescription(new SpannableString(ResourceUtils.getString(R.string.ng_store_params_setting_validity_mode_expedience_desc)));
                    } else {
                        binding.moreDesView.setLinkText(ResourceUtils.getString(R.string.ng_store_params_setting_validity_mode_advanced));
                        binding.moreDesView.setDescription(new SpannableString(ResourceUtils.getString(R.string.ng_store_params_setting_validity_mode_advanced_desc)));
                    }
                    // Visibility is set on every bind to reset a recycled row, while the tag text
                    // is set only when the tag is shown.
                    NGSwitchLineView.setLowVersionTagVisible(binding.moreDesView, isLowVersion);
                    if (isLowVersion) {
                        NGSwitchLineView.setLowVersionTagText(binding.moreDesView, ResourceUtils.getString(R.string.ng_store_params_setting_validity_mode_low_version_tag_text));
                    }
                    // The handler is registered even when the tag is hidden; the null check covers
                    // rows without a version requirement.
                    NGSwitchLineView.setLowVersionTagClick(binding.moreDesView, view -> {
                        if (versionEnum != null) {
                            VersionManager.Companion.getInstance().checkAndNotify(hostView, StoreFeatureSwitch.valueOf(versionEnum.name()));
                        }
                    });
                    // This link always sends TRUE with MORE_SETTING, because the row has no switch
                    // state to invert.
                    binding.moreDesView.setLinkClickListener(view -> {
                        if (clickListener != null) {
                            clickListener.invoke(Boolean.TRUE, item, ClickType.MORE_SETTING);
                        }
                    });
                    /**
                     * 有效期模式选择
                     * end
                     */
                }
            } else {
                /**
                 * 其他开关
                 * start
                 */
                binding.moreDesView.setVisibility(View.GONE);
                binding.switchLineView.setVisibility(View.VISIBLE);
                // canUpdate also gates the whole-line tap in onSwitchLineClick, so a disabled row
                // neither toggles nor notifies.
                binding.switchLineView.setSwitchButtonEnable(item.getCanUpdate());
                binding.switchLineView.setLinkTextVisibility(item.showMoreSetting());
                binding.switchLineView.setChecked(item.getStatus());
                binding.switchLineView.setTitle(item.getTitle());
                binding.switchLineView.setDescription(new SpannableString(item.getDesc()));
                NGSwitchLineView.setLowVersionTagVisible(binding.switchLineView, isLowVersion);
                NGSwitchLineView.setLowVersionTagClick(binding.switchLineView, view -> {
                    if (versionEnum != null) {
                        VersionManager.Companion.getInstance().checkAndNotify(hostView, StoreFeatureSwitch.valueOf(versionEnum.name()));
                    }
                });
                // Link taps go through onSwitchClick, which chooses between routing and the
                // listener.
                binding.switchLineView.setLinkClickListener(view -> onSwitchClick(item, StoreSwitchItemViewBinder.this, this, view));
                // The line listener is a Kotlin function type, which is why onSwitchLineClick
                // returns Unit.
                binding.switchLineView.setMOnLineClickListener(() ->
                        onSwitchLineClick(item, StoreSwitchItemViewBinder.this, this));
                // The exposure event fires on every bind, so a row scrolled back into view is
                // logged again.
                if (item.showMoreSetting()) {
                    EventTracker.trackView(item.getMoreSettingBidMv(), getPageCid());
                }
                // Both branches are needed because a recycled holder may still carry the previous
                // item's icon and listener.
                if (item.showQuestionMark()) {
                    binding.switchLineView.setQuestionMarkListener(view -> onQuestionMarkClick(StoreSwitchItemViewBinder.this, this, item, view));
                } else {
                    // setQuestionMarkListener ignores null, so the recycled icon is hidden here.
                    View questionMarkView = binding.switchLineView.findViewById(R.id.ng_line_question_mark);
                    questionMarkView.setVisibility(View.GONE);
                    questionMarkView.setOnClickListener(null);
                }
                /**
                 * 其他开关
                 * end
                 */
            }
        }

        /**
         * 更多设置链接的点击
         */
        private void onSwitchClick(StoreParamsSwitchVO item, StoreSwitchItemViewBinder binder, SwitchItemViewHolder holder, View view) {
            // The click is tracked before the permission check, so denied taps are still logged. A
            // permissionCode of 0 means no check. For example, with code 4 and the switch on, the
            // listener gets false with SWITCH. With code 4 and the switch off, the URL opens,
            // because 4 is neither 24 nor 25. Codes 24 and 25 send MORE_SETTING to the listener
            // instead of routing.
            EventTracker.trackClick(item.getMoreSettingBidMc(), binder.getPageCid());
            if (item.getPermissionCode() == 0 || PermissionManager.getInstance().hasPermission(item.getPermissionCode())) {
                if (item.getBusinessCode() == 4 && holder.binding.switchLineView.isSwitchOn()) {
                    Function3<Boolean, StoreParamsSwitchVO, ClickType, Unit> listener = binder.getClickListener();
                    if (listener != null) {
                        listener.invoke(!holder.binding.switchLineView.isSwitchOn(), item, ClickType.SWITCH);
                    }
                } else if (item.getBusinessCode() != 24 && item.getBusinessCode() != 25) {
                    ActivityRouter.openUrl(binder.getHostView(), item.getMoreSettingUrl());
                } else {
                    Function3<Boolean, StoreParamsSwitchVO, ClickType, Unit> listener = binder.getClickListener();
                    if (listener != null) {
                        listener.invoke(!holder.binding.switchLineView.isSwitchOn(), item, ClickType.MORE_SETTING);
                    }
                }
            }
        }

        /**
         * Passes the state the user is asking for: a switch that is currently on yields false. The
         * switch is not flipped here, which leaves that to the listener.
         */
        private Unit onSwitchLineClick(StoreParamsSwitchVO item, StoreSwitchItemViewBinder binder, SwitchItemViewHolder holder) {
            if (item.getCanUpdate()) {
                Function3<Boolean, StoreParamsSwitchVO, ClickType, Unit> listener = binder.getClickListener();
                if (listener != null) {
                    listener.invoke(!holder.binding.switchLineView.isSwitchOn(), item, ClickType.SWITCH);
                }
            }
            return Unit.INSTANCE;
        }

        /**
         * Has no canUpdate or permission gate, so help is reachable on disabled rows.
         */
        private void onQuestionMarkClick(StoreSwitchItemViewBinder binder, SwitchItemViewHolder holder, StoreParamsSwitchVO item, View view) {
            Function3<Boolean, StoreParamsSwitchVO, ClickType, Unit> listener = binder.getClickListener();
            if (listener != null) {
                listener.invoke(!holder.binding.switchLineView.isSwitchOn(), item, ClickType.QUESTION_MARK);
            }
        }

    }

    @NotNull
    @Override
    protected SwitchItemViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        StoreSwitchItemBinding binding = StoreSwitchItemBinding.inflate(inflater, parent, false);
        return new SwitchItemViewHolder(binding);
    }

    @Override
    protected void onBindViewHolder(@NotNull SwitchItemViewHolder holder, @NotNull StoreParamsSwitchVO item) {
        // All binding logic lives in the holder, so it can reach its own binding and the binder's
        // listener.
        holder.bind(item);
    }

    /**
     * Accepts null to detach; later taps then do nothing beyond tracking and URL routing.
     */
    public final void setClickListener(@Nullable Function3<? super Boolean, ? super StoreParamsSwitchVO, ? super ClickType, Unit> clickListener) {
        this.clickListener = clickListener;
    }

}
