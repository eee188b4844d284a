/*
 * Binds FakeHeaderVO header rows that forward add-button and title clicks to one
 * View.OnClickListener and write switch toggles into SelectSidesViewModel.loading. Switch state
 * and enablement are read when a holder is created, while sideVisible is read on every bind. So
 * setSwitchEnabled and setSwitchChecked reach only holders created afterwards, and setSideVisible
 * reaches rows bound afterwards.
 */
package unnamed;

import me.drakeet.multitype.ItemViewBinder;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.sankuai.ngboss.mainfeature.dish.batch.view.updaeside.FakeHeaderVO;
import com.sankuai.ngboss.mainfeature.dish.batch.viewmodel.SelectSidesViewModel;

public class SideHeaderAdapter extends ItemViewBinder<FakeHeaderVO, SideHeaderAdapter.SideHeaderViewHolder> {

    /**
     * May be null; onClick checks it before forwarding.
     */
    private View.OnClickListener clickListener;
    private boolean switchEnabled = true;
    private boolean switchChecked = true;
    private boolean sideVisible = true;
    private SelectSidesViewModel viewModel;
    public SideHeaderAdapter(View.OnClickListener clickListener, SelectSidesViewModel viewModel) {
        this.clickListener = clickListener;
        this.viewModel = viewModel;
    }

    @NonNull
    @Override
    protected SideHeaderViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View itemView = inflater.inflate(LayoutRes4.ng_dish_menu_batch_set_side_header_layout, parent,false);
        return new SideHeaderViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(@NonNull SideHeaderViewHolder holder, @NonNull FakeHeaderVO spuBatchSetSideVO) {
        holder.bind(spuBatchSetSideVO);
    }

    public void setSideVisible(boolean sideVisible) {
        this.sideVisible = sideVisible;
    }

    public void setSwitchEnabled(boolean switchEnabled) {
        this.switchEnabled = switchEnabled;
    }

    public void setSwitchChecked(boolean switchChecked) {
        this.switchChecked = switchChecked;
    }

    class SideHeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        SelectSidesHeaderBinding binding;

        SideHeaderViewHolder(View itemView) {
            super(itemView);
            // Binding happens once per holder, and the setup below is not repeated on rebind.
            binding = SelectSidesHeaderBinding.bind(itemView);
            binding.setViewModel(viewModel);
            binding.setSwitchOn(switchChecked);
            binding.addButton.setOnClickListener(this);
            binding.titleText.setOnClickListener(this);
            binding.switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Writes the new checked state straight into viewModel.loading; nothing here
                    // reads it back.
                    viewModel.loading.set(isChecked);
                }
            });
            binding.switchButton.setViewEnable(switchEnabled);
            // Limits the side name field to decimal input through EditTextInputUtils, with the
            // arguments 1 and 999.
            EditTextInputUtils.setDecimalInput(binding.sideNameEdit.editText, 1, 999);
        }

        public void bind(FakeHeaderVO spuBatchSetSideVO) {
            // The header layout shows only when getSideSpus is empty; otherwise it is GONE and
            // takes no space.
            if (CollectionUtils6.isCollectionEmpty(spuBatchSetSideVO.getSideSpus())) {
                binding.headerLayout.setVisibility(View.VISIBLE);
            }else {
                binding.headerLayout.setVisibility(View.GONE);
            }
            // INVISIBLE, unlike GONE, keeps the view's space. Example: two side items with
            // sideVisible true give a GONE header with the title and add button VISIBLE;
            // sideVisible false makes both INVISIBLE.
            binding.titleText.setVisibility(CollectionUtils6.isCollectionEmpty(spuBatchSetSideVO.getSideSpus()) || !sideVisible?View.INVISIBLE:View.VISIBLE);
            binding.addButton.setVisibility(!sideVisible?View.INVISIBLE:View.VISIBLE);
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                clickListener.onClick(v);
            }
        }
    }
}
