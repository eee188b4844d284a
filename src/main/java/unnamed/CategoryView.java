package unnamed;

import com.meituan.epassport.manage.customerv2.model.CategoryInfo;

/**
 * Screen contract: show the loaded category info, or report the failure.
 */
public interface CategoryView extends LoadingView3 {

    /**
     * 加载 Category 页面
     *
     * @param categoryInfo 分类信息
     */
    void showCategory(CategoryInfo categoryInfo);

    /**
     * 加载 Category 错误
     *
     * @param throwable 具体错误
     */
    void showError(Throwable throwable);

}
