/*
 * Shows a searchable list of box details loaded by a view model. onInitBusinessView sets the
 * binding, then initView wires the list adapter and search box, then initData observes the live
 * data and requests a fetch. Each new list is handed to the adapter in full and then narrowed by
 * the current keyword. A null keyword means no search yet, so the full list stays shown.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.baselibrary.utils.NgKeyboardUtils;
import com.sankuai.ngboss.mainfeature.dish.view.widget.DishSearchEditBox;
import com.sankuai.ngboss.mainfeature.setting.model.StoreBoxDetailTO;
import com.sankuai.ngboss.mainfeature.setting.viewmodel.StoreBoxDetailViewModel;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import me.drakeet.multitype.MultiTypeAdapter;
import android.arch.lifecycle.ViewModelProviders;

public final class StoreBoxDetailFragment extends BaseStateFragment<StoreBoxDetailViewModel> {

  public StoreParamsBoxDetailBinding binding;
  private final MultiTypeAdapter adapter = new MultiTypeAdapter();
  @Nullable
  private String keyword;

  /**
   * The notice button fetches again; the result arrives through the observer set in initData.
   */
  private static final void onNoticeClicked(StoreBoxDetailFragment storeBoxDetailFragment,
      View view) {
    storeBoxDetailFragment.getViewModel().fetchBoxDetail();
  }

  /**
   * Skips the refilter when the keyword is unchanged, for example submitting "ab" right after
   * typing "ab".
   */
  private final void applyKeyword(String s) {
    if (Intrinsics.areEqual(keyword, s)) {
      return;
    }
    keyword = s;
    filterBoxes();
  }

  private final void filterBoxes() {
    String filterText = keyword;
    // A null keyword means no search has run, so the list already set by onBoxesChanged stays
    // unfiltered.
    if (filterText == null) {
      return;
    }
    List <StoreBoxDetailTO> list = getViewModel().getBoxDetailLiveData().l();
    if (list == null) {
      return;
    }
    // keep the boxes whose name contains the keyword, ignoring case
    final ArrayList arrayList = new ArrayList();
    for (StoreBoxDetailTO box : list) {
      final String boxName = box.getBoxName();
      // A box with a null name is dropped whenever a keyword is set.
      if (boxName != null && StringUtils6.I(boxName, filterText, true)) {
        arrayList.add(box);
      }
    }
    adapter.j(arrayList);
    adapter.notifyDataSetChanged();
  }

  private static final void onBoxesChanged(StoreBoxDetailFragment storeBoxDetailFragment,
      List list) {
    // A null list is ignored, so the adapter keeps its previous items.
    if (list == null) {
      return;
    }
    storeBoxDetailFragment.adapter.j(list);
    storeBoxDetailFragment.adapter.notifyDataSetChanged();
    // Reapplies the current keyword, so a refreshed list stays filtered.
    storeBoxDetailFragment.filterBoxes();
  }

  @Override
  protected StoreBoxDetailViewModel obtainViewModel() {
    return (StoreBoxDetailViewModel) ViewModelProviders.of(this).get(StoreBoxDetailViewModel.class);
  }

  @Override
  protected View onInitBusinessView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
    // Binding must be set before initView and initData, which both go through getBinding.
    setBinding(StoreParamsBoxDetailBinding.inflate(layoutInflater, viewGroup, false));
    getBinding().Z(this);
    initView();
    initData();
    final View root = getBinding().getRoot();
    return root;
  }

  public final StoreParamsBoxDetailBinding getBinding() {
    final StoreParamsBoxDetailBinding binding = this.binding;
    if (binding != null) {
      return binding;
    }
    // Always throws, so the null return is never reached; getBinding is only usable after
    // setBinding.
    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
    return null;
  }

  public final void initData() {
    // The observer is registered before the fetch is requested.
    getViewModel().getBoxDetailLiveData().o(this, list -> onBoxesChanged(this, list));
    getViewModel().fetchBoxDetail();
  }

  public final void initView() {
    setTitle("\u67e5\u770b\u8be6\u60c5");
    setNoticeButtonListener(view -> onNoticeClicked(this, view));
    adapter.h(StoreBoxDetailTO.class, new StoreBoxDetailAdapter());
    getBinding().list.setAdapter(adapter);
    getBinding().searchBox.getEditText().setHint("\u8bf7\u8f93\u5165");
    getBinding().searchBox.setOnActionCallback(new DishSearchEditBox.ActionCallback() {
      @Override
      public void onEmptyInput() {
        // A cleared box applies the empty string as keyword, which still runs the filter.
        applyKeyword("");
      }

      @Override
      public void onSubmit(String s) {
        applyKeyword(s);
        // Only submitting hides the keyboard and clears focus; typed text filters without it.
        NgKeyboardUtils.hideSoftInputFromView(getBinding().searchBox.getEditText());
        getBinding().searchBox.clearEditFocus();
      }

      @Override
      public void onTextEntered(String s) {
        applyKeyword(s);
      }
    });
  }

  public final void setBinding(StoreParamsBoxDetailBinding binding) {
    this.binding = binding;
  }
}
