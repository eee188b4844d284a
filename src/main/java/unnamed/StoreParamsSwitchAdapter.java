/*
 * Binds store setting rows for a multitype list: onCreateViewHolder inflates a
 * StoreSwitchItemBinding per row, and onBindViewHolder hands each StoreParamsSwitchVO to
 * ViewHolder.bind. Rows whose business code equals ConfigKey.VALIDITY_MODE_SWITCH use the
 * description view, and every other row uses the switch line view. Taps are not acted on here.
 * They go to the single listener set by setListener as a target switch state, the item and an
 * ItemAction, except plain more-setting links, which open the item's URL through ActivityRouter
 * with the host view.
 */
package unnamed;

import kotlin.Unit;
import me.drakeet.multitype.ItemViewBinder;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ng.rms.boss.home.kmp.boost.model.MerchantTO;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;
import com.sankuai.ngboss.mainfeature.setting.model.ConfigKey;
import com.sankuai.ngboss.mainfeature.setting.model.StoreParamsSwitchVO;
import com.sankuai.ngboss.ui.line.NGSwitchLineView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;

/**
 * 门店高级设置 开关类型 adapter
 */
public final class StoreParamsSwitchAdapter extends ItemViewBinder<StoreParamsSwitchVO, StoreParamsSwitchAdapter.ViewHolder> {

    /**
     * Kind of tap passed as the listener's third argument: MORE_SETTING for link taps, SWITCH for
     * row taps and for the link on a switched-on row with business code 4, and QUESTION_MARK for
     * the help icon.
     */
    public enum ItemAction {
        MORE_SETTING(1),
        SWITCH(2),
        QUESTION_MARK(3);

        private final int code;

        ItemAction(int code) {
            this.code = code;
        }
    }

    /**
     * Single listener for all rows. It stays null until setListener is called, and every call site
     * checks for null, so taps are dropped while it is unset.
     */
    @Nullable
    private TriArgFunction<? super Boolean, ? super StoreParamsSwitchVO, ? super ItemAction, Unit> onItemAction;

    @NotNull
    private final BaseView hostView;

    public StoreParamsSwitchAdapter(@NotNull BaseView hostView) {
        super();
        this.hostView = hostView;
    }

    @NotNull
    public final BaseView getHostView() {
        return hostView;
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public final TriArgFunction<Boolean, StoreParamsSwitchVO, ItemAction, Unit> getListener() {
        // The unchecked cast narrows the wildcard types so call sites can pass concrete values. It
        // cannot fail at run time because generics are erased.
        return (TriArgFunction<Boolean, StoreParamsSwitchVO, ItemAction, Unit>) onItemAction;
    }

    @NotNull
    public final String getEcoCode() {
        // An HQ merchant gets the first analytics code. A non-HQ merchant, or no current merchant
        // at all, gets the second.
        MerchantTO currentMerchant = RuntimeEnv.Companion.getInstance().getCurrentMerchant();
        return (currentMerchant != null && currentMerchant.isHQ()) ? "c_eco_nwekyotp" : "c_eco_gcmdigpx";
    }

    @Override
    protected void onBindViewHolder(@NotNull ViewHolder holder, @NotNull StoreParamsSwitchVO item) {
        holder.bind(item);
    }

    @Override
    @NotNull
    protected ViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds item views to the parent itself.
        StoreSwitchItemBinding binding = StoreSwitchItemBinding.inflate(inflater, parent, false);
        return new ViewHolder(binding);
    }

    /**
     * 门店配置项开关 viewHolder
     */
    public final class ViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private final StoreSwitchItemBinding binding;

