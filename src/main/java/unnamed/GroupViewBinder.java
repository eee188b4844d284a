package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sankuai.ngboss.mainfeature.main.report.model.OptionGroup;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Rows show an OptionGroup's label as the header of its options.
 */
public final class GroupViewBinder extends ItemViewBinder<OptionGroup, GroupViewBinder.GroupViewHolder> {

    @NonNull
    @Override
    protected GroupViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new GroupViewHolder(ReportSelectionGroupBinding.inflate(inflater, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull GroupViewHolder holder, @NonNull OptionGroup item) {
        holder.binding.report.setText(item.getLabel());
    }

    public static final class GroupViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        private final ReportSelectionGroupBinding binding;

        public GroupViewHolder(@NonNull ReportSelectionGroupBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
