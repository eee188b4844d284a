package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

/**
 * Raw types are suppressed because setResultHandler takes a Callback5 with no type argument.
 */
@SuppressWarnings("rawtypes")
public interface PassportLoginView<T extends com.meituan.passport.pojo.request.BaseParams, R> extends BaseView {

    void startRequest(T requestParams);

    void setTypedResultHandler(Callback5<R> resultHandler);

    void setResultHandler(Callback5 resultHandler);

    void setCallback(ApiErrorHandler2 callback);

    void showFragment(Fragment fragment);

    void clearState();

    void attachActivity(FragmentActivity fragmentActivity);
}
