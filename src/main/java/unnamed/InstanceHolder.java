/*
 * A stateless singleton: the private constructor leaves INSTANCE as the only instance.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class InstanceHolder {

    @NotNull
    public static final InstanceHolder INSTANCE = new InstanceHolder();

    private InstanceHolder() {
        //禁止创建实例
    }
}
