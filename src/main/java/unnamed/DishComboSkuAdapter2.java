/*
 * Binds combo SKU items in a multi-type RecyclerView list. Each row inflates a fixed-group content
 * layout, sets the SKU and the adapter-wide editable flag on its data binding, and fills a
 * LabelsView with tags. Tags are added in a fixed order: the weight tag first, then either a
 * stop-sale or a timed-sale tag. The label view is hidden when no tag applies, and the static
 * label helpers can be called without the binder.
 */
package unnamed;

import me.drakeet.multitype.ItemViewBinder;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.dish.combo.model.DishComboSkuTO;
import com.sankuai.ngboss.mainfeature.dish.view.widget.LabelsView;

import java.util.ArrayList;
import java.util.List;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;

public class DishComboSkuAdapter2 extends ItemViewBinder<ComboSkuItem, DishComboSkuAdapter2.ContentViewHolder> {

    /**
     * Same for every row; it is passed to each binding as its checked value, not kept per item.
     */
    private boolean editable;

    public DishComboSkuAdapter2(boolean editable) {
        super();
        this.editable = editable;
    }

    /**
     * Builds a fresh list on each call, so a recycled row never keeps tags from its previous SKU.
     * For example, a weighable SKU that is stopped shows two tags, weight first and then
     * stop-sale.
     */
    public static void applyLabels(LabelsView label, DishComboSkuTO dishComboSkuTO) {
        List<LabelItem> labels = new ArrayList<>();
        addWeightLabel(labels, dishComboSkuTO);
        addSealLabels(labels, dishComboSkuTO);

        // GONE rather than INVISIBLE, so the row gives up the label space when there is nothing to
        // show.
        if (CollectionUtils6.isCollectionEmpty(labels)) {
            label.setVisibility(View.GONE);
        } else {
            label.setVisibility(View.VISIBLE);
            label.setLabels(labels, new LabelsView.LabelTextProvider<LabelItem>() {
                @Override
                public CharSequence getLabelText(TextView textView, int position, LabelItem labelItem) {
                    return labelItem.getName();
                }
            });
        }
    }

    public static void addSealLabels(List<LabelItem> labels, DishComboSkuTO dishComboSkuTO) {
        // The status code is parsed into SaleStatus. Only the two states checked here add a tag,
        // and any other status adds none.
        if (SaleStatus.fromCode(dishComboSkuTO.getStatus()) == SaleStatus.STOP_SEAL) {
            labels.add(new LabelItem(
                    ResourceUtils.getString(StringRes3.ng_dish_stop_sale_tag),
                    ResourceUtils.getColor(ColorRes2.NGMainBackgroundColor),
                    ResourceUtils.getDrawable(DrawableRes3.ng_dish_sale_tag_bg)));
        } else if (SaleStatus.fromCode(dishComboSkuTO.getStatus()) == SaleStatus.START_SEAL_ONTIME) {
            // Unlike the other tags, the timed-sale tag passes 0 and null for its color and
            // background.
            labels.add(new LabelItem(
                    ResourceUtils.getString(StringRes3.ng_dish_sale_on_time_tag),
                    0,
                    null));
        }
    }

    public static void addWeightLabel(List<LabelItem> labels, DishComboSkuTO dishComboSkuTO) {
        if (dishComboSkuTO.isCanWeight()) {
            labels.add(new LabelItem(
                    ResourceUtils.getString(StringRes3.ng_dish_weight_tag),
                    ResourceUtils.getColor(ColorRes2.NGTitleColor),
                    ResourceUtils.getDrawable(DrawableRes3.ng_dish_combo_weight_tag_bg)));
        }
    }

    @NonNull
    @Override
    protected ContentViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToParent is false because RecyclerView attaches the row itself.
        View view = inflater.inflate(LayoutRes4.ng_dish_combo_fixed_group_content_item, parent, false);
        return new ContentViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ContentViewHolder holder, @NonNull ComboSkuItem item) {
        holder.bind(item);
    }

    class ContentViewHolder extends RecyclerView.ViewHolder {
        DishComboFixedGroupContentItemBinding binding;

        public ContentViewHolder(View itemView) {
            super(itemView);
            // The binding is created once per holder and reused on every rebind.
            binding = DishComboFixedGroupContentItemBinding.inflate(itemView);
            itemView.setTag("content_item");
        }

        public void bind(ComboSkuItem item) {
            binding.setSku(item.getDishComboSku());
            binding.setChecked(editable);
            applyLabels(binding.labelsView, item.getDishComboSku());
            // Applies pending binding changes immediately instead of at the next frame, so the row
            // shows the new SKU before it is measured or drawn.
            binding.executePendingBindings();
        }
    }
}
