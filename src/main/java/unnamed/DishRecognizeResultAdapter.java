/*
 * Shows editable recognized dishes, one row per item with a name field, a price field, a delete
 * icon and a status line. setData validates every item and loads the list. Each row's two
 * ItemTextWatcher instances write edits straight into the item, revalidate all items through
 * validateDescription and ask the other rows to redraw only their status line. Deleting a row
 * after confirmation shrinks the list, publishes the new size on countObservable and rebinds
 * everything.
 */
package unnamed;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils;
import com.sankuai.ngboss.mainfeature.dish.photo.model.bean.RecognizeDishListTO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;

public class DishRecognizeResultAdapter extends RecyclerView.Adapter<DishRecognizeResultAdapter.ResultViewHolder> {

  private RecognizeDishListTO menuData;
  private Context context;
  /**
   * Passed to each ItemTextWatcher to pick which item field its text is written to: 1 selects the
   * name and 2 the price.
   */
  public final int nameInputType = 1;
  public final int priceInputType = 2;
  /**
   * Upper bound checked in validateDescription against the item price; a price of 100000000 fails,
   * while 99999999 passes.
   */
  private final long maxPrice = 99999999;
  private final int maxNameLength = 50;
  public LiveValue<Integer> countObservable = new LiveValue<Integer>();
  private RecyclerView recyclerView;
  /**
   * Payload passed to notifyItemRangeChanged so the payload-aware bind refreshes only the status
   * line and leaves the edit fields alone.
   */
  private final String descriptionOnlyPayload = "descriptionOnly";

  public DishRecognizeResultAdapter(Context context, RecyclerView recyclerView) {
    this.context = context;
    this.recyclerView = recyclerView;
  }

  /**
   * Fills the given status bean, creating one when it is null, and returns that same instance.
   * Checks run in a fixed order and the first failure wins: empty name, name too long, special
   * characters, duplicate name, price above maxPrice, negative price. Each failure sets a message,
   * isOK false and isShow true.
   */
  private RecognizeDishListTO.DescrpitionBean validateDescription(String name, long price,
      boolean isNameRepeat, RecognizeDishListTO.DescrpitionBean descrpitionBean) {
    if (descrpitionBean == null) {
      descrpitionBean = new RecognizeDishListTO().new DescrpitionBean();
    }
    if (StringUtils2.isEmpty(name)) {
      descrpitionBean.setString(this.context.getText(StringRes3.ng_dish_photo_result_not_null).toString());
      descrpitionBean.setOK(false);
      descrpitionBean.setShow(true);
      return descrpitionBean;
    }
    if (StringUtils2.length2(name) > maxNameLength) {
      descrpitionBean.setString(this.context.getText(StringRes3.ng_dish_photo_result_text_limit).toString());
      descrpitionBean.setOK(false);
      descrpitionBean.setShow(true);
      return descrpitionBean;
    }
    if (EditTextInputUtils.SPECIAL_CHAR_PATTERN.matcher(name).find()) {
      descrpitionBean.setString(this.context.getText(StringRes3.ng_dish_photo_result_text_special).toString());
      descrpitionBean.setOK(false);
      descrpitionBean.setShow(true);
      return descrpitionBean;
    }
    // Counts the items in the whole list whose name equals this one. The item itself is in the
    // list, so one other match is enough: for names A, B, A, checking A reaches a count of 2 at
    // the third item and fails.
    int count = 0;
    for (RecognizeDishListTO.RecognizeItemTO itemTO : menuData.getMenuSpuList()) {
      if (StringUtils2.equals(itemTO.getName(), name)) {
        count++;
      }
      if (count > 1) {
        descrpitionBean.setString(
            this.context.getText(StringRes3.ng_dish_photo_recognize_result_cant_repeat).toString());
        descrpitionBean.setOK(false);
        descrpitionBean.setShow(true);
        return descrpitionBean;
      }
    }
    // Compared as BigDecimal against maxPrice; a price of 100000000 is above 99999999 and is
    // rejected.
    if (new BigDecimal(price).compareTo(new BigDecimal(maxPrice)) > 0) {
      descrpitionBean.setString(this.context.getText(StringRes3.ng_dish_photo_result_price_limit).toString());
      descrpitionBean.setOK(false);
      descrpitionBean.setShow(true);
      return descrpitionBean;
    }
    if (price < 0) {
      descrpitionBean.setString(this.context.getText(StringRes3.ng_dish_photo_result_price_not_ok).toString());
      descrpitionBean.setOK(false);
      descrpitionBean.setShow(true);
      return descrpitionBean;
    }
    // Both branches mark the item OK. The else branch leaves isShow as it was, so a row that
    // showed an error keeps its status line visible, now with the corrected text in the link
    // colour.
    if (isNameRepeat) {
      descrpitionBean.setString(this.context.getText(StringRes3.ng_dish_photo_result_name_repeat).toString());
      descrpitionBean.setOK(true);
      descrpitionBean.setShow(true);
    } else {
      descrpitionBean.setString(this.context.getText(StringRes3.ng_dish_phtot_result_corrected).toString());
      descrpitionBean.setOK(true);
    }
    return descrpitionBean;
  }

