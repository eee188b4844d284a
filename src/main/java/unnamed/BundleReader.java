package unnamed;

import android.os.Bundle;

/**
 * Reads the arguments that {@link BundleBuilder} wrote. A missing bundle reads as empty.
 */
public class BundleReader {

    private final Bundle bundle;

    public BundleReader(Bundle bundle) {
        this.bundle = bundle != null ? bundle : new Bundle();
    }

    public boolean isCheckBoxChecked() {
        return bundle.getBoolean(BundleBuilder.KEY_CHECK_BOX_CHECKED, false);
    }

    public String getMobile() {
        return bundle.getString(BundleBuilder.KEY_MOBILE);
    }

    public String getCountryCode() {
        return bundle.getString(BundleBuilder.KEY_COUNTRY_CODE);
    }

    public String getTicket() {
        return bundle.getString(BundleBuilder.KEY_TICKET);
    }
}
