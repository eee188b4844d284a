package unnamed;

/**
 * Account verification requests, implemented by VerifyPresenter.
 */
public interface IVerifyPresenter {

    void findVerifyByLegalPerson(String accountId, String submitType, String legalPersonName, String legalPersonIdNumber);

    void submitVerifyInfo(String accountId, String submitType, String legalPersonName, String legalPersonIdNumber, String requestCode, String responseCode);

    void findVerifyByAccount(String accountId, String submitType);
}
