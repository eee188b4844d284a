/*
 * Feeds a RecyclerView with a list of DownloadFile rows and sends taps on each row to four
 * caller-set listeners, each keyed by fileId. submitFiles diffs the held list against a new one
 * with DiffUtil, swaps the list in and lets DiffUtil notify the adapter. A changed row whose
 * selection, progress or status differs gets a set of string tags as its payload, and the payload
 * overload of onBindViewHolder reads those tags to decide whether to rebind the item. Each
 * DownloadViewHolder installs click listeners that look up the file by adapter position at tap
 * time, drop repeat taps, and choose a listener based on the file's edit mode.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.log.ELog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 文件下载管理列表适配器
 * <p>
 * - 使用 DiffUtil 进行局部更新
 * - 实现 payload 机制，只更新变化的部分
 * - 启用稳定的 item id
 */
public final class DownloadFileAdapter extends RecyclerView.Adapter<DownloadFileAdapter.DownloadViewHolder> {

    /**
     * The current rows. The list starts empty and submitFiles replaces it wholesale, keeping the
     * caller's list object rather than a copy, so later changes made to that list reach the
     * adapter without any notify call.
     */
    @NotNull
    private List<DownloadFile> files = CollectionUtils5.emptyList();

    /**
     * 文件点击监听器
     * 点击文件项目时触发，参数为文件ID (fileId)
     */
    @Nullable
    private Function1<? super String, Unit> fileClickListener;

    /**
     * 控制按钮点击监听器
     * 点击控制按钮时触发，参数为文件ID (fileId)
     */
    @Nullable
    private Function1<? super String, Unit> controlClickListener;

    /**
     * 选择按钮点击监听器
     * 点击选择按钮时触发，参数为文件ID (fileId)
     */
    @Nullable
    private Function1<? super String, Unit> selectClickListener;

    /**
     * 文件项长按监听器
     * 长按文件项时触发，参数为文件ID (fileId)
     */
    @Nullable
    private Function1<? super String, Unit> fileLongClickListener;

    /**
     * The companion holds no state or members; its marker-taking constructor only forwards to the
     * private one.
     */
    @NotNull
    public static final Companion companion = new Companion(null);

    /**
     * Stable ids have to be turned on before the adapter gets observers, so this call sits in the
     * constructor; the ids themselves come from getItemId.
     */
    public DownloadFileAdapter() {
        setHasStableIds(true);
    }

    public static final class Companion {

