/*
 * Shows menu delivery records in a RecyclerView and opens a detail page for a tapped record.
 * onInitBusinessView inflates the layout, wires the list in initView, then calls
 * fetchPublishList(1, Integer.MAX_VALUE). The observed result either fills the adapter or switches
 * to an empty status. The notice button repeats the same fetch.
 */
package unnamed;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.MenuDetailTO;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.view.MenuDetailViewBinder;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.viewmodel.PublishListViewModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.DefaultConstructorMarker;
import me.drakeet.multitype.MultiTypeAdapter;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class PublishListFragment extends BaseStateFragment<PublishListViewModel> {
  @NotNull
  public static final Companion Companion = new Companion(null);

  @NotNull
  private final MultiTypeAdapter adapter = new MultiTypeAdapter();

  private RecyclerLayoutBinding binding;

  private final void initView() {
    final PublishListFragment fragment = this;
    // binding is set only in onInitBusinessView before it calls this method; if it were still
    // null, the throw call would fail fast.
    RecyclerLayoutBinding binding = fragment.binding;
    if (binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mBinding");
      binding = null;
    }
    RecyclerView recyclerView = binding.recyclerView;
    // Item animations are turned off, so notifyDataSetChanged redraws the rows without animating
    // them.
    recyclerView.setItemAnimator(null);
    MultiTypeAdapter pagerAdapter = this.adapter;
    MenuDetailViewBinder listItemProvider = new MenuDetailViewBinder();
    // Each row tap goes to openRecordPage with that row's MenuDetailTO.
    listItemProvider.setOnItemClick(it -> {
      openRecordPage(fragment, it);
      return Unit.INSTANCE;
    });
    Unit unitValue = Unit.INSTANCE;
    pagerAdapter.register(MenuDetailTO.class, listItemProvider);
    recyclerView.setAdapter(this.adapter);
    setNoticeButtonListener(view -> refreshOnNoticeClick(fragment, view));
    ((PublishListViewModel)this.getViewModel())
      .getPublishListData()
      .observe(this, list -> showRecords(fragment, list));
  }

  private static final Unit openRecordPage(PublishListFragment this$0, MenuDetailTO it) {
    Intrinsics.checkNotNullParameter(it, "it");
    Number deliveredRecordId = it.getDeliveryRecordId();
    // Without a delivery record id, only an error is logged and no page opens; otherwise the id is
    // passed under the key record_id.
    if (deliveredRecordId != null) {
      long recordId = deliveredRecordId.longValue();
      Bundle bundle = new Bundle();
      bundle.putLong("record_id", recordId);
      Unit unitValue = Unit.INSTANCE;
      this$0.startPage(PublishDetailFragment.class, bundle);
    } else {
      ELog.error("PublishListFragment", "记录异常，无ID");
    }
    return Unit.INSTANCE;
  }

  private static final void showRecords(PublishListFragment this$0, List<MenuDetailTO> it) {
    // A null list is ignored and the current display stays. An empty list calls showStatus(4). A
    // non-empty list replaces the adapter's items.
    if (it == null)
      return;

    if (it.isEmpty()) {
      this$0.showStatus(4);
    } else {
      this$0.adapter.setItems(it);
      this$0.adapter.notifyDataSetChanged();
    }
  }

  @Override
  @NotNull
  protected View onInitBusinessView(@NotNull LayoutInflater inflater,  @Nullable ViewGroup container) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    setTitle("菜单下发记录");
    // binding must be assigned here before initView, which reads it.
    binding = DataBindingUtil.inflate(inflater, com.sankuai.ngboss.R.layout.ng_dish_publish_list_fragment, container, false);
    RecyclerLayoutBinding binding = this.binding;
    if (binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mBinding");
      binding = null;
    }
    binding.setLifecycleOwner(this);
    initView();
    ((PublishListViewModel)this.getViewModel()).fetchPublishList(1, Integer.MAX_VALUE);
    RecyclerLayoutBinding rootBinding = this.binding;
    if (rootBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mBinding");
      rootBinding = null;
    }
    View root = ((rootBinding)).getRoot();
    Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
    return root;

  }

  private static final void refreshOnNoticeClick(PublishListFragment this$0, View v) {
    // Makes the same request as the first load, so a retry reloads the whole list.
    this$0.getViewModel().fetchPublishList(1, Integer.MAX_VALUE);
  }

  @Override
  @NotNull
  protected String getNoticeText() {
    return "暂无下发记录";
  }

  @Override
  @NotNull
  protected PublishListViewModel obtainViewModel() {
    PublishListViewModel baseResettable = ViewModelProviders.of(this).get(PublishListViewModel.class);
    Intrinsics.checkNotNullExpressionValue(baseResettable, "get(...)");
    return (PublishListViewModel) baseResettable;
  }

  public static final class Companion{
    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
