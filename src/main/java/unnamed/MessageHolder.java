package unnamed;

/** 信息容器类 */
public class MessageHolder extends AbstractCallbackHolder {
    // 私有的信息容器
    private String message;

    /**
     * 构造函数
     * @param message 信息容器
     */
    public MessageHolder(String message) {
        // Stored as given; null is accepted.
        this.message = message;
    }
}
