/*
 * Screen for adding or editing a dish unit and the dishes linked to it, driven by the action
 * string "add" or "edit". Arguments supply the title, unit name, id and link flag. initData then
 * either queries the unit detail or posts a blank one through the same detailLiveData, so
 * onDetailLoaded builds the state in both modes. refreshDishes rebuilds the adapter list as the
 * unit state item followed by the linked dishes after loading, selecting or unlinking. Saving
 * checks the name and conversion and may ask for confirmation when a renamed unit has linked
 * dishes; the page finishes whenever savedUnitLiveData emits.
 */
package unnamed;

import kotlin.Unit;
import com.sankuai.ngboss.mainfeature.dish.parameters.enums.DataSourceType;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseFragment;
import com.sankuai.ngboss.mainfeature.dish.model.bean.FieldControlDetails;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishUnitDetailTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.DishUnitTagTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.ui.vo.ParamsLinkDishVO;
import com.sankuai.ngboss.mainfeature.dish.parameters.viewmodel.DishUnitManagerViewModel;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.DefaultConstructorMarker;
import me.drakeet.multitype.MultiTypeAdapter;
import android.arch.lifecycle.ViewModelProviders;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import com.sankuai.ngboss.mainfeature.dish.batch.model.BatchPermission;
import com.sankuai.ngboss.mainfeature.dish.model.AbstractDishCombineQuery;
import com.sankuai.ngboss.mainfeature.dish.model.enums.FilterType;

public final class DishUnitManagerFragment extends BaseDishParamsFragment<DishUnitManagerViewModel> {

    @NotNull
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * Unit name from the arguments. In edit mode the trimmed new name is compared against it to
     * decide whether renaming needs confirmation.
     */
    @Nullable
    private String unitName = "";
    /**
     * Id of the edited unit, 0 when the arguments lack it; used for detail queries, updates and
     * deletion.
     */
    private long unitId;
    /**
     * Whether dishes may be linked, default true; copied onto the state item and the link binder
     * once a detail is loaded.
     */
    private boolean linkDish = true;
    /**
     * Set in initSubViews; each use checks for null and throws the uninitialized-property
     * exception if it runs earlier.
     */
    private LinkItemAdapterDelegate paramsLinkDishBinder;
    private LabelAdapter dishUnitContentBinder;
    /**
     * State item shown first in the list; replaced by each wrapper that onDetailLoaded receives,
     * and read when saving.
     */
    @NotNull
    private DishUnitWrapper dishUnitState = new DishUnitWrapper(new DishUnitDetailTO());
    /**
     * Optional callback handed the saved unit before the page finishes.
     */
    @Nullable
    private ValueConsumer<DishUnitTagTO> listener;

    @Override
    @NotNull
    protected DishUnitManagerViewModel obtainViewModel() {
        // Scoped to this fragment, so the view model is shared by all observers and actions of
        // this screen.
        Object result = ViewModelProviders.of(this).get(DishUnitManagerViewModel.class);
        Intrinsics.checkNotNullExpressionValue(result, "get(...)");
        return (DishUnitManagerViewModel) result;
    }

    @Override
    protected void initListeners() {
        // The delete button stays hidden until onDetailLoaded decides whether the unit is
        // deletable.
        setRightVisibility(false);
        Bundle arguments = getArguments();
        if (arguments != null) {
            setTitle(arguments.getString("title"));
            this.setRightClickListener(this::onDeleteClick);
            this.unitName = arguments.getString("unit");
            // Defaults to 0 when no id is passed, as on the add path.
            this.unitId = arguments.getLong("id", 0L);
            this.linkDish = arguments.getBoolean("link_dish", true);
        }
        this.setNoticeButtonListener(this::onNoticeClick);
        // initData reads paramsLinkDishBinder, so initSubViews must already have run or it throws.
        this.initData();
    }

