package unnamed;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * The pay methods a payment voice names, by the payment's payType: 1 WeChat Pay, 2 Alipay. A pay
 * type not listed has no spoken name, and its payment is not announced.
 */
public final class PayMethodRegistry {

    @NotNull
    public static final PayMethodRegistry INSTANCE = new PayMethodRegistry();

    private final Map<Integer, String> payMethodMap = new HashMap<>();

    private PayMethodRegistry() {
        payMethodMap.put(1, "微信");
        payMethodMap.put(2, "支付宝");
    }

    @NotNull
    public Map<Integer, String> getPayMethodMap() {
        return payMethodMap;
    }
}
