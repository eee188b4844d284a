/*
 * Lists the dishes without a display category in a category group and lets the user open them for
 * binding. onInitBusinessView inflates the binding and reads the category code from the arguments.
 * It also sets up the list, the right-button action and the result observer; onFragmentAdd then
 * asks the view model for every matching dish in one page. When the result arrives, the screen
 * shows either a header item followed by the dishes plus a batch-set button, or the empty state.
 * Tapping a dish opens DishCategoryBindFragment for that dish alone, and the right button opens
 * DisplayCategoryDishSelectFragment.
 */
package unnamed;

import kotlin.Unit;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.enums.DisplayCategoryControlField;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.view.DisplayCategoryDishSelectFragment;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.NoDisplayRequestTo;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.NoDisplayResponseTo;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.SimpleDishTo;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.viewmodel.NoDisplayCategoryListViewModel;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import me.drakeet.multitype.MultiTypeAdapter;
import android.arch.lifecycle.ViewModelProviders;
import kotlin.jvm.internal.Intrinsics;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;

public final class NoDisplayCategoryFragment extends BaseStateFragment<NoDisplayCategoryListViewModel> {
  /**
   * Set in onInitBusinessView; the setup methods called there read it, so they must run after
   * inflation.
   */
  private BaseDataBinding5 binding;
  /**
   * Null when the fragment has no arguments; callers then fall back to 201 for the query and 0
   * when opening other pages.
   */
  @Nullable
  private Integer categoryCode;
  @NotNull
  private final MultiTypeAdapter adapter = new MultiTypeAdapter();

  @Override
  protected @NotNull
  NoDisplayCategoryListViewModel obtainViewModel() {
    NoDisplayCategoryListViewModel viewModel = ViewModelProviders.of(this).get(NoDisplayCategoryListViewModel.class);
    Intrinsics.checkNotNullExpressionValue(viewModel, "get(...)");
    return viewModel;
  }

  @Override
  public void onFragmentAdd() {

      NoDisplayRequestTo request = new NoDisplayRequestTo();
    // A null code queries group 201; a bundle without the key gives the base category's code
    // instead, since getInt supplies that default.
    request.setCategoryGroupCode(NgBoxUtils.intOrDefault(categoryCode, 201));
      request.setPageNo(1);
      // Page 1 with Integer.MAX_VALUE as page size asks for all matches in a single page.
      request.setPageSize(Integer.MAX_VALUE);
      getViewModel().queryNoDisplay(request);

  }

  @Override
  protected @NotNull View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    binding = BaseDataBinding5.inflate(inflater, container, false);
    binding.setLifecycleOwner(this);
    Bundle bundle = (this).getArguments();
    categoryCode = bundle != null ? bundle.getInt("key_display_category_code", CategoryType.BASE_CATEGORY.getCode()) : null;
    setTitle(ResourceUtils.getString(R.string.ng_no_related_category_title));
    setupRecyclerView();
    setupRightClick();
    observeViewModel();
    View view = binding.getRoot();
    Intrinsics.checkNotNullExpressionValue(view, "getRoot(...)");
    return view;
  }

  private void setupRecyclerView() {
    UnsetDishTipAdapter unsetDishTipAdapter = new UnsetDishTipAdapter();
    SimpleDishViewBinder dishAdapter = new SimpleDishViewBinder();
    // Each dish row opens the single-dish binding page with its spu id.
    dishAdapter.setOnItemClickListener(it -> startDishPage(NoDisplayCategoryFragment.this, it));
    // Two item types share one adapter: the header item and the dish rows.
    adapter.register(UnsetDishItem.class, unsetDishTipAdapter);
    adapter.register(SimpleDishTo.class, dishAdapter);
    binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    binding.recyclerView.setAdapter(adapter);
    binding.recyclerView.setHasFixedSize(false);
  }

  private static final Unit startDishPage(NoDisplayCategoryFragment fragment, SimpleDishTo it) {
    Intrinsics.checkNotNullParameter(it, "it");
    Bundle bundle = new Bundle();
    long[] dishIds = new long[1];
    Long spuId = it.getSpuId();
    // A missing spu id is sent as 0.
    dishIds[0] = spuId != null ? (long) spuId : 0;
    bundle.putLongArray("key_dish_id_list", dishIds);
    bundle.putBoolean("KEY_CONFIG_SINGLE", true);
    bundle.putInt("key_display_category_code", NgBoxUtils.intOrDefault(fragment.categoryCode, 0));

    fragment.startPage(DishCategoryBindFragment.class, bundle, "key_display_category_code");
    return Unit.INSTANCE;
  }

  private static final void startBatchSetPage(NoDisplayCategoryFragment fragment, View view) {
    Bundle bundle = new Bundle();
    bundle.putInt("key_display_category_code", NgBoxUtils.intOrDefault(fragment.categoryCode, 0));
    bundle.putString("DISH_FIELD_PERMISSION_KEY", DisplayCategoryControlField.BATCH_SET.getField());
    fragment.startPage(DisplayCategoryDishSelectFragment.class, bundle, "key_display_category_code");
  }

  private void setupRightClick() {
    setRightClickListener((view) -> startBatchSetPage(NoDisplayCategoryFragment.this, view));
  }

  private void observeViewModel() {
    getViewModel().getResult().observe(this, (response) -> showDisplayCategoryData(NoDisplayCategoryFragment.this, response));
  }

  private static final void showDisplayCategoryData(NoDisplayCategoryFragment fragment, NoDisplayResponseTo response) {
    int headerCount = 0;
    if (response != null) {
      Integer totalCount = response.getTotalCount();
      headerCount = totalCount != null ? totalCount : 0;
    }
    fragment.updateHeaderByCount(headerCount);
    // With no response, no count or a count of 0 the method stops after showing the empty state,
    // leaving the adapter's earlier items in place.
    if (headerCount <= 0) return;
    // The header count comes from totalCount, not from the goods list; for example totalCount 3
    // with three goods yields four items, the header then the three dishes.
    List list = new ArrayList();
    list.add(fragment.createCategoryHeader(headerCount));
    if (response != null) {
      List<SimpleDishTo> goods = response.getGoods();
      if (goods != null) {
        list.addAll(goods);
      }
    }
    fragment.adapter.setItems(list);
    fragment.adapter.notifyDataSetChanged();
  }

  private final UnsetDishItem createCategoryHeader(int count) {
    UnsetDishItem header = new UnsetDishItem();
    header.setCount(count);
    // categoryCode may be null here; CategoryType.helper.fromCode resolves the type from it.
    CategoryType categoryType = CategoryType.helper.fromCode(categoryCode);
    header.setCategoryType(categoryType);
    return header;
  }

  private final void updateHeaderByCount(int count) {
    // A positive count sets the right button text for batch setting; otherwise the right button is
    // hidden and the empty notice text is set.
    if (count > 0) {
      setRightText("批量设置");
      showStatus(1);
    } else {
      showStatus(3);
      setRightVisibility(false);
      setNoticeText(ResourceUtils.getString(R.string.ng_display_category_empty));
    }
  }
}
