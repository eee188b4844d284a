/*
 * Hosts a list screen whose data comes from the view model: when the fragment is added it asks for
 * income and expense data, and an observer pushes each item list into a MultiTypeAdapter that
 * picks a binder by item class. The standard title bar is hidden in favour of a custom header, and
 * a scroll listener drives that header's background alpha. The header binder's mode switch asks
 * the view model to rebuild the items, which come back through the same observer. Static accessors
 * let the listener reach the binding and the alpha update.
 */
package unnamed;

import kotlin.Unit;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.accountbook.model.HqIncomeExpenseTO;
import com.sankuai.ngboss.mainfeature.accountbook.model.PoiPayables;
import com.sankuai.ngboss.mainfeature.accountbook.model.PoiPrePayments;
import com.sankuai.ngboss.mainfeature.accountbook.viewmodel.HqAccountBookHomeViewModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import me.drakeet.multitype.MultiTypeAdapter;
import android.arch.lifecycle.ViewModelProviders;

public final class HqAccountBookHomeFragment extends BaseStateFragment<HqAccountBookHomeViewModel> {

  private HqAccountBookHomeBinding binding;

  @NotNull private final MultiTypeAdapter adapter = new MultiTypeAdapter();

  @NotNull private HqIncomeExpenseAdapter headerBinder = new HqIncomeExpenseAdapter();

  @NotNull
  @Override
  protected String getPageCid() {
    return "c_eco_39ruh8gj";
  }

  @Override
  public void onFragmentAdd() {
    super.onFragmentAdd();
    getViewModel().fetchIncomeExpense();
  }

  @NotNull
  @Override
  protected HqAccountBookHomeViewModel obtainViewModel() {
    return ViewModelProviders.of(this).get(HqAccountBookHomeViewModel.class);
  }

  @NotNull
  @Override
  protected View onInitBusinessView(
      @NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
    // The binding must exist before initView wires its views and before any scroll callback reads
    // it through getBinding.
    binding = HqAccountBookHomeBinding.inflate(inflater, container, false);
    setTitleBarVisibility(false);
    initView();
    initData();
    return binding.getRoot();
  }

  private void initData() {
    getViewModel()
        .getAccountItems()
        .observe(
            this,
            accountItems -> {
              // Null emissions are ignored, so the list keeps its previous items.
              if (accountItems != null) {
                adapter.setItems(accountItems);
                adapter.notifyDataSetChanged();
              }
            });
  }

  private void initView() {
    binding.backButton.setOnClickListener(
        view -> {
          finishPage();
        });

    headerBinder.setModeListener(
        isDetailMode -> {
          getViewModel().buildAccountItems(isDetailMode);
          // The mode listener is a Kotlin function type, so the lambda must return Unit.
          return Unit.INSTANCE;
        });
    // Binders are registered before any items arrive, since the adapter chooses one by each item's
    // class.
    adapter.register(HqIncomeExpenseTO.class, headerBinder);
    adapter.register(PoiPrePayments.class, new PrePaymentListAdapter());
    adapter.register(PoiPayables.class, new PoiPayablesAdapter());
    adapter.register(String.class, new TextItemAdapter());
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    binding.recyclerView.setLayoutManager(layoutManager);
    binding.recyclerView.setAdapter(adapter);
    // The listener gets the same layout manager so it can ask for the first visible position.
    binding.recyclerView.addOnScrollListener(new HeaderScrollListener(layoutManager, this));
  }

  /** 按比例缩放颜色的透明度后设置为标题栏背景 */
  private void applyTitleAlpha(int color, float scale) {
    int r = Color.red(color);
    int g = Color.green(color);
    int b = Color.blue(color);
    // Only the alpha channel is scaled: white (alpha 255) at scale 0.55 gives 140.25, truncated to
    // 140.
    int a = (int) (Color.alpha(color) * scale);
    binding.headerLayout.setBackgroundColor(Color.argb(a, r, g, b));
  }

  /**
   * Static bridges let the scroll listener reach the private binding and alpha method.
   */
  public static HqAccountBookHomeBinding getBinding(HqAccountBookHomeFragment fragment) {
    return fragment.binding;
  }

  public static void updateTitleAlpha(HqAccountBookHomeFragment fragment, int color, float scale) {
    fragment.applyTitleAlpha(color, scale);
  }
}
