/*
 * Defines the allowed lifecycle of a download task as a fixed table that maps a (current status,
 * event) pair to the next status. The constructor builds the table once, and it is only read
 * afterwards. transition looks up a single step and yields null when the pair has no entry, so
 * callers must treat null as a rejected event. canTransition ignores events and asks whether any
 * one entry links two statuses directly. Events are singleton subclasses of a closed TaskEvent
 * hierarchy, so lookups depend on the shared INSTANCE objects being passed in.
 */
package com.sankuai.ng.rms.download.watermark;

import com.sankuai.ng.rms.download.DownloadStatus;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Pair;

/**
 * 任务状态机
 * <p>
 * 明确所有合法的状态转换路径，确保任务生命周期可控
 */
public final class TaskStateMachine {

    /** 状态转换映射表 */
    @NotNull
    private final Map<Pair<DownloadStatus, TaskEvent>, DownloadStatus> transitions = new LinkedHashMap<>();

    /**
     * Each put adds one legal edge. A later put with the same (status, event) key would replace an
     * earlier one, so every key here must stay unique; the table currently holds 19 distinct keys.
     */
    public TaskStateMachine() {
        // 正常流程转换
        transitions.put(new Pair<>(DownloadStatus.WAITING, TaskEvent.CreateWatermark.INSTANCE), DownloadStatus.WATERMARK_PENDING);
        transitions.put(new Pair<>(DownloadStatus.WATERMARK_PENDING, TaskEvent.PollProcessing.INSTANCE), DownloadStatus.WATERMARK_PROCESSING);
        // A success poll may arrive while the task is still pending, so WATERMARK_PENDING can skip
        // WATERMARK_PROCESSING and go straight to DOWNLOADING.
        transitions.put(new Pair<>(DownloadStatus.WATERMARK_PENDING, TaskEvent.PollSuccess.INSTANCE), DownloadStatus.DOWNLOADING);
        transitions.put(new Pair<>(DownloadStatus.WATERMARK_PROCESSING, TaskEvent.PollSuccess.INSTANCE), DownloadStatus.DOWNLOADING);
        // A success poll also lifts a FAILED task back into DOWNLOADING. Besides the two retry
        // events, this is the only way out of FAILED.
        transitions.put(new Pair<>(DownloadStatus.FAILED, TaskEvent.PollSuccess.INSTANCE), DownloadStatus.DOWNLOADING);
        transitions.put(new Pair<>(DownloadStatus.WAITING, TaskEvent.CreateNormal.INSTANCE), DownloadStatus.DOWNLOADING);
        // COMPLETED has no outgoing entry, so transition returns null for every event once a task
        // is complete.
        transitions.put(new Pair<>(DownloadStatus.DOWNLOADING, TaskEvent.DownloadComplete.INSTANCE), DownloadStatus.COMPLETED);

        // 失败转换
        transitions.put(new Pair<>(DownloadStatus.WATERMARK_PENDING, TaskEvent.PollFailed.INSTANCE), DownloadStatus.FAILED);
        // Timeout is listed only for the two watermark states; transition(DOWNLOADING, Timeout)
        // returns null.
        transitions.put(new Pair<>(DownloadStatus.WATERMARK_PENDING, TaskEvent.Timeout.INSTANCE), DownloadStatus.FAILED);
        transitions.put(new Pair<>(DownloadStatus.WATERMARK_PROCESSING, TaskEvent.PollFailed.INSTANCE), DownloadStatus.FAILED);
        transitions.put(new Pair<>(DownloadStatus.WATERMARK_PROCESSING, TaskEvent.Timeout.INSTANCE), DownloadStatus.FAILED);
        transitions.put(new Pair<>(DownloadStatus.DOWNLOADING, TaskEvent.DownloadFailed.INSTANCE), DownloadStatus.FAILED);

        // 取消转换
        transitions.put(new Pair<>(DownloadStatus.WAITING, TaskEvent.Cancel.INSTANCE), DownloadStatus.DELETED);
        // Cancelling before the download starts moves the task to DELETED, which has no outgoing
        // entry, so that state is final.
        transitions.put(new Pair<>(DownloadStatus.WATERMARK_PENDING, TaskEvent.Cancel.INSTANCE), DownloadStatus.DELETED);
        transitions.put(new Pair<>(DownloadStatus.WATERMARK_PROCESSING, TaskEvent.Cancel.INSTANCE), DownloadStatus.DELETED);
        // Cancelling during download pauses the task instead of deleting it. The task can then
        // resume from PAUSED through RetryNormal.
        transitions.put(new Pair<>(DownloadStatus.DOWNLOADING, TaskEvent.Cancel.INSTANCE), DownloadStatus.PAUSED);

        // 重试转换
        transitions.put(new Pair<>(DownloadStatus.FAILED, TaskEvent.RetryWatermark.INSTANCE), DownloadStatus.WATERMARK_PENDING);
        // From FAILED the retry event picks the route: RetryWatermark restarts watermark
        // processing, while RetryNormal goes straight to download.
        transitions.put(new Pair<>(DownloadStatus.FAILED, TaskEvent.RetryNormal.INSTANCE), DownloadStatus.DOWNLOADING);
        transitions.put(new Pair<>(DownloadStatus.PAUSED, TaskEvent.RetryNormal.INSTANCE), DownloadStatus.DOWNLOADING);
    }

