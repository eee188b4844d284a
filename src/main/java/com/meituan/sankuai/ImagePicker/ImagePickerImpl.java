/*
 * Holds the image picker's shared state as a lazily created singleton: the text and visibility
 * settings for the bottom chooser dialog, listeners, a set-once environment and a task cache keyed
 * by token. The two start methods build a full-width dialog anchored to the bottom edge from these
 * settings, then report the chosen option to a ModeSelectListener as an int code. startPicker
 * hands off to startPickerWithScene with no custom option. The Rx1 and Rx2 bridges are created on
 * first request and are given this instance, so they share its settings and tasks. getEnvironment
 * throws unless setEnvironment has already stored a non-null value.
 */
package com.meituan.sankuai.ImagePicker;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meituan.sankuai.ImagePicker.environment.PickerEnvironment;
import com.meituan.sankuai.ImagePicker.impls.rx1.ImageRxApi;
import com.meituan.sankuai.ImagePicker.impls.rx1.Rx1ImagePickerImpl;
import com.meituan.sankuai.ImagePicker.impls.rx2.RxImageApi;
import com.meituan.sankuai.ImagePicker.impls.rx2.Rx2ImagePickerImpl;
import com.meituan.sankuai.ImagePicker.interfaces.EmptyTokenListener;
import com.meituan.sankuai.ImagePicker.interfaces.ImageTask;
import com.meituan.sankuai.ImagePicker.interfaces.ModeSelectListener;
import com.meituan.sankuai.ImagePicker.interfaces.PermissionDeniedListener;
import com.meituan.sankuai.ImagePicker.interfaces.PickerController;
import com.meituan.sankuai.ImagePicker.interfaces.PickerDialogProvider;
import com.meituan.sankuai.cep.component.nativephotokit.R;
import com.meituan.sankuai.cep.component.nativephotokit.utils.CollectionUtils2;
import com.meituan.sankuai.cep.component.nativephotokit.utils.DialogUtils;

import java.util.Hashtable;
import java.util.List;

/**
 * 图片选择器的内部实现.
 * 这里做2件事
 * 1.保存公用属性,例如一些UI展示的属性.
 * 2.保存公用的方法.
 */
public class ImagePickerImpl implements PickerController {
    private final String TAG = "ImagePickerImpl";
    private static ImagePickerImpl instance;

    /**
     * The task cache is created once here and kept for the life of the singleton.
     */
    private ImagePickerImpl() {
        taskCache = new TaskCache();
    }

    /**
     * Creation happens under the class lock, so concurrent first calls still receive the same
     * instance.
     */
    public static synchronized PickerController getInstance() {
        if (instance == null) {
            instance = new ImagePickerImpl();
        }
        return instance;
    }

    private ImageRxApi rx1Impl;

    @Override
    public synchronized ImageRxApi getRx1Bridge() {
        // Created on the first call and reused afterwards; the bridge is handed this instance.
        if (rx1Impl == null) {
            rx1Impl = new Rx1ImagePickerImpl(this);
        }
        return rx1Impl;
    }

    private RxImageApi rx2Impl;

    @Override
    public RxImageApi getRx2Bridge() {
        // Created on the first call and reused afterwards, with this instance passed in like the
        // Rx1 bridge.
        if (rx2Impl == null) {
            rx2Impl = new Rx2ImagePickerImpl(this);
        }
        return rx2Impl;
    }

    /**
     * These are the default title and description for the dialog header; setCacheKey replaces the
     * first and setCustomTitle the second.
     */
    private String title = "传图须知";
    private String description = "图片支持JPG、PNG、GIF格式，POS展示不支持使用GIF图。";
    // 是否展示标题
    private boolean titleVisible = true;
    // 是否展示描述
    private boolean descriptionVisible = true;
    /**
     * These two flags control whether the camera and album buttons appear in the scene dialog;
     * startPickerWithImages reads neither.
     */
    private boolean cameraVisible = true;
    private boolean chooseImgVisible = true;
    private PermissionDeniedListener menuCallback;
    private PickerDialogProvider cancelCallback;
    private TaskCache taskCache;

    @Override
    public void setCacheKey(String key) {
        // Stores the key as the dialog title text, which both start methods read each time they
        // build a dialog.
        this.title = key;
    }

    @Override
    public void setCustomTitle(String title) {
        // The argument becomes the description text under the title, not the title itself.
        this.description = title;
    }

    @Override
    public void setLogEnabled(boolean enable) {
        // Shows or hides the title TextView in both dialogs.
        this.titleVisible = enable;
    }

    @Override
    public void setShowProgress(boolean show) {
        // Shows or hides the description TextView; in the scene dialog the whole header block
        // hides only when this flag and the title flag are both false.
        this.descriptionVisible = show;
    }

    @Override
    public void setCompressEnabled(boolean enabled) {
        // Shows or hides the camera button, in the scene dialog only.
        this.cameraVisible = enabled;
    }

