/*
 * Abstract ShareResponse base whose getBizType always returns the fixed key "biz_share".
 */
package unnamed;

public abstract class BaseShareProvider implements ShareResponse {

    @Override
    public String getBizType() {
        return "biz_share";
    }

}
