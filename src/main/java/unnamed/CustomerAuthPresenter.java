package unnamed;

/**
 * 商户资质认证 presenter contract, implemented by CustomerAuthPresenterImpl.
 */
public interface CustomerAuthPresenter {

    void submitInfo(String accountId, String posOpenId, String sentryCode, int shopType, boolean resetPwd);

    void getLegalPersonInfo(String accountId);

    void verifyLegalPersonInfo(String accountId, String name, String id, String cellphone);

    void onDestroy();
}