    @Override
    public void setCancelable(boolean cancelable) {
        // Shows or hides the album button, in the scene dialog only.
        this.chooseImgVisible = cancelable;
    }

    @Override
    public void setPermissionListener(PermissionDeniedListener listener) {
        // The listener is only stored and handed back by getPermissionListener; nothing in this
        // class invokes it.
        this.menuCallback = listener;
    }

    @Override
    public void setCallback(PickerDialogProvider callback) {
        // Only stored for getCallback; this class never calls it.
        this.cancelCallback = callback;
    }

    @Override
    public PermissionDeniedListener getPermissionListener() {
        return this.menuCallback;
    }

    @Override
    public PickerDialogProvider getCallback() {
        return this.cancelCallback;
    }

    /**
     * Stored for callers through getHandler; nothing in this class calls it.
     */
    private EmptyTokenListener handler;


    public EmptyTokenListener getHandler() {
        return handler;
    }

    @Override
    public void setEmptyTokenListener(EmptyTokenListener handler) {
        this.handler = handler;
    }

    private PickerEnvironment environment;

    @Override
    public PickerEnvironment getEnvironment() {
        // 强制你使用的时候,必须配置了环境变量.
        synchronized (this) {
            // The read shares a lock with setEnvironment, so a value stored there is visible here.
            if (this.environment == null) {
                throw new RuntimeException("必须配置了环境变量后才可使用");
            }
            return this.environment;
        }
    }

    @Override
    public void setEnvironment(PickerEnvironment environment) {
        synchronized (this) {
            Log.i(TAG, "setImagePickerEnvironment");
            // 设定不可修改
            if (this.environment == null) {
                this.environment = environment;
            }
        }
    }

