package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishCombineRequestBean;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.DishTagHandleTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.ui.vo.ParamsLinkDishVO;
import com.sankuai.ngboss.mainfeature.dish.parameters.viewmodel.DishTagManagerViewModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import android.arch.lifecycle.ViewModelProviders;
import com.sankuai.ngboss.mainfeature.dish.batch.model.BatchPermission;

/**
 * Form page that adds or edits one dish tag. The tag type from the arguments picks the permission
 * key, the adapter tag keys and the name length limit.
 */
public class DishTagManagerFragment extends DishParamsFragmentBase<DishTagManagerViewModel, DishTagFormModel> {

    protected LinkItemAdapterDelegate paramsAdapter;

    private ValueConsumer<DishTagHandleTO> resultCallback;

    /**
     * Defaults to the sales type when there are no arguments or no "tag_type" entry.
     */
    private int tagType = DishTagType.SALES_TAG.getCode();


    @Override
    public void openDishSelect() {
        // A fresh Bundle is set on every open, so a permission key from an earlier open never
        // carries over.
        Bundle bundle = new Bundle();
        setSelectArguments(bundle);
        // Any type other than the sales type is treated as the statistic type.
        if (tagType == DishTagType.SALES_TAG.getCode()) {
            getSelectArguments().putString("DISH_FIELD_PERMISSION_KEY", BatchPermission.BATCH_TAGS_PERMISSION.getValue());
        } else {
            getSelectArguments().putString("DISH_FIELD_PERMISSION_KEY", BatchPermission.BATCH_STATISTICTAGS_PERMISSION.getValue());
        }

        // A failed permission check returns without opening the selector. Actions other than "add"
        // and "edit" open it with no check.
        switch (getAction()) {
            case "add":
                if (!FeatureSwitch.getInstance().hasPermission(10088)) {
                    return;
                }
                break;
            case "edit":
                if (!FeatureSwitch.getInstance().hasPermission(10090)) {
                    return;
                }
                break;
        }

        super.openDishSelect();
    }

    /**
     * Static entry that takes the fragment explicitly. A reload only reopens dish selection; it
     * does not refetch the tag.
     */
    public static void onReload(DishTagManagerFragment target, View clickedView ) {
        target.reloadPage(clickedView);
    }

    private void reloadPage(View view) {
        openDishSelect();
    }

    /**
     * Refetches the tag detail by the current id. The result comes back through onTagLoaded.
     */
    private void onNoticeClicked(View view) {
        getViewModel().loadTag(params.getId());
    }

    /**
     * Relies on initSubViews having created paramsAdapter. params must exist before initData,
     * which reads its id and may post it.
     */
    @Override
    protected void initListeners() {
        setRightVisibility(false);
        setNoticeButtonListener(this::onNoticeClicked);
        params = new DishTagFormModel();
        final Bundle arguments = getArguments();
        // With no arguments the title stays unset, no delete listener is attached, the id stays
        // unset and enabled keeps its current value.
        if (arguments != null) {
            setTitle(arguments.getString("title"));
            tagType = arguments.getInt("tag_type", DishTagType.SALES_TAG.getCode());
            setRightClickListener(this::showDeleteDialog);

            // A missing id becomes 0, which is still sent to loadTag in edit mode.
            params.setId(arguments.getLong("id", 0));
            params.setOrgType(arguments.getInt("orgType"));
            params.setSystemDefault(arguments.getInt("systemDefault"));
            params.setName(arguments.getString("tag"));
            // Dish linking is on unless the caller passes false.
            enabled = arguments.getBoolean("link_dish", true);
            paramsAdapter.setLinkDishEnabled(enabled);
        }
        initData();
    }

    /**
     * Save action. Goods ids are set before the switch so both paths send the current selection. A
     * blank name shows a toast and sends nothing.
     */
    @Override
    public void onViewClicked(@NonNull View view) {
        final DishTagHandleTO tagHandle = new DishTagHandleTO();
        final String name = getDishName();
        tagHandle.setGoodsIds(getSelectedGoodsIds());
        switch (getAction()) {
            case "add":
                Analytics3.reportClick("b_eco_ng010418_mc", getPageCid());
                if (StringUtils2.isBlank(getDishName())) {
                    showToast(getString(StringRes3.ng_dish_tag_input_prompt_text));
                    return;
                }
                tagHandle.setName(name);
                // Only creation sends the tag type. An update sends only the id and name besides
                // the goods.
                tagHandle.setAttrType(tagType);
                getViewModel().createTag(tagHandle);
                break;
            case "edit":
                // Saving an edit needs its own permission, separate from the one checked when
                // opening dish selection.
                if (!FeatureSwitch.getInstance().hasPermission(10089)) {
                    return;
                }
                Analytics3.reportClick("b_eco_ng010419_mc", getPageCid());
                if (StringUtils2.isBlank(getDishName())) {
                    showToast(getString(StringRes3.ng_dish_tag_input_prompt_text));
                    return;
                }
                tagHandle.setName(name);
                tagHandle.setId(params.getId());
                getViewModel().updateTag(tagHandle);
                break;
            default:
                ELog.error("DishUnitManagerFragment", "错误的action");
                break;
        }
    }

    /**
     * paramsAdapter must be created here before initListeners uses it. Each binder is registered
     * by the item class it renders.
     */
    @Override
    protected void initSubViews() {
        paramsAdapter = new LinkItemAdapterDelegate(getContext());
        optionList = new DishBinderAdapter(getContext(), this);
        optionList.setLifecycleCallback(new ViewLifecycleCallback(this));
        optionList.setOnOptionChangedListener(this::onOptionChanged);
        getAdapter().h(DishFormModel.class, optionList);
        paramsAdapter.setFragment(this);
        getAdapter().h(ParamsLinkDishVO.class, paramsAdapter);
    }

