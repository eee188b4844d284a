/*
 * A screen that browses external storage one directory at a time and lets the user push files or
 * folders through FilePushManager. Navigation keeps currentDir and the breadcrumb adapter in step:
 * entering a folder appends to the trail, while tapping the trail, pressing back or refreshing
 * walks up past deleted directories and trims the trail to match. Each refresh rebuilds the file
 * list, then the manager replays its queued tasks into it through progressListener. That listener
 * writes state into matching items and posts a redraw to the main thread. The listener is
 * registered in onResume and cleared in onPause, so updates are applied only while the screen is
 * in front.
 */
package com.sankuai.mtrasdk.filepush;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import java.io.File;
import java.util.List;

import com.sankuai.mtrasdk.AssistPlatform;
import unnamed.AnimResIds;
import unnamed.FileInfoUtils;
import unnamed.LayoutResIds;
import unnamed.ResourceIds6;
import unnamed.StringResourceIds2;
import unnamed.ViewIdRes;

public class FileManagerActivity extends AppCompatActivity {
    /**
     * A static handle that FilePushManager.closeFileManager uses to finish this screen from
     * outside. It is set in onCreate and cleared in onDestroy.
     */
    public static FileManagerActivity instance;
    private File rootDir; //根目录, 无权访问根目录, 使用内存卡路径作为根目录
    private File currentDir; //当前目录
    private ListView fileListView; //文件列表组件
    private FileListAdapter fileAdapter; //文件列表适配器
    private RecyclerView dirRecyclerView; //当前文件夹组件
    private DirectoryAdapter dirAdapter; //当前文件夹适配器
    private List<FileItem> files; //最新的数据，因为本页面还有下载按钮，需要保持这些文件最新的下载状态，所以需要在刷新文件列表时更新它
    /**
     * Set to null in onDestroy. Posted runnables check it and do nothing once it is null.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private FilePushManager.PushListener progressListener;

    /*******************************************************************************************
     ***************************************文件列表相关的方法**************************************
     *******************************************************************************************/
    private void refreshFileList(){//读取同目录下文件
        // The new list is set before the manager refresh because that refresh pushes each queued
        // task's state into progressListener, which writes into this list.
        files = FileInfoUtils.listFileItems(currentDir);//刷新数据，使得后续操作都是基于最新的数据
        fileAdapter.setFiles(files);//刷新列表
        FilePushManager.getInstance().refresh();//更新任务状态，这会协助更新下载按钮文本
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResIds.activity_file_manager_mtra);
        instance = this;
        fileListView = findViewById(ViewIdRes.lv_file);
        dirRecyclerView = findViewById(ViewIdRes.rv_dir);

        //文件显式根目录
        rootDir = Environment.getExternalStorageDirectory();
        // The trail starts with the root as its single entry, which DirectoryAdapter labels as
        // internal storage.
        currentDir = rootDir;
        //设置文件目录适配器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        dirRecyclerView.setLayoutManager(layoutManager);
        dirAdapter = new DirectoryAdapter();
        dirAdapter.addDirectory(currentDir);
        dirRecyclerView.setAdapter(dirAdapter);
        //设置文件展示适配器
        files = FileInfoUtils.listFileItems(currentDir);
        fileAdapter = new FileListAdapter(this,files);
        fileListView.setAdapter(fileAdapter);
        fileListView.setEmptyView(findViewById(ViewIdRes.emptyView));

