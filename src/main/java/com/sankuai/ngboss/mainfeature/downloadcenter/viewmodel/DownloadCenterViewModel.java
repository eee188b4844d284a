/*
 * Holds the download center screen's state. It subscribes to the repository's task list and error
 * streams and keeps three things: the latest raw list, a set of selected ids and an edit-mode
 * flag. From these it derives a ListState for the list and a SelectionState for the selection bar.
 * Each list emission is stored in files, then passed through pruneSelection, then through
 * refreshContentState, so ids gone from the list drop out of the selection before items are
 * mapped. User actions either call the repository or change the selection, and one-off feedback
 * such as toasts or share requests goes out through events.
 */
package com.sankuai.ngboss.mainfeature.downloadcenter.viewmodel;

import android.app.Application;

import com.sankuai.ng.rms.download.DownloadFileInfo;
import com.sankuai.ng.rms.download.DownloadStatus;
import com.sankuai.ng.rms.download.RmsDownloadCenter;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.mainfeature.base.BusinessViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

import io.reactivex.android.schedulers.AndroidSchedulers;
import kotlin.collections.CollectionsKt;
import io.reactivex.disposables.CompositeDisposable;
import unnamed.DownloadFile;
import unnamed.DownloadRepository;
import unnamed.DownloadUiMapper;
import kotlin.jvm.internal.Intrinsics;
import android.arch.lifecycle.MutableLiveData;
import kotlin.NoWhenBranchMatchedException;
import unnamed.PassportError;
import unnamed.SingleLiveEvent;

/**
 * 下载中心ViewModel
 * 负责管理下载列表数据、编辑状态、选择状态等
 *
 * 这是MVVM架构中的核心，连接数据层（Repository）和UI层
 */
public final class DownloadCenterViewModel extends BusinessViewModel {
    /**
     * Passed to DownloadUiMapper each time the list is mapped to UI models.
     */
    private final Application application;
    private final String tag = "DownloadCenterViewModel";
    private final DownloadRepository repository;
    /**
     * Holds the task-list and error subscriptions so that onCleared can end both together.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Loading, NetworkError, Content or Empty. It is written only through refreshContentState,
     * handleRepoResult and loadFileList.
     */
    private final MutableLiveData<ListState> state = new MutableLiveData<>();

    private final MutableLiveData<SelectionState> selectionState = new MutableLiveData<>();

    private final SingleLiveEvent<ViewEvent> events = new SingleLiveEvent<>();

    /**
     * Latest raw list from the task stream. It is null until the first emission, and every lookup
     * by id returns early while it is null.
     */
    private final MutableLiveData<List<DownloadFileInfo>> files = new MutableLiveData<>();

    /**
     * Insertion-ordered, so getSelectedIds returns ids in the order they were selected or, after
     * select-all, in list order.
     */
    private final Set<String> selectedIds = new java.util.LinkedHashSet<>();

    /**
     * Always set right after selectedIds changes, so it mirrors selectedIds.size().
     */
    private final MutableLiveData<Integer> selectedCount = new MutableLiveData<>();

    private final MutableLiveData<Boolean> editMode = new MutableLiveData<>();

    public DownloadCenterViewModel(@NotNull Application application) {
        super();
        this.application = application;

        this.repository = DownloadRepository.Companion.getInstance(application);

        ELog.warn(tag, "DownloadCenterViewModel初始化开始");

        // The count and edit flag get values before anything reads them, so refreshContentState
        // starts out mapping items as not editing.
        selectedCount.setValue(0);

        editMode.setValue(false);

        state.setValue(ListState.Loading.INSTANCE);
        // Because state is still Loading and files is null here, this emits 0 of 0 selected, not
        // all selected, with the label "全选".
        refreshSelectionState();

        // Both subscriptions are added before loadFileList, so any emission caused by the refresh
        // is already observed.
        observeFileChanges();
        observeRepoErrors();

        loadFileList();

        ELog.warn(tag, "DownloadCenterViewModel初始化完成");
    }

