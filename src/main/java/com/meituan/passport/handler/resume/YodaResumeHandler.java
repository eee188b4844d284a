/*
 * Resumes a YodaResult stream through ResumeErrorHandler. onApiError gives that handler a callback
 * and returns resultSubject when handle yields null, or the throwable it returns otherwise. When
 * the callback fires with an empty type, it shows an IO-error toast and completes the subject.
 * With a type, it fetches page data using the request code and state from ReactiveUtils and
 * subscribes the subject to that request.
 */
package com.meituan.passport.handler.resume;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.meituan.passport.R;
import com.meituan.passport.exception.ApiException;
import com.meituan.passport.handler.exception.ResumeErrorHandler;
import com.meituan.passport.pojo.YodaResult;
import com.meituan.passport.utils.PassportApiFactory;
import com.sankuai.meituan.android.ui.widget.ToastBar;

import rx.Observable;
import rx.subjects.PublishSubject;
import unnamed.ReactiveUtils;

public class YodaResumeHandler extends ResumeHandler<YodaResult> {

    /**
     * Returned before the callback fires; a PublishSubject does not replay, so only observers
     * already subscribed receive the page-data result.
     */
    private PublishSubject<YodaResult> resultSubject = PublishSubject.create();

    public YodaResumeHandler(FragmentActivity activity) {
        super(activity);
    }

    @Override
    public Observable<YodaResult> onApiError(ApiException exception, FragmentActivity activity) {

        ResumeErrorHandler.Callback callback = new ResumeErrorHandler.Callback() {
            @Override
            public void requestCodeCallbacks(String type) {
                if (TextUtils.isEmpty(type)) {
                    if (activity != null && activity.getResources() != null) {
                        new ToastBar(activity, activity.getResources().getString(R.string.passport_tips_io_error), 0).show();
                    }
                    resultSubject.onCompleted();
                } else {
                    // Subscribing the subject forwards the page data, an error or completion to
                    // the resumed stream.
                    ReactiveUtils.combineLatestWithAccount((requestCode, state) -> fetchPageData(type, requestCode, state)).subscribe(resultSubject);
                }
            }
        };

        ResumeErrorHandler handler = new ResumeErrorHandler(activity, callback);
        Throwable throwable = handler.handle(exception);
        // A null throwable means the handler took over the error, and the result will arrive later
        // through the subject.
        if (throwable == null) {
            return resultSubject;
        } else {
            return Observable.error(throwable);
        }
    }

    private static Observable fetchPageData(String pageType, String requestCode, String state) {
        return PassportApiFactory.getApi().getPageData(pageType, requestCode, state);
    }
}
