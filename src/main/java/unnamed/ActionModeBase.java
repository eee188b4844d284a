package unnamed;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

/**
 * Abstract action-mode surface. This base only stores tag and titleOptional. Nothing here reads
 * them, so their effect is left to subclasses.
 */
public abstract class ActionModeBase {

    /**
     * 附加的标记对象
     */
    private Object tag;

    /**
     * 标题可选标记
     */
    private boolean titleOptional;

    /**
     * @return 获取标记对象
     */
    public Object getTag() {
        return tag;
    }

    /**
     * 设置标记对象
     */
    public void setTag(Object tag) {
        this.tag = tag;
    }

    /**
     * 设置开启/关闭 标题标记
     */
    public void setTitleOptional(boolean titleOptional) {
        this.titleOptional = titleOptional;
    }

    /**
     * @return 是否开启 标题标记
     */
    public boolean isTitleOptional() {
        return titleOptional;
    }

    /**
     * 设置当前 ActionMode 的标题
     */
    public abstract void setTitle(CharSequence title);

    /**
     * 设置当前 ActionMode 的标题
     */
    public abstract void setTitle(int resId);

    /**
     * 设置当前 ActionMode 的子标题
     */
    public abstract void setSubtitle(CharSequence subtitle);

    /**
     * 设置当前 ActionMode 的子标题
     */
    public abstract void setSubtitle(int resId);

    /**
     * 获取当前 ActionMode 的标题
     */
    public abstract CharSequence getTitle();

    /**
     * 获取当前 ActionMode 的子标题
     */
    public abstract CharSequence getSubtitle();

    /**
     * 设置当前 ActionMode 的自定义view
     */
    public abstract void setCustomView(View view);

    /**
     * 获取当前 ActionMode 的自定义view
     */
    public abstract View getCustomView();

    /**
     * 是否可获取 UI 焦点
     */
    public abstract boolean isUiFocusable();

    /**
     * 结束当前 ActionMode
     */
    public abstract void finish();

    /**
     * 获取 菜单
     */
    public abstract Menu getMenu();

    /**
     * 刷新
     */
    public abstract void invalidate();

    public abstract MenuInflater getMenuInflater();

    /**
     * Callbacks for the create, prepare, item-click and destroy stages. Nothing in this class
     * calls them, so dispatching them is left to subclasses.
     */
    public interface ActionModeCallback {
        /**
         * 创建
         */
        boolean onCreateActionMode(ActionModeBase mode, Menu menu);

        boolean onPrepareActionMode(ActionModeBase mode, Menu menu);

        boolean onActionItemClicked(ActionModeBase mode, MenuItem item);

        void onDestroyActionMode(ActionModeBase mode);
    }
}
