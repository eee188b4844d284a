package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

/**
 * Raw types are suppressed because setResultHandler takes a Callback5 with no type argument.
 * A click on the view the request is bound to sends it again (see BaseFragmentPresenter).
 */
@SuppressWarnings("rawtypes")
public interface PassportLoginView<T extends com.meituan.passport.pojo.request.BaseParams, R> extends View.OnClickListener {

    void startRequest(T requestParams);

    void setTypedResultHandler(Callback5<R> resultHandler);

    void setResultHandler(Callback5 resultHandler);

    void setCallback(ApiErrorHandler2 callback);

    void showFragment(Fragment fragment);

    void clearState();

    void attachActivity(FragmentActivity fragmentActivity);
}
