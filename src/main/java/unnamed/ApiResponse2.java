/*
 * Generic wrapper that Gson fills from a JSON object's "body" field.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Web API响应数据实体类
 */

public class ApiResponse2<D> {
    @SerializedName("body")
    public D body;
}
