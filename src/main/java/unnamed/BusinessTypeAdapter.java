/*
 * Shows a list of business types in a RecyclerView with exactly one selected row, starting at the
 * row whose code matches the constructor's code. At bind time, each row's text view takes its
 * selected state from selectedIndex. A click on an unselected row moves selectedIndex, rebinds
 * every row and then passes the clicked item to onItemClick.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sankuai.ngboss.mainfeature.main.home.model.to.BusinessTypeTO;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public final class BusinessTypeAdapter extends RecyclerView.Adapter<BusinessTypeAdapter.BusinessTypeViewHolder> {
    @NotNull
    private final List<BusinessTypeTO> items;
    @NotNull
    private final Function1<? super BusinessTypeTO, Unit> onItemClick;
    /**
     * Position of the selected row. It is set in the constructor and changed only through
     * setSelectedPosition.
     */
    private int selectedIndex;

    public BusinessTypeAdapter(@NotNull List<BusinessTypeTO> items, @NotNull Function1<? super BusinessTypeTO, Unit> onItemClick, int code) {
        super();
        this.items = items;
        this.onItemClick = onItemClick;

        // 查找与给定code匹配的第一个位置，未找到时默认选中第一个
        int index = 0;
        // For codes [3, 5, 7] and code 5 the loop stops with index 1. For code 9 the iterator runs
        // out and index becomes -1, so the max below selects row 0. An empty list also ends at 0.
        Iterator<BusinessTypeTO> iterator = this.items.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                index = -1;
                break;
            }
            if (iterator.next().getCode() == code) {
                break;
            }
            index++;
        }

        this.selectedIndex = Math.max(index, 0);
    }


    @Override
    public void onBindViewHolder(@NotNull BusinessTypeViewHolder holder, int position) {
        BusinessTypeTO item = this.items.get(position);
        holder.getBinding().textView.setText(item.getName());
        holder.getBinding().textView.setSelected(position == this.selectedIndex);
        // The listener captures this bind's position. Clicking the row that is already selected
        // does nothing, so onItemClick fires only on a change.
        holder.itemView.setOnClickListener(v -> {
            if (selectedIndex != position) {
                setSelectedPosition(position);
                onItemClick.invoke(item);
            }

        });
    }

    @NotNull
    @Override
    public BusinessTypeViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        NgItemBusinessTypeBinding binding = NgItemBusinessTypeBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false
        );
        return new BusinessTypeViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public final void setSelectedPosition(int position) {
        this.selectedIndex = position;
        // Rebinds every row so the old and new selections both redraw with the right state.
        super.notifyDataSetChanged();
    }

    public final static class BusinessTypeViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private final NgItemBusinessTypeBinding binding;

        public BusinessTypeViewHolder(@NotNull NgItemBusinessTypeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @NotNull
        public final NgItemBusinessTypeBinding getBinding() {
            return this.binding;
        }
    }
}
