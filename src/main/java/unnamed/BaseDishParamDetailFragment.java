/*
 * Shows one category's detail in a list and lets the user link dishes to it, while subclasses
 * supply initData, onDeleteClick and the other abstract handlers. onInitBusinessView reads name,
 * mId and getBelong from the arguments, binds the view model and then runs initView, which wires
 * the title-bar buttons, the adapter and two LiveData observers before calling initData. Linking
 * runs onAddLinkClick, then DishSelectFragment, then onDishSelected, a confirm dialog,
 * onRelatedDishesSelected and finally bindSpuItems. The isBack flag ties onAddLinkClick to
 * onResume so that returning from the selection page skips the deleteById reload once.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.RemoveCategoryResultTO;
import com.sankuai.ngboss.mainfeature.dish.model.AbstractDishCombineQuery;
import com.sankuai.ngboss.mainfeature.dish.model.enums.FilterType;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.SpuItem;
import com.sankuai.ngboss.mainfeature.dish.parameters.viewmodel.BaseDishParameterViewModel;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDishParamDetailFragment<T extends BaseDishParameterViewModel> extends BaseStateFragment<T> implements
        DishRelatedAdapter.OnDishClickListener, DishParamsCallback {

    /**
     * 分页框架传参
     */
    protected Bundle pageArgs = null;
    /**
     * 分类id
     */
    public long mId;
    /**
     * 分类名称
     */
    public String name;
    /**
     * 适配器
     */
    public DishRelatedAdapter mAdapter;
    /**
     * 待关联的菜品集合
     */
    public List<SpuItem> dishIds = new ArrayList<>();
    /**
     * 是总部还是门店
     */
    public int getBelong;
    /**
     * viewDataBinding
     */
    public DishMethodCategoryDetailBinding mBinding;
    /**
     * 是否添加完数据回来
     */
    public boolean isBack = false;
    /**
     * 标题文案
     */
    public int titleId;

    /**
     * Selection page opened by the latest onAddLinkClick and later handed to bindSpuItems; null
     * until onAddLinkClick runs.
     */
    public DishSelectFragment fragment;

    /**
     * Right title-bar action: confirming dismisses the dialog and then calls updateCategoryName
     * with the current mId and name; no cancel listener is set here.
     */
    private void showDeleteDialog(View v) {
        DialogBuilder.builder()
                .setCancelText(getString(StringRes3.ng_cancel_text))
                .setConfirmText(getString(StringRes3.ng_confirm_text))
                .setContent(getString(StringRes3.ng_dish_delete_spec_text))
                .setOnConfirmListener((dialog) -> {
                    dialog.dismiss();
                    getViewModel().updateCategoryName(mId, name);
                })
                .build(getActivity())
                .show();
    }

    /**
     * Must run after mBinding is inflated, because it sets the adapter and the button listener on
     * it; initData runs last so subclasses find the adapter and observers already in place.
     */
    private void initView() {
        setNoticeButtonListener(this::onRetryClick);
        setRightText(getString(StringRes3.ng_dish_delete_prompt_text));
        // The right button is hidden only when getBelong equals 2; any other value, including 0
        // when the argument is missing, shows it.
        setRightVisibility(getBelong != 2);
        setRightClickListener(this::showDeleteDialog);
        mAdapter = new DishRelatedAdapter(getActivity());
        mBinding.methodList.setAdapter(mAdapter);
        mAdapter.setOnDishClickListener(this);
        mBinding.titleBar.button.setOnClickListener(this::onSaveClick);
        // A non-null result shows its description in a dialog whose confirm calls
        // updateCategoryName again with mId and name; a null result finishes the page instead.
        getViewModel().removeCategoryResult.observe(this, removeCategoryResultTO -> {
            if (removeCategoryResultTO != null) {
                DialogBuilder.builder()
                        .setContent(removeCategoryResultTO.getDescription())
                        .setCancelText(getString(StringRes3.ng_cancel))
                        .setConfirmText(getString(StringRes3.ng_confirm))
                        .setOnConfirmListener((dialog) -> {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            getViewModel().updateCategoryName(mId, name);
                        })
                        .build(getActivity())
                        .show();
            } else {
                postFinishPage();
            }
        });
        // Each true successState reloads through deleteById(mId), the same call that onResume and
        // retry make.
        getViewModel().successState.observe(this, success -> {
            if (success) {
                getViewModel().deleteById(mId);
            }
        });
        initData();
    }

    @NonNull
    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        mBinding = DishMethodCategoryDetailBinding.inflate(inflater, container, false);

        mBinding.setViewModel(getViewModel());

        mBinding.setCategory(this);
        // Without arguments, name stays null, mId 0 and getBelong 0, and the two view model fields
        // below are left unset.
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            name = bundle.getString("name");
            mId = bundle.getLong("mId");
            getBelong = bundle.getInt("getBelong");

            getViewModel().toastMessage.setValue(name);
            // finishState becomes true only when getBelong matches the headquarters code.
            getViewModel().finishState.setValue(getBelong == ShopType.HEAD_QUARTERS.getCode());
        }
        initView();
        return mBinding.getRoot();
    }


    @Override
    public void onDishSelected(List<DishItemVO> data) {
        // An empty or missing selection only shows a toast; no dialog opens and dishIds is left
        // untouched.
        if (CollectionUtils6.isCollectionEmpty(data)) {
            showToast(getString(StringRes3.ng_dish_category_link_none_prompt_text));
            return;
        }
        // titleId is formatted with the count and the category name, e.g. three dishes for a
        // category named Soup give getString(titleId, 3, "Soup").
        showLinkConfirmDialog(getString(titleId, data.size(), name), data);
    }


    @Override
    public void onResume() {
        super.onResume();
        // On a normal resume the data reloads through deleteById(mId); after onAddLinkClick set
        // isBack, this one resume is skipped and the flag cleared, so the next resume reloads
        // again.
        if (!isBack) {
            getViewModel().deleteById(mId);
            return;
        }
        isBack = false;
    }

    @Override
    public void onFragmentRemove() {
    }


    @Override
    public void onFragmentAdd() {
    }

    /**
     * isBack is set before the page opens so the resume that follows the return does not reload.
     */
    public void onAddLinkClick(View v) {
        isBack = true;
        // The list is never filled here, so the filter always reports no ids.
        List<Long> idList = new ArrayList<>();
        DishIdFilter dishIdFilter = new DishIdFilter(idList);
        // pageArgs is passed as is and stays null unless a subclass assigns it; the returned page
        // is kept so bindSpuItems can receive it.
        fragment = startPage(DishSelectFragment.class, pageArgs);
        fragment.setSelectConfig(dishIdFilter);
        fragment.setOnDishSelectedListener(this);

    }

    public abstract void onLinkClick(View v);

    public abstract void onCancelClick(View v);

    public abstract void initData();

    public abstract void onDeleteClick(View v);


    private void onSaveClick(View view) {
        onDeleteClick(view);
    }

    /**
     * Retry from the notice state repeats the same deleteById(mId) load that onResume uses.
     */
    private void onRetryClick(View view) {
        getViewModel().deleteById(mId);
    }

    /**
     * Also pushes the new name into toastMessage, which onInitBusinessView seeded with the name
     * from the arguments.
     */
    public void setCategoryName(String name) {
        this.name = name;
        getViewModel().toastMessage.setValue(name);
    }


    class DishIdFilter extends AbstractDishCombineQuery {

        List<Long> ids;

        DishIdFilter(List<Long> ids) {
            this.ids = ids;
        }

        @Override
        public List<Long> getIds() {
            return ids;
        }

        @Override
        public FilterType getFilterType() {
            return FilterType.NO_FILTER;
        }
    }


    /**
     * 该布局关联菜品的监听事件,以便后续进行操作
     *
     * @param dishItemList 所选择的菜品的List
     */

    private void showLinkConfirmDialog(String title, List<DishItemVO> dishItemList) {
        DialogBuilder.builder()
                .setContent(title)
                .setCancelText(getString(StringRes3.ng_cancel_text))
                .setConfirmText(getString(StringRes3.ng_confirm_text))
                .setOnCancelListener(Dialog::dismiss)
                .setOnConfirmListener(dialog -> onRelatedDishesSelected(dishItemList, dialog))
                .build(getContext())
                .show();
    }

    /**
     * Runs on dialog confirm; dishIds is cleared first so each confirmation sends only the newly
     * chosen dishes, never an accumulation of earlier ones.
     */
    private void onRelatedDishesSelected(List dishItemList, Dialog dialog) {
        dishIds.clear();
        List<DishItemVO> dishList = dishItemList;
        // The dialog is dismissed before the empty check so it closes even when nothing is bound.
        dialog.dismiss();

        if (CollectionUtils6.isCollectionEmpty(dishList)) {
            ELog.debug("BaseDishParamDetailFragment", "取到的关联菜品数据为空");
            return;
        }
        // Each dish becomes one SpuItem carrying only its name and spu id; duplicates in the input
        // are kept.
        for (DishItemVO d : dishList) {
            SpuItem spuItem = new SpuItem();
            spuItem.setSpuName(d.getName());
            spuItem.setSpuId(d.getSpuId());
            dishIds.add(spuItem);
        }
        // dishIds is the field itself, so the view model gets the same list instance that the next
        // confirmation clears.
        getViewModel().bindSpuItems(dishIds, mId, name, fragment);
    }
}