  /**
   * Keeps one row's name or price field in sync with its item. The holder reuses the same watcher
   * across rebinds, so its position must be updated on every bind before the field text is set.
   */
  class ItemTextWatcher implements TextWatcher {

    private int position;
    private int inputType;
    private TextFieldsBinding binding;

    public ItemTextWatcher(TextFieldsBinding textFieldsBinding, int inputType) {
      this.inputType = inputType;
      this.binding = textFieldsBinding;
    }

    public void setPosition(int position) {
      this.position = position;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    /**
     * Runs on every keystroke and also when a bind calls setText, which is why bind sets the
     * position first. The new text is written into the item, and that item's own status line is
     * updated directly.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
      if (this.inputType == nameInputType) {
        menuData.getMenuSpuList().get(position).setName(charSequence.toString());
      } else if (this.inputType == priceInputType) {
        long price = NgPriceUtils.parseYuanStringToFen(charSequence.toString());
        menuData.getMenuSpuList().get(position).setPrice(price);
      }
      menuData.getMenuSpuList().get(position).setDescrpitionBean(
          validateDescription(menuData.getMenuSpuList().get(position).getName(), menuData.getMenuSpuList().get(position).getPrice(),
              menuData.getMenuSpuList().get(position).isNameRepeated(),
              menuData.getMenuSpuList().get(position).getDescrpitionBean()));
      binding.titleView.setVisibility(menuData.getMenuSpuList().get(position).getDescrpitionBean().isShow() ? View.VISIBLE : View.GONE);
      binding.titleView.setText(menuData.getMenuSpuList().get(position).getDescrpitionBean().getString());
      binding.titleView.setTextColor(ResourceUtils.getColor(
          menuData.getMenuSpuList().get(position).getDescrpitionBean().isOK() ? ColorRes2.NGLinkColor
              : ColorRes2.NGCautionColor));
      // Every item is revalidated because one edit can create or remove a duplicate name in other
      // rows.
      for (RecognizeDishListTO.RecognizeItemTO itemTO : menuData.getMenuSpuList()) {
        itemTO.setDescrpitionBean(
            validateDescription(itemTO.getName(), itemTO.getPrice(), itemTO.isNameRepeated(),
                itemTO.getDescrpitionBean()));
      }
      // Notifying is skipped while the list scrolls or when a layout is being computed. Other rows then show
      // their old descriptions until they are rebound.
      if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !recyclerView
          .isComputingLayout()) {
        notifyItemRangeChanged(0, getItemCount(), descriptionOnlyPayload);
      }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
  }

  @Override
  public void onBindViewHolder(@NonNull ResultViewHolder holder, int position) {
    if (menuData == null || menuData.getMenuSpuList() == null || menuData.getMenuSpuList().get(position) == null) {
      return;
    }
    TextFieldsBinding textFieldsBinding = DataBindingUtil.bind(holder.itemView);
    // Watcher positions are set before setText, because setText fires the watchers and they write
    // into the item at their stored position.
    holder.priceWatcher.setPosition(position);
    holder.nameWatcher.setPosition(position);
    textFieldsBinding.inputField.setText(menuData.getMenuSpuList().get(position).getName());
    textFieldsBinding.hintField.setText(NgPriceUtils.formatFenAsYuan(menuData.getMenuSpuList().get(position).getPrice()));
    textFieldsBinding.iconView.setOnClickListener(view -> showDeleteConfirm(holder, view));
    textFieldsBinding.titleView.setVisibility(
        menuData.getMenuSpuList().get(position).getDescrpitionBean().isShow() ? View.VISIBLE : View.GONE);
    textFieldsBinding.titleView.setText(menuData.getMenuSpuList().get(position).getDescrpitionBean().getString());
    textFieldsBinding.titleView.setTextColor(ResourceUtils.getColor(
        menuData.getMenuSpuList().get(position).getDescrpitionBean().isOK() ? ColorRes2.NGLinkColor
            : ColorRes2.NGCautionColor));
    holder.itemView.setOnClickListener(view -> reportNameClick(view));
    textFieldsBinding.executePendingBindings();
  }

  /**
   * ClickGuard.isFastClick drops repeated taps. On confirm, the item at the holder's current
   * adapter position is removed, since earlier deletions shift the rows. NO_POSITION removes
   * nothing. The dialog is dismissed either way.
   */
  private void showDeleteConfirm(ResultViewHolder holder, View view) {
    if (ClickGuard.isFastClick()) {
      return;
    }
    ConfirmDialog2.builder().setParams("是否删除该菜品").setConfirmText("删除").setConfirmListener(dialog -> {
      if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
        menuData.getMenuSpuList().remove(holder.getAdapterPosition());
        countObservable.setValue(menuData.getMenuSpuList().size());
        notifyDataSetChanged();
      }
      dialog.dismiss();
    }).setCancelText("取消").build(context).show();
  }