    /**
     * Registers two item binders on the shared adapter: DishUnitWrapper rows use the label binder
     * and ParamsLinkDishVO rows use the link binder. This is what lets refreshDishes mix both
     * kinds in one list.
     */
    @Override
    protected void initSubViews() {
        this.paramsLinkDishBinder = new LinkItemAdapterDelegate(this.getContext());
        this.dishUnitContentBinder = new LabelAdapter();
        // The binder's retry action opens dish selection.
        this.dishUnitContentBinder.setRetryListener(this::onSelectDishClick);
        LabelAdapter contentBinder = this.dishUnitContentBinder;
        if (contentBinder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mDishUnitContentBinder");
            contentBinder = null;
        }

        // Each edit of the unit text rechecks which version tip is shown.
        contentBinder.setTextChangedListener(this::onUnitTextChanged);
        MultiTypeAdapter contentAdapter = this.getAdapter();
        LabelAdapter registeredContentBinder = this.dishUnitContentBinder;
        if (registeredContentBinder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mDishUnitContentBinder");
            registeredContentBinder = null;
        }

        contentAdapter.register(DishUnitWrapper.class, registeredContentBinder);
        LinkItemAdapterDelegate linkBinder = this.paramsLinkDishBinder;
        if (linkBinder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mParamsLinkDishBinder");
            linkBinder = null;
        }

        // Unlink events from dish rows come back to this fragment through onLinkDish.
        linkBinder.setLinkListener(this);
        MultiTypeAdapter linkAdapter = this.getAdapter();
        linkBinder = this.paramsLinkDishBinder;
        if (linkBinder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mParamsLinkDishBinder");
            linkBinder = null;
        }

        linkAdapter.register(ParamsLinkDishVO.class, linkBinder);
        this.getAdapter().setItems(this.getExtras());
    }

    private final void initData() {
        LinkItemAdapterDelegate linkBinder = this.paramsLinkDishBinder;
        if (linkBinder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mParamsLinkDishBinder");
            linkBinder = null;
        }

        linkBinder.setSource("dish_unit");
        this.getViewModel().detailLiveData.observe(this, this::onDetailLoaded);
        this.getViewModel().savedUnitLiveData.observe(this, this::onUnitSaved);
        // Edit mode loads the detail from the view model. Add mode builds a blank detail locally
        // with field control and operations set to 1, an empty name, no dishes and a required
        // name. It then posts that detail so it takes the same onDetailLoaded path.
        if (Intrinsics.areEqual(this.getAction(), "edit")) {
            this.getViewModel().queryDishUnitDetail(this.unitId);
        } else {
            DishUnitDetailTO detailTO = new DishUnitDetailTO();
            detailTO.setFieldControl(new FieldControlDetails(1, (List) null));
            detailTO.setOperations(1);
            DishUnitWrapper dishUnitWrapper = new DishUnitWrapper(detailTO);
            dishUnitWrapper.setName("");
            dishUnitWrapper.setItemCount(0);
            dishUnitWrapper.setNameRequired(true);
            this.getViewModel().detailLiveData.setValue(dishUnitWrapper);
        }

    }

    /**
     * Save action. It builds a tag with id 0 from the trimmed name, the unit type, the conversion
     * and the linked dish ids, then creates the unit for "add" or updates it for "edit". A blank
     * name or a failed conversion check stops with a toast before anything is sent.
     */
    @Override
    public void onViewClicked(@NotNull View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        DishUnitTagTO tag = new DishUnitTagTO(0L);
        String name = this.dishUnitState.getName();
        // A null name becomes an empty string and other names are trimmed, e.g. "  kg " becomes
        // "kg".
        if (name == null || (name = StringsKt.trim((CharSequence) name).toString()) == null) {
            name = "";
        }

        tag.setName(name);
        tag.setUnitType(this.dishUnitState.getUnitTypeValue());
        tag.setStandardConversionDouble(this.dishUnitState.getStandardConversionValue());
        tag.setGoodsIds(this.getLinkedDishIds());
        if (Intrinsics.areEqual(this.getAction(), "add")) {
            Analytics3.track("b_eco_ng010408_mc", this.getPageCid());
            if (tag.getName().length() == 0) {
                showToast(getString(StringRes3.ng_dish_unit_input_prompt_text));
                return;
            }

            if (!this.validateConversion(tag)) {
                return;
            }

            this.getViewModel().createDishUnit(tag);
        } else if (Intrinsics.areEqual(this.getAction(), "edit")) {
            // In edit mode nothing happens while feature switch 10050 is off.
            if (!FeatureSwitch.getInstance().isEnabled(10050)) {
                return;
            }

            Analytics3.track("b_eco_ng010409_mc", this.getPageCid());
            if (tag.getName().length() == 0) {
                showToast(getString(StringRes3.ng_dish_unit_input_prompt_text));
                return;
            }

            if (!this.validateConversion(tag)) {
                return;
            }

            // Renaming a unit that has linked dishes first asks for confirmation, showing the
            // number of linked dishes. Otherwise the update goes straight through, with unitId
            // replacing the placeholder id 0.
            if (!Intrinsics.areEqual(tag.getName(), this.unitName) && !this.getLinkedDishIds().isEmpty()) {
                ConfirmDialog2.builder().setCancelText(this.getString(StringRes3.ng_cancel_text)).setConfirmText(this.getString(StringRes3.ng_confirm_text)).setParams(this.getString(StringRes3.ng_dish_unit_modify_prompt_text, new Object[]{this.getLinkedDishIds().size()})).setCancelListener(this::onModifyCancel).setConfirmListener((dialog) -> {
                    onModifyConfirm(tag, this, dialog);
                }).build(this.getContext()).show();
            } else {
                tag.setId(this.unitId);
                this.getViewModel().updateDishUnit(tag);
            }
        } else {
            // Any action other than add or edit only logs an error.
            ELog.error("DishUnitManagerFragment", "错误的action");
        }

    }

