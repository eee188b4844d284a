/*
 * Shows a paged list of banquet classifications. Each onResume refreshes from page 1. Scrolling to
 * the bottom calls loadMore, which only requests when hasMore is true. loadData clears hasMore
 * before every request, and the listData and errorResult observers set it again, so repeated
 * scroll events can't start overlapping loads. Tapping a row opens the edit page with that item as
 * JSON; the add page needs a permission.
 */
package com.sankuai.ngboss.mainfeature.dish.banquetclassification.view;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.base.PermissionEnum;
import com.sankuai.ngboss.mainfeature.dish.banquetclassification.model.BanquetClassificationModel;
import com.sankuai.ngboss.mainfeature.dish.banquetclassification.model.BanquetClassificationTO;
import com.sankuai.ngboss.mainfeature.dish.banquetclassification.model.Page;
import com.sankuai.ngboss.mainfeature.dish.banquetclassification.viewmodel.BanquetClassificationViewModel;

import java.util.List;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.BanquetClassificationAdapter;
import unnamed.BanquetClassificationManageBinding;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import unnamed.JsonUtils;
import com.sankuai.ngboss.mainfeature.main.permission.PermissionManager;
import kotlin.Unit;

public final class BanquetClassificationManageFragment extends BaseStateFragment<BanquetClassificationViewModel> {
   private BanquetClassificationManageBinding binding;
   @NotNull
   private final BanquetClassificationAdapter adapter = new BanquetClassificationAdapter();
   private boolean hasMore;

   /**
    * On success, hasMore is derived from the page's total count. If no total is given, paging
    * continues while the returned page is non-empty. A null model or item list shows a retry toast; the
    * empty status is shown only if nothing is loaded yet.
    */
   private static final void onListLoaded(BanquetClassificationManageFragment banquetClassificationManageFragment, BanquetClassificationModel banquetClassificationModel) {
      if (banquetClassificationModel != null) {
         List<BanquetClassificationTO> items = banquetClassificationModel.getItems();
         if (items != null) {
            banquetClassificationManageFragment.showStatus(1);
            // items is the whole merged list; the count before it tells whether this page added any.
            int loadedBefore = banquetClassificationManageFragment.adapter.getLoadedCount();
            banquetClassificationManageFragment.adapter.setItems(items);
            banquetClassificationManageFragment.updateEmptyState();
            Page page = banquetClassificationModel.getPage();
            if (page != null) {
               Number totalCount = page.getTotalCount();
               if (totalCount != null) {
                  // Example: 20 items loaded against a totalCount of 25 gives hasMore true; once
                  // 25 are loaded it becomes false.
                  banquetClassificationManageFragment.hasMore = banquetClassificationManageFragment.adapter.getLoadedCount() < totalCount.intValue();
                  return;
               }
            }

            boolean firstPage = page != null && page.getPageNo() != null && page.getPageNo() == 1;
            // On page 1, any item at all allows another page. On later pages the merged list must
            // have grown: with 20 loaded before, 30 items gives true and 20 items gives false.
            banquetClassificationManageFragment.hasMore = items.size() > (firstPage ? 0 : loadedBefore);
            return;
         }
      }

      if (banquetClassificationManageFragment.adapter.getItemCount() == 0) {
         banquetClassificationManageFragment.showStatus(2);
      }

      // On a failed load hasMore stays true while rows are shown, so the next scroll to the bottom
      // retries.
      banquetClassificationManageFragment.hasMore = banquetClassificationManageFragment.adapter.getItemCount() != 0;
      banquetClassificationManageFragment.showToast("请求失败，请重试");
   }

   /**
    * Code -1 restores hasMore and the empty status the same way a failed list load does. Any other
    * code only shows its message, leaving hasMore false as loadData set it. A null pair shows the
    * generic retry toast.
    */
   private static final void onLoadError(BanquetClassificationManageFragment banquetClassificationManageFragment, Pair pair) {
      if (pair != null) {
         if (((Number)pair.getFirst()).intValue() == -1) {
            banquetClassificationManageFragment.hasMore = banquetClassificationManageFragment.adapter.getItemCount() != 0;
            if (banquetClassificationManageFragment.adapter.getItemCount() == 0) {
               banquetClassificationManageFragment.showStatus(2);
            }
         }

         banquetClassificationManageFragment.showToast((String)pair.getSecond());
      } else {
         banquetClassificationManageFragment.showToast("请求失败，请重试");
      }
   }

