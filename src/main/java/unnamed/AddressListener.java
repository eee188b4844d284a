/*
 * A location listener that also receives the resolved address result.
 */
package unnamed;

import com.meituan.android.common.locate.AddressResult;

public interface AddressListener extends LocationListener2 {

    void onAddressResult(AddressResult addressResult);
}
