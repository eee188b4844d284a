/*
 * Binds the header row of the side list to the shared SelectSidesViewModel. The row has a switch
 * that feeds emptyFlag, a count input limited to a range, and check and action buttons that both
 * call the one click listener given at construction. enabled and showAction are read when a holder
 * is created, while showCheck is read on every bind, so the setters for the first two reach only
 * holders created afterwards. Each bind shows or hides the placeholder and the action button
 * depending on whether the FakeHeaderVO carries side items.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.view.updaeside;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;
import com.sankuai.ngboss.databinding.SideHeaderItemBinding;
import com.sankuai.ngboss.mainfeature.dish.batch.viewmodel.SelectSidesViewModel;
import com.sankuai.ngboss.ui.utils.TextInputUtils;

import me.drakeet.multitype.ItemViewBinder;

public class SideHeaderAdapter extends ItemViewBinder {

    private View.OnClickListener clickListener;
    private SelectSidesViewModel viewModel;
    private boolean enabled = true;

    private boolean showAction = true;
    private boolean showCheck = true;

    /**
     * The listener may be null, in which case onClick ignores clicks.
     */
    public SideHeaderAdapter(View.OnClickListener listener,
        SelectSidesViewModel viewModel) {
        this.clickListener = listener;
        this.viewModel = viewModel;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        bindHeader(((SideHeaderViewHolder) holder), (FakeHeaderVO) item);
    }

    protected SideHeaderViewHolder createHolder(LayoutInflater inflater, ViewGroup parent) {
        View v = inflater.inflate(R.layout.ng_dish_menu_batch_set_side_header_layout,
            parent, false);
        return new SideHeaderViewHolder(v);
    }

    protected void bindHeader(SideHeaderViewHolder holder, FakeHeaderVO header) {
        holder.bind(header);
    }

    class SideHeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        SideHeaderItemBinding binding;

        SideHeaderViewHolder(View view) {
            super(view);
            binding = SideHeaderItemBinding.bind(view);
            // The binding gets the same view model instance the fragment uses, so edits in the
            // header and the fragment's save logic work on shared state.
            binding.setViewModel(viewModel);
            binding.setShowAction(showAction);
            binding.checkButton.setOnClickListener(this);
            binding.actionButton.setOnClickListener(this);
            binding.enableSwitch
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Every toggle is passed straight to emptyFlag.a, which the fragment's
                        // save path later tests.
                        viewModel.emptyFlag.a(isChecked);
                    }
                });
            binding.enableSwitch.setViewEnable(enabled);
            // Max selectable count accepts values from 1 to 999
            TextInputUtils.limitNumberRange(binding.limitInput.inputView, 1, 999);
        }

        public void bind(FakeHeaderVO header) {
            // The placeholder view is shown only when the header carries no side items, and hidden
            // with GONE otherwise.
            if (CollectionUtils2.isEmpty(header.getSideSpus())) {
                binding.sideSpuView.setVisibility(View.VISIBLE);
            } else {
                binding.sideSpuView.setVisibility(View.GONE);
            }

            // INVISIBLE rather than GONE keeps the buttons' space, so the row does not shift when
            // they hide; the action button needs both side items and showCheck.
            binding.actionButton.setVisibility(!CollectionUtils2.isEmpty(header.getSideSpus())
                && showCheck ? View.VISIBLE : View.INVISIBLE);
            binding.checkButton.setVisibility(showCheck ? View.VISIBLE : View.INVISIBLE);
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                clickListener.onClick(v);
            }
        }
    }

    /**
     * This value is read only in the holder constructor, so the call must come before the list
     * creates its header holder.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Like enabled, this value is read only when a holder is constructed.
     */
    public void setShowAction(boolean showAction) {
        this.showAction = showAction;
    }

    /**
     * This value is read in bind, so it takes effect on the next rebind.
     */
    public void setShowCheck(boolean showCheck) {
        this.showCheck = showCheck;
    }
}
