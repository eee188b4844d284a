/*
 * Base fragment for viewing, adding or editing a dish parameter together with its linked dishes.
 * initSubViews creates the header and link delegates and registers each on the adapter by item
 * class. initListeners reads the fragment arguments into headerModel and applies the edit and
 * delete permissions. It then calls the subclass's initLinkedViews and, for the "edit" action,
 * loads the entry by child id. refreshDishes rebuilds the adapter list with headerModel first and
 * the linked dishes after it.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.sankuai.ngboss.mainfeature.dish.parameters.ui.vo.ParamsLinkDishVO;
import com.sankuai.ngboss.mainfeature.dish.parameters.viewmodel.BaseDishParameterViewModel;

import java.util.List;

public abstract class DishParameterFragment<T extends BaseDishParameterViewModel> extends BaseDishParamsFragment<T> {
    /**
     * Used by updateLinkState, so initSubViews must have created it before initListeners reaches
     * that call.
     */
    protected LinkItemAdapterDelegate linkAdapter;
    protected ItemBinder2 headerAdapter;

    public DishViewModel2 headerModel;

    /**
     * Read from the "iDishRelated" argument and reused later by the delete confirmation and the
     * notice button.
     */
    public FieldLabelInfo relatedDish;

    public int pageState = 0;

    protected String parentName;

    protected long parentId;

    /**
     * Dismisses first, then passes the current relatedDish to the view model.
     */
    private void onDeleteConfirmed(Dialog dialog) {
        dialog.dismiss();
        getViewModel().handleResult(relatedDish);
    }

    private void showDeleteDialog(View view) {
        ConfirmDialog2.builder()
            .setCancelText(getString(StringRes3.ng_cancel_text))
            .setConfirmText(getString(StringRes3.ng_confirm_text))
            .setParams(getString(StringRes3.ng_dish_delete_method_text))
            .setConfirmListener(dialog -> {
                onDeleteConfirmed(dialog);
            })
            .build(getActivity())
            .show();
    }

    private void applyEditPermission(boolean hasEditPermission) {
        // In the "add" action the header is always editable, whatever the permission bit says.
        if (TextUtils.equals(getAction(), "add")) {
            headerModel.setEditable(true);
        } else {
            headerModel.setEditable(hasEditPermission);
        }
    }

    @Override protected void initListeners() {
        setNoticeButtonListener(this::onNoticeButtonClicked);

        setRightClickListener(this::showDeleteDialog);

        headerModel = new DishViewModel2();

        Bundle arguments = getArguments();
        // Without arguments, the title, permissions and header fields stay unset and
        // initLinkedViews is not called.
        if (arguments == null) {
            return;
        }
        String title = arguments.getString("title");

        setTitle(title);

        // Dereferenced right below, so the "iDishRelated" argument must be present whenever
        // arguments exist.
        relatedDish = (FieldLabelInfo)arguments.get("iDishRelated");
        String addDish = arguments.getString("add_dish", null);

        // operation flags: bit 1 allows editing, bit 2 allows deleting
        applyEditPermission((relatedDish.getOperations() & 1) == 1);
        // Delete is shown only for "edit" and only when the entry belongs to a POI shop or has bit
        // 2 set. For example, operations 3 allows both editing and deleting, while operations 1
        // allows editing only, unless the entry belongs to a POI shop.
        setRightVisibility(
            TextUtils.equals(getAction(), "edit") && (relatedDish.getBelong() == ShopType.POI.getCode()
                || (relatedDish.getOperations() & 2) == 2));

        headerModel.setFields(relatedDish.getFields());

        headerModel.setBelongType(
            getString(relatedDish.getBelong() == ShopType.HEAD_QUARTERS.getCode() ? StringRes3.ng_boss_hq_type : StringRes3.ng_boss_poi_type));

        // A non-empty "add_dish" argument marks the page as opened from adding a dish and turns
        // dish linking off. A missing or empty one turns linking on.
        headerModel.setFromAddDish(StringUtils2.isNotEmpty(addDish));

        updateLinkState(StringUtils2.isEmpty(addDish));

        headerModel.setParentName(relatedDish.getParentName());
        headerModel.setChildName(relatedDish.getChildName());
        parentName = relatedDish.getParentName();
        parentId = relatedDish.getParentId();
        headerModel.setMultiPoi(isMultiPoi());

        initLinkedViews();
        // Only "edit" loads existing data; "add" starts from the argument fields alone.
        if (getAction().equals("edit")) {
            getViewModel().loadById(relatedDish.getChildId());
        }
    }

    protected void updateLinkState(boolean shouldLinkDish) {
        headerModel.setShouldLinkDish(shouldLinkDish);
        linkAdapter.setLinkDish(shouldLinkDish);
    }

    public abstract void onEditClicked(View view);

    public abstract void onRemoveClicked(View view);

    @Override public void refreshDishes(@NonNull List<ParamsLinkDishVO> list, boolean isEditedList) {
        setLinkedDishes(list);

        // The prompt carries the linked-dish count, or is cleared when the list is empty.
        if (!CollectionUtils6.isCollectionEmpty(getLinkedDishes())) {
            headerModel.setLinkCountPrompt(getString(StringRes3.ng_dish_link_count_prompt_text, getLinkedDishes().size()));
        } else {
            headerModel.setLinkCountPrompt("");
        }

        // Rebuilt from scratch so headerModel is always at position 0, followed by the linked
        // dishes in list order.
        getExtras().clear();
        getExtras().add(headerModel);
        getExtras().addAll(getLinkedDishes());

        getAdapter().setItems(getExtras());
        getAdapter().notifyDataSetChanged();

        if (isEditedList) {
            // After an edit the list scrolls to the last item, which is the last linked dish.
            binding.recyclerView.scrollToPosition(getAdapter().getItemCount() - 1);
        }
    }

    @Override protected void initSubViews() {
        linkAdapter = new LinkItemAdapterDelegate(getContext());

        headerAdapter = new ItemBinder2();
        // Maps the header's callbacks: decrease goes to edit, increase opens dish selection, and
        // remove goes to the subclass.
        headerAdapter.setListener(new ItemBinder2.Listener() {
            @Override public void onDecrease(View v) {
                onEditClicked(v);
            }

            @Override public void onIncrease(View v) {
                openDishSelect();
            }

            @Override public void onRemove(View v) {
                onRemoveClicked(v);
            }
        });

        linkAdapter.setLinkListener(this);
        // Items are matched to a delegate by their class, so the extras list may mix both types.
        getAdapter().register(DishViewModel2.class, headerAdapter);
        getAdapter().register(ParamsLinkDishVO.class, linkAdapter);

    }

    /**
     * Reloads the same entry by its child id.
     */
    private void onNoticeButtonClicked(View v) {
        getViewModel().loadById(relatedDish.getChildId());
    }

    public abstract void initLinkedViews();
}
