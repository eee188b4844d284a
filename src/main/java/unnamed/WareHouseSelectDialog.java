/*
 * Shows a bottom sheet of warehouses with checkboxes, or only a bottom layout when the list is
 * empty. The selection lives in the selectIds list handed in by the caller, which row clicks and
 * the select-all toggle change in place. Every change goes through an adapter notification, which
 * both rebinds rows and fires a data observer that rewrites the select-all label and the selected
 * count. Confirming passes that same list to the callback and dismisses; dismissal unregisters the
 * observer.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.mainfeature.main.home.view.adapter.BaseItemViewBinder;
import com.sankuai.ngboss.mainfeature.main.view.supply.WareHouseBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.DefaultConstructorMarker;
import me.drakeet.multitype.MultiTypeAdapter;

public final class WareHouseSelectDialog extends BottomSheetDialogCompat {
    @NotNull
    public static final Companion companion = new Companion(null);
    @NotNull
    private final List<WareHouseBean> dataList;
    /**
     * The caller's list is kept by reference, not copied, so the caller sees every change made in
     * the dialog.
     */
    @NotNull
    private final List<Long> selectIds;
    @NotNull
    private final Function1<List<Long>, Unit> callback;
    @NotNull
    private final SupplyWarehouseSelectorDialogBinding binding;

    public WareHouseSelectDialog(@NotNull BaseView hostView, @NotNull List<WareHouseBean> dataList, @NotNull List<Long> selectIds, @NotNull Function1<? super List<Long>, Unit> callback) {
        super(hostView.getHostActivity());
        this.dataList = dataList;
        this.selectIds = selectIds;
        // Accepting any consumer of a supertype of List<Long> lets callers pass broader functions;
        // the unchecked cast only narrows the declared type, since the function is only ever
        // invoked with selectIds.
        this.callback = (Function1<List<Long>, Unit>) callback;
        SupplyWarehouseSelectorDialogBinding inflated = SupplyWarehouseSelectorDialogBinding.inflate(LayoutInflater.from(getContext()), null, true);
        this.binding = inflated;
        setContentView(inflated.getRoot());
        // With no warehouses only the bottom layout is shown. The early
        // return leaves the list without an adapter and no click or dismiss listeners are set.
        if (dataList.isEmpty()) {
            this.binding.bottomLayout.setVisibility(View.VISIBLE);
            this.binding.topLayout.setVisibility(View.GONE);
            return;
        }
        // From here the list is non-empty, so the top layout holding the list and its controls is
        // used.
        this.binding.bottomLayout.setVisibility(View.GONE);
        this.binding.topLayout.setVisibility(View.VISIBLE);
        // keeps the labels in sync with every change of the list
        final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                WareHouseSelectDialog.this.updateSelectionLabels();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                WareHouseSelectDialog.this.updateSelectionLabels();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                WareHouseSelectDialog.this.updateSelectionLabels();
            }
        };
        final WareHouseAdapter wareHouseAdapter = new WareHouseAdapter(hostView);
        final MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter();
        multiTypeAdapter.register(WareHouseBean.class, wareHouseAdapter);
        this.binding.warehouseList.setLayoutManager(new LinearLayoutManager(hostView.getHostActivity()));
        this.binding.warehouseList.setAdapter(multiTypeAdapter);
        // The observer is registered before the items are set and announced, so the insert
        // notification below already fills in the labels, including any ids preselected by the
        // caller.
        multiTypeAdapter.registerAdapterDataObserver(observer);
        multiTypeAdapter.setItems(dataList);
        // Example: with 5 warehouses and 2 preselected ids, this call draws the rows and makes the
        // labels show 2 selected with the select-all text.
        multiTypeAdapter.notifyItemRangeInserted(0, dataList.size());
        // The click wiring goes by view, not by name: confirmText toggles select-all, titleText
        // cancels and subtitleText confirms.
        this.binding.confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                WareHouseSelectDialog.onSelectAllClick(WareHouseSelectDialog.this, multiTypeAdapter, view);
            }
        });
        this.binding.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                WareHouseSelectDialog.onCancelClick(WareHouseSelectDialog.this, view);
            }
        });
        this.binding.subtitleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                WareHouseSelectDialog.onConfirmClick(WareHouseSelectDialog.this, view);
            }
        });
        // Dismissal by any route, including confirm and cancel, unregisters the observer so later
        // adapter notifications stop touching this dialog's labels.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public final void onDismiss(DialogInterface dialogInterface) {
                WareHouseSelectDialog.onDialogDismiss(multiTypeAdapter, observer, dialogInterface);
            }
        });
    }

    /**
     * Fills selectIds with every warehouse id unless all are already selected, in which case it
     * clears it; e.g. 2 of 5 selected becomes 5, and a second click gives 0.
     */
    private static final void onSelectAllClick(WareHouseSelectDialog dialog, MultiTypeAdapter multiTypeAdapter, View view) {
        if (!dialog.isAllSelected()) {
            dialog.selectIds.clear();
            Collection<Long> ids = new ArrayList<>(dialog.dataList.size());
            for (WareHouseBean bean : dialog.dataList) {
                ids.add(bean.getId());
            }
            dialog.selectIds.addAll(ids);
        } else {
            dialog.selectIds.clear();
        }
        // Rebinding every row redraws the checkboxes and fires onItemRangeChanged, which refreshes
        // the labels.
        multiTypeAdapter.notifyItemRangeChanged(0, dialog.dataList.size());
    }

    /**
     * Compares counts only, so it holds whenever selectIds has as many entries as dataList, e.g. 3
     * ids for 3 warehouses.
     */
    private final boolean isAllSelected() {
        return this.selectIds.size() == this.dataList.size();
    }

    private static final void onCancelClick(WareHouseSelectDialog dialog, View view) {
        dialog.dismiss();
    }

    private static final void onConfirmClick(WareHouseSelectDialog dialog, View view) {
        // The callback gets the live selectIds list itself, the same list the caller passed in.
        dialog.callback.invoke(dialog.selectIds);
        dialog.dismiss();
    }

    private final void updateSelectionLabels() {
        // The toggle label shows the deselect-all text when every warehouse is selected and the
        // select-all text otherwise; the count label shows the current selection size.
        this.binding.confirmText.setText(isAllSelected() ? "取消全选" : "全选");
        this.binding.cancelText.setText("已选" + this.selectIds.size() + "个");
    }

    private static final void onDialogDismiss(MultiTypeAdapter multiTypeAdapter, RecyclerView.AdapterDataObserver observer, DialogInterface dialogInterface) {
        // Only reached when the list was non-empty, since the empty case sets no dismiss listener.
        multiTypeAdapter.unregisterAdapterDataObserver(observer);
    }

    /**
     * Static access to the live selection list, used by the row click handler; it hands out the
     * list itself.
     */
    public static final List getSelectIds(WareHouseSelectDialog dialog) {
        return dialog.selectIds;
    }

    /**
     * Lets code outside the dialog refresh the labels after changing the selection without an
     * adapter notification.
     */
    public static final void refreshSelectionLabels(WareHouseSelectDialog dialog) {
        dialog.updateSelectionLabels();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Binds each WareHouseBean to a row and reads the enclosing dialog's selectIds to draw its
     * checkbox, so it can only exist within a dialog instance.
     */
    public final class WareHouseAdapter extends BaseItemViewBinder<WareHouseBean, WareHouseAdapter.WareHouseViewHolder> {
        public WareHouseAdapter(@NotNull BaseView hostView) {
            super(hostView);
        }

        @Override
        @NotNull
        protected WareHouseViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
            // Rows are inflated without attaching to the parent, since RecyclerView adds each row
            // itself.
            SupplyWarehouseItemBinding itemBinding = SupplyWarehouseItemBinding.inflate(inflater, parent, false);
            return new WareHouseViewHolder(itemBinding);
        }

        @Override
        protected void onBindViewHolder(@NotNull WareHouseViewHolder holder, @NotNull WareHouseBean item) {
            holder.bind(item);
        }

        public final class WareHouseViewHolder extends RecyclerView.ViewHolder {
            @NotNull
            private final SupplyWarehouseItemBinding binding;

            public WareHouseViewHolder(@NotNull SupplyWarehouseItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
                // The listener is attached once per holder and resolves the item at click time, so
                // it stays correct after the holder is rebound to another row.
                this.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        WareHouseSelectDialog.WareHouseAdapter.WareHouseViewHolder.onItemClick(WareHouseSelectDialog.WareHouseAdapter.this, WareHouseViewHolder.this, WareHouseSelectDialog.this, view);
                    }
                });
            }

            public final void bind(@NotNull WareHouseBean item) {
                this.binding.textView.setText(item.getName());
                // Checked state is derived from selectIds on each bind rather than stored in the
                // row, so any notification redraws it correctly.
                if (WareHouseSelectDialog.this.selectIds.contains(item.getId())) {
                    this.binding.iconView.setImageResource(DrawableIds15.ng_black_mutl_checkbox_checked);
                } else {
                    this.binding.iconView.setImageResource(DrawableIds15.ng_mutl_checkbox_normal);
                }
            }

            // toggles the clicked warehouse in the selection
            private static final void onItemClick(WareHouseAdapter adapter, WareHouseViewHolder holder, WareHouseSelectDialog dialog, View view) {
                // The position is read at click time because holders are recycled; a null item
                // means nothing is toggled or notified.
                WareHouseBean item = adapter.getItem(holder.getAdapterPosition());
                if (item != null) {
                    if (!WareHouseSelectDialog.getSelectIds(dialog).contains(item.getId())) {
                        WareHouseSelectDialog.getSelectIds(dialog).add(Long.valueOf(item.getId()));
                    } else {
                        // Boxing with Long.valueOf makes this call remove(Object), matching by
                        // value, rather than remove(int), which would treat the id as an index.
                        WareHouseSelectDialog.getSelectIds(dialog).remove(Long.valueOf(item.getId()));
                    }
                    // Notifying the one changed row both redraws its checkbox and, through
                    // onItemRangeChanged, updates the select-all label and the count.
                    adapter.getAdapter().notifyItemChanged(holder.getAdapterPosition());
                }
            }
        }
    }
}
