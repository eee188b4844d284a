/*
 * Handles API errors from a passport request by passing them to ResumeErrorHandler and exposing
 * any follow-up page data as an Observable. If handle returns null, callers get the shared
 * subject. That subject later either completes with no items, after a toast, or carries the result
 * of fetching the dynamic page data. Any other returned throwable is emitted as an error.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.meituan.passport.exception.ApiException;
import com.meituan.passport.handler.exception.ResumeErrorHandler;
import com.meituan.passport.pojo.YodaResult;
import com.meituan.passport.utils.PassportApiFactory;
import com.sankuai.meituan.android.ui.widget.ToastBar;

import rx.Observable;
import rx.subjects.PublishSubject;

public class PaymentErrorHandler extends ApiErrorHandler<YodaResult> {
    /**
     * Shared by every call on this handler. As a PublishSubject, it does not replay earlier items
     * to subscribers that attach later.
     */
    private PublishSubject<YodaResult> resultSubject = PublishSubject.create();

    public PaymentErrorHandler(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @Override
    public Observable<YodaResult> onApiException(ApiException e, final FragmentActivity fragmentActivity) {

        Throwable error = new ResumeErrorHandler(fragmentActivity, new ResumeErrorHandler.Callback() {

            @Override
            public void requestCodeCallbacks(String dynamicPageData) {
                // Completing without emitting lets subscribers finish when there is no page data
                // to fetch.
                if (TextUtils.isEmpty(dynamicPageData)) {
                    if (fragmentActivity != null && fragmentActivity.getResources() != null) {
                        new ToastBar(fragmentActivity,
                                fragmentActivity.getResources().getString(PassportStringRes.passport_tips_io_error), 0).show();
                    }
                    resultSubject.onCompleted();
                } else {
                    // The account values from combineLatestWithAccount become the param and extra
                    // of the page-data request. Its items and its termination flow straight into
                    // the subject.
                    ReactiveUtils.combineLatestWithAccount((param, extra) -> fetchPageData(dynamicPageData, param, extra))
                            .subscribe(resultSubject);
                }
            }
        }).handle(e);
        if (error == null) {
            return resultSubject;
        }
        return Observable.error(error);
    }

    private static Observable fetchPageData(String dynamicPageData, String param, String extra) {
        return PassportApiFactory.getApi().getPageData(dynamicPageData, param, extra);
    }
}
