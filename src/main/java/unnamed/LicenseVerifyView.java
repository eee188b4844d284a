package unnamed;

/**
 * Page contract of the e-license verification step (LicenseVerifyFragment), driven by
 * FindAccountPresenter.
 */
public interface LicenseVerifyView extends LoadingView3 {

    void showQrCodeError(Throwable t);

    void showAccountError(Throwable t);

    void showLicenseError(Throwable t);

    void retrySubmit();
}
