package unnamed;

import com.meituan.msi.bean.ContainerInfo;

/**
 * 获取当前容器的业务信息
 */
public interface ContainerInfoProvider {
    /**
     * 容器上下文信息。
     */
    ContainerInfo getContainerInfo();
}
