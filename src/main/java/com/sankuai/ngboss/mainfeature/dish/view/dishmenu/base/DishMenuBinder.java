/*
 * Renders the dish rows of the same list. Each row is a DishViewHolder whose bind sets the
 * DishItemVO on the data binding and builds text labels from the dish's sale status, source, type
 * and attribute flags. bind also sets the row's enabled state, tags the row as last or content,
 * and routes taps on the content area to the click listener. buildTags is static and depends only
 * on the view's resources and the item, so other code can reuse it to get the same labels.
 * Listeners are given through setters and may stay null.
 */
package com.sankuai.ngboss.mainfeature.dish.view.dishmenu.base;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishType;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishSource;
import com.sankuai.ngboss.mainfeature.dish.model.enums.SellStatus;
import com.sankuai.ngboss.mainfeature.dish.model.enums.WeightType;
import com.sankuai.ngboss.mainfeature.dish.view.dishmenu.DishItemCallback;
import com.sankuai.ngboss.mainfeature.dish.view.dishmenu.DishItemClickListener;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;
import com.sankuai.ngboss.mainfeature.dish.view.widget.DishLabel;

import java.util.ArrayList;
import java.util.List;

import android.databinding.DataBindingUtil;
import me.drakeet.multitype.ItemViewBinder;
import unnamed.NgDishMenuItemBindingBase;

public class DishMenuBinder extends ItemViewBinder<DishItemVO, RecyclerView.ViewHolder> {

    protected DishItemCallback<DishItemVO> dishCallback;

