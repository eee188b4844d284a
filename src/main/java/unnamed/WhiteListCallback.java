/*
 * Decides whether the current merchant is whitelisted and records the result in DefaultComponents.
 * A missing list, entry or number string, or a request error, records false.
 */
package unnamed;

import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;
import com.sankuai.ngboss.mainfeature.main.poiselector.model.to.WhiteListResp;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class WhiteListCallback extends BaseCallback2<List<WhiteListResp>> {

    WhiteListCallback() {
    }

    @Override
    public void onSuccess2(List<WhiteListResp> data) {
        boolean whiteListed = false;
        if (data != null) {
            WhiteListResp matched = null;
            Iterator<WhiteListResp> iterator = data.iterator();

            while (iterator.hasNext()) {
                WhiteListResp resp = iterator.next();
                // Only the first entry with this config key is used; later entries with the same
                // key are ignored.
                if (Intrinsics.areEqual(resp.getConfigKey(), "app_data_picker_white_list")) {
                    matched = resp;
                    break;
                }
            }

            if (matched != null) {
                String merchantNos = matched.getWhiteSingleMerchantNos();
                if (merchantNos != null) {
                    // Comma-separated merchant numbers allowed to use the data picker
                    List<String> merchantNoList = StringsKt.split(merchantNos, new String[]{","}, false, 0);
                    if (merchantNoList != null) {
                        // Matching is exact with no trimming: for "101,202", merchant "202"
                        // matches, but for "101, 202" the second item is " 202" and does not. A
                        // limit of 0 means the number of parts is unlimited.
                        whiteListed = merchantNoList.contains(RuntimeEnv.Companion.getInstance().getMerchantNo());
                    }
                }
            }
        }

        DefaultComponents.setWhiteListed(whiteListed);

    }

    @Override
    public void showError(int code, String msg) {
        DefaultComponents.setWhiteListed(false);
    }
}
