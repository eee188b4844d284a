/*
 * Lists the dishes returned by recognition as editable rows of name and price, validates each row
 * and shows a message per row. setData stores the list, validates every item and moves the rows
 * with a visible message to the front; the adapter then edits that shared list in place. Each row
 * has two ItemTextWatcher objects that write typed text back to the item at their stored position,
 * revalidate the whole list and request a payload-only rebind. This lets bindItemPartial refresh
 * the messages without resetting the text being typed. Deletions remove items from the same list
 * and publish the new count through itemCountLiveData.
 */
package com.sankuai.ngboss.mainfeature.dish.photo.view;

import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.statistic.StatisticTracker;
import com.sankuai.ngboss.baselibrary.ui.dialog.ConfirmDialog2;
import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;
import com.sankuai.ngboss.databinding.RecognizeResultItemBinding;
import com.sankuai.ngboss.mainfeature.dish.photo.model.bean.RecognizeDishListTO;
import com.sankuai.ngboss.ui.utils.ClickDebouncer;
import com.sankuai.ngboss.ui.utils.TextInputUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class RecognizeResultAdapter extends RecyclerView.Adapter<RecognizeResultAdapter.ItemViewHolder> {
    /**
     * Field tags that tell an ItemTextWatcher whether it writes back the name or the price.
     */
    public final int nameField = 1;
    public final int priceField = 2;
    /**
     * validateDescription rejects prices above this value; the bound is inclusive, so 9999999
     * itself passes.
     */
    private final long maxPrice = 9999999;
    /**
     * validateDescription rejects names longer than this, as measured by StringUtils.getLength.
     */
    private final int maxNameLength = 50;
    /**
     * Sent as the payload of notifyItemRangeChanged; any non-empty payload list makes
     * bindItemPartial refresh only the message.
     */
    private final String descriptionPayload = "descriptionOnly";
    /**
     * Receives the remaining item count after each deletion; setData does not set it.
     */
    public MutableLiveData<Integer> itemCountLiveData = new MutableLiveData<>();
    private RecognizeDishListTO dishList;
    private Context context;
    /**
     * Checked before notifying so that no change request is issued while the list scrolls or
     * computes its layout.
     */
    private RecyclerView recyclerView;

    public RecognizeResultAdapter(Context context, RecyclerView recyclerView) {
        this.context = context;
        this.recyclerView = recyclerView;
    }

    /**
     * Each holder gets its own pair of watchers tied to this row's binding. They are attached once
     * in ItemViewHolder, and later binds only change their position.
     */
    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        RecognizeResultItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.ng_dish_photo_recognize_result_item, parent, false);
        return new ItemViewHolder(itemBinding.f(), new ItemTextWatcher(itemBinding, nameField), new ItemTextWatcher(itemBinding, priceField));
    }

    public void bindItem(ItemViewHolder itemHolder, int position) {
        // Also skips rows whose item is null, which leaves the row's previous content on screen.
        if (dishList != null && dishList.getMenuSpuList() != null && dishList.getMenuSpuList().get(position) != null) {
            RecognizeResultItemBinding binding = DataBindingUtil.bind(itemHolder.itemView);
            // Positions are set before setText because setText fires the watchers, which must
            // write into this row's item rather than the item the holder showed before.
            itemHolder.priceWatcher.setPosition(position);
            itemHolder.nameWatcher.setPosition(position);
            binding.nameView.setText(dishList.getMenuSpuList().get(position).getName());
            binding.priceView.setText(NgPriceUtils.formatPrice(dishList.getMenuSpuList().get(position).getPrice()));
            binding.deleteButton.setOnClickListener(view -> {
                if (ClickDebouncer.isFastClick()) return;
                //点击删除按钮
                ConfirmDialog2.builder()
                        .setTitle("是否删除该菜品")
                        .setConfirmText("删除")
                        .setConfirmListener(dialog -> {
                            // Uses the holder's current position rather than the one captured at
                            // bind time, because earlier deletions may have shifted the rows.
                            if (itemHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                                dishList.getMenuSpuList().remove(itemHolder.getAdapterPosition());
                                // notifyDataSetChanged rebinds every row, so all holders' watchers
                                // pick up the shifted positions.
                                itemCountLiveData.setValue(this.dishList.getMenuSpuList().size());
                                notifyDataSetChanged();
                            }
                            dialog.dismiss();
                        })
                        .setCancelText("取消")
                        .build(context)
                        .show();
            });
            // The message view follows the item's DescriptionBean: it is hidden unless show is
            // set, uses the link color when ok is true and the caution color otherwise.
            binding.descriptionView.setVisibility(this.dishList.getMenuSpuList().get(position).getDescrpitionBean().isShow() ? View.VISIBLE : View.GONE);
            binding.descriptionView.setText(this.dishList.getMenuSpuList().get(position).getDescrpitionBean().getText());
            binding.descriptionView.setTextColor(ResourceUtils.getColor((this.dishList.getMenuSpuList().get(position).getDescrpitionBean().isOk() ? R.color.NGLinkColor : R.color.NGCautionColor)));
            itemHolder.itemView.setOnClickListener((View v) -> {
                StatisticTracker.trackClick("b_eco_ng010351_mc", "c_eco_ng010112");
            });
            binding.b();
        }
    }

    /**
     * bindViewHolder,部分（文字更新）
     */
    public void bindItemPartial(ItemViewHolder itemHolder, int position, List<Object> payloads) {
        // Same null guards as bindItem; they run before the payload check, so payload rebinds also
        // skip null items.
        if (dishList == null || dishList.getMenuSpuList() == null || dishList.getMenuSpuList().get(position) == null)
            return;
        RecognizeResultItemBinding binding = DataBindingUtil.bind(itemHolder.itemView);
        // An empty payload list means a full bind. A payload, such as descriptionPayload from a
        // watcher, leaves the EditText contents and cursor alone and refreshes only the message.
        if (payloads == null || payloads.size() == 0) {
            itemHolder.priceWatcher.setPosition(position);
            itemHolder.nameWatcher.setPosition(position);
            binding.nameView.setText(dishList.getMenuSpuList().get(position).getName());
            binding.priceView.setText(NgPriceUtils.formatPrice(dishList.getMenuSpuList().get(position).getPrice()));
            binding.deleteButton.setOnClickListener(view -> {
                if (ClickDebouncer.isFastClick()) return;
                //点击删除按钮
                ConfirmDialog2.builder()
                        .setTitle("是否删除该菜品")
                        .setConfirmText("删除")
                        .setConfirmListener(dialog -> {
                            // The extra size check stops a stale position left by another deletion
                            // from reaching remove.
                            if (itemHolder.getAdapterPosition() < dishList.getMenuSpuList().size() && itemHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                                dishList.getMenuSpuList().remove(itemHolder.getAdapterPosition());
                                itemCountLiveData.setValue(this.dishList.getMenuSpuList().size());
                                notifyDataSetChanged();
                            }
                            dialog.dismiss();
                        })
                        .setCancelText("取消")
                        .build(context)
                        .show();
            });
            itemHolder.itemView.setOnClickListener((View v) -> {
                StatisticTracker.trackClick("b_eco_ng010351_mc", "c_eco_ng010112");
            });
        }
        // Runs for both full and payload binds, so every rebind shows the latest validation
        // result.
        binding.descriptionView.setVisibility(this.dishList.getMenuSpuList().get(position).getDescrpitionBean().isShow() ? View.VISIBLE : View.GONE);
        binding.descriptionView.setText(this.dishList.getMenuSpuList().get(position).getDescrpitionBean().getText());
        binding.descriptionView.setTextColor(ResourceUtils.getColor((this.dishList.getMenuSpuList().get(position).getDescrpitionBean().isOk() ? R.color.NGLinkColor : R.color.NGCautionColor)));
        binding.b();
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position, List<Object> payloads) {
        // RecyclerView calls this overload for every bind, passing an empty payload list when no
        // payload was given.
        bindItemPartial(holder, position, payloads);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        // Reads dishList directly, so setData must run before the list is shown.
        return dishList.getMenuSpuList().size();
    }

    /**
     * 设置数据，需要在数据中校验的内容
     * 设置说明
     * 名称不能重复，名称不允许为空，名称不允许相同
     * 价格不允许为空，不允许大于【9999999】，
     */
    public void setData(RecognizeDishListTO data) {
        // The given object is kept and edited in place: its item list is replaced below and later
        // changed by edits and deletions.
        this.dishList = data;
        // An empty list is stored without validation.
        if (dishList.getMenuSpuList().size() == 0) {
            notifyDataSetChanged();
            return;
        }
        // Flagged items are inserted at index j in order and the rest are appended, so flagged
        // rows come first and both groups keep their order; for example, [ok1, bad1, ok2, bad2]
        // becomes [bad1, bad2, ok1, ok2].
        ArrayList<RecognizeDishListTO.RecognizeItemTO> subData = new ArrayList<>();
        int j = 0;
        // dishList still holds the original list at this point, so duplicate names are counted
        // across all the received items.
        for (RecognizeDishListTO.RecognizeItemTO i :
                dishList.getMenuSpuList()) {
            i.setDescrpitionBean(
                    validateDescription(
                            i.getName(),
                            i.getPrice(),
                            i.isNameRepeated(),
                            i.getDescrpitionBean()
                    )
            );
            if (i.getDescrpitionBean().isShow()) {
                subData.add(j, i);
                j++;
            } else {
                subData.add(i);
            }
        }
        dishList.setMenuSpuList(subData);
        notifyDataSetChanged();
    }

    /**
     * Runs the checks in a fixed order and the first failure wins: empty name, name over 50,
     * special characters, a name shared with another item, price above maxPrice, price zero or
     * less, then nameRepeated. Every failure sets ok to false and show to true, while nameRepeated
     * shows a message with ok still true. When all checks pass, the corrected text is set with ok
     * true and the show flag is not touched, so it keeps the bean's earlier value. A null bean is
     * replaced by a new one.
     */
    private RecognizeDishListTO.DescriptionBean validateDescription(String name, long price, boolean nameRepeated, RecognizeDishListTO.DescriptionBean descriptionBean) {
        if (descriptionBean == null)
            descriptionBean = new RecognizeDishListTO().new DescriptionBean();
        if (StringUtils.isEmpty((CharSequence) name)) {
            descriptionBean.setText(context.getText(R.string.ng_dish_photo_result_not_null).toString());
            descriptionBean.setOk(false);
            descriptionBean.setShow(true);
            return descriptionBean;
        }
        if (StringUtils.getLength((CharSequence) name) > maxNameLength) {
            descriptionBean.setText(context.getText(R.string.ng_dish_photo_result_text_limit).toString());
            descriptionBean.setOk(false);
            descriptionBean.setShow(true);
            return descriptionBean;
        }
        if (TextInputUtils.SPECIAL_CHAR_PATTERN.matcher(name).find()) {
            descriptionBean.setText(context.getText(R.string.ng_dish_photo_result_text_special).toString());
            descriptionBean.setOk(false);
            descriptionBean.setShow(true);
            return descriptionBean;
        }
        //重点部分，保证名称不重复的部分
        int n = 0;
        // The item being checked is itself in the list, so a count of one is only itself; reaching
        // two means another item has the same name. For example, names A, B, A give n = 2 at the
        // third item.
        for (RecognizeDishListTO.RecognizeItemTO i : dishList.getMenuSpuList()) {
            if (StringUtils.equals((CharSequence) i.getName(), (CharSequence) name)) n++;

            if (n > 1) {
                descriptionBean.setText(context.getText(R.string.ng_dish_photo_recognize_result_cant_repeat).toString());
                descriptionBean.setOk(false);
                descriptionBean.setShow(true);
                return descriptionBean;
            }
        }
        // Compared to maxPrice through BigDecimal; 10000000 fails while 9999999 passes.
        if (new BigDecimal(price).compareTo(new BigDecimal(maxPrice)) > 0) {
            descriptionBean.setText(context.getText(R.string.ng_dish_photo_result_price_limit).toString());
            descriptionBean.setOk(false);
            descriptionBean.setShow(true);
            return descriptionBean;
        }
        // A price of zero counts as missing, as does any negative value.
        if (price <= 0) {
            descriptionBean.setText(context.getText(R.string.ng_dish_photo_result_price_not_null).toString());
            descriptionBean.setOk(false);
            descriptionBean.setShow(true);
            return descriptionBean;
        }
        // This case is a notice rather than an error: ok stays true, so the message uses the link
        // color.
        if (nameRepeated) {
            descriptionBean.setText(context.getText(R.string.ng_dish_photo_result_name_repeat).toString());
            descriptionBean.setOk(true);
            descriptionBean.setShow(true);
            return descriptionBean;
        }
        descriptionBean.setText(context.getText(R.string.ng_dish_phtot_result_corrected).toString());
        descriptionBean.setOk(true);
        return descriptionBean;
    }

    /**
     * There is one watcher per field per row. It holds the row's binding from creation and the
     * list index from the last bind.
     */
    class ItemTextWatcher implements TextWatcher {
        private int fieldType;
        private int position;
        private RecognizeResultItemBinding binding;

        public ItemTextWatcher(RecognizeResultItemBinding binding, int fieldType) {
            this.fieldType = fieldType;
            this.binding = binding;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence text, int start, int count, int after) {

        }

        /**
         * Fires on every keystroke and also on setText during binding.
         */
        @Override
        public void onTextChanged(CharSequence text, int start, int before, int count) {
            //按字段类型写回名称或价格
            if (fieldType == nameField)
                dishList.getMenuSpuList().get(position).setName(text.toString());
            else if (fieldType == priceField)
                dishList.getMenuSpuList().get(position).setPrice(NgPriceUtils.parseYuanStringToFen(text.toString()));
            //进行验证
            dishList.getMenuSpuList().get(position).setDescrpitionBean(
                    validateDescription(
                            dishList.getMenuSpuList().get(position).getName(),
                            dishList.getMenuSpuList().get(position).getPrice(),
                            dishList.getMenuSpuList().get(position).isNameRepeated(),
                            dishList.getMenuSpuList().get(position).getDescrpitionBean()
                    )
            );
            // This row is refreshed directly because the payload rebind below may be skipped.
            binding.descriptionView.setVisibility(dishList.getMenuSpuList().get(position).getDescrpitionBean().isShow() ? View.VISIBLE : View.GONE);
            binding.descriptionView.setText(dishList.getMenuSpuList().get(position).getDescrpitionBean().getText());
            binding.descriptionView.setTextColor(ResourceUtils.getColor((dishList.getMenuSpuList().get(position).getDescrpitionBean().isOk() ? R.color.NGLinkColor : R.color.NGCautionColor)));
            //perform this validation always
            for (RecognizeDishListTO.RecognizeItemTO i : dishList.getMenuSpuList()) {
                // Every item is revalidated because editing one name can create or clear a
                // duplicate on another row.
                i.setDescrpitionBean(
                        validateDescription(
                                i.getName(),
                                i.getPrice(),
                                i.isNameRepeated(),
                                i.getDescrpitionBean()
                        )
                );
            }
            // RecyclerView throws if it is notified during a layout pass, and this watcher can
            // fire from setText inside a bind. When the notify is skipped, only this row's message
            // has been updated above.
            if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.isComputingLayout()) {
                notifyItemRangeChanged(0, getItemCount(), descriptionPayload);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Holds the row's two EditText views and attaches each watcher once; binds only update the
     * watchers' positions.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        public EditText nameEdit;
        public EditText priceEdit;
        public ItemTextWatcher nameWatcher;
        public ItemTextWatcher priceWatcher;

        ItemViewHolder(View itemView, ItemTextWatcher nameWatcher, ItemTextWatcher priceWatcher) {
            super(itemView);
            this.nameWatcher = nameWatcher;
            this.priceWatcher = priceWatcher;
            this.nameEdit = itemView.findViewById(R.id.ng_dish_photo_recognize_result_name);
            this.priceEdit = itemView.findViewById(R.id.ng_dish_photo_recognize_result_price);
            // Attaching here rather than in bind keeps a recycled row from collecting extra
            // watchers.
            nameEdit.addTextChangedListener(nameWatcher);
            priceEdit.addTextChangedListener(priceWatcher);
        }
    }
}
