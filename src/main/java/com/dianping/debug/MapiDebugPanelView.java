/*
 * Compound row view that inflates a title, a subtitle, a Switch and a clickable router label into
 * itself, then shows the switch, the router or neither. The constructor attaches fixed listeners
 * to the inner views, and these forward to whatever outer listener is stored at the time. Callers
 * can therefore set or replace listeners at any point after construction. XML attributes, when
 * present, supply the starting texts, the switch's enabled state and the action type.
 */
package com.dianping.debug;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.sankuai.ngboss.R;

public class MapiDebugPanelView extends RelativeLayout {
    private TextView title;
    private TextView subTitle;
    private Switch switcher;
    private TextView router;
    /**
     * Both outer listeners start as null. The forwarding listeners set up in the constructor check
     * for null, so events that arrive before a setter is called are dropped.
     */
    private OnClickListener routerClickListener;
    private CompoundButton.OnCheckedChangeListener switchChangedListener;

    public MapiDebugPanelView(Context context) {
        this(context, null);
    }

    public MapiDebugPanelView(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so inflation and listener wiring run once per
     * instance.
     */
    public MapiDebugPanelView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as the root attaches the layout's children, which is why the
        // findViewById calls below can find them.
        RelativeLayout.inflate(context, R.layout.debug_panel_view, this);
        title = (TextView) findViewById(R.id.tv_title);
        subTitle = (TextView) findViewById(R.id.tv_sub_title);
        switcher = (Switch) findViewById(R.id.switcher);
        router = (TextView) findViewById(R.id.tv_router);
        router.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (routerClickListener != null) {
                    routerClickListener.onClick(v);
                }
            }
        });
        switcher.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (switchChangedListener != null) {
                    switchChangedListener.onCheckedChanged(compoundButton, b);
                }
            }
        });
        // Switch mode is the default, and the actionType attribute read below can override it.
        setActionType(ACTION_TYPE_SWITCHER);
        // These values are raw pixels, not density-scaled units, so the spacing looks smaller on
        // denser screens.
        setPadding(0, 20, 0, 20);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MapiDebugSwitcherView);
            setTitle(typedArray.getString(R.styleable.MapiDebugSwitcherView_titleText));
            setSubTitle(typedArray.getString(R.styleable.MapiDebugSwitcherView_subtitleText));
            setRouterText(typedArray.getString(R.styleable.MapiDebugSwitcherView_routerText));
            // enableSwitch defaults to true when the attribute is absent.
            setSwitchEnabled(typedArray.getBoolean(R.styleable.MapiDebugSwitcherView_enableSwitch, true));
            setActionType(typedArray.getInt(R.styleable.MapiDebugSwitcherView_actionType, ACTION_TYPE_SWITCHER));
            // Recycling hands the TypedArray back to the framework, so all reads must come before
            // this call.
            typedArray.recycle();
        }
    }

    public static final int ACTION_TYPE_SWITCHER = 0;
    public static final int ACTION_TYPE_ROUTER = 1;
    public static final int ACTION_TYPE_NONE = 2;

    /**
     * Chooses which trailing widget is visible. A type other than the three constants matches no
     * case and leaves both visibilities as they were.
     */
    public void setActionType(int type) {
        switch (type) {
            case ACTION_TYPE_SWITCHER:
                switcher.setVisibility(VISIBLE);
                router.setVisibility(GONE);
                break;
            case ACTION_TYPE_ROUTER:
                switcher.setVisibility(GONE);
                router.setVisibility(VISIBLE);
                break;
            case ACTION_TYPE_NONE:
                switcher.setVisibility(GONE);
                router.setVisibility(GONE);
                break;
        }
    }

    /**
     * 设置路由文本内容
     *
     * @param text 路由文本
     */
    public void setRouterText(String text) {
        router.setText(text);
    }

    /**
     * 设置路由点击监听
     *
     * @param listener 路由点击事件
     */
    public void setRouterClickListener(OnClickListener listener) {
        this.routerClickListener = listener;
    }

    /**
     * 设置副标题内容
     *
     * @param text 副标题文本
     */
    public void setSubTitle(String text) {
        subTitle.setText(text);
    }

    /**
     * 设置开关状态监听
     *
     * @param listener 开关状态监听事件
     */
    public void setSwitchChangedListener(CompoundButton.OnCheckedChangeListener listener) {
        this.switchChangedListener = listener;
    }

    /**
     * 设置开关是否选中
     *
     * @param checked true要选中，否则反之
     */
    public void setSwitchChecked(boolean checked) {
        // If the state actually changes, the forwarding listener fires the stored switch listener,
        // exactly as a user toggle would.
        switcher.setChecked(checked);
    }

    /**
     * 开关是否可用
     *
     * @param enabled true要使能，否则反之
     */
    public void setSwitchEnabled(boolean enabled) {
        switcher.setEnabled(enabled);
    }

    /**
     * 设置标题内容
     *
     * @param text 标题文本
     */
    public void setTitle(String text) {
        title.setText(text);
    }
}
