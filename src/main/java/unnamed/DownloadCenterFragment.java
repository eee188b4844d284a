/*
 * Shows the download-file list, bound to a view model that is built by a factory and kept per
 * fragment. onInitBusinessView inflates the layout and sets up the title bar, whose edit button
 * opens the edit screen. It connects the adapter's item callbacks to view-model calls and starts
 * observing two streams. The state stream switches between the list, empty and error views, the
 * loading dialog and the edit button. The event stream shows one-off toasts and shares files. The
 * loading dialog lives in a single field, and onDestroyView closes it and clears the debug
 * helper's view.
 */
package unnamed;

import android.app.Application;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.utils.ToastUtils;
import com.sankuai.ngboss.mainfeature.base.LowVersionTipFragment;
import com.sankuai.ngboss.mainfeature.downloadcenter.viewmodel.DownloadCenterViewModel;
import com.sankuai.ngboss.mainfeature.downloadcenter.viewmodel.ListState;
import com.sankuai.ngboss.mainfeature.downloadcenter.viewmodel.ViewEvent;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 下载中心Fragment
 */
public final class DownloadCenterFragment extends LowVersionTipFragment<DownloadCenterViewModel> {

    /**
     * Single shared instance of the member-less Companion class, built through its marker
     * constructor with null.
     */
    public static final Companion COMPANION = new Companion(null);

    private static final String TAG = "DownloadCenterFragment";

    /**
     * Assigned in onInitBusinessView; updateScreenState and updateFileList dereference binding and
     * adapter, so they only work after that method has run.
     */
    private DownloadCenterBinding binding;
    private DownloadFileAdapter adapter;
    /**
     * The dialog currently on screen, or null when none is shown; showLoading5 and dismissLoading2
     * are the only writers.
     */
    private LoadingDialog3 loading;


    /**
     * The factory is handed the Application, not the Activity, so the view model holds no Activity
     * reference. ViewModelProviders.of keeps one instance per fragment and uses the factory only
     * when none exists yet. requireActivity throws if the fragment is not attached.
     */
    @Override
    protected DownloadCenterViewModel obtainViewModel() {
        Application application = requireActivity().getApplication();
        DownloadCenterViewModelFactory factory = new DownloadCenterViewModelFactory(application);
        return ViewModelProviders.of(this, factory).get(DownloadCenterViewModel.class);
    }

    @Override
    protected View onInitBusinessView(LayoutInflater inflater, ViewGroup container) {
        ELog.warn(TAG, "下载中心Fragment初始化开始");

        // 1. 初始化 DataBinding
        binding = DataBindingUtil.inflate(inflater, R.layout.ng_download_center_fragment, container, false);
        // Without a lifecycle owner, LiveData expressions in the layout would not refresh the
        // views.
        binding.setLifecycleOwner(this);
        binding.setViewModel(getViewModel());

        // 2. 配置标题栏
        setTitle("下载中心");
        setRightText("编辑");
        // Hidden until a Content state arrives; handleUiState shows it only when files exist and
        // hides it for Empty and NetworkError.
        setRightVisibility(false);
        // Replaces the whole activity content area with the edit fragment and adds the step to the
        // back stack, so Back returns here. Each null check turns the click into a no-op instead
        // of a crash, for example when the fragment has been detached.
        setRightClickListener(v -> {
            ELog.debug(TAG, "用户点击编辑按钮");
            FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            if (fragmentManager == null) {
                return;
            }
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (transaction != null) {
                transaction = transaction.replace(android.R.id.content, new DownloadEditFragment());
            }
            if (transaction != null) {
                transaction = transaction.addToBackStack(null);
            }
            if (transaction != null) {
                transaction.commit();
            }
        });

        // 3. 初始化 RecyclerView 和 Adapter
        adapter = new DownloadFileAdapter();

        // 设置回调
        adapter.setFileClickListener(id -> {
            getViewModel().onItemClick(id);
            return Unit.INSTANCE;
        });
        adapter.setControlClickListener(id -> {
            getViewModel().onControlClick(id);
            return Unit.INSTANCE;
        });
        adapter.setSelectClickListener(id -> {
            getViewModel().toggleSelection(id);
            return Unit.INSTANCE;
        });
        // A long press does not delete right away: it opens a confirmation dialog first.
        adapter.setFileLongClickListener(id -> {
            showDeleteConfirm(id);
            return Unit.INSTANCE;
        });


        // Vertical list using the RecyclerView's own context.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(binding.recyclerView.getContext()));
        binding.recyclerView.setAdapter(adapter);

        // 禁用ItemAnimator防止item移动时的闪烁
        RecyclerView.ItemAnimator animator = binding.recyclerView.getItemAnimator();
        // The change is applied only when the current animator is a SimpleItemAnimator; any other
        // animator is left as it is.
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }

        // 4. 初始化 Debug 调试功能
        Context context = getContext();
        // The debug view is attached only when a context exists; onDestroyView later sets the
        // helper's view back to null.
        if (context != null) {
            DebugHelper2.INSTANCE.createDebugView(context, binding.ngFlContent);
        }


