package unnamed;

/**
 * A chat message that shows one emotion (sticker): the package it belongs to and its name there.
 */
public class OrderBillingRequest extends BaseMessage3 {
    private String packageId;
    private String emotionName;

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public String getEmotionName() {
        return emotionName;
    }

    public void setEmotionName(String emotionName) {
        this.emotionName = emotionName;
    }

    @Override
    public void copyTo(BaseMessage3 dest) {
        super.copyTo(dest);
        if (dest instanceof OrderBillingRequest) {
            OrderBillingRequest target = (OrderBillingRequest) dest;
            target.packageId = packageId;
            target.emotionName = emotionName;
        }
    }
}