    /**
     * 检查状态转换是否合法
     */
    public boolean canTransition(@NotNull DownloadStatus from, @NotNull DownloadStatus to) {
        // Scans every entry and ignores the event half of each key, so the result is true if any
        // single event links from to to. Example: canTransition(FAILED, DOWNLOADING) is true
        // through PollSuccess or RetryNormal. canTransition(WAITING, COMPLETED) is false because
        // it needs two steps.
        return transitions.entrySet().stream()
                .anyMatch(entry -> {
                    Pair<DownloadStatus, TaskEvent> key = entry.getKey();
                    DownloadStatus targetStatus = entry.getValue();
                    return key.component1() == from && targetStatus == to;
                });
    }

    /**
     * 获取目标状态
     */
    @Nullable
    public DownloadStatus transition(@NotNull DownloadStatus current, @NotNull TaskEvent event) {
        // Builds a fresh Pair as the lookup key. It matches a stored key because Pair compares its
        // components and each event is a shared singleton. Example: (WATERMARK_PROCESSING,
        // Timeout) gives FAILED, while (COMPLETED, Cancel) gives null.
        return transitions.get(new Pair<>(current, event));
    }

    /**
     * 任务事件
     */
    public abstract static class TaskEvent {
        /**
         * The private constructor limits subclasses to the event classes nested here, so the set
         * of events is closed.
         */
        private TaskEvent() {
        }

        public static final class CreateWatermark extends TaskEvent {
            /**
             * Single shared instance, and the private constructor below prevents any other. This
             * keeps identity equality working when the event is part of a map key; the same
             * pattern repeats for every event.
             */
            @NotNull
            public static final CreateWatermark INSTANCE = new CreateWatermark();

            private CreateWatermark() {
            }
        }

        public static final class CreateNormal extends TaskEvent {
            @NotNull
            public static final CreateNormal INSTANCE = new CreateNormal();

            private CreateNormal() {
            }
        }

        public static final class PollPending extends TaskEvent {
            @NotNull
            public static final PollPending INSTANCE = new PollPending();

            private PollPending() {
            }
        }

        public static final class PollProcessing extends TaskEvent {
            @NotNull
            public static final PollProcessing INSTANCE = new PollProcessing();

            private PollProcessing() {
            }
        }

        public static final class PollSuccess extends TaskEvent {
            @NotNull
            public static final PollSuccess INSTANCE = new PollSuccess();

            private PollSuccess() {
            }
        }

        public static final class PollFailed extends TaskEvent {
            @NotNull
            public static final PollFailed INSTANCE = new PollFailed();

            private PollFailed() {
            }
        }

        public static final class DownloadComplete extends TaskEvent {
            @NotNull
            public static final DownloadComplete INSTANCE = new DownloadComplete();

            private DownloadComplete() {
            }
        }

        public static final class DownloadFailed extends TaskEvent {
            @NotNull
            public static final DownloadFailed INSTANCE = new DownloadFailed();

            private DownloadFailed() {
            }
        }

        public static final class Timeout extends TaskEvent {
            @NotNull
            public static final Timeout INSTANCE = new Timeout();

            private Timeout() {
            }
        }

        public static final class Cancel extends TaskEvent {
            @NotNull
            public static final Cancel INSTANCE = new Cancel();

            private Cancel() {
            }
        }

        public static final class RetryWatermark extends TaskEvent {
            @NotNull
            public static final RetryWatermark INSTANCE = new RetryWatermark();

            private RetryWatermark() {
            }
        }

        public static final class RetryNormal extends TaskEvent {
            @NotNull
            public static final RetryNormal INSTANCE = new RetryNormal();

            private RetryNormal() {
            }
        }
    }
}
