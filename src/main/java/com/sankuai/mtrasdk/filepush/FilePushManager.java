/*
 * A singleton that runs file and folder pushes one at a time through a queue whose head is the
 * task in progress. enqueue adds a task and, if the queue was empty, hands the head to a worker
 * thread. That thread zips a folder into the public Downloads folder first, then sends the file or
 * archive path over the method channel with a new id. The channel side reports back by id through
 * updateProgress, finishTask or cancelTask; finishing or cancelling polls the head and starts the
 * next task. State changes made on the worker are posted to the main-thread handler, and states 4
 * and 5 are final, so later updates to such a task are ignored.
 */
package com.sankuai.mtrasdk.filepush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.util.SparseArray;

import com.sankuai.android.jarvis.Jarvis;

import java.io.File;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ConfirmHelper;
import com.sankuai.mtrasdk.Logger2;
import io.flutter.plugin.common.MethodChannel;

/**
 * 文件推送任务管理
 *
 * 任务状态：1 等待、2 压缩中、3 上传中、4 成功、5 取消或失败
 * 提交给pushService后，由其回调上传进度、上传成功或取消
 */
public class FilePushManager {

    private static volatile FilePushManager instance;

    // 正在处理的任务，如果当前正在上传（uploading）的任务，那么它一定在队列当中的
    private final LinkedBlockingQueue<PushTask> taskQueue = new LinkedBlockingQueue<>();

    private long lastUpdateTime = 0L;
    private PushListener listener = null;
    private boolean running = false;
    // 已提交的任务，按id索引
    SparseArray<PushTask> tasksById = new SparseArray<>();

    /**
     * Null until setPushService is called. While it is null, pushes end in state 5 and
     * cancellations are not forwarded.
     */
    private MethodChannel pushService;

    //采用缓存线程池管理文件压缩任务
    private final ExecutorService executor = Jarvis.newCachedThreadPool("mtra_file_push_task");

    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 获取该管理者唯一实例对象
     */
    public static FilePushManager getInstance() {
        // Double-checked locking. The volatile field makes the new instance visible to other
        // threads.
        if (instance == null) {
            synchronized (FilePushManager.class) {
                if (instance == null) {
                    instance = new FilePushManager();
                }
            }
        }
        return instance;
    }

    /**
     * 通知监听器列表刷新
     */
    private void notifyListener() {
        if (listener != null) {
            listener.onDataChanged();
        }
    }

