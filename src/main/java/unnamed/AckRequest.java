/*
 * Gson-serialised payload that carries a list of unique ids to acknowledge and an integer stored
 * under the key applicationName.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AckRequest {
    @SerializedName("ackUniqueIds")
    private List<String> ackUniqueIds;

    @SerializedName("applicationName")
    private int applicationName;

    public AckRequest(List<String> ackUniqueIds, int applicationName) {
        this.ackUniqueIds = ackUniqueIds;
        this.applicationName = applicationName;
    }
}