    /**
     * The observers are registered before loadTag or the direct post, so the first result always
     * reaches onTagLoaded.
     */
    private void initData() {
        if (NgBoxUtils.isIntEqual(tagType, DishTagType.SALES_TAG.getCode())) {
            paramsAdapter.setTagKey("dish_tag_sale");
        } else {
            paramsAdapter.setTagKey("dish_tag_statistic");
        }
        getViewModel().dishTagDetailLiveData.o(this, this::onTagLoaded);
        getViewModel().dishTagHandleLiveData.o(this, this::onTagSaved);
        // Only edit mode sets the edit tag key and fetches from the view model.
        if (getAction().equals("edit")) {
            if (NgBoxUtils.isIntEqual(tagType, DishTagType.SALES_TAG.getCode())) {
                paramsAdapter.setEditTagKey("dish_tag_sale");
            } else {
                paramsAdapter.setEditTagKey("dish_tag_statistic");
            }
            getViewModel().loadTag(params.getId());
        } else {
            // Add mode feeds the local params straight into the detail LiveData, so the form is
            // built without a fetch.
            getViewModel().dishTagDetailLiveData.v(params);
        }
    }

    /**
     * Sales tag names are limited to 8 characters and statistic tag names to 100.
     */
    private void updateTextLengthLimit() {
        if (tagType == DishTagType.SALES_TAG.getCode()) {
            params.mTextLength = 8;
        } else {
            params.mTextLength = 100;
        }
    }

    /**
     * The dialog is closed before the delete request is sent, so it is not left open during the
     * call.
     */
    private void confirmDeleteTag(Dialog dialog) {
        dialog.dismiss();
        getViewModel().deleteTag(params.getId());
    }

    /**
     * Without the delete permission the tap is ignored silently and no dialog is shown.
     */
    private void showDeleteDialog(View view) {
        if (!FeatureSwitch.getInstance().hasPermission(10091)) {
            return;
        }
        ConfirmDialog2.builder().setCancelText(getString(StringRes3.ng_cancel_text)).setConfirmText(getString(StringRes3.ng_confirm_text))
                .setContent(getString(StringRes3.ng_dish_delete_tag_text)).setOnCancelListener(dialog -> dialog.dismiss()).setOnConfirmListener(this::confirmDeleteTag)
                .create(getActivity()).show();
    }

    /**
     * A null result is logged and leaves the form as it was.
     */
    private void onTagLoaded(DishTagFormModel params) {
        if (params == null) {
            ELog.error("DishUnitManagerFragment", "数据错误");
            return;
        }
        setRightVisibility(params.isDeletable());
        // When the loaded tag has dishes, it replaces params. Its id, orgType, systemDefault and
        // name are first overwritten from the current params, so values taken from the arguments
        // win over loaded ones.
        if (CollectionUtils6.isCollectionNotEmpty(params.getDishList())) {
            setSelectedDishes(params.getDishList());
            params.setId(this.params.getId());
            params.setOrgType(this.params.getOrgType());
            params.setSystemDefault(this.params.getSystemDefault());
            params.setName(this.params.getName());
            this.params = params;
        }
        // In add mode the form is always editable. In edit mode the loaded tag decides.
        this.params.canEdit = !getAction().equals("edit") || params.isEditable();
        this.params.mTitle = getString(StringRes3.ng_dish_tag_name_prompt_text);
        // The assignments below run after any replacement, so they land on the object that is
        // rendered.
        updateTextLengthLimit();
        this.params.mBelongVisible = isBelongVisible();
        this.params.mLinkDishVisible = enabled;
        updateItems(getFormItems(), false);
    }

    /**
     * The callback fires only for a non-null result. The page closes either way.
     */
    private void onTagSaved(DishTagHandleTO resultTO) {
        if (resultCallback != null && resultTO != null) {
            resultCallback.accept(resultTO);
        }
        postFinishPage();
    }

    public void setResultCallback(ValueConsumer<DishTagHandleTO> callback) {
        this.resultCallback = callback;
    }

    /**
     * Any action other than "add" and "edit" reports an empty page id.
     */
    @Override
    protected String getPageCid(){
        switch (getAction()) {
            case "add":
                return "c_eco_ng010148";
            case "edit":
                return "c_eco_ng010149";
            default:
                return "";
        }
    }

    @NonNull
    @Override
    protected DishTagManagerViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(DishTagManagerViewModel.class);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        optionList.handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * The selection request carries the given ids as they are, with no filter and a default
     * request.
     */
    @Override
    @NotNull
    public DefaultDishCombineSource buildDishSelectRequest(@NotNull List<Long> goodsIds) {
        return new GoodsIdFilter(goodsIds);
    }

    class GoodsIdFilter extends DefaultDishCombineSource {

        List<Long> goodsIds;

        GoodsIdFilter(List<Long> goodsIds) {
            this.goodsIds = goodsIds;
        }

        @Override
        public List<Long> getGoodsIds() {
            return goodsIds;
        }

        @Override
        public FilterType2 getFilterType() {
            return FilterType2.NO_FILTER;
        }

        @Override
        public DishCombineRequestBean getDefaultRequest() {
            return DishCombineRequestBean.builder().build();
        }
    }
}