    /**
     * Rebuilds the adapter list as the unit state item followed by every linked dish and sets the
     * item count to the dish count. For example, three dishes give a four-row list with count 3.
     */
    @Override
    public void refreshDishes(@NotNull List<ParamsLinkDishVO> paramsLinkDishVOS, boolean scrollToEnd) {
        Intrinsics.checkNotNullParameter(paramsLinkDishVOS, "paramsLinkDishVOS");
        this.setLinkedDishes(paramsLinkDishVOS);
        if (!this.getLinkedDishes().isEmpty()) {
            this.dishUnitState.setItemCount(this.getLinkedDishes().size());
        } else {
            this.dishUnitState.setItemCount(0);
        }

        this.getExtras().clear();
        this.getExtras().add(this.dishUnitState);
        this.getExtras().addAll(this.getLinkedDishes());
        this.getAdapter().setItems(this.getExtras());
        this.getAdapter().notifyDataSetChanged();
        if (scrollToEnd) {
            // The last row is the newest dish, because new selections are appended at the end.
            this.getBinding().recyclerView.scrollToPosition(this.getAdapter().getItemCount() - 1);
        }

    }

    /**
     * Closes the selection page, then appends each chosen dish whose spu id is not yet linked, so
     * picking an already linked dish adds nothing. An empty selection returns early and leaves the
     * list as it was.
     */
    @Override
    public void onDishSelected(@NotNull List<DishItemVO> dishItemVOS) {
        Intrinsics.checkNotNullParameter(dishItemVOS, "dishItemVOS");
        BaseFragment page = this.getPage();
        if (page != null) {
            page.finishPage();
        }

        if (dishItemVOS.isEmpty()) {
            ELog.debug("DishUnitManagerFragment", "取到的关联菜品数据为空");
            return;
        }

        for (DishItemVO dishItemVO : dishItemVOS) {
            if (!this.containsDishId(dishItemVO.getSpuId())) {
                ParamsLinkDishVO linkDishVO = new ParamsLinkDishVO();
                linkDishVO.setName(dishItemVO.getName());
                linkDishVO.setId(dishItemVO.getSpuId());
                linkDishVO.setOperations(dishItemVO.getOperations());
                linkDishVO.setMultiPriceVO(this.buildDishEntry(dishItemVO));
                this.getLinkedDishes().add(linkDishVO);
            }
        }

        // Scrolls to the end so the newly added dishes are visible.
        this.refreshDishes(this.getLinkedDishes(), true);
    }

    /**
     * Analytics page id for the current action; any other action gives an empty string.
     */
    @Override
    @NotNull
    protected String getPageCid() {
        String action = this.getAction();
        if (Intrinsics.areEqual("add", action)) {
            return "c_eco_ng010138";
        } else if (Intrinsics.areEqual("edit", action)) {
            return "c_eco_ng010139";
        } else {
            return "";
        }
    }

    /**
     * Unlinks the dish and redraws the list without scrolling.
     */
    @Override
    public void onLinkDish(@NotNull ParamsLinkDishVO paramsLinkDishVO, int position) {
        Intrinsics.checkNotNullParameter(paramsLinkDishVO, "paramsLinkDishVO");
        this.getLinkedDishes().remove(paramsLinkDishVO);
        this.refreshDishes(this.getLinkedDishes(), false);
    }

    /**
     * Selection request for the given ids with no extra filtering.
     */
    @Override
    @NotNull
    public AbstractDishCombineQuery buildDishSelectRequest(@NotNull List<Long> ids) {
        Intrinsics.checkNotNullParameter(ids, "ids");
        return new IdFilter(ids);
    }

    /**
     * Asks before deleting; confirming deletes the unit by unitId. Nothing is shown while feature
     * switch 10052 is off.
     */
    private final void showDeleteDialog() {
        if (!FeatureSwitch.getInstance().isEnabled(10052)) {
            return;
        }

        ConfirmDialog2.builder().setCancelText(this.getString(StringRes3.ng_cancel_text)).setConfirmText(this.getString(StringRes3.ng_confirm_text)).setParams(this.getString(StringRes3.ng_dish_delete_unit_text)).setCancelListener(this::onDeleteCancel).setConfirmListener((dialog) -> {
            onDeleteConfirm(this, dialog);
        }).build(this.getContext()).show();
    }

