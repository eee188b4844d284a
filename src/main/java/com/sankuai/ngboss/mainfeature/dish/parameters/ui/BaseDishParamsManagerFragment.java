/*
 * Backs the create and edit screens for one dish parameter, configured from its fragment
 * arguments. initBusinessData reads the related item from the arguments and copies its fields,
 * owner, add-dish flag and parent and child names into one shared headerItem. The operation bits
 * decide whether the header is editable and whether the delete button shows. It then calls the
 * subclass's loadData and, in edit mode only, asks the view model for linked dishes.
 * refreshLinkedDishes rebuilds the list as the header followed by the linked dishes. onSaveClick
 * builds the header and linked-dish binders and registers them with the adapter.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.dish.parameters.enums.BelongTypeEnum;
import com.sankuai.ngboss.mainfeature.dish.parameters.ui.vo.ParamsLinkDishVO;
import com.sankuai.ngboss.mainfeature.dish.parameters.viewmodel.BaseDishParameterViewModel;

import java.util.List;

import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;
import unnamed.DialogBuilder;
import unnamed.HeaderItem;
import unnamed.HeaderItemBinder;
import unnamed.LinkDishAdapter;
import unnamed.ParamsItem;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;

public abstract class BaseDishParamsManagerFragment<T extends BaseDishParameterViewModel> extends BaseDishParamsFragment<T> {
    public ParamsItem relatedDish;
    protected String parentName;
    protected long parentId;
    public HeaderItem headerItem;
    protected HeaderItemBinder headerBinder;
    protected LinkDishAdapter linkDishBinder;

    public int defaultMode = 0;

    @Override
    protected void initBusinessData() {
        setNoticeButtonListener(this::onNoticeButtonClick);
        setRightClickListener(v -> showDeleteDialog(v));

        // Created before the arguments check, so headerItem is never null later, even when the
        // fragment has no arguments.
        headerItem = new HeaderItem();

        Bundle bundle = getArguments();
        // Without arguments the title, header fields and data loading are all skipped.
        if (bundle == null) return;

        setTitle(bundle.getString("title"));
        relatedDish = (ParamsItem) bundle.get("iDishRelated");
        String addDish = bundle.getString("add_dish", null);
        // 操作位 1 控制编辑，操作位 2 控制删除
        applyEditPermission((relatedDish.getOperations() & 1) == 1);
        // The delete button shows only in edit mode, and then only for a store-owned item or one
        // whose operations include bit 2. For example, a headquarters item with operations 1 is
        // editable but gets no delete button, while operations 3 gives both.
        setRightVisibility(TextUtils.equals(getAction(), "edit") && (relatedDish.getBelong() == BelongTypeEnum.POI.getCode() ||
                (relatedDish.getOperations() & 2) == 2));

        headerItem.setFields(relatedDish.getFields());
        // The headquarters code gets the headquarters label; every other owner code gets the store
        // label.
        headerItem.setBelongText(getString(relatedDish.getBelong() == BelongTypeEnum.HEAD_QUARTERS.getCode() ? R.string.ng_boss_hq_type
                : R.string.ng_boss_poi_type));
        headerItem.setAddDish(StringUtils.parseText(addDish));
        setSwitchChecked(StringUtils.parseBoolean(addDish));
        headerItem.setParentName(relatedDish.getParentName());
        headerItem.setChildName(relatedDish.getChildName());

        parentName = relatedDish.getParentName();
        parentId = relatedDish.getParentId();

        headerItem.setMultiPoi(isMultiPoi());

        // loadData runs before the linked-dish query, so subclass data is requested first.
        loadData();

        // Add mode has no saved child yet, so linked dishes are queried only when editing.
        if(getAction().equals("edit")) {
            getViewModel().queryLinkedDishes(relatedDish.getChildId());
        }
    }

    /**
     * 加载数据逻辑
     */
    public abstract void loadData();

    @Override
    public void refreshLinkedDishes(@NonNull List<ParamsLinkDishVO> linkedDishes, boolean needScrollToBottom) {
        setLinkedDishes(linkedDishes);
        if (!CollectionUtils2.isEmpty(getLinkedDishes())) {
            // For example, 3 linked dishes format the count prompt with 3.
            headerItem.setLinkCountText(getString(R.string.ng_dish_link_count_prompt_text, getLinkedDishes().size()));

        } else {
            headerItem.setLinkCountText("");
        }

        // Clearing first keeps the header at position 0, followed by each linked dish in order, on
        // every refresh.
        getExtraItems().clear();
        getExtraItems().add(headerItem);
        getExtraItems().addAll(getLinkedDishes());

        getAdapter().j(getExtraItems());
        getAdapter().notifyDataSetChanged();

        // The last position is the item count minus one; with the header plus 3 dishes that is 3.
        if(needScrollToBottom) {
            mPresenter.recyclerView.s1(getAdapter().getItemCount() - 1);
        }
    }

    /**
     * 通知header 点菜栏变化
     *
     * @param checked
     */
    protected void setSwitchChecked(boolean checked) {
        // Both the header and the linked-dish binder keep the flag, so the header switch and the
        // dish rows show the same state.
        headerItem.setSwitchChecked(checked);
        linkDishBinder.setSwitchChecked(checked);
    }

    @Override
    protected void onSaveClick() {
        // Fresh binders are built here, and the header's add, edit and panel callbacks are routed
        // back to this fragment.
        linkDishBinder = new LinkDishAdapter(getContext());
        headerBinder = new HeaderItemBinder();
        headerBinder.setActionListener(new HeaderItemBinder.HeaderActionListener() {
            @Override
            public void onAddClick(View view) {
                openDishSelect();

            }

            @Override
            public void onEditClick(View view) {
                BaseDishParamsManagerFragment.this.onEditClick(view);
            }

            @Override
            public void onPanelClick(View view) {
                BaseDishParamsManagerFragment.this.onPanelClick(view);
            }
        });
        // This fragment receives the linked-dish row events.
        linkDishBinder.setListener(this);
        getAdapter().h(HeaderItem.class, headerBinder);
        getAdapter().h(ParamsLinkDishVO.class, linkDishBinder);
    }

    /**
     * No-op by default; subclasses override it to react to the header's edit action.
     */
    public void onEditClick(View view) {
        //do nothing
    }

    public abstract void onPanelClick(View view);

    /**
     * The notice (retry) button queries the linked dishes of the current child again.
     */
    private void onNoticeButtonClick(View view) {
        getViewModel().queryLinkedDishes(relatedDish.getChildId());
    }

    /**
     * Deletion happens only through the confirm button; cancel just closes the dialog.
     */
    private void showDeleteDialog(View view) {
        DialogBuilder.create().setCancelText(getString(R.string.ng_cancel_text))
                .setConfirmText(getString(R.string.ng_confirm_text))
                .setMessage(getString(R.string.ng_dish_delete_method_text))
                .setConfirmListener(dialog -> {
                    onDeleteConfirmed(dialog);
                }).build(getActivity()).show();
    }

    /**
     * Closes the dialog before asking the view model to delete the related item.
     */
    private void onDeleteConfirmed(Dialog dialog) {
        dialog.dismiss();
        getViewModel().deleteParams(relatedDish);
    }

    /**
     * In add mode the header is always editable; otherwise it follows the edit bit passed in.
     */
    private void applyEditPermission(boolean editPermission) {
        //新增状态下有编辑权限
        if (TextUtils.equals(getAction(), "add")) {
            headerItem.setEditable(true);
        } else {
            headerItem.setEditable(editPermission);
        }
    }

}
