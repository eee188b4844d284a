/*
 * Gson-mapped response carrying a total count, a badge count and a specialProcessTotal flag,
 * readable only through getters; toString prints all three.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class MessageCountResponse {

    /**
     * 总条数
     */
    @SerializedName("total")
    private int total;

    /**
     * 是否需要特殊处理未读数（角标数），默认需要
     */
    @SerializedName("specialProcessTotal")
    private boolean specialProcessTotal = true;

    /**
     * 角标条数
     */
    @SerializedName("badgeNum")
    private int badgeNum;

    public int getBadgeNum() {
        return badgeNum;
    }

    public int getTotal() {
        return total;
    }

    /**
     * True when the JSON lacks the key, since Gson builds the object through the implicit no-arg
     * constructor, which runs the field initializer.
     */
    public boolean isSpecialProcessTotal() {
        return specialProcessTotal;
    }

    @Override
    public String toString() {
        return "MessageCountResponse{" + "total=" + total + ", specialProcessTotal=" + specialProcessTotal + ", badgeNum=" + badgeNum + '}';
    }
}