    /**
     * Only NetworkUnavailable replaces the list state, with NetworkError, and it also raises a
     * network-error event. The two failure types after it only show a toast, UnknownError is only
     * logged, and any other PassportError type throws.
     */
    private void handleRepoResult(PassportError error) {
        if (error instanceof PassportError.NetworkUnavailable) {
            state.setValue(new ListState.NetworkError(((PassportError.NetworkUnavailable) error).getMessage()));
            events.setValue(new ViewEvent.ShowNetworkError(((PassportError.NetworkUnavailable) error).getMessage()));
        } else if (error instanceof PassportError.DirectoryInitFailed) {
            events.setValue(new ViewEvent.ShowToast(
                    "存储目录初始化失败: " + ((PassportError.DirectoryInitFailed) error).getMessage()));
        } else if (error instanceof PassportError.WatermarkRetryFailed) {
            events.setValue(new ViewEvent.ShowToast(((PassportError.WatermarkRetryFailed) error).getMessage()));
        } else if (error instanceof PassportError.UnknownError) {
            ELog.info(tag, "Repository UnknownError: " + ((PassportError.UnknownError) error).getMessage(),
                    ((PassportError.UnknownError) error).getThrowable());
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

    private void observeFileChanges() {
        ELog.debug(tag, "开始监听下载文件变化");

        compositeDisposable.add(
                repository.getTasksFlow()
                        .observeOn(
                                AndroidSchedulers.mainThread())
                        .subscribe(
                                fileList -> {
                                    // Order matters: files is set first so the selection refresh
                                    // inside pruneSelection reads the new list, and pruning runs
                                    // before mapping so the mapper gets the reduced selectedIds.
                                    ELog.debug(tag, "收到下载文件更新，数量: " + fileList.size());
                                    files.setValue(fileList);
                                    pruneSelection(fileList);
                                    refreshContentState(fileList);
                                },
                                error -> {
                                    // Under RxJava's contract this subscription ends after an
                                    // error, so no further list updates arrive through it.
                                    ELog.error(tag, "监听下载文件变化失败: " + error.getMessage(), error);
                                    events.setValue(new ViewEvent.ShowToast("数据同步失败"));
                                }));
    }

    private void observeRepoErrors() {
        ELog.debug(tag, "开始监听Repository错误事件");
        compositeDisposable.add(
                repository.getStateStream()
                        .observeOn(
                                AndroidSchedulers.mainThread())
                        .subscribe(error -> {
                            ELog.info(tag, "收到Repository错误: " + error);
                            handleRepoResult(error);
                        }));
    }

    /**
     * Drops selected ids that are not in the new list, and updates the count and selection bar
     * only when something was removed. Example: selected {a,b,c}, new ids [a,c,d]; the set becomes
     * {a,c}, 3 != 2, and the log reports 1 removed.
     */
    private void pruneSelection(List<DownloadFileInfo> currentFiles) {
        List<String> ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(currentFiles, 10));
        for (DownloadFileInfo file : currentFiles) {
            ids.add(file.getId());
        }
        Set<String> currentIds = CollectionsKt.toHashSet(ids);
        int oldCount = selectedIds.size();
        selectedIds.retainAll(currentIds);
        if (selectedIds.size() != oldCount) {
            selectedCount.setValue(selectedIds.size());
            refreshSelectionState();
            ELog.debug(tag, "选择态与列表对齐: 移除" + (oldCount - selectedIds.size()) + "个无效选中项");
        }
    }

    /**
     * The total is taken from the mapped Content list when there is one, otherwise from the raw
     * list (0 if null). Example: 3 of 3 selected gives isAllSelected true and "取消全选". 2 of 5 gives
     * "已选择2项". 0 of 0 is never all-selected.
     */
    private void refreshSelectionState() {
        ListState listState = state.getValue();
        int totalCount = listState instanceof ListState.Content
                ? ((ListState.Content) listState).getFiles().size()
                : (files.getValue() != null ? files.getValue().size() : 0);
        int selectedCountVal = selectedIds.size();
        boolean isAllSelected = totalCount > 0 && selectedCountVal == totalCount;

        // The last two flags are whether anything is selected and whether the list has any items.
        selectionState.setValue(new SelectionState(
                selectedCountVal,
                totalCount,
                isAllSelected,
                isAllSelected ? "取消全选" : "全选",
                selectedCountVal > 0 ? "已选择" + selectedCountVal + "项" : "",
                selectedCountVal > 0,
                totalCount > 0));
        // Re-maps the list so item check marks follow the new selection.
        List<DownloadFileInfo> listSnapshot = files.getValue();
        if (listSnapshot != null) {
            refreshContentState(listSnapshot);
        }
    }

    /**
     * An empty list maps to Empty, otherwise to Content built with the edit flag (null counts as
     * false) and the current selectedIds. The LiveData is set only when the new state differs by
     * equals, so Loading or NetworkError is always replaced once a list is applied.
     */
    private void refreshContentState(List<DownloadFileInfo> currentFiles) {
        ListState oldState = state.getValue();
        ListState newState;
        if (currentFiles.isEmpty()) {
            newState = ListState.Empty.INSTANCE;
        } else {
            Boolean isEditing = editMode.getValue();
            List<DownloadFile> uiFiles = DownloadUiMapper.INSTANCE.toUiModels(
                    currentFiles,
                    isEditing != null ? isEditing : false,
                    selectedIds,
                    application);
            newState = new ListState.Content(uiFiles);
        }
        if (!Intrinsics.areEqual(oldState, newState)) {
            state.setValue(newState);
        }
    }

    public void clearSelection() {
        selectedIds.clear();
        selectedCount.setValue(0);
        refreshSelectionState();
    }

    /**
     * The displayed list is not changed here; it changes only when the task stream emits. If
     * getMessage is null, the failure toast falls back to "未知错误".
     */
    public void deleteFiles(List<String> fileIds) {
        ELog.warn(tag, "删除文件，数量: " + fileIds.size());
        try {

            repository.deleteDownloads(fileIds);

            ELog.warn(tag, "文件删除完成，数量: " + fileIds.size());

            events.setValue(new ViewEvent.ShowToast("已删除" + fileIds.size() + "项"));

        } catch (Exception e) {
            ELog.error(tag, "文件删除失败，数量: " + fileIds.size() + ", error=" + e.getMessage(), e);
            events.setValue(new ViewEvent.ShowToast("删除失败: " + (e.getMessage() != null ? e.getMessage() : "未知错误")));
        } finally {

            // Runs on both success and failure, so the selection is always emptied after a delete
            // attempt.
            clearSelection();
        }
    }

    /**
     * A no-op when no list is known or the id is absent. Only FAILED and DELETED items react, by
     * retrying; taps on items in any other status are ignored.
     */
    public void onItemClick(String id) {
        List<DownloadFileInfo> currentFiles = files.getValue();
        if (currentFiles == null) {
            return;
        }

        DownloadFileInfo info = null;
        for (DownloadFileInfo f : currentFiles) {
            if (Intrinsics.areEqual(f.getId(), id)) {
                info = f;
                break;
            }
        }
        if (info == null) {
            return;
        }

        ELog.debug(tag, "处理文件点击: " + info.getFileName() + ", 状态: " + info.getStatus());

        switch (info.getStatus()) {
            case FAILED:
                ELog.warn(tag, "点击触发重新下载(FAILED): " + info.getFileName());
                retryDownload(info.getId());
                break;
            case DELETED:
                ELog.warn(tag, "点击触发重新下载(DELETED): " + info.getFileName());
                retryDownload(info.getId());
                break;
        }
    }

    public void loadFileList() {
        ELog.warn(tag, "开始加载下载文件列表");

        // If refreshAll throws, the error is logged and a known list is shown again; otherwise the
        // state stays Loading until the task stream emits.
        state.setValue(ListState.Loading.INSTANCE);

        try {
            repository.refreshAll();
            ELog.debug(tag, "下载文件列表刷新完成");
        } catch (Exception e) {
            ELog.error(tag, "刷新下载文件列表失败: " + e.getMessage(), e);
            List<DownloadFileInfo> knownFiles = files.getValue();
            // With no known list, the state stays Loading after a failed refresh too.
            if (knownFiles != null) {
                refreshContentState(knownFiles);
            }
        }
    }

    /**
     * DOWNLOADING and PAUSED items toggle through switchDownloadState, which looks the item up
     * again. COMPLETED items go to shareFile; every other status is only logged.
     */
    public void onControlClick(String fileId) {
        List<DownloadFileInfo> currentFiles = files.getValue();
        if (currentFiles == null) {
            return;
        }

        DownloadFileInfo info = null;
        for (DownloadFileInfo f : currentFiles) {
            if (Intrinsics.areEqual(f.getId(), fileId)) {
                info = f;
                break;
            }
        }
        if (info == null) {
            return;
        }

        ELog.debug(tag, "控制按钮点击: " + info.getFileName() + ", 状态: " + info.getStatus());

        switch (info.getStatus()) {
            case DOWNLOADING:
            case PAUSED:
                ELog.debug(tag, "路由到切换下载状态");
                switchDownloadState(fileId);
                break;
            case COMPLETED:
                ELog.debug(tag, "路由到分享文件");
                shareFile(fileId);
                break;
            default:
                ELog.debug(tag, "当前状态无对应操作: " + info.getStatus());
                break;
        }
    }

    /**
     * A failure is only logged; the user gets no event.
     */
    public void retryDownload(String fileId) {
        ELog.debug(tag, "重试下载: fileId=" + fileId);
        try {
            repository.retryDownload(fileId);
            ELog.debug(tag, "重试下载请求已发送: fileId=" + fileId);
        } catch (Exception e) {
            ELog.error(tag, "重试下载失败: fileId=" + fileId + ", error=" + e.getMessage(), e);
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();

        // Stops both repository subscriptions so they no longer write into this ViewModel's
        // LiveData.
        compositeDisposable.dispose();
    }

    public void setEditMode(boolean isEditMode) {
        // Setting the value it already has does nothing. Since the flag starts false, an early
        // setEditMode(false) neither clears the selection nor re-maps.
        if (!Intrinsics.areEqual(editMode.getValue(), isEditMode)) {
            ELog.debug(tag, "设置编辑模式: " + isEditMode);
            editMode.setValue(isEditMode);
            // Leaving edit mode drops the selection; entering it keeps any existing selection.
            if (!isEditMode) {
                clearSelection();
            }
            List<DownloadFileInfo> currentList = files.getValue();
            if (currentList != null) {
                refreshContentState(currentList);
            }
        }
    }

    /**
     * Checks run in order: the item must be COMPLETED, its save path must be non-empty, and the
     * file must still exist. A missing file is marked deleted in the repository and reported with
     * FileDeleted. A failed existence check shows a retry toast and shares nothing.
     */
    public void shareFile(String fileId) {
        List<DownloadFileInfo> currentFiles = files.getValue();
        if (currentFiles == null) {
            return;
        }

        DownloadFileInfo info = null;
        for (DownloadFileInfo f : currentFiles) {
            if (Intrinsics.areEqual(f.getId(), fileId)) {
                info = f;
                break;
            }
        }
        if (info == null) {
            return;
        }

        if (info.getStatus() != DownloadStatus.COMPLETED) {
            events.setValue(new ViewEvent.ShowToast("文件未完成下载，无法分享"));
            return;
        }

        if (info.getSavePath().length() == 0) {
            events.setValue(new ViewEvent.ShowToast("文件路径无效，无法分享"));
            return;
        }

        try {
            if (!RmsDownloadCenter.INSTANCE.isFileExist(fileId)) {
                ELog.info(tag, "分享时发现文件不存在，更新状态为DELETED: fileId=" + fileId + ", fileName=" + info.getFileName());

                repository.markDeleted(fileId);

                events.setValue(ViewEvent.FileDeleted.INSTANCE);
                return;
            }
        } catch (Exception e) {
            ELog.info(tag, "检查文件存在性失败: " + e.getMessage(), e);
            events.setValue(new ViewEvent.ShowToast("检查文件状态失败，请重试"));
            return;
        }

        try {

            String safeFileName = info.getFileName();
            events.setValue(new ViewEvent.ShareFile(info.getSavePath(), safeFileName));
            ELog.debug(tag, "发起文件分享: fileName=" + safeFileName + ", path=" + info.getSavePath());

        } catch (Exception e) {
            ELog.error(tag, "分享失败: " + e.getMessage(), e);
            events.setValue(new ViewEvent.ShowToast("分享失败: " + e.getMessage()));
        }
    }

    /**
     * DOWNLOADING pauses and PAUSED resumes; any other status does nothing, and repository
     * failures are only logged.
     */
    public void switchDownloadState(String fileId) {
        List<DownloadFileInfo> currentFiles = files.getValue();
        if (currentFiles == null) {
            return;
        }

        DownloadFileInfo info = null;
        for (DownloadFileInfo f : currentFiles) {
            if (Intrinsics.areEqual(f.getId(), fileId)) {
                info = f;
                break;
            }
        }
        if (info == null) {
            return;
        }

        try {
            switch (info.getStatus()) {
                case DOWNLOADING:

                    repository.pauseDownload(fileId);
                    break;
                case PAUSED:

                    repository.resumeDownload(fileId);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            ELog.error(tag, "切换下载失败: " + e.getMessage(), e);
        }
    }

    /**
     * Flips one id in or out of the set. Example: {a} toggling b gives {a,b} and a count of 2, and
     * toggling b again gives {a}. The id is not checked against the list.
     */
    public void toggleSelection(String fileId) {
        boolean wasSelected = selectedIds.contains(fileId);
        if (wasSelected) {
            selectedIds.remove(fileId);
        } else {
            selectedIds.add(fileId);
        }
        selectedCount.setValue(selectedIds.size());
        ELog.debug(tag, "切换文件选择状态: fileId=" + fileId + ", 之前=" + wasSelected + ", 现在=" + (!wasSelected) + ", 总选中数="
                + selectedIds.size());
        refreshSelectionState();
    }

    public void toggleSelectAll() {
        List<DownloadFileInfo> currentFiles = files.getValue();
        if (currentFiles == null) {
            return;
        }

        // When the selection size equals the list size, the selection is cleared; with an empty
        // list and no selection this is 0 == 0, so it just clears. Otherwise every id is selected
        // in list order; for example, 2 of 5 selected becomes all 5.
        int totalCount = currentFiles.size();

        if (selectedIds.size() == totalCount) {

            clearSelection();
        } else {

            selectedIds.clear();

            List<String> allIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(currentFiles, 10));
            for (DownloadFileInfo file : currentFiles) {
                allIds.add(file.getId());
            }
            selectedIds.addAll(allIds);
            selectedCount.setValue(selectedIds.size());
            refreshSelectionState();
        }
    }

    @NotNull
    public final MutableLiveData<ListState> getState() {
        return state;
    }

    @NotNull
    public final SingleLiveEvent<ViewEvent> getEvents() {
        return events;
    }

    @NotNull
    public final MutableLiveData<Integer> getSelectedCount() {
        return selectedCount;
    }

    /**
     * Returns a copy, so later selection changes do not show up in a list the caller already
     * holds.
     */
    @NotNull
    public final List<String> getSelectedIds() {
        return CollectionsKt.toList(selectedIds);
    }

    @NotNull
    public final MutableLiveData<SelectionState> getSelectionState() {
        return selectionState;
    }

}