    protected DishItemClickListener<DishItemVO> dishClickListener;

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder viewHolder, DishItemVO item) {
        // The cast holds because onCreateViewHolder always returns the DishViewHolder from
        // createViewHolder, and overrides must keep that type.
        bindItem((DishMenuBinder.DishViewHolder) viewHolder, item);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    protected DishMenuBinder.DishViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.ng_dish_menu_item, parent, false);
        return new DishMenuBinder.DishViewHolder(view);
    }

    protected void bindItem(DishMenuBinder.DishViewHolder viewHolder, DishItemVO dishItem) {
        viewHolder.bind(dishItem);
    }

    /**
     * 构建标签的数据
     */
    public static List<DishLabel> buildTags(View view, DishItemVO dishItem) {
        // Labels appear in the order they are added: sale status, headquarters source, combo, box,
        // multi-spec, weighing, multi-method, side dish, member price. For example, a stopped-sale
        // combo with a member price yields three labels in that order. A dish matching none of
        // these yields an empty list.
        List<DishLabel> labels = new ArrayList<>();
        Resources resources = view.getResources();

        // The else-if allows at most one sale-status label, and any other status value adds none.
        if (dishItem.getSaleStatus() == SellStatus.STOP_SEAL.getValue()) {
            DishLabel tag = new DishLabel(resources.getString(R.string.ng_dish_stop_sale_tag),
                    resources.getColor(R.color.NGMainBackgroundColor),
                    resources.getDrawable(R.drawable.ng_dish_sale_tag_bg));
            labels.add(tag);
        } else if (dishItem.getSaleStatus() == SellStatus.START_SEAL_ONTIME.getValue()) {
            DishLabel tag = new DishLabel(resources.getString(R.string.ng_dish_sale_on_time_tag),
                    resources.getColor(R.color.ng_dish_sale_on_time_color),
                    resources.getDrawable(R.drawable.ng_dish_sale_on_time_tag_bg));
            labels.add(tag);
        }

        if (dishItem.getPublishType() == DishSource.HQ_DISH.getValue()) {
            DishLabel tag = new DishLabel(resources.getString(R.string.ng_dish_params_head_quarter_prompt_text),
                    resources.getColor(R.color.NGAssistTextColor),
                    resources.getDrawable(R.drawable.ng_dish_belong_bg));
            labels.add(tag);
        }

        if (dishItem.getType() == DishType.COMBO.getType()) {
            DishLabel tag = new DishLabel(
                    resources.getString(R.string.ng_dish_combo_tag),
                    resources.getColor(R.color.NGTitleColor),
                    resources.getDrawable(R.drawable.ng_dish_combo_tag_bg));
            labels.add(tag);
        }

        // From here on, labels pass 0 and null for text color and background, unlike the first
        // three kinds.
        if (dishItem.getType() == DishType.DISH_BOX.getType()) {
            DishLabel tag = new DishLabel(
                    resources.getString(R.string.ng_dish_launch_box_tag),
                    0,
                    null);
            labels.add(tag);
        }

        // 多规格
        if (dishItem.isMultiSpec()) {
            DishLabel tag = new DishLabel(resources.getString(R.string.ng_dish_multi_specs_tag),
                    0, null);
            labels.add(tag);
        }

        // 称重
        if (dishItem.getCanWeight() == WeightType.WEIGHT.getValue()) {
            DishLabel tag = new DishLabel(resources.getString(R.string.ng_dish_weight_tag),
                    0, null);
            labels.add(tag);
        }

        // 多做法
        if (dishItem.isMultiMethod()) {
            DishLabel tag = new DishLabel(resources.getString(R.string.ng_dish_multi_methods_tag),
                    0, null);
            labels.add(tag);
        }

        // 有配菜
        if (dishItem.isHasSideSpu()) {
            DishLabel tag = new DishLabel(resources.getString(R.string.ng_dish_side_tag),
                    0, null);
            labels.add(tag);
        }

        // 会员独立定价tag
        if (dishItem.isHasMemberPrice() ) {
            DishLabel tag = new DishLabel(resources.getString(R.string.ng_dish_member_price_tag),
                    0, null);
            labels.add(tag);
        }
        return labels;
    }

    public void setDishCallback(DishItemCallback<DishItemVO> callback) {
        this.dishCallback = callback;
    }

    public void setDishClickListener(DishItemClickListener<DishItemVO> listener) {
        this.dishClickListener = listener;
    }

    /**
     * Returns true for every position. bind uses the result to set each row's enabled state, and
     * subclasses can override it per position.
     */
    public boolean isEnabledAt(int position) {
        return true;
    }

    public class DishViewHolder extends RecyclerView.ViewHolder {

        public NgDishMenuItemBindingBase binding;

        public DishViewHolder(View view) {
            super(view);
            // Binds to the layout inflated in createViewHolder. Making the audit-fail icon
            // non-clickable keeps it from consuming taps on its own.
            this.binding = DataBindingUtil.bind(view);
            this.binding.auditFailIcon.setClickable(false);
        }

        public void bind(DishItemVO item) {
            binding.setItem(item);
            // Applies the new item at once instead of on the next frame, so a recycled row does
            // not briefly show the previous dish.
            binding.executePendingBindings();

            List<DishLabel> tags = buildTags(itemView, item);
            // An empty label list hides the label view so it takes no space. Otherwise, the text
            // shown for each label comes from its own getText.
            if (CollectionUtils2.isEmpty(tags)) {
                binding.ngLvDishMenuItemTag.setVisibility(View.GONE);
            } else {
                binding.ngLvDishMenuItemTag.setVisibility(View.VISIBLE);
                binding.ngLvDishMenuItemTag.setLabels(tags, (label, position, data) -> data.getText());
            }
            itemView.setEnabled(isEnabledAt(getAdapterPosition()));
            // Compares against the adapter's current item count. The final row gets "last_item"
            // and all others get "content_item".
            if (getAdapterPosition() == getAdapter().getItemCount() - 1) {
                itemView.setTag("last_item");
            } else {
                itemView.setTag("content_item");
            }
            // The listener is replaced on every bind so it captures the item now shown, not the
            // one the recycled holder showed before.
            binding.ngRlDishMenuItemContent.setOnClickListener(view -> onItemClick(item, view));
        }

        private void onItemClick(DishItemVO item, View view) {
            // With no listener, taps do nothing. The view passed on is the content area, the same
            // view the listener was attached to.
            if (dishClickListener != null) {
                dishClickListener.onDishItemClicked(item, binding.ngRlDishMenuItemContent);
            }
        }
    }
}
