package unnamed;

import com.sankuai.xm.imui.common.panel.plugin.Plugin;

/**
 * @param <P> 对应的Plugin类型
 * @param <D> 数据类型
 */
public abstract class PluginItemHolder<P extends Plugin, D> extends Event<D> {

    /**
     * 对应的Plugin对象
     */
    private final P plugin;

    /**
     * @param plugin 对应的Plugin对象
     * @param event  数据
     */
    protected PluginItemHolder(P plugin, D event) {
        super(event);
        // Final, so each holder stays tied to one plugin.
        this.plugin = plugin;
    }
}
