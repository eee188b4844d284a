/*
 * Runs the screen that creates or edits a dish tag of the sales or statistics kind, along with its
 * linked dishes. initListeners copies the page arguments into params and the tag type. initData
 * then observes the view model's detail and save LiveData, and either loads the tag by id ("edit")
 * or publishes the local params ("add"). Both paths end in onTagLoaded, which merges data and
 * refreshes the rows. onViewClicked checks the name and sends a create or update. The save result
 * goes to resultCallback before the page finishes. Feature-switch permission checks gate dish
 * selection, saving an edit and deleting.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.dish.model.AbstractDishCombineQuery;
import com.sankuai.ngboss.mainfeature.dish.model.enums.FilterType;
import com.sankuai.ngboss.mainfeature.dish.parameters.enums.DishTagType;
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

public class DishTagManagerFragment extends DishParamsFragmentBase<DishTagManagerViewModel, DishTagDetailVO> {

    /**
     * Created in initSubViews and used by initListeners and initData, so initSubViews must run
     * first.
     */
    protected LinkItemAdapterDelegate paramsAdapter;

    /**
     * Optional; onTagSaved skips it when it is unset.
     */
    private ValueConsumer<DishTagHandleTO> resultCallback;

    /**
     * Defaults to the sales type until the "tag_type" argument overrides it. It decides the
     * permission key, the adapter source and the name length limit.
     */
    private int tagType = DishTagType.SALES_TAG.getType();


    @Override
    public void openDishSelect() {
        // A fresh Bundle replaces the page args on each call, so only the permission key chosen
        // below is passed on.
        Bundle bundle = new Bundle();
        setPageArgs(bundle);
        if (tagType == DishTagType.SALES_TAG.getType()) {
            getPageArgs().putString("DISH_FIELD_PERMISSION_KEY", BatchPermission.BATCH_TAGS_PERMISSION.getKey());
        } else {
            getPageArgs().putString("DISH_FIELD_PERMISSION_KEY", BatchPermission.BATCH_STATISTICTAGS_PERMISSION.getKey());
        }

        // Only "add" and "edit" are gated. A missing permission returns quietly with no message,
        // and any other action opens the selection directly.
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
     * Static entry point that reopens dish selection on the given fragment; the clicked view is
     * not used.
     */
    public static void onReload(DishTagManagerFragment target, View clickedView ) {
        target.reloadPage(clickedView);
    }

    private void reloadPage(View view) {
        openDishSelect();
    }

    private void onNoticeClicked(View view) {
        // Reloads the tag by its current id, and the result arrives through onTagLoaded.
        getViewModel().loadTag(params.getId());
    }

    @Override
    protected void initListeners() {
        // The delete button stays hidden until onTagLoaded sets it from the loaded tag's
        // isDeletable.
        setRightVisibility(false);
        setNoticeButtonListener(this::onNoticeClicked);
        params = new DishTagDetailVO();
        final Bundle arguments = getArguments();
        // Without arguments, params keeps its defaults, the tag type stays sales and no delete
        // listener is set, but initData still runs.
        if (arguments != null) {
            setTitle(arguments.getString("title"));
            tagType = arguments.getInt("tag_type", DishTagType.SALES_TAG.getType());
            setRightClickListener(this::showDeleteDialog);

            // A missing id becomes 0. A missing "link_dish" flag below defaults to true, which
            // turns dish linking on.
            params.setId(arguments.getLong("id", 0));
            params.setOrgType(arguments.getInt("orgType"));
            params.setSystemTag(arguments.getInt("systemDefault"));
            params.setName(arguments.getString("tag"));
            enabled = arguments.getBoolean("link_dish", true);
            paramsAdapter.setLinkDish(enabled);
        }
        initData();
    }

    @Override
    public void onViewClicked(@NonNull View view) {
        final DishTagHandleTO tagHandle = new DishTagHandleTO();
        final String name = getDishName();
        // The linked dish ids are sent for both actions.
        tagHandle.setGoodsIds(getLinkedDishIds());
        switch (getAction()) {
            case "add":
                Analytics3.reportClick("b_eco_ng010418_mc", getPageCid());
                // A blank name only shows a prompt toast; nothing is sent to the view model.
                if (StringUtils2.isBlank(getDishName())) {
                    showToast(getString(StringRes3.ng_dish_tag_input_prompt_text));
                    return;
                }
                tagHandle.setName(name);
                // Only a create carries the tag type; an update carries the existing id instead.
                tagHandle.setAttrType(tagType);
                getViewModel().createTag(tagHandle);
                break;
            case "edit":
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
                // An unknown action is only logged, and nothing is saved.
                ELog.error("DishUnitManagerFragment", "错误的action");
                break;
        }
    }

    @Override
    protected void initSubViews() {
        paramsAdapter = new LinkItemAdapterDelegate(getContext());
        // Page kind 0: neither lunch box (1) nor side (2); the tag row has no other price line.
        // This build's choice.
        optionList = new DishBinderAdapter(getContext(), 0, this);
        optionList.setEventListener(new ViewLifecycleCallback(this));
        optionList.setOnOptionChangedListener(this::onOptionChanged);
        getAdapter().register(DishFormModel.class, optionList);
        paramsAdapter.setLinkListener(this);
        getAdapter().register(ParamsLinkDishVO.class, paramsAdapter);
    }

    private void initData() {
        // The link adapter's source follows the tag type: the sales type uses "dish_tag_sale", and
        // every other type uses "dish_tag_statistic".
        if (NgBoxUtils.isIntEqual(tagType, DishTagType.SALES_TAG.getType())) {
            paramsAdapter.setSource("dish_tag_sale");
        } else {
            paramsAdapter.setSource("dish_tag_statistic");
        }
        // Both observers are registered before the load or setValue below, so the first result is
        // not missed.
        getViewModel().dishTagDetailLiveData.observe(this, this::onTagLoaded);
        getViewModel().dishTagHandleLiveData.observe(this, this::onTagSaved);
        if (getAction().equals("edit")) {
            if (NgBoxUtils.isIntEqual(tagType, DishTagType.SALES_TAG.getType())) {
                paramsAdapter.setSource("dish_tag_sale");
            } else {
                paramsAdapter.setSource("dish_tag_statistic");
            }
            getViewModel().loadTag(params.getId());
        } else {
            // Add mode publishes the local params directly, so onTagLoaded runs on the same object
            // the arguments filled in.
            getViewModel().dishTagDetailLiveData.setValue(params);
        }
    }

    /**
     * A switch of the form row changed: the rows are drawn again from params. What the original
     * did here is not known; this build's choice.
     */
    private void onOptionChanged() {
        getAdapter().notifyDataSetChanged();
    }

    private void updateTextLengthLimit() {
        if (tagType == DishTagType.SALES_TAG.getType()) {
            // Name length limit: 8 characters for sales tags, 100 for every other type.
            params.mTextLength = 8;
        } else {
            params.mTextLength = 100;
        }
    }

    private void confirmDeleteTag(Dialog dialog) {
        // Closes the dialog before requesting the delete, which runs by the current params id.
        dialog.dismiss();
        getViewModel().deleteTag(params.getId());
    }

    private void showDeleteDialog(View view) {
        // Without permission the dialog is not shown and nothing happens.
        if (!FeatureSwitch.getInstance().hasPermission(10091)) {
            return;
        }
        ConfirmDialog2.builder().setCancelText(getString(StringRes3.ng_cancel_text)).setConfirmText(getString(StringRes3.ng_confirm_text))
                .setParams(getString(StringRes3.ng_dish_delete_tag_text)).setCancelListener(dialog -> dialog.dismiss()).setConfirmListener(this::confirmDeleteTag)
                .build(getActivity()).show();
    }

    private void onTagLoaded(DishTagDetailVO params) {
        if (params == null) {
            ELog.error("DishUnitManagerFragment", "数据错误");
            return;
        }
        setRightVisibility(params.isDeletable());
        // The loaded object replaces params only when it has linked goods, after id, orgType,
        // systemTag and name are copied over from the current params. With an empty goods list,
        // the loaded object's other fields are dropped, and only the flags below are set on the
        // existing params.
        if (CollectionUtils6.isCollectionNotEmpty(params.getGoods())) {
            setLinkedDishes(params.getGoods());
            params.setId(this.params.getId());
            params.setOrgType(this.params.getOrgType());
            params.setSystemTag(this.params.getSystemTag());
            params.setName(this.params.getName());
            this.params = params;
        }
        // In add mode editing is always allowed. In edit mode it follows the loaded object's
        // isEditable, not the merged params.
        this.params.canEdit = !getAction().equals("edit") || params.isEditable();
        this.params.mTitle = getString(StringRes3.ng_dish_tag_name_prompt_text);
        updateTextLengthLimit();
        this.params.mBelongVisible = isMultiPoi();
        this.params.mLinkDishVisible = enabled;
        // Redraws with the current linked dishes; the false flag is passed through unchanged.
        refreshDishes(getLinkedDishes(), false);
    }

    private void onTagSaved(DishTagHandleTO resultTO) {
        // The callback runs only when both it and the result are non-null. The page is finished
        // either way, even for a null result.
        if (resultCallback != null && resultTO != null) {
            resultCallback.accept(resultTO);
        }
        postFinishPage();
    }

    public void setResultCallback(ValueConsumer<DishTagHandleTO> callback) {
        this.resultCallback = callback;
    }

    @Override
    protected String getPageCid(){
        // The page id depends on the action, and any action other than add or edit gets an empty
        // string.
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
        // Every activity result is handed to the option row's binder.
        optionList.handleActivityResult(requestCode, resultCode, data, 0);
    }

    @Override
    @NotNull
    public AbstractDishCombineQuery buildDishSelectRequest(@NotNull List<Long> goodsIds) {
        // Wraps the chosen goods ids in a query with no filter.
        return new GoodsIdFilter(goodsIds);
    }

    /**
     * Exposes the ids through getIds only; the request bean it builds carries none of them.
     */
    class GoodsIdFilter extends AbstractDishCombineQuery {

        List<Long> goodsIds;

        GoodsIdFilter(List<Long> goodsIds) {
            this.goodsIds = goodsIds;
        }

        @Override
        public List<Long> getIds() {
            return goodsIds;
        }

        @Override
        public FilterType getFilterType() {
            return FilterType.NO_FILTER;
        }

        @Override
        public DishCombineRequestBean buildRequest() {
            return DishCombineRequestBean.builder().build();
        }
    }
}