        public ViewHolder(@NotNull StoreSwitchItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final void bind(@NotNull StoreParamsSwitchVO item) {
            // A version code of 0 means no feature gate, so no lookup is done. isLowVersion is
            // true only when a feature was found and VersionManager reports no valid URL for it.
            final StoreFeatureSwitch versionFeature = item.getVersionEnumCode() != 0 ? StoreFeatureSwitch.Companion.getFeatureFromCode(item.getVersionEnumCode()) : null;
            final boolean isLowVersion = versionFeature != null && !VersionManager.Companion.getInstance().hasValidUrl(versionFeature);

            // Both branches set the visibility of both child views, because a recycled holder may
            // still show the view of the row it last bound.
            if (item.getBusinessCode() == ConfigKey.VALIDITY_MODE_SWITCH.getCode()) {
                // A hidden item gets both views gone and no listeners, so the row shows nothing.
                if (!item.isShowItem()) {
                    binding.switchLineView.setVisibility(View.GONE);
                    binding.moreDesView.setVisibility(View.GONE);
                } else {
                    binding.switchLineView.setVisibility(View.GONE);
                    binding.moreDesView.setVisibility(View.VISIBLE);
                    binding.moreDesView.setTitle(ResourceUtils.getString(StringRes.ng_store_params_setting_validity_mode));

                    binding.moreDesView.setLinkTextVisibility(true);
                    // A value matching ExpiryMode.MODE_EXPEDIENCE picks the expedience texts, and
                    // any other value gets the advanced texts.
                    if (StringUtils.contentEquals(item.getValue(), ExpiryMode.MODE_EXPEDIENCE.getCode())) {
                        binding.moreDesView.setLinkText(ResourceUtils.getString(StringRes.ng_store_params_setting_validity_mode_expedience));
                        binding.moreDesView.setDescription(new SpannableString(ResourceUtils.getString(StringRes.ng_store_params_setting_validity_mode_expedience_desc)));
                    } else {
                        binding.moreDesView.setLinkText(ResourceUtils.getString(StringRes.ng_store_params_setting_validity_mode_advanced));
                        binding.moreDesView.setDescription(new SpannableString(ResourceUtils.getString(StringRes.ng_store_params_setting_validity_mode_advanced_desc)));
                    }

                    // The tag's visibility is reset on every bind, but its text is only replaced
                    // when the tag is shown.
                    NGSwitchLineView.setLowVersionTagVisible(binding.moreDesView, isLowVersion);
                    if (isLowVersion) {
                        NGSwitchLineView.setLowVersionTagText(binding.moreDesView, ResourceUtils.getString(StringRes.ng_store_params_setting_validity_mode_low_version_tag_text));
                    }

                    // Tapping the low-version tag asks VersionManager to check and notify for the
                    // feature. The null check skips this for items with no gate.
                    NGSwitchLineView.setLowVersionTagClick(binding.moreDesView, view -> {
                        if (versionFeature != null) {
                            VersionManager.Companion.getInstance().checkAndNotify(getHostView(), versionFeature);
                        }
                    });

                    binding.moreDesView.setLinkClickListener(view -> {
                        TriArgFunction<Boolean, StoreParamsSwitchVO, ItemAction, Unit> listener = getListener();
                        if (listener != null) {
                            // This link always reports TRUE as the target state, since the row has
                            // no switch to read.
                            listener.apply(Boolean.TRUE, item, ItemAction.MORE_SETTING);
                        }
                    });
                }
            } else {
                binding.moreDesView.setVisibility(View.GONE);
                binding.switchLineView.setVisibility(View.VISIBLE);
                // Switch enablement, link visibility, checked state and texts are all taken from
                // the item on each bind, overwriting whatever a recycled holder showed.
                binding.switchLineView.setSwitchButtonEnable(item.getCanUpdate());
                binding.switchLineView.setLinkTextVisibility(item.showMoreSetting());
                binding.switchLineView.setChecked(item.getStatus());
                binding.switchLineView.setTitle(item.getTitle());
                binding.switchLineView.setDescription(new SpannableString(item.getDesc()));

                NGSwitchLineView.setLowVersionTagVisible(binding.switchLineView, isLowVersion);
                NGSwitchLineView.setLowVersionTagClick(binding.switchLineView, view -> {
                    if (versionFeature != null) {
                        VersionManager.Companion.getInstance().checkAndNotify(getHostView(), versionFeature);
                    }
                });

                binding.switchLineView.setLinkClickListener(view -> {
                    // The click is reported before the permission check, so it is logged even when
                    // the tap then does nothing.
                    Analytics.reportClick(item.getMoreSettingBidMc(), getEcoCode());
                    // Permission code 0 means no permission is needed. Otherwise the link only
                    // acts when FeatureSwitch reports that permission open.
                    if (item.getPermissionCode() == 0 || FeatureSwitch.getInstance().isOpened(item.getPermissionCode())) {
                        // With business code 4 and the switch on, the link acts as a switch tap
                        // with target false. With the switch off, code 4 is not 24 or 25, so it
                        // falls through to opening the URL.
                        if (item.getBusinessCode() == 4 && binding.switchLineView.isSwitchOn()) {
                            TriArgFunction<Boolean, StoreParamsSwitchVO, ItemAction, Unit> listener = getListener();
                            if (listener != null) {
                                listener.apply(!binding.switchLineView.isSwitchOn(), item, ItemAction.SWITCH);
                            }
                        } else if (item.getBusinessCode() == 24 || item.getBusinessCode() == 25) {
                            TriArgFunction<Boolean, StoreParamsSwitchVO, ItemAction, Unit> listener = getListener();
                            if (listener != null) {
                                // Codes 24 and 25 send the inverse of the current switch state
                                // with MORE_SETTING; for example, a switch that is off gives true.
                                listener.apply(!binding.switchLineView.isSwitchOn(), item, ItemAction.MORE_SETTING);
                            }
                        } else {
                            ActivityRouter.openUrl(getHostView(), item.getMoreSettingUrl());
                        }
                    }
                });
                // A row tap sends the inverse of the current state with SWITCH, so a switch that
                // is on gives false. Rows whose item cannot be updated ignore the tap, and the
                // callback returns Unit because its type expects it.
                binding.switchLineView.setMOnLineClickListener(() -> {
                    if (item.getCanUpdate()) {
                        TriArgFunction<Boolean, StoreParamsSwitchVO, ItemAction, Unit> listener = getListener();
                        if (listener != null) {
                            listener.apply(!binding.switchLineView.isSwitchOn(), item, ItemAction.SWITCH);
                        }
                    }
                    return Unit.INSTANCE;
                });
                // The view event is reported on every bind of a row with more settings, so it is
                // reported again each time such a row is rebound.
                if (item.showMoreSetting()) {
                    Analytics.reportView(item.getMoreSettingBidMv(), getEcoCode());
                }
                if (item.showQuestionMark()) {
                    binding.switchLineView.setQuestionMarkListener(view -> {
                        TriArgFunction<Boolean, StoreParamsSwitchVO, ItemAction, Unit> listener = getListener();
                        if (listener != null) {
                            listener.apply(!binding.switchLineView.isSwitchOn(), item, ItemAction.QUESTION_MARK);
                        }
                    });
                } else {
                    // setQuestionMarkListener ignores null, so the recycled icon is hidden here.
                    View questionMarkView = binding.switchLineView.findViewById(Ids.ng_line_question_mark);
                    questionMarkView.setVisibility(View.GONE);
                    questionMarkView.setOnClickListener(null);
                }
            }
        }
    }

    /**
     * 设置监听事件
     *
     * @param listener 第一：开关目标状态,
     *                 第二：配置项,
     *                 第三：操作类型,
     */
    public final void setListener(@Nullable TriArgFunction<? super Boolean, ? super StoreParamsSwitchVO, ? super ItemAction, Unit> listener) {
        // Replaces any earlier listener. Bound rows read it through getListener at tap time, so
        // they use the new one without rebinding.
        this.onItemAction = listener;
    }
}
