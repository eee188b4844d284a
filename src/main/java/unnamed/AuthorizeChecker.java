package unnamed;

import com.meituan.msi.api.authorize.AuthorizeParam;

/**
 * 鉴权校验接口
 */
public interface AuthorizeChecker {

    /**
     * 鉴权校验接口
     * @param param 鉴权结构体
     */
    boolean authorize(AuthorizeParam param, MsiContext msiContext);
}