    private final void onDeleteClick(View view) {
        this.showDeleteDialog();
    }

    /**
     * Reloads the unit detail, which runs onDetailLoaded again.
     */
    private final void onNoticeClick(View view) {
        this.getViewModel().queryDishUnitDetail(this.unitId);
    }

    /**
     * Returns Unit because the binder takes a Kotlin function.
     */
    private final Unit onSelectDishClick() {
        this.openDishSelect();
        return Unit.INSTANCE;
    }

    private final Unit onUnitTextChanged(String text) {
        Intrinsics.checkNotNullParameter(text, "it");
        this.updateTopTips(text);
        return Unit.INSTANCE;
    }

    /**
     * Takes a loaded or blank unit as the new state and ignores null. The linked dishes are
     * replaced by the wrapper's list, and each dish's operations are masked in place, so the
     * wrapper's own dish objects change too. In edit mode the unit's source label and its delete
     * and edit flags are applied, and the version tip is checked only for weight units. In add
     * mode the tip is always checked.
     */
    private final void onDetailLoaded(DishUnitWrapper dishUnitWrapper) {
        if (dishUnitWrapper != null) {
            if (!dishUnitWrapper.getLinkedDishes().isEmpty()) {
                this.setLinkedDishes(dishUnitWrapper.getLinkedDishes());
            }

            List<ParamsLinkDishVO> dishes = dishUnitWrapper.getLinkedDishes();
            Collection<ParamsLinkDishVO> maskedDishes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(dishes, 10));
            for (ParamsLinkDishVO dish : dishes) {
                // only the lowest operation bit is kept
                dish.operations &= 1;
                maskedDishes.add(dish);
            }

            this.setLinkedDishes(CollectionsKt.toMutableList(maskedDishes));
            this.dishUnitState = dishUnitWrapper;
            if (Intrinsics.areEqual(this.getAction(), "edit")) {
                this.applyUnitType(dishUnitWrapper);
                this.dishUnitState.setNameRequired(false);
                if (dishUnitWrapper.isWeightUnit()) {
                    this.updateTopTips(dishUnitWrapper.getStandardConversionText());
                }
            } else {
                this.updateTopTips(dishUnitWrapper.getStandardConversionText());
            }

            // Visibility follows the deletable flag that applyUnitType sets in edit mode.
            this.setRightVisibility(this.isDeletable());
            // Edit mode on the state item follows isMultiPoi.
            this.dishUnitState.setEditMode(this.isMultiPoi());
            this.dishUnitState.setLinkDish(this.linkDish);
            LinkItemAdapterDelegate linkBinder = this.paramsLinkDishBinder;
            if (linkBinder == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mParamsLinkDishBinder");
                linkBinder = null;
            }

            linkBinder.setLinkDish(this.linkDish);
            this.refreshDishes(this.getLinkedDishes(), false);
        }
    }

    /**
     * The listener, if set, receives the saved unit. The page is finished for every emitted value,
     * null included.
     */
    private final void onUnitSaved(DishUnitTagTO dishUnitTagTO) {
        if (dishUnitTagTO != null && this.listener != null) {
            ValueConsumer<DishUnitTagTO> savedListener = this.listener;
            Intrinsics.checkNotNull(savedListener);
            savedListener.accept(dishUnitTagTO);
        }

        this.postFinishPage();
    }

    private final void onModifyCancel(Dialog dialog) {
        dialog.dismiss();
    }

    /**
     * Dismisses the dialog, then sends the update with the edited unit's id in place of 0.
     */
    private static final void onModifyConfirm(DishUnitTagTO tag, DishUnitManagerFragment fragment, Dialog dialog) {
        dialog.dismiss();
        tag.setId(fragment.unitId);
        fragment.getViewModel().updateDishUnit(tag);
    }

    private final void onDeleteCancel(Dialog dialog) {
        dialog.dismiss();
    }

    /**
     * Dismisses the dialog, then asks the view model to delete the unit by its id.
     */
    private static final void onDeleteConfirm(DishUnitManagerFragment fragment, Dialog dialog) {
        dialog.dismiss();
        fragment.getViewModel().deleteDishUnit(fragment.unitId);
    }

    /**
     * Returns false only for a weight unit whose conversion is negative. For example, -0.5 shows
     * the range toast and blocks saving, while a null conversion compares as 0 and passes. For
     * other units the conversion on the tag is set to null.
     */
    private final boolean validateConversion(DishUnitTagTO tag) {
        boolean invalid = false;
        if (tag.isWeightUnit()) {
            Double conversion = tag.getStandardConversionDouble();
            if ((conversion != null ? Double.compare(conversion, 0) : 0) < 0) {
                showToast("请输入0～999.99999之间的数字，支持小数点后5位");
                invalid = true;
            }
        } else {
            tag.setStandardConversionDouble((Double) null);
        }

        return !invalid;
    }

    /**
     * Sets the deletable and editable flags from the wrapper, then picks the label. A
     * system-default code other than USER_CREATE uses its DataSourceType label. A user-created
     * unit gets the headquarters label when its org type is HEAD_QUARTERS, and the POI label
     * otherwise.
     */
    private final void applyUnitType(DishUnitWrapper dishUnitWrapper) {
        int unitType = dishUnitWrapper.getOrgType();
        int myUnitType = dishUnitWrapper.getSystemDefault();
        this.setDeletable(dishUnitWrapper.isFlagTwoSet());
        dishUnitWrapper.setEditable(dishUnitWrapper.isFlagOneSet());
        if (myUnitType != DataSourceType.USER_CREATE.getCode()) {
            dishUnitWrapper.setUnitLabel(DataSourceType.getLabelByCode(myUnitType));
        } else if (unitType == ShopType.HEAD_QUARTERS.getCode()) {
            dishUnitWrapper.setUnitLabel(ShopType.getLabelByCode(unitType));
        } else {
            dishUnitWrapper.setUnitLabel(ShopType.POI.getLabel());
        }

    }

    /**
     * Chooses a low-version tip. If WEIGHT_UNIT has no valid URL, the general tip shows. Otherwise
     * the conversion tip shows when DISH_UNIT_CONVERSION_CODE has no valid URL and the text has a
     * dot followed by at least four characters. For example, "1.2345" (length 6, dot at 1, 6-1=5)
     * shows it, while "1.234" (5-1=4) does not. In all other cases the tip bar is hidden.
     */
    private final void updateTopTips(String unitName) {
        VersionManager.Companion versionManager = VersionManager.Companion;
        if (!versionManager.getInstance().hasValidUrl(StoreFeatureSwitch.WEIGHT_UNIT)) {
            this.setTopTipsVisibility(true);
            this.setTopTips(this.getString(StringRes3.ng_dish_unit_low_version_note));
        } else if (!VersionManager.Companion.getInstance().hasValidUrl(StoreFeatureSwitch.DISH_UNIT_CONVERSION_CODE) && StringsKt.indexOf((CharSequence) unitName, '.', 0, false) >= 0 && unitName.length() - StringsKt.indexOf((CharSequence) unitName, '.', 0, false) >= 5) {
            this.setTopTipsVisibility(true);
            this.setTopTips(this.getString(StringRes3.ng_dish_unit_low_version_note_50410));
        } else {
            this.setTopTipsVisibility(false);
        }

    }

    /**
     * Passes the batch unit permission key to the selection page through fresh page args. It then
     * opens selection unless the switch for the current action is off (10049 for add, 10051 for
     * edit); other actions always open it.
     */
    @Override
    public void openDishSelect() {
        this.setPageArgs(new Bundle());
        Bundle pageArgs = this.getPageArgs();
        if (pageArgs != null) {
            pageArgs.putString("DISH_FIELD_PERMISSION_KEY", BatchPermission.BATCH_UNITID_PERMISSION.getKey());
        }

        if (Intrinsics.areEqual(this.getAction(), "add")) {
            if (!FeatureSwitch.getInstance().isEnabled(10049)) {
                return;
            }
        } else if (Intrinsics.areEqual(this.getAction(), "edit") && !FeatureSwitch.getInstance().isEnabled(10051)) {
            return;
        }

        super.openDishSelect();
    }

    /**
     * Registers the callback that onUnitSaved invokes with the saved unit.
     */
    public final void setListener(@NotNull ValueConsumer<DishUnitTagTO> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Query carrying the chosen dish ids; NO_FILTER adds no filter type on top of them.
     */
    public final class IdFilter extends AbstractDishCombineQuery {
        @NotNull
        private List<Long> ids;

        public IdFilter(@NotNull List<Long> ids) {
            super();
            Intrinsics.checkNotNullParameter(ids, "ids");
            this.ids = ids;
        }

        @Override
        @NotNull
        public List<Long> getIds() {
            return this.ids;
        }

        @Override
        @NotNull
        public FilterType getFilterType() {
            return FilterType.NO_FILTER;
        }
    }
}