    /**
     * 启动下一个任务，如果没有任务就什么都不做
     */
    private void startNextTask() {
        // The worker only peeks, so the head stays queued until finishTask, cancelTask, a cancel
        // or a failed zip removes it.
        if (taskQueue.isEmpty()) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                processQueueHead();
            }
        });
    }

    /**
     * 由于压缩和传输过程需要线程不堵塞，所以该方法会通过线程池使用
     */
    private void processQueueHead() {
        // 空的话直接跳过就好了
        final PushTask task = taskQueue.peek();
        if (task == null) {
            return;
        }
        // Directories are zipped first. Anything else, including a path that no longer exists,
        // goes straight to startPush.
        final File f = new File(task.path);
        if (f.isDirectory()) {
            // 压缩并提交命令
            postState(task, 2, 0);
            // A four-digit suffix keeps repeat pushes of the same folder apart, and a file that
            // already has the name is deleted first.
            String zipName = f.getName() + "_" + randomCode() + ".zip";
            final File outputFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), zipName);
            if (outputFile.exists()) {
                outputFile.delete();
            }
            Logger2.logInfo("outpath: " + outputFile.getAbsolutePath());
            // The flag is read only after zip returns, so a push starts only if onSuccess ran by
            // then. Callback states are posted to the main thread.
            final AtomicBoolean success = new AtomicBoolean(false);
            try {
                outputFile.getParentFile().mkdirs();
                outputFile.createNewFile();
                FileZipper.zip(f, outputFile, new FileZipper.ZipCallback() {
                    @Override
                    public void onProgress(int progress) {
                        postState(task, 2, progress);
                    }

                    @Override
                    public void onSuccess() {
                        success.set(true);
                        postState(task, 3, 0);
                    }

                    @Override
                    public void onCanceled() {
                        if (outputFile.exists()) {
                            outputFile.delete();
                        }
                        postState(task, 5, 0);
                    }
                });
            } catch (Throwable e) {
                e.printStackTrace();
                postState(task, 5, 0);
            }
            if (success.get()) {
                startPush(task, outputFile.getAbsolutePath(), true);
            } else {
                postState(task, 5, 0);
                // Removal and scheduling of the next run happen on the main thread, and only if
                // the task is still queued.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // remove returns false if the task has already left the queue, and in that
                        // case no next task is started from here.
                        if (taskQueue.remove(task)) { // remove task
                            startNextTask(); // start next task
                        }
                    }
                });
            }
        } else {
            // 直接提交命令（push）
            startPush(task, task.path, false);
        }
    }

    /**
     * 添加推送任务
     *
     * @param path
     */
    public void enqueue(String path) {
        // The task is marked waiting before it is queued, so the listener sees state 1 at once.
        PushTask task = new PushTask(path);
        task.state = 1;
        setState(task, 1, 0);
        // Only an empty queue starts a worker. Otherwise the task waits until the head is finished
        // or dropped and startNextTask runs again.
        if (taskQueue.isEmpty()) {
            taskQueue.offer(task);
            // start async thread to process the task
            startNextTask();
        } else {
            taskQueue.offer(task);
        }
    }

    /**
     * 取消所有任务
     */
    public void cancelAll() {
        // cancel compressing task
        FileZipper.cancel();
        // only clear the queued task
        while (taskQueue.peek() != null) {
            // poll can still return null if the queue was emptied after peek.
            PushTask task = taskQueue.poll();
            if (task == null) {
                continue;
            }
            // removeTask also asks the push service to cancel this id, which is 0 for a task that
            // never reached startPush. Per-task notifications are off, and a single redraw follows
            // the loop.
            removeTask(task.id);
            updateTask(task, 5, 0, false);
        }
        notifyListener();
    }

    /**
     * 任务取消
     */
    public void cancelTask(int id) {
        // Only tasks already sent to the push service are found, and unknown ids are ignored.
        PushTask task = tasksById.get(id);
        if (task == null) {
            return;
        }
        tasksById.remove(id);
        setState(task, 5, 0);
        // remove the zipped file since it was dropped
        if (task.zipped) {
            final File f = new File(task.outputPath);
            if (f.exists()) {
                f.delete();
            }
        }
        // remove from queue and start next
        taskQueue.poll();
        startNextTask();
    }

    public void finishTask(int id) {
        PushTask task = tasksById.get(id);
        if (task == null) {
            return;
        }
        tasksById.remove(id);
        // Sets state 4 at 100 percent. The task is now final, so later updates for it are dropped.
        setState(task, 4, 100);
        // remove the temporary zipped file
        if (task.zipped) {
            final File f = new File(task.outputPath);
            if (f.exists()) {
                f.delete();
            }
        }
        // remove from queue and start next
        taskQueue.poll();
        startNextTask();
    }

    public void updateProgress(int id, int percent) {
        PushTask task = tasksById.get(id);
        if (task == null) {
            return;
        }
        // Progress reports keep the task in state 3 (uploading).
        setState(task, 3, percent);
    }

    public void refresh() {
        // Replays each queued task's state to the listener without a per-task redraw, then asks
        // for one redraw. Tasks already in state 4 or 5 are not replayed.
        for (PushTask task : taskQueue) {
            updateTask(task, task.state, task.progress, false);
        }
        notifyListener();
    }

    public void cancelByPath(String path) {
        // check whether the head task is canceled
        final PushTask head = taskQueue.peek();
        boolean headCanceled = false;
        if (head != null && head.path.equals(path)) {
            headCanceled = true;
        }
        Iterator<PushTask> iterator = taskQueue.iterator();
        while (iterator.hasNext()) {
            PushTask task = iterator.next();
            if (task != null && task.path.equals(path)) {
                iterator.remove();
                // Id 0 means startPush never ran for this task, so there is nothing to cancel on
                // the channel.
                if (task.id != 0) {
                    removeTask(task.id);
                }
                updateTask(task, 5, 0, false);
            }
        }
        // cancel zip in async thread head task
        if (headCanceled) {
            FileZipper.cancel();
            startNextTask();
        }
        notifyListener();
    }

    private void postState(final PushTask task, final int state, final int percent) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                setState(task, state, percent);
            }
        });
    }

    /**
     * 生成一个四位随机数
     */
    private static int randomCode() {
        // Math.random is in [0,1), so the result runs from 1000 to 9999. For example, 0.5 gives
        // 5500.
        return (int) (Math.random() * 9000 + 1000);
    }

    private void startPush(final PushTask task, final String path, final boolean zipped) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Logger2.logInfo("push file " + path);
                // setOutputPath also assigns the id, taken from the elapsed-realtime clock cast to
                // int. The channel replies using that id.
                task.setZipped(zipped);
                task.setOutputPath(path);
                if (pushService == null) {
                    setState(task, 5, 0);
                    return;
                }
                tasksById.put(task.id, task);
                ConfirmHelper.sendPush(pushService, task.id, path);
            }
        });
    }


    private static class PushTask {
        private int state = 1;
        private int progress;
        private boolean zipped;
        private String outputPath;
        // generate unique id with output
        private int id = 0;
        private final String path;

        PushTask(String path) {
            this.path = path;
        }

        public void setOutputPath(@NonNull String path) {
            this.outputPath = path;
            this.id = (int) SystemClock.elapsedRealtime();
        }

        public void setZipped(boolean zipped) {
            this.zipped = zipped;
        }
    }

    private void setState(PushTask task, int state, int percent) {
        updateTask(task, state, percent, true);
    }

    private void updateTask(PushTask task, int state, int percent, boolean notify) {
        // States 4 and 5 are final and later updates are dropped, so a late progress report cannot
        // bring back a finished or cancelled task.
        if (task.state == 4 || task.state == 5) {
            return;
        }
        task.state = state;
        task.progress = percent;
        // Without a listener the fields still change, so refresh can replay them later.
        if (listener != null) {
            listener.onTaskUpdated(task.path, state, percent);
            if (notify) {
                listener.onDataChanged();
            }
        }
    }

    public void setPushService(MethodChannel pushService) {
        this.pushService = pushService;
    }

    private void removeTask(int id) {
        // 把任务从tasksById中移除，并通知pushService取消
        tasksById.remove(id);
        if (pushService == null) {
            return;
        }
        ConfirmHelper.cancelPush(pushService, id);
    }

    public boolean isQueueFull() {
        // The count includes the in-progress head, so the screen's check allows at most five
        // queued tasks.
        return taskQueue.size() >= 5;
    }

    public void openFileManager(final Context context) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Intent intent = new Intent(context, FileManagerActivity.class);
                    // NEW_TASK is needed because the given context may not be an activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } catch (Throwable e) {
                    Logger2.logError("openFileManager failed: " + e);
                }
            }
        });
    }

    public void setListener(PushListener listener) {
        this.listener = listener;
    }

    public void closeFileManager(final Context context) {
        // make sure run in main thread
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Clearing pushService first means the removeTask calls made by cancelAll skip the
                // channel.
                pushService = null;
                cancelAll();
                try {
                    // Finishes the screen through the static handle it keeps while it exists.
                    Activity instance = FileManagerActivity.instance;
                    if (instance != null) {
                        instance.finish();
                    }
                    FileManagerActivity.instance = null;
                } catch (Throwable e) {
                    Logger2.logError("finish file manager failed: " + e);
                }
            }
        });
    }

    public void clearListener() {
        listener = null;
    }

    public interface PushListener {
        void onTaskUpdated(String path, int state, int percent);

        void onDataChanged();
    }
}