        // 5. 订阅 State 并更新 UI
        getViewModel().getState().observe(this, state -> {
            if (state != null) {
                handleUiState(state);
            }
        });

        // 6. 订阅事件
        getViewModel().getEvents().observe(this, event -> {
            if (event != null) {
                handleEvent(event);
            }
        });

        ELog.warn(TAG, "下载中心Fragment初始化完成");
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        ELog.warn(TAG, "下载中心Fragment销毁");
        dismissLoading2();
        // 释放调试工具
        DebugHelper2.INSTANCE.setDebugView(null);
        super.onDestroyView();
    }

    /**
     * 处理 UI 状态变化
     *
     */
    private void handleUiState(ListState state) {
        ELog.debug(TAG, "UI状态变化: " + state.getClass().getSimpleName());

        if (state instanceof ListState.Loading) {
            showLoading5();
            updateScreenState(false, false, false);
        } else if (state instanceof ListState.Content) {
            dismissLoading2();
            updateScreenState(true, false, false);
            setRightVisibility(true);
            updateFileList(((ListState.Content) state).getFiles());
        } else if (state instanceof ListState.Empty) {
            dismissLoading2();
            updateScreenState(false, true, false);
            setRightVisibility(false);
        } else if (state instanceof ListState.NetworkError) {
            dismissLoading2();
            updateScreenState(false, false, true);
            setRightVisibility(false);
        }
    }

    /**
     * 处理 View 事件
     *
     */
    private void handleEvent(ViewEvent event) {
        ELog.debug(TAG, "处理事件: " + event.getClass().getSimpleName());

        if (event instanceof ViewEvent.ShowToast) {
            ToastUtils.show(((ViewEvent.ShowToast) event).getMessage());
        } else if (event instanceof ViewEvent.ShareFile) {
            try {
                FileShareHelper.INSTANCE.shareFile(
                        requireActivity().getApplication(),
                        ((ViewEvent.ShareFile) event).getFilePath(),
                        ((ViewEvent.ShareFile) event).getFileName()
                );
            } catch (Exception e) {
                ELog.error(TAG, "分享失败: " + e.getMessage(), e);
                ToastUtils.show("分享失败: " + e.getMessage());
            }
        } else if (event instanceof ViewEvent.ShowNetworkError) {
            ToastUtils.show(((ViewEvent.ShowNetworkError) event).getMessage());
        } else if (event instanceof ViewEvent.FileDeleted) {
            ToastUtils.show("找不到本地文件，可点击重新下载");
        }
    }

    /**
     * 更新文件列表UI
     */
    private void updateFileList(List<DownloadFile> files) {
        ELog.debug(TAG, "更新文件列表UI，数量: " + files.size());
        adapter.submitFiles(files);
    }

    /**
     * 更新屏幕显示状态
     */
    private void updateScreenState(boolean showList, boolean showEmpty, boolean showError) {
        ELog.debug(TAG, "更新屏幕显示状态: list=" + showList + ", empty=" + showEmpty + ", netErr=" + showError);

        // 确保互斥
        int visibleCount = 0;
        if (showList) visibleCount++;
        if (showEmpty) visibleCount++;
        if (showError) visibleCount++;

        if (visibleCount > 1) {
            return;
        }

        binding.recyclerView.setVisibility(showList ? View.VISIBLE : View.GONE);
        binding.emptyView.setVisibility(showEmpty ? View.VISIBLE : View.GONE);
        binding.errorView.setVisibility(showError ? View.VISIBLE : View.GONE);
    }



    /**
     * Without a context no dialog appears and nothing is deleted. Confirm closes the dialog and
     * then asks the view model to delete a one-element list holding this id; cancel only closes
     * the dialog.
     */
    private void showDeleteConfirm(String fileId) {
        ELog.debug(TAG, "显示删除确认对话框: " + fileId);
        Context context = getContext();
        if (context == null) {
            return;
        }

        DialogBuilder.builder()
                .title("确定删除?")
                .message("确定后，将删除记录及本地文件")
                .cancelText("取消")
                .confirmText("确定")
                .onCancel(dialog -> {
                    ELog.debug(TAG, "用户取消删除: " + fileId);
                    dialog.dismiss();
                })
                .onConfirm(dialog -> {
                    ELog.warn(TAG, "用户确认删除文件: " + fileId);
                    dialog.dismiss();
                    getViewModel().deleteFiles(CollectionsKt.listOf(fileId));
                })
                .build(context)
                .show();
    }

    /**
     * The previous dialog is closed first, so repeated Loading states never stack dialogs or lose
     * the reference to an open one. With no context, loading stays null.
     */
    private void showLoading5() {
        dismissLoading2();
        Context context = getContext();
        if (context != null) {
            loading = new LoadingDialog3(context);
            loading.showWithMessage("加载中...");
        }
    }

    /**
     * Can be called any number of times; when no dialog is open it only sets the field to null
     * again.
     */
    private void dismissLoading2() {
        if (loading != null) {
            loading.dismiss();
        }
        loading = null;
    }

    public static final class Companion {
        private Companion() {}

        /**
         * The marker argument is ignored; this constructor just delegates to the private one.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
