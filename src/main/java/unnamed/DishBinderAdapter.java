package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Binds the single form row (a DishFormModel, ng_dish_content_binder_item) of the dish params
 * pages. The row's clicks come back here through the binding's dishHandler and are passed on to
 * the listeners the page sets. The row binding is kept in {@link #binding} so the page can reach
 * its views (the barcode line after a scan).
 */
public class DishBinderAdapter extends ItemViewBinder<DishFormModel, DishBinderAdapter.ViewHolder> {

    /** Clicks of the row that open other pages: the title (dish select) and the category. */
    public interface Event {
        void onClick(View view);

        void onLongClick();
    }

    public interface DepartmentClickListener {
        void onClick();

        void onInheritClick();
    }

    public interface TaxRateClickListener {
        void onClick();

        void onInheritClick();
    }

    // Kept for the row's image picking (onImageClick/handleActivityResult), which this build does
    // not have yet: type is the page kind the callers pass (1 lunch box, 2 side).
    private final Context context;
    private final int type;
    private final Fragment host;

    public DishContentBinderItemBinding binding;

    private Event eventListener;
    private DepartmentClickListener departmentClickListener;
    private TaxRateClickListener taxRateClickListener;
    private Runnable scanClickListener;
    private Runnable otherPriceClickListener;

    public DishBinderAdapter(Context context, int type, Fragment host) {
        this.context = context;
        this.type = type;
        this.host = host;
    }

    public void setEventListener(Event eventListener) {
        this.eventListener = eventListener;
    }

    public void setDepartmentClickListener(DepartmentClickListener departmentClickListener) {
        this.departmentClickListener = departmentClickListener;
    }

    public void setTaxRateClickListener(TaxRateClickListener taxRateClickListener) {
        this.taxRateClickListener = taxRateClickListener;
    }

    public void setOnScanClickListener(Runnable scanClickListener) {
        this.scanClickListener = scanClickListener;
    }

    public void setOnOtherPriceClickListener(Runnable otherPriceClickListener) {
        this.otherPriceClickListener = otherPriceClickListener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        binding = DishContentBinderItemBinding.inflate(inflater, parent, false);
        // The department and tax rate includes are wired as on the dish edit page: the first line
        // of each picks the inherit mode, the second opens the selection page.
        binding.ruleRowBinding.departmentLine.setOnClickListener(view -> {
            if (departmentClickListener != null) {
                departmentClickListener.onInheritClick();
            }
        });
        binding.ruleRowBinding.settingLine.setOnClickListener(view -> {
            if (departmentClickListener != null) {
                departmentClickListener.onClick();
            }
        });
        binding.switchRowBinding.nameView.setOnClickListener(view -> {
            if (taxRateClickListener != null) {
                taxRateClickListener.onInheritClick();
            }
        });
        binding.switchRowBinding.rateView.setOnClickListener(view -> {
            if (taxRateClickListener != null) {
                taxRateClickListener.onClick();
            }
        });
        return new ViewHolder(binding);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull DishFormModel item) {
        holder.itemBinding.setDishItem(item);
        holder.itemBinding.setDishHandler(this);
        holder.itemBinding.executePendingBindings();
    }

    /** The row title: handed to the page's event listener. */
    public void onTitleClick(View view) {
        if (eventListener != null) {
            eventListener.onClick(view);
        }
    }

    /** The category line: handed to the page's event listener. */
    public void onCategoryClick() {
        if (eventListener != null) {
            eventListener.onLongClick();
        }
    }

    public void onScanClick() {
        if (scanClickListener != null) {
            scanClickListener.run();
        }
    }

    public void onOtherPriceClick() {
        if (otherPriceClickListener != null) {
            otherPriceClickListener.run();
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final DishContentBinderItemBinding itemBinding;

        ViewHolder(DishContentBinderItemBinding itemBinding) {
            super(itemBinding.getRoot());
            this.itemBinding = itemBinding;
        }
    }
}
