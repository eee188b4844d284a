/*
 * Keeps one lazily created, process-wide picker object. It holds an environment config that can be
 * set only once and two helpers created on demand with this object passed in. It also keeps
 * display settings that the dialog methods read, and a registry of tasks by name. showPicker
 * builds a bottom list dialog from code and label pairs, and falls back to a fixed
 * camera/album/custom menu through showDialog and showMessage. The tapped option reaches the
 * caller as an int code through IntCallback.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.support.annotation.NonNull;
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

import java.util.Hashtable;
import java.util.List;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;
import com.meituan.sankuai.ImagePicker.MenuAdapter;
import com.meituan.sankuai.ImagePicker.environment.PickerEnvironment;
import com.meituan.sankuai.ImagePicker.interfaces.EmptyTokenListener;
import com.meituan.sankuai.ImagePicker.interfaces.PermissionDeniedListener;
import com.meituan.sankuai.cep.component.nativephotokit.R;

public class ImagePickerImpl implements TitleBarView {
    private final String tag = "ImagePickerImpl";

    /**
     * Created on the first getInstance call; that method is synchronized so concurrent first calls
     * still produce one object.
     */
    private static ImagePickerImpl instance;
    private       EmptyTokenListener   imageLoader;
    private       ImagePickerService pickerHelper;
    private       ImagePickerApi         taskManager;
    private       PickerEnvironment config;
    /**
     * Default texts and switches read each time a dialog is built, so changes affect only dialogs
     * built afterwards.
     */
    private String      title         = "传图须知";
    private       String      description   = "图片支持JPG、PNG、GIF格式，POS展示不支持使用GIF图。";
    private boolean     showTitle     = true;
    private       boolean     showDescription      = true;
    private       boolean     showCamera = true;
    private       boolean     showAlbum = true;
    private       PermissionDeniedListener    callback;
    private       TaskRegistry      taskRegistry =  new TaskRegistry();
    private       PermissionDialogShower listener;

    private ImagePickerImpl() {

    }

    public static synchronized TitleBarView getInstance() {
        if (instance == null) {
            instance = new ImagePickerImpl();
        }
        return instance;
    }

    @Override
    public PickerEnvironment getConfig() {
        // Throws until setConfig has stored a non-null environment.
        synchronized (this) {
            if (config == null) {
                throw new RuntimeException("必须配置了环境变量后才可使用");
            }
            return config;
        }
    }

    @Override
    public ImagePickerApi getMenu() {
        // Created on first use with this object passed in; later calls return the same helper.
        if (taskManager == null) {
            taskManager = new ImagePickerRxImpl(this);
        }
        return taskManager;
    }

    @Override
    public synchronized ImagePickerService getStyle() {
        if (pickerHelper == null) {
            pickerHelper = new ImagePickerRx1Impl(this);
        }
        return pickerHelper;
    }

    @Override
    public void setConfig(PickerEnvironment config) {
        synchronized (this) {
            Log.i(tag, "setImagePickerEnvironment");
            // Only the first non-null value is kept: setConfig(a) then setConfig(b) leaves
            // getConfig returning a. A null argument leaves the slot open.
            if (this.config == null) {
                this.config = config;
            }
        }
    }

    @Override
    public void showMessage(@NonNull Context context, String button, final IntCallback intCallback) {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();

        // Showing the dialog first means the window.setContentView call below replaces the layout
        // that AlertDialog installs when shown; set before show, it would be overwritten.
        dialog.show();

        final LinearLayout dialogContent = (LinearLayout) View.inflate(context, R.layout.image_picker_layout, null);

        View.OnClickListener onClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int id = v.getId();
                // The codes are 2 for camera, 1 for album and 4 for the custom button. Cancel
                // shares this listener but matches no branch, so it only dismisses without calling
                // intCallback.
                if (id == R.id.btn_open_camera) {//打开相机
                    intCallback.onInt(2);
                } else if (id == R.id.btn_choose_img) {//选择图片
                    intCallback.onInt(1);
                } else if (id == R.id.btn_choose_custom) {
                    intCallback.onInt(4);
                }
                DialogUtils2.dismiss(dialog);

            }
        };

        final TextView mMenuOpenCamera = (TextView) dialogContent.findViewById(R.id.btn_open_camera);
        final TextView mMenuChooseImg = (TextView) dialogContent.findViewById(R.id.btn_choose_img);
        mMenuOpenCamera.setOnClickListener(onClickListener);
        mMenuChooseImg.setOnClickListener(onClickListener);
        dialogContent.findViewById(R.id.btn_cancel).setOnClickListener(onClickListener);

        // The camera and album buttons follow showCamera and showAlbum, which setEnabled and
        // setVisibleShare change.
        if (showCamera) {
            mMenuOpenCamera.setVisibility(View.VISIBLE);
        } else {
            mMenuOpenCamera.setVisibility(View.GONE);
        }
        if (showAlbum) {
            mMenuChooseImg.setVisibility(View.VISIBLE);
        } else {
            mMenuChooseImg.setVisibility(View.GONE);
        }
        final TextView tv_choose_custom = (TextView) dialogContent.findViewById(R.id.tv_choose_custom);
        final View     btn_choose_custom = dialogContent.findViewById(R.id.btn_choose_custom);
        final View     ll_desc       = dialogContent.findViewById(R.id.ll_desc);
        final TextView tv_title      = (TextView) dialogContent.findViewById(R.id.tv_title);
        final TextView tv_desc       = (TextView) dialogContent.findViewById(R.id.tv_desc);

        tv_title.setText(title);
        tv_desc.setText(description);

        tv_title.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        tv_desc.setVisibility(showDescription ? View.VISIBLE : View.GONE);
        // The whole description block is hidden only when the title and the description are both
        // hidden.
        if (!showTitle && !showDescription) {
            ll_desc.setVisibility(View.GONE);
        } else {
            ll_desc.setVisibility(View.VISIBLE);
        }


        // The custom button appears only for a non-empty label; showDialog passes "", so that path
        // always hides it.
        if (!TextUtils.isEmpty(button)) {
            tv_choose_custom.setText(button);
            btn_choose_custom.setVisibility(View.VISIBLE);
            btn_choose_custom.setOnClickListener(onClickListener);
        } else {
            btn_choose_custom.setVisibility(View.GONE);
        }


        final Window window = dialog.getWindow();

        window.setContentView(dialogContent);
        window.setWindowAnimations(R.style.imgPickDialogAnim);
        //设置dialog宽度

        final WindowManager.LayoutParams attributes = window.getAttributes();
        // The dialog is pinned to the bottom edge at full screen width; onWindowAttributesChanged
        // applies the edited attributes.
        attributes.x = 0;
        attributes.width = context.getResources().getDisplayMetrics().widthPixels;
        attributes.gravity = Gravity.BOTTOM;
        dialog.onWindowAttributesChanged(attributes);

    }

    @Override
    public void showPicker(@NonNull Context context, List<Pair<Integer, String>> tupleList, IntCallback intCallback) {
        // With no entries, it shows the fixed menu instead, which reports 1, 2 or 4.
        if (CollectionUtils2.isEmpty(tupleList)) {
            showDialog(context, intCallback);
            return;
        }
        final AlertDialog dialog = new AlertDialog.Builder(context).create();

        dialog.show();

        final LinearLayout parent       = (LinearLayout) View.inflate(context, R.layout.image_picker_layout_new, null);
        final MenuAdapter      menuAdapter = new MenuAdapter(context, tupleList);
        ListView                    menuList      = (ListView) parent.findViewById(R.id.menu_list);
        menuList.setAdapter(menuAdapter);
        menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The first value of the tapped pair is the code given to the callback.
                final Pair<Integer, String> item = (Pair<Integer, String>) menuAdapter.getItem(position);

                intCallback.onInt(item.first);

                DialogUtils2.dismiss(dialog);
            }
        });

        parent.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel reports 0 here, unlike the fixed menu, where cancel reports nothing.
                intCallback.onInt(0);
                DialogUtils2.dismiss(dialog);
            }
        });

        final TextView tv_title = (TextView) parent.findViewById(R.id.tv_title);
        final TextView tv_desc  = (TextView) parent.findViewById(R.id.tv_desc);

        tv_title.setText(title);
        tv_desc.setText(description);

        // This layout's description block has no outer container to hide, so only the two views
        // are toggled.
        tv_title.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        tv_desc.setVisibility(showDescription ? View.VISIBLE : View.GONE);


        final Window window = dialog.getWindow();

        window.setContentView(parent);
        window.setWindowAnimations(R.style.imgPickDialogAnim);
        //设置dialog宽度

        final WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.x = 0;
        attributes.width = context.getResources().getDisplayMetrics().widthPixels;
        attributes.gravity = Gravity.BOTTOM;
        dialog.onWindowAttributesChanged(attributes);
    }

    @Override
    public ImagePickTask2 createFactory(String factoryName) {
        // Returns null for an empty name or for a name with no registered task.
        return taskRegistry.getTask(factoryName);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Affects only the camera button of the fixed menu.
        this.showCamera = enabled;
    }

    @Override
    public void setListener(EmptyTokenListener imageLoader) {
        this.imageLoader = imageLoader;
    }

    @Override
    public void setAdapter(AppLogDelegate state) {
        // Sets the delegate on the static AppLogger5, so it applies process-wide rather than to
        // this object.
        AppLogger5.setDelegate(state);
    }

    @Override
    public String getTitle() {
        // Returns the fixed default text, regardless of what setTitle stored.
        return "传图须知";
    }

    @Override
    public void setLoading(boolean showDescription) {
        // Controls whether the description text is shown in both dialogs.
        this.showDescription = showDescription;
    }

    @Override
    public void showDialog(@NonNull Context context, IntCallback intCallback) {
        showMessage(context, "", intCallback);
    }

    @Override
    public void setSubtitle(String description) {
        this.description = description;
    }


    @Override
    public PermissionDialogShower getNavigation() {
        return listener;
    }

    @Override
    public void setPlaceholder(String factoryName) {
        // Removes the task registered under this name; the name must be non-null because Hashtable
        // rejects null keys.
        taskRegistry.removeTask(factoryName);
    }

    @Override
    public void setVisibleShare(boolean showAlbum) {
        // Controls the album button of the fixed menu.
        this.showAlbum = showAlbum;
    }

    @Override
    public void setShowBack(boolean showTitle) {
        // Controls whether the title text is shown in both dialogs.
        this.showTitle = showTitle;

    }

    @Override
    public PermissionDeniedListener getState() {
        return callback;
    }

    @Override
    public void setState(PermissionDeniedListener callback) {
        this.callback = callback;
    }

    @Override
    public void setNavigation(PermissionDialogShower listener) {
        this.listener = listener;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getPlaceholder() {
        // Returns the fixed default description, regardless of what setSubtitle stored.
        return "图片支持JPG、PNG、GIF格式，POS展示不支持使用GIF图。";
    }

    /**
     * Maps picker keys to tasks, and each operation locks on the map. Putting an existing key
     * replaces its earlier task. Hashtable rejects null keys and values, and addTask also needs a
     * non-null task for its log line.
     */
    private class TaskRegistry {
        private volatile Hashtable<String, ImagePickTask2> tasks = new Hashtable<>();

        private void addTask(String pickerKey, ImagePickTask2 task) {
            synchronized (tasks) {
                tasks.put(pickerKey, task);
                Log.i(tag, "addTask -> tag : " + pickerKey + ", imageTask : " + task.getClass().getSimpleName() + ", mExecuteTask.size() : " + tasks.size());

            }

        }

        private ImagePickTask2 getTask(String pickerKey) {
            synchronized (tasks) {
                if (TextUtils.isEmpty(pickerKey)) {
                    return null;
                }
                return tasks.get(pickerKey);
            }

        }

        private void removeTask(String pickerKey) {
            synchronized (tasks) {
                tasks.remove(pickerKey);
                Log.i(tag, "removeTask -> tag : " + pickerKey + ", mExecuteTask.size() : " + tasks.size());

            }

        }
    }

    /**
     * Registers a task that createFactory later returns under the same key.
     */
    public void addTask(String pickerKey, ImagePickTask2 task) {
        taskRegistry.addTask(pickerKey, task);
    }

    /**
     * Returns the listener set through setListener, or null if none was set.
     */
    public EmptyTokenListener getImageLoader() {
        return imageLoader;
    }
}
