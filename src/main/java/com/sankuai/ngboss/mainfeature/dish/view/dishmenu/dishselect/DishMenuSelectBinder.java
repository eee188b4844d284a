/*
 * Binds dish rows with a check control for the dish selection page, keeping the checked state in
 * the host adapter rather than in the views. Each bind refreshes the control's checked and enabled
 * state from the host and from isEnabledAt, which combines the dish filter, the optional batch
 * action and per-dish permissions. A tap asks the host to flip the row's state, toggles the
 * control only if the host accepts, shows the selection limit otherwise, and then notifies the
 * selection listener.
 */
package com.sankuai.ngboss.mainfeature.dish.view.dishmenu.dishselect;

import android.view.View;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;
import com.sankuai.ngboss.mainfeature.dish.batch.model.BatchPermission;
import com.sankuai.ngboss.mainfeature.dish.dishselect.DishIdHelper;
import com.sankuai.ngboss.mainfeature.dish.model.DishCombineQuery;
import com.sankuai.ngboss.mainfeature.dish.view.dishmenu.base.DishMenuBinder;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;

/**
 * 选择页面中带勾选框的菜品条目。
 */
public class DishMenuSelectBinder extends DishMenuBinder {

    private final DishSelectAdapter host;
    private final DishCombineQuery dishFilter;
    private SelectionListener selectionListener;
    private String batchAction;
    private boolean permitted = true;

    public DishMenuSelectBinder(DishSelectAdapter host, DishCombineQuery dishFilter) {
        this.host = host;
        this.dishFilter = dishFilter;
    }

    @Override
    protected void bindItem(DishViewHolder holder, DishItemVO vo) {
        vo.selectOrSearchMode = true;
        super.bindItem(holder, vo);
        // Holders are recycled, so the enabled state, click listener and check state are reset on
        // every bind.
        holder.itemView.setEnabled(true);
        if (StringUtils.isNotEmpty(batchAction)) {
            permitted = vo.hasPermission(batchAction);
        }
        holder.itemView.setOnClickListener(v -> onItemClicked(holder, v));
        holder.binding.ngIvDishMenuItemLink.setVisibility(View.GONE);
        // The checked state is read from the host by position because a recycled view may still
        // show another row's check state.
        holder.binding.auditFailIcon.setChecked(isChecked(holder.getAdapterPosition()));
        holder.binding.auditFailIcon.setEnabled(isEnabledAt(holder.getAdapterPosition()));
        holder.binding.auditFailIcon.setVisibility(View.VISIBLE);
        ELog.debug("DishMenuSelectItemBinder",
                vo.getName() + " " + vo.getOperations());
    }

    private void onItemClicked(DishViewHolder holder, View v) {
        if (!isEnabledAt(holder.getAdapterPosition())) {
            return;
        }
        // When the host refuses the new state, the control stays as it was and the host's select
        // limit is shown; the listener below still fires in either case.
        if (!host.trySetChecked(holder.getAdapterPosition(), !holder.binding.auditFailIcon.isChecked())) {
            host.showSelectLimit(host.getSelectLimit());
        } else {
            holder.binding.auditFailIcon.toggle();
        }
        if (selectionListener != null) {
            selectionListener.onSelectionChanged();
        }
    }

    @Override
    public final long getItemId(DishItemVO item) {
        return DishIdHelper.INSTANCE.getDishId(item, dishFilter);
    }

    private DishItemVO getDishAt(int position) {
        if (position >= g().getItemCount() || position < 0) {
            return null;
        }
        return (DishItemVO) host.getItems().get(position);
    }

    @Override
    public boolean isEnabledAt(int position) {

        // Including deleted dishes enables every position, before any bounds or permission check.
        if (dishFilter.isIncludeDeleted()) {
            return true;
        }
        DishItemVO vo = getDishAt(position);
        if (vo == null) {
            return false;
        }
        // For batch delete only canDelete counts; other actions need both the helper's
        // selectability and the action permission.
        if (StringUtils.isNotEmpty(batchAction) && batchAction.equals(BatchPermission.BATCH_DELETE.getKey())) {
            return vo.canDelete();
        }
        return DishIdHelper.INSTANCE.isSelectable(vo, dishFilter) && vo.hasPermission(batchAction);
    }

    public boolean isChecked(int position) {
        return host.isChecked(position);
    }

    public void setBatchAction(String batchAction) {
        this.batchAction = batchAction;
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public interface SelectionListener {

        void onSelectionChanged();
    }

}