   /**
    * Returns Unit because the adapter's click listener is a Kotlin function type.
    */
   private static final Unit onItemClicked(BanquetClassificationManageFragment fragment, BanquetClassificationTO it) {
      fragment.openEditPage(it);
      return Unit.INSTANCE;
   }

   private final void openEditPage(BanquetClassificationTO item) {
      Bundle data = new Bundle();
      // The key is the simple class name, the key BanquetClassificationEditFragment.initData
      // reads.
      data.putString(BanquetClassificationTO.class.getSimpleName(), JsonUtils.toJson(item));
      this.startPage(BanquetClassificationEditFragment.class, data);
   }

   /**
    * A refresh rewinds the existing model's page to 1 before loadPage; on the first load there is
    * no model yet, so nothing is rewound. Clearing hasMore blocks loadMore until a response sets
    * it again.
    */
   private final void loadData(boolean isRefresh) {
      if (isRefresh) {
         BanquetClassificationModel model = this.getViewModel().getListData().getValue();
         if (model != null) {
            Page page = model.getPage();
            if (page != null) {
               page.setPageNo(1);
            }
         }
      }

      this.hasMore = false;
      this.getViewModel().loadPage(isRefresh);
   }

   @NotNull
   @Override
   protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
      this.binding = BanquetClassificationManageBinding.inflate(inflater, container, false);
      this.binding.setLifecycleOwner(this);
      this.binding.setHandler(this);
      this.initView();
      this.initData();
      return this.binding.getRoot();
   }

   private final void initView() {
      this.setTitle(ResourceUtils.getStringRes(R.string.ng_banquet_classification_manage_title));
      this.setNoticeButtonListener(view -> onRefreshClick(this, view));
      this.adapter.setOnItemClickListener(item -> onItemClicked(this, item));
      RecyclerView recyclerView = this.binding.recyclerView;
      recyclerView.setItemAnimator(null);
      recyclerView.setAdapter(this.adapter);
      recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
      // onScrolled keeps firing while the list sits at the bottom; the hasMore gate in loadMore
      // turns these into at most one request at a time.
      this.binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
         @Override
         public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Load the next page once the list can't scroll down any further
            if (!BanquetClassificationManageFragment.this.binding.recyclerView.canScrollVertically(1)) {
               BanquetClassificationManageFragment.this.loadMore();
            }
         }
      });
   }

   private static final void onRefreshClick(BanquetClassificationManageFragment fragment, View view) {
      fragment.loadData(true);
   }

   private final void initData() {
      this.getViewModel().getListData().observe(this, model -> onListLoaded(this, model));
      this.getViewModel().getErrorResult().observe(this, pair -> onLoadError(this, pair));
   }

   /**
    * The empty view and the list are shown in turn, based on the adapter count after setItems.
    */
   private final void updateEmptyState() {
      if (this.adapter.getItemCount() == 0) {
         this.binding.emptyView.setVisibility(0);
         this.binding.recyclerView.setVisibility(8);
      } else {
         this.binding.emptyView.setVisibility(8);
         this.binding.recyclerView.setVisibility(0);
      }
   }

   /**
    * Reloads each time the page resumes, so changes made on the edit or add page show up on
    * return.
    */
   @Override
   public void onResume() {
      super.onResume();
      this.loadData(true);
   }

   /**
    * Without the add permission nothing opens. No arguments are passed, so the edit page has no
    * item to load.
    */
   public final void openAddPage() {
      if (!PermissionManager.getInstance().hasPermission(PermissionEnum.BANQUET_CLASSIFICATION_ADD.getCode())) {
         return;
      }

      this.startPage(BanquetClassificationEditFragment.class, null);
   }

   /**
    * Sets hasMore to false again after loadData has already cleared it.
    */
   public final void loadMore() {
      if (this.hasMore) {
         this.loadData(false);
         this.hasMore = false;
      }
   }

   @NotNull
   @Override
   protected BanquetClassificationViewModel obtainViewModel() {
      return ViewModelProviders.of(this).get(BanquetClassificationViewModel.class);
   }
}