        private Companion() {

        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @NotNull
    @Override
    public DownloadViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflates the row through data binding with attachToParent false, because RecyclerView
        // adds the view itself; the checkNotNull below throws if inflate returns null, so the
        // holder never gets a null binding.
        ListItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), LayoutRes4.ng_item_download_file, parent, false);
        Intrinsics.checkNotNull(binding);
        return new DownloadViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NotNull DownloadViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // A full bind sets the item, reattaches every listener and flushes the bindings right
        // away.
        holder.bind(files.get(position));
    }

    @Override
    public void onBindViewHolder(@NotNull DownloadViewHolder holder, int position, @NotNull List<Object> payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");

        // 如果没有 payloads，则完全更新
        if (payloads.isEmpty()) {
            // A full bind also reattaches the click listeners. The payload path below reattaches
            // them only when a known tag is found.
            onBindViewHolder(holder, position);
            return;
        }

        // 有 payloads 时，只更新特定的部分
        DownloadFile file = files.get(position);
        
        // Payloads arrive either as single String tags or as Sets of tags. submitFiles sends one
        // Set per change, and several notifications for the same row can be merged into one list,
        // so all tags are flattened into one set and other types are ignored. Example: the
        // payloads [{PROGRESS}, {SELECTION, PROGRESS}] become {PROGRESS, SELECTION}.
        Set<Object> payloadSet = new LinkedHashSet<>();
        for (Object payload : payloads) {
            if (payload instanceof String) {
                payloadSet.add(payload);
            } else if (payload instanceof Set) {
                Collection<Object> stringPayloads = new ArrayList<>();
                for (Object element : (Iterable<?>) payload) {
                    if (element instanceof String) {
                        stringPayloads.add(element);
                    }
                }
                payloadSet.addAll(stringPayloads);
            }
        }
        // Either tag rebinds the whole item and refreshes the file held by the long-click
        // listener.
        boolean shouldUpdateSelection = payloadSet.contains("SELECTION") || payloadSet.contains("PROGRESS");
        if (shouldUpdateSelection) {
            holder.getBinding().setItem(file);
            holder.bindListeners(file);
        }
        // This runs even when no known tag was found, so any bindings already pending on this
        // holder are flushed now rather than on the next frame.
        holder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    @Override
    public long getItemId(int position) {
        // getOrNull turns an out-of-range position into the fallback, and -1 equals
        // RecyclerView.NO_ID. Otherwise the id is fileId.hashCode() widened to long (for example,
        // "a" gives 97), so a row keeps its id across submitFiles calls as long as its fileId is
        // unchanged.
        DownloadFile item = CollectionUtils5.getOrNull(files, position);
        if (item != null) {
            String fileId = item.getFileId();
            if (fileId != null) {
                return fileId.hashCode();
            }
        }
        return -1L;
    }

    /**
     * ViewHolder 类，用于绑定数据到视图
     * <p>
     * 功能特性：
     * - 数据绑定和事件监听
     * - 防抖点击事件处理
     * - 长按事件支持
     */
    public final class DownloadViewHolder extends RecyclerView.ViewHolder {

        /**
         * The generated binding for the row layout; the adapter's payload path reaches it through
         * getBinding.
         */
        private final ListItemBinding binding;

        /**
         * Time of the last accepted tap on any of this holder's three click targets. Because all
         * three share it, a tap on one target blocks the other two for 200 ms; the value 0 lets
         * the first tap through.
         */
        private long lastClickTime = 0;

        public DownloadViewHolder(@NotNull ListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * 绑定文件数据到视图
         *
         * @param file 文件数据
         */
        public final void bind(@NotNull final DownloadFile file) {
            Intrinsics.checkNotNullParameter(file, "file");
            this.binding.setItem(file);
            bindListeners(file);
            // Flushes the binding now, so the row shows the new item in this layout pass instead
            // of one frame later.
            binding.executePendingBindings();
        }

        @NotNull
        public final ListItemBinding getBinding() {
            return binding;
        }

        /**
         * 绑定所有事件监听器
         *
         * @param file 文件数据
         */
        private void bindListeners(final DownloadFile file) {
            // Each bind replaces the listeners. The root, image and icon click listeners find the
            // file by adapter position when tapped, but the long-click listener keeps the file
            // passed in here, so it sees only the item from the latest full bind or
            // SELECTION/PROGRESS payload.
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    DownloadFileAdapter.DownloadViewHolder.dispatchFileClick(DownloadFileAdapter.DownloadViewHolder.this, DownloadFileAdapter.this, view);
                }
            });
            binding.getRoot().setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public final boolean onLongClick(View view) {
                    return DownloadFileAdapter.DownloadViewHolder.handleFileLongClick(file, DownloadFileAdapter.this, view);
                }
            });
            // The image goes to the select handler and the icon goes to the control handler.
            binding.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    DownloadFileAdapter.DownloadViewHolder.dispatchSelectClick(DownloadFileAdapter.DownloadViewHolder.this, DownloadFileAdapter.this, view);
                }
            });
            binding.icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    DownloadFileAdapter.DownloadViewHolder.dispatchControlClick(DownloadFileAdapter.DownloadViewHolder.this, DownloadFileAdapter.this, view);
                }
            });
        }

        /**
         * 防抖点击处理
         * <p>
         * 确保在防抖间隔内不重复触发点击事件
         *
         * @param action 要执行的点击动作
         */
        private void throttleClick(ResultSupplier<Unit> action) {
            long currentTime = System.currentTimeMillis();
            // Worked case: a tap is accepted at 1000 ms. A tap at 1150 gives 150 < 200, so it is
            // dropped and lastClickTime stays the same. A tap at 1200 gives 200, which passes and
            // becomes the new reference.
            if (currentTime - lastClickTime < 200L) {
                return;
            }
            lastClickTime = currentTime;
            action.invoke();
        }

        /**
         * 处理选择按钮点击事件
         * <p>
         * 仅在编辑模式下触发选择监听器
         *
         * @param holder  当前 ViewHolder
         * @param adapter 所属适配器
         */
        private static final Unit handleSelectClick(DownloadViewHolder holder, DownloadFileAdapter adapter) {
            int adapterPosition = holder.getAdapterPosition();
            // -1 is RecyclerView.NO_POSITION, which happens for example while the holder is being
            // removed or before a pending layout; the tap is ignored. getOrNull below also covers
            // a position past the end of files.
            if (adapterPosition == -1) {
                return Unit.INSTANCE;
            }
            DownloadFile file = (DownloadFile) CollectionUtils5.getOrNull(adapter.files, adapterPosition);
            if (file == null) {
                return Unit.INSTANCE;
            }
            // Outside edit mode, a tap on the select button does nothing.
            if (file.isEditMode()) {
                ELog.debug("DownloadFileAdapter", "点击选择按钮: " + file.getName());
                Function1<? super String, Unit> listener = adapter.selectClickListener;
                if (listener != null) {
                    listener.invoke(file.getFileId());
                }
            }
            return Unit.INSTANCE;
        }

        /**
         * 处理文件点击事件
         * <p>
         * - 编辑模式下：触发选择监听器
         * - 正常模式下：触发文件点击监听器
         *
         * @param holder  当前 ViewHolder
         * @param adapter 所属适配器
         */
        private static final Unit handleFileClick(DownloadViewHolder holder, DownloadFileAdapter adapter) {
            int adapterPosition = holder.getAdapterPosition();
            if (adapterPosition == -1) {
                return Unit.INSTANCE;
            }
            DownloadFile file = (DownloadFile) CollectionUtils5.getOrNull(adapter.files, adapterPosition);
            if (file == null) {
                return Unit.INSTANCE;
            }
            // Edit mode takes priority here: the row acts as a select toggle and the file click
            // listener is not called. A file that is neither in edit mode nor clickable triggers
            // nothing.
            if (file.isEditMode()) {
                ELog.debug("DownloadFileAdapter", "编辑模式下点击选择文件: " + file.getName());
                Function1<? super String, Unit> listener = adapter.selectClickListener;
                if (listener != null) {
                    listener.invoke(file.getFileId());
                }
            } else if (file.isClickable()) {
                ELog.debug("DownloadFileAdapter", "点击文件项: " + file.getName());
                Function1<? super String, Unit> listener = adapter.fileClickListener;
                if (listener != null) {
                    listener.invoke(file.getFileId());
                }
            }
            return Unit.INSTANCE;
        }

        /**
         * 处理长按事件
         *
         * @param file    当前文件数据
         * @param adapter 所属适配器
         * @param v       视图对象
         * @return 是否消费长按事件
         */
        private static final boolean handleFileLongClick(DownloadFile file, DownloadFileAdapter adapter, View v) {
            // In edit mode the long press returns false, so it is not marked as handled. In every
            // other case it returns true and is consumed, even when no listener is set.
            if (file.isEditMode()) {
                return false;
            }
            ELog.debug("DownloadFileAdapter", "长按文件项: " + file.getName());
            Function1<? super String, Unit> listener = adapter.fileLongClickListener;
            if (listener == null) {
                return true;
            }
            listener.invoke(file.getFileId());
            return true;
        }

        /**
         * 处理控制按钮点击事件
         * <p>
         * 触发控制按钮监听器，传递文件ID
         *
         * @param holder  当前 ViewHolder
         * @param adapter 所属适配器
         */
        private static final Unit handleControlClick(DownloadViewHolder holder, DownloadFileAdapter adapter) {
            int adapterPosition = holder.getAdapterPosition();
            if (adapterPosition == -1) {
                return Unit.INSTANCE;
            }
            DownloadFile file = (DownloadFile) CollectionUtils5.getOrNull(adapter.files, adapterPosition);
            if (file == null) {
                return Unit.INSTANCE;
            }
            // Unlike the select and file clicks, control clicks do not depend on edit mode or
            // clickability.
            ELog.debug("DownloadFileAdapter", "点击控制按钮: " + file.getName() + ", 状态: " + file.getStatus());
            Function1<? super String, Unit> listener = adapter.controlClickListener;
            if (listener != null) {
                listener.invoke(file.getFileId());
            }
            return Unit.INSTANCE;
        }

        /**
         * 防抖点击事件分发
         *
         * @param holder  当前 ViewHolder
         * @param adapter 所属适配器
         * @param v       视图对象
         */
        private static final void dispatchFileClick(DownloadViewHolder holder, DownloadFileAdapter adapter, View v) {
            // The lambda reads the adapter position only when throttleClick lets the tap through.
            holder.throttleClick(() -> handleFileClick(holder, adapter));
        }

        private static final void dispatchSelectClick(DownloadViewHolder holder, DownloadFileAdapter adapter, View v) {
            holder.throttleClick(() -> handleSelectClick(holder, adapter));
        }

        private static final void dispatchControlClick(DownloadViewHolder holder, DownloadFileAdapter adapter, View v) {
            holder.throttleClick(() -> handleControlClick(holder, adapter));
        }
    }

    /**
     * 更新文件列表
     * <p>
     * 使用 DiffUtil 来高效地更新列表，只更新变化的项
     * 支持 payload 机制以实现细粒度的视图更新。
     *
     * @param newFiles 新的文件列表
     */
    public final void submitFiles(@NotNull final List<DownloadFile> newFiles) {
        Intrinsics.checkNotNullParameter(newFiles, "newFiles");
        ELog.debug("DownloadFileAdapter", "更新文件列表，旧数量: " + files.size() + ", 新数量: " + newFiles.size());
        // oldFiles captures the current list before files is reassigned, so the callback still
        // compares old against new after the swap below.
        final List<DownloadFile> oldFiles = files;
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldFiles.size();
            }

            @Override
            public int getNewListSize() {
                return newFiles.size();
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                // Relies on DownloadFile.equals. DiffUtil asks this only for items that
                // areItemsTheSame matched, and a false result leads it to call getChangePayload.
                return Intrinsics.areEqual(oldFiles.get(oldItemPosition), newFiles.get(newItemPosition));
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                // A row's identity is its fileId. Intrinsics.areEqual is null-safe, so two null
                // ids count as the same item.
                return Intrinsics.areEqual(((DownloadFile) oldFiles.get(oldItemPosition)).getFileId(), ((DownloadFile) newFiles.get(newItemPosition)).getFileId());
            }

            @Override
            public Object getChangePayload(int oldItemPosition, int newItemPosition) {
                DownloadFile oldDownloadFile = oldFiles.get(oldItemPosition);
                DownloadFile newDownloadFile = newFiles.get(newItemPosition);
                // Tags only selection changes and progress/status changes. Example: old
                // selected=false with progress 40 and new selected=false with progress 55 gives
                // {PROGRESS}. A change only in other fields leaves the set empty and returns null,
                // which reaches onBindViewHolder as an empty payload list and causes a full bind.
                Set set = new LinkedHashSet();
                if (oldDownloadFile.isSelected() != newDownloadFile.isSelected()) {
                    set.add("SELECTION");
                }
                if (oldDownloadFile.getProgress() != newDownloadFile.getProgress() || oldDownloadFile.getStatus() != newDownloadFile.getStatus()) {
                    set.add("PROGRESS");
                }
                return set.isEmpty() ? null : set;
            }
        });
        Intrinsics.checkNotNullExpressionValue(diffResult, "calculateDiff(...)");
        // files has to be swapped before dispatchUpdatesTo, because the notify calls it makes can
        // read getItemCount and bind rows from the new list.
        files = newFiles;
        diffResult.dispatchUpdatesTo(this);
        ELog.debug("DownloadFileAdapter", "文件列表更新完成");
    }

    /**
     * 设置文件点击监听器
     *
     * @param listener 文件点击监听器
     */
    public final void setFileClickListener(@NotNull Function1<? super String, Unit> listener) {
        // Each setter replaces any earlier listener for its event type, so only one listener per
        // event is kept.
        Intrinsics.checkNotNullParameter(listener, "listener");
        fileClickListener = listener;
    }

    /**
     * 设置控制按钮点击监听器
     *
     * @param listener 控制按钮点击监听器
     */
    public final void setControlClickListener(@NotNull Function1<? super String, Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        controlClickListener = listener;
    }

    /**
     * 设置选择按钮点击监听器
     *
     * @param listener 选择按钮点击监听器
     */
    public final void setSelectClickListener(@NotNull Function1<? super String, Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        selectClickListener = listener;
    }

    /**
     * 设置文件项长按监听器
     *
     * @param listener 文件项长按监听器
     */
    public final void setFileLongClickListener(@NotNull Function1<? super String, Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        fileLongClickListener = listener;
    }
}
