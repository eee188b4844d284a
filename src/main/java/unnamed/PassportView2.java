/*
 * A passport listener typed on ApiCallback3 that adds a load hook and a submit taking request
 * params.
 */
package unnamed;

import com.meituan.passport.pojo.request.BaseParams;

public interface PassportView2 extends PassportListener<ApiCallback3> {

    void onLoad();

    void submit(BaseParams baseParams);
}
