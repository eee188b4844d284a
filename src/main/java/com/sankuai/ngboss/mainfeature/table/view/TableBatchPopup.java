/*
 * Shows a popup with three batch actions for tables and forwards each tap to one listener as an
 * index: delete is 0, add is 1 and change is 2. initViews wires the three buttons inside
 * contentView. The listener can be set before or after that, since each click reads the field when
 * it fires. The visibility setters let callers hide delete or change, and GONE removes them from
 * the layout.
 */
package com.sankuai.ngboss.mainfeature.table.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.sankuai.ngboss.R2;
import com.sankuai.ngboss.baselibrary.ui.pop.BasePopupWindow;
import com.sankuai.ngboss.mainfeature.table.viewmodel.OnItemClickListener;

/**
 * 桌台批量操作弹窗：删除、添加、修改
 */
public class TableBatchPopup extends BasePopupWindow {
    /**
     * May be null; taps are then ignored.
     */
    public OnItemClickListener listener;

    public TableBatchPopup(Context context) {
        super(context);
    }

    @Override
    public View createContentView() {
        return LayoutInflater.from(context).inflate(R2.Layout2.ng_table_home_pop, null);
    }

    @Override
    public void initViews() {
        contentView.findViewById(R2.IdRes.tv_table_batch_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(0);
                }
            }
        });

        contentView.findViewById(R2.IdRes.tv_table_batch_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(1);
                }
            }
        });

        contentView.findViewById(R2.IdRes.tv_table_batch_change).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(2);
                }
            }
        });
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Looks the button up in contentView on every call, so it acts on whatever content view the
     * base class holds at that moment.
     */
    public void setDeleteButtonVisible(boolean visible) {
        contentView.findViewById(R2.IdRes.tv_table_batch_delete).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setChangeButtonVisible(boolean visible) {
        contentView.findViewById(R2.IdRes.tv_table_batch_change).setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
