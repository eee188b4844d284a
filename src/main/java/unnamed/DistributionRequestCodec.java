/*
 * Builds a secure-protocol packet flagged as a distribution request and stores the payload's
 * fields in it as a compact JSON object.
 */
package unnamed;

import android.os.Build;

import com.dianping.nvnetwork.tunnel.Encrypt.SecureProtocolData;
import com.dianping.nvnetwork.tunnel.protocol.SecureProtocol;

import org.json.JSONException;
import org.json.JSONObject;

public class DistributionRequestCodec {

    public static SecureProtocolData encodeDistributionRequest(PayloadInfo info) throws JSONException {
        SecureProtocolData item = new SecureProtocolData();
        item.flag = SecureProtocol.DataPacketType.DISTRIBUTION_REQUEST.getType();

        JSONObject jsonObject = new JSONObject();
        // A null info yields a packet with only the flag set and no payload bytes.
        if (info == null) {
            return item;
        }

        jsonObject.put("i", info.type);
        jsonObject.put("v", info.name);
        jsonObject.put("p", 1);
        jsonObject.put("u", info.value);
        // Device description is the CPU ABI and the model joined by one space.
        jsonObject.put("c", Build.CPU_ABI + " " + Build.MODEL);
        item.securePayload = jsonObject.toString().getBytes();

        return item;
    }
}
