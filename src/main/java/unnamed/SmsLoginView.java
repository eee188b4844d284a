package unnamed;

public interface SmsLoginView extends Destroyable {
    /**
     * Fills the mobile number, country code and SMS code inputs in one call.
     */
    void fillAccount(String mobile, String countryCode, String smsCode);

    String getPhoneNumber();

    void clearInputs();
}