    /**
     * 弹出底部选择框:拍照、相册,scene不为空时另有自定义选项
     */
    @Override
    public void startPickerWithScene(Context context, String scene, final ModeSelectListener listener) {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        // Showing first creates the AlertDialog's window and default content, which the
        // setContentView call further down then replaces with this layout.
        dialog.show();
        LinearLayout layout = (LinearLayout) View.inflate(context,
                R.layout.image_picker_layout, null);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Maps the clicked view to a mode code: camera gives 2, album gives 1, custom
                // gives 4. The cancel button matches none of these, so the listener is not called
                // and the dialog is only dismissed.
                int id = v.getId();
                if (id == R.id.btn_open_camera) {
                    listener.onModeSelected(2);
                } else if (id == R.id.btn_choose_img) {
                    listener.onModeSelected(1);
                } else if (id == R.id.btn_choose_custom) {
                    listener.onModeSelected(4);
                }
                DialogUtils.dismissDialog(dialog);
            }
        };

        //打开相机按钮
        TextView openCameraBtn = (TextView) layout.findViewById(R.id.btn_open_camera);
        //选择图片按钮
        TextView chooseImgBtn = (TextView) layout.findViewById(R.id.btn_choose_img);
        openCameraBtn.setOnClickListener(onClickListener);
        chooseImgBtn.setOnClickListener(onClickListener);
        (layout.findViewById(R.id.btn_cancel)).setOnClickListener(onClickListener);
        //打开相机设置
        if (this.cameraVisible) {
            openCameraBtn.setVisibility(View.VISIBLE);
        } else {
            openCameraBtn.setVisibility(View.GONE);
        }
        // 相册设置
        if (this.chooseImgVisible) {
            chooseImgBtn.setVisibility(View.VISIBLE);
        } else {
            chooseImgBtn.setVisibility(View.GONE);
        }

        TextView chooseCustomText = (TextView) layout.findViewById(R.id.tv_choose_custom);//自定义选项文字
        View chooseCustomBtn = layout.findViewById(R.id.btn_choose_custom);//自定义选项按钮
        View descLayout = layout.findViewById(R.id.ll_desc);//描述布局（用于隐藏）
        TextView titleTv = (TextView) layout.findViewById(R.id.tv_title);
        TextView descriptionTv = (TextView) layout.findViewById(R.id.tv_desc);
        titleTv.setText(title);//标题
        descriptionTv.setText(description);//图片限制内容

        titleTv.setVisibility(titleVisible ? View.VISIBLE : View.GONE);
        descriptionTv.setVisibility(descriptionVisible ? View.VISIBLE : View.GONE);

        // The header block hides only when both parts are off; for example titleVisible=false with
        // descriptionVisible=true keeps the block and shows just the description.
        if (titleVisible || descriptionVisible) {
            descLayout.setVisibility(View.VISIBLE);
        } else {
            descLayout.setVisibility(View.GONE);
        }

        // A null or empty scene hides the custom button; startPicker passes an empty scene, so its
        // dialog never shows this option.
        if (!TextUtils.isEmpty(scene)) {//有自定义选项时展示
            chooseCustomText.setText(scene);
            chooseCustomBtn.setVisibility(View.VISIBLE);
            chooseCustomBtn.setOnClickListener(onClickListener);
        } else {
            // 无自定义选项时隐藏
            chooseCustomBtn.setVisibility(View.GONE);
        }

        Window w = dialog.getWindow();
        w.setContentView(layout);
        w.setWindowAnimations(R.style.imgPickDialogAnim);
        // Stretches the window to the full screen width in pixels and pins it to the bottom edge;
        // onWindowAttributesChanged applies the edited parameters.
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.x = 0;
        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        lp.gravity = Gravity.BOTTOM;
        dialog.onWindowAttributesChanged(lp);
    }

    @Override
    public void startPickerWithImages(Context context, List<Pair<Integer, String>> items, final ModeSelectListener listener) {
        // With no items to list, falls back to the standard camera/album dialog.
        if (CollectionUtils2.isEmpty(items)) {
            startPicker(context, listener);
            return;
        }

        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        LinearLayout layout = (LinearLayout) View.inflate(context,
                R.layout.image_picker_layout_new, null);
        final MenuAdapter adapter = new MenuAdapter(context, items);
        ListView menuList = (ListView) layout.findViewById(R.id.menu_list);
        menuList.setAdapter(adapter);
        menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The pair's first value is passed straight through as the mode, so callers set
                // the codes by the pairs they supply.
                Pair<Integer, String> item = (Pair<Integer, String>) adapter.getItem(position);
                listener.onModeSelected(item.first);
                DialogUtils.dismissDialog(dialog);
            }
        });
        (layout.findViewById(R.id.btn_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel here reports mode 0, whereas cancel in the scene dialog reports nothing.
                listener.onModeSelected(0);
                DialogUtils.dismissDialog(dialog);
            }
        });
        // Uses the same title and description settings, but there is no surrounding header block
        // to hide when both are off.
        TextView titleTv = (TextView) layout.findViewById(R.id.tv_title);
        TextView descriptionTv = (TextView) layout.findViewById(R.id.tv_desc);
        titleTv.setText(title);//标题
        descriptionTv.setText(description);//图片限制内容
        titleTv.setVisibility(titleVisible ? View.VISIBLE : View.GONE);
        descriptionTv.setVisibility(descriptionVisible ? View.VISIBLE : View.GONE);

        Window window = dialog.getWindow();
        window.setContentView(layout);
        window.setWindowAnimations(R.style.imgPickDialogAnim);
        // Same bottom, full-width placement as the scene dialog.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        lp.gravity = Gravity.BOTTOM;
        dialog.onWindowAttributesChanged(lp);
    }

    @Override
    public void startPicker(Context context, ModeSelectListener listener) {
        // 空字符串表示不展示自定义选项
        startPickerWithScene(context, "", listener);
    }

    @Override
    public ImageTask createTask(String token) {
        // Looks up rather than creates: returns the task stored under the token by addTask, or
        // null if the token is null, empty or not stored.
        return taskCache.getTask(token);
    }

    public void addTask(String token, ImageTask task) {
        // Hashtable throws NullPointerException for a null token or task, and the log line in the
        // cache also dereferences the task.
        taskCache.addTask(token, task);
    }

    @Override
    public void setToken(String token) {
        // 移除cache缓存的task
        taskCache.removeTask(token);
    }

    @Override
    public String getCurrentToken() {
        // Returns a fixed string equal to the default title; setCacheKey does not change it.
        return "传图须知";
    }

    @Override
    public String getAppKey() {
        // Returns a fixed string equal to the default description; setCustomTitle does not change
        // it.
        return "图片支持JPG、PNG、GIF格式，POS展示不支持使用GIF图。";
    }

    /**
     * 简单存储任务
     */
    private class TaskCache {
        /**
         * Every cache method locks this map object, and the field is never reassigned, so all of
         * them lock the same monitor.
         */
        private volatile Hashtable<String, ImageTask> tasks = new Hashtable<>();

        private ImageTask getTask(String token) {
            synchronized (tasks) {
                // A null or empty token returns null before Hashtable.get is reached, since that
                // call throws on a null key.
                return TextUtils.isEmpty(token) ? null : tasks.get(token);
            }
        }

        private void addTask(String token, ImageTask task) {
            synchronized (tasks) {
                tasks.put(token, task);
                Log.i(TAG, "addTask -> tag : " + token + ", imageTask : "
                        + task.getClass().getSimpleName() + ", mExecuteTask.size() : " + tasks.size());
            }
        }

        private void removeTask(String token) {
            synchronized (tasks) {
                // Removing a token that is not stored changes nothing; a null token makes
                // Hashtable throw.
                tasks.remove(token);
                Log.i(TAG, "removeTask -> tag : " + token+", mExecuteTask.size() : " + tasks.size());
            }
        }
    }
}