        //文件点击，如果是文件夹就进入文件夹，如果是文件就弹框不支持浏览
        fileListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads from the adapter's current list, which refreshFileList keeps the same as
                // files.
                if (fileAdapter.getFiles().get(position).file.isDirectory()) {
                    currentDir = fileAdapter.getItem(position).file;
                    refreshFileList();//进入下一层文件目录
                    //目录刷新
                    dirAdapter.addDirectory(currentDir);
                } else {
                    String tip = getString(StringResourceIds2.file_preview_not_supported_mtra);
                    AssistPlatform.selectPlatform().setDimension(tip, ResourceIds6.ic_sad_mtra,0);
                }
            }
        });

        //目录栏点击，直接跳过中间的文件夹
        dirAdapter.setOnDirectoryClickListener(new DirectoryAdapter.OnDirectoryClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position is the depth in the trail. If that directory was deleted, the loop
                // climbs to its nearest existing ancestor, stopping at the root, and lowers
                // position once per step. Example: with a trail of 4 entries, tapping position 3
                // whose folder is gone opens its parent, position becomes 2, and the trim loop
                // removes one entry, leaving 3.
                currentDir = dirAdapter.getDirectory(position);//获取要进入的文件夹
                while (!currentDir.exists() && !currentDir.getAbsolutePath().equals(rootDir.getAbsolutePath())){
                    currentDir = currentDir.getParentFile();
                    position--;
                }
                refreshFileList();
                int size = dirAdapter.getItemCount();
                // Removes size minus position minus one entries from the end so the opened
                // directory becomes the last entry. Tapping the last entry removes nothing.
                while (++position < size) {
                    dirAdapter.removeLastDirectory();//文件目录回退
                }
            }
        });

        //文件操作监听回调，下载或者取消
        fileAdapter.setOnFileActionListener(new FileListAdapter.OnFileActionListener() {
            @Override
            public void onDownload(View view, int position) {
                //检查文件或文件夹是否存在
                if(!fileAdapter.getItem(position).file.exists()){
                    String tip = getString(StringResourceIds2.file_not_exist_mtra);
                    AssistPlatform.selectPlatform().setDimension(tip, ResourceIds6.ic_sad_mtra,0);
                    return;
                }
                //检查用户尝试上传的是否是空目录或Download目录
                if(fileAdapter.getItem(position).file.isDirectory()){
                    // An empty or unreadable folder has nothing to zip, so it is refused.
                    String[] children = fileAdapter.getItem(position).file.list();
                    if(children == null || children.length <= 0){
                        String tip = getString(StringResourceIds2.directory_empty_not_downloadable_mtra);
                        AssistPlatform.selectPlatform().setDimension(tip, ResourceIds6.ic_sad_mtra,0);
                        return;
                    }
                    // The public Downloads folder is refused because FilePushManager writes its
                    // zip archives there, so zipping it would place the archive inside the folder
                    // being zipped.
                    if(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).equals(fileAdapter.getItem(position).file)){
                        String tip = getString(StringResourceIds2.directory_not_downloadable_mtra);
                        AssistPlatform.selectPlatform().setDimension(tip, ResourceIds6.ic_sad_mtra,0);
                        return;
                    }
                }
                // 下载任务过多时提示
                if (FilePushManager.getInstance().isQueueFull()){
                    String tip = getString(StringResourceIds2.download_task_overmuch_mtra);
                    AssistPlatform.selectPlatform().setDimension(tip, ResourceIds6.ic_sad_mtra,0);
                    return;
                }

                // The absolute path is the task key. onCancel and onTaskUpdated match on the same
                // string.
                FilePushManager.getInstance().enqueue(fileAdapter.getItem(position).file.getAbsolutePath());
            }

            @Override
            public void onCancel(View view, int position) {
                // Cancels every queued task with this path, not only the first one.
                FilePushManager.getInstance().cancelByPath(fileAdapter.getItem(position).file.getAbsolutePath());
            }
        });
        final ImageView imgRefresh = findViewById(ViewIdRes.img_file_refresh);
        final View refreshingLayout = findViewById(ViewIdRes.ll_refreshing);
        final ImageView progress = refreshingLayout.findViewById(ViewIdRes.progress);
        imgRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshingLayout.setVisibility(View.VISIBLE);
                imgRefresh.setVisibility(View.GONE);
                final Animation animation = AnimationUtils.loadAnimation(FileManagerActivity.this, AnimResIds.anim_rotate_mtra);
                progress.startAnimation(animation);
                // The spinner runs for a fixed 600 ms regardless of the refresh, which runs
                // synchronously below.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (handler == null) {
                            return;
                        }
                        animation.cancel();
                        progress.clearAnimation();
                        refreshingLayout.setVisibility(View.GONE);
                        imgRefresh.setVisibility(View.VISIBLE);
                    }
                }, 600);
                // Climbs past deleted directories and drops one trail entry per step, so the trail
                // still ends at currentDir.
                while (!currentDir.exists() && !currentDir.getAbsolutePath().equals(rootDir.getAbsolutePath())){
                    currentDir = currentDir.getParentFile();
                    dirAdapter.removeLastDirectory();
                }
                refreshFileList();
            }
        });
        progressListener = new FilePushManager.PushListener() {
            @Override
            public void onTaskUpdated(String path, int state, int percent) {
                // 更新当前列表中的任务进度
                for (FileItem item : files) {
                    if (item.file.getAbsolutePath().equals(path)) {
                        item.state = state;
                        item.progress = percent;
                    }
                }
            }

            @Override
            public void onDataChanged() {
                // The redraw is posted to the main looper and is skipped if onDestroy has already
                // cleared handler.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (handler == null) {
                            return;
                        }
                        fileAdapter.notifyDataSetChanged();
                    }
                });
            }
        };
    }

    @Override
    protected void onDestroy() {
        handler = null;
        progressListener = null;
        super.onDestroy();
        // Cleared after super, so a later closeFileManager finds no screen to finish.
        instance = null;
    }

    @Override
    public boolean onKeyDown(final int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // At the root, back leaves the screen. Otherwise it moves up one level and consumes
            // the key.
            if (rootDir.getAbsolutePath().equals(currentDir.getAbsolutePath())) {
                return super.onKeyDown(keyCode, event);
            } else {
                // Moves to the parent, then keeps climbing while that directory is gone, dropping
                // one trail entry per extra step. The removal after the refresh drops the entry
                // for the directory that was left. Example: from depth 3 with depth 2 deleted,
                // currentDir ends at depth 1 and the trail loses two entries.
                currentDir = currentDir.getParentFile();
                while (!currentDir.exists() && !currentDir.getAbsolutePath().equals(rootDir.getAbsolutePath())){
                    currentDir = currentDir.getParentFile();
                    dirAdapter.removeLastDirectory();
                }
                refreshFileList();
                dirAdapter.removeLastDirectory();
                return false;
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Updates that arrive while paused are not applied. onResume registers the listener again,
        // and refreshFileList replays the current task states.
        FilePushManager.getInstance().clearListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        FilePushManager.getInstance().setListener(progressListener);
        refreshFileList();
    }
}
