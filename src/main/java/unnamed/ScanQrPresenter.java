package unnamed;

import com.meituan.epassport.thirdparty.network.ThirdPartyApiClient;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Reports a scanned PC log-in QR code to the server; the view then asks the user to confirm.
 */
public class ScanQrPresenter implements ReportSink {
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private final ResultView view;

    public ScanQrPresenter(ResultView view) {
        this.view = view;
    }

    /**
     * Sends the scan of the code (uniqueId, the PC's uuid) with the account's token.
     */
    @Override
    public void report(String token, String uniqueId, String uuid) {
        view.showLoading();
        subscriptions.add(ThirdPartyApiClient.getInstance().qrCodeScan(token, uniqueId, uuid)
                .compose(RxTransformers.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    view.hideLoading2();
                    view.onComplete();
                }, throwable -> {
                    view.hideLoading2();
                    view.onError(throwable);
                }));
    }

    @Override
    public void onDestroy() {
        subscriptions.clear();
    }
}