  /**
   * With no payloads this rebinds the fields, the watcher positions and the click listeners. With
   * any payload, such as descriptionOnly, the EditText contents are left untouched, so typing is
   * not disturbed and the watchers do not fire again. The status line is refreshed in both cases.
   */
  @Override
  public void onBindViewHolder(@NonNull ResultViewHolder holder, int position,
      @NonNull List<Object> payloads) {
    if (menuData == null || menuData.getMenuSpuList() == null || menuData.getMenuSpuList()
        .get(position) == null) {
      return;
    }
    TextFieldsBinding textFieldsBinding = DataBindingUtil.bind(holder.itemView);
    if (payloads == null || payloads.size() == 0) {
      holder.priceWatcher.setPosition(position);
      holder.nameWatcher.setPosition(position);
      textFieldsBinding.inputField.setText(menuData.getMenuSpuList().get(position).getName());
      textFieldsBinding.hintField.setText(NgPriceUtils.formatFenAsYuan(menuData.getMenuSpuList().get(position).getPrice()));
      textFieldsBinding.iconView.setOnClickListener(
          view -> showDeleteConfirmForItem(holder, view));
      holder.itemView.setOnClickListener(view -> reportPriceClick(view));
    }
    textFieldsBinding.titleView.setVisibility(
        menuData.getMenuSpuList().get(position).getDescrpitionBean().isShow() ? View.VISIBLE : View.GONE);
    textFieldsBinding.titleView.setText(menuData.getMenuSpuList().get(position).getDescrpitionBean().getString());
    textFieldsBinding.titleView.setTextColor(ResourceUtils.getColor(
        menuData.getMenuSpuList().get(position).getDescrpitionBean().isOK() ? ColorRes2.NGLinkColor
            : ColorRes2.NGCautionColor));
    textFieldsBinding.executePendingBindings();
  }

