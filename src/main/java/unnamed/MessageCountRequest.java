/*
 * Gson request body with a status, default 0, serialized as "status", and an integer list, default
 * empty, serialized as "typeList"; only status has a setter.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MessageCountRequest {
    @SerializedName("status")
    private int unquote = 0;

    @SerializedName("typeList")
    private List<Integer> quote = new ArrayList<>();

    @Override
    public String toString() {
        return "MessageCountRequest{" +
                "status=" + unquote +
                ", typeList=" + quote +
                '}';
    }

    public void setStatus(int status) {
        this.unquote = status;
    }
}