  /**
   * Same flow as showDeleteConfirm, with an extra check that the adapter position is still inside
   * the list before removing.
   */
  private void showDeleteConfirmForItem(ResultViewHolder holder, View view) {
    if (ClickGuard.isFastClick()) {
      return;
    }
    ConfirmDialog2.builder().setParams("是否删除该菜品").setConfirmText("删除").setConfirmListener(dialog -> {
      if (holder.getAdapterPosition() < menuData.getMenuSpuList().size()
          && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
        menuData.getMenuSpuList().remove(holder.getAdapterPosition());
        countObservable.setValue(menuData.getMenuSpuList().size());
        notifyDataSetChanged();
      }
      dialog.dismiss();
    }).setCancelText("取消").build(this.context).show();
  }

  /**
   * Each watcher is attached to its EditText once here and stays for the holder's lifetime, which
   * is why binds only move the watcher's position.
   */
  static class ResultViewHolder extends RecyclerView.ViewHolder {

    public ItemTextWatcher priceWatcher;
    public ItemTextWatcher nameWatcher;
    public EditText priceEdit;
    public EditText nameEdit;

    ResultViewHolder(View itemView, ItemTextWatcher nameItemTextWatcher,
        ItemTextWatcher priceItemTextWatcher) {
      super(itemView);
      nameWatcher = nameItemTextWatcher;
      priceWatcher = priceItemTextWatcher;
      nameEdit = itemView.findViewById(ViewIds8.ng_dish_photo_recognize_result_name);
      priceEdit = itemView.findViewById(ViewIds8.ng_dish_photo_recognize_result_price);
      nameEdit.addTextChangedListener(nameItemTextWatcher);
      priceEdit.addTextChangedListener(priceItemTextWatcher);
    }
  }

  /**
   * Both watchers receive this row's binding, so a text change updates the status line of the row
   * that was edited.
   */
  @NonNull
  @Override
  public ResultViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    TextFieldsBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
        LayoutRes4.ng_dish_photo_recognize_result_item, parent, false);
    return new ResultViewHolder(binding.getRoot(),
        new ItemTextWatcher(binding, nameInputType),
        new ItemTextWatcher(binding, priceInputType));
  }

  /**
   * Revalidates every item, then rebuilds the list so that items with a visible status line come
   * first, each group keeping its order. For A (ok), B (error), C (ok), D (error), B goes to index
   * 0 and D to index 1, then A and C are appended, giving B, D, A, C. An empty list is only
   * redrawn.
   */
  public void setData(RecognizeDishListTO listData) {
    this.menuData = listData;
    if(menuData.getMenuSpuList().size()==0){
      notifyDataSetChanged();
      return;
    }
    int index = 0;
    ArrayList<RecognizeDishListTO.RecognizeItemTO> arrayList = new ArrayList<>();
    // items with a visible description are moved to the front, keeping their order
    for (RecognizeDishListTO.RecognizeItemTO item : menuData.getMenuSpuList()) {
      item.setDescrpitionBean(
          validateDescription(item.getName(), item.getPrice(), item.isNameRepeated(),
              item.getDescrpitionBean()));
      if (item.getDescrpitionBean().isShow()) {
        arrayList.add(index, item);
        index += 1;
      } else {
        arrayList.add(item);
      }
    }
    menuData.setMenuSpuList(arrayList);
    notifyDataSetChanged();
  }

  private static void reportNameClick(View view) {
    Analytics3.reportClick("b_eco_ng010351_mc", "c_eco_ng010112");
  }

  private static void reportPriceClick(View view) {
    Analytics3.reportClick("b_eco_ng010351_mc", "c_eco_ng010112");
  }

  /**
   * menuData must be set through setData before the list asks for its size, since it is read here
   * without a null check.
   */
  @Override
  public int getItemCount() {
    return menuData.getMenuSpuList().size();
  }

}
