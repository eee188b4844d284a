/*
 * Immutable result that pairs a success flag with a BaseMessage3 payload. It is created only
 * through of.
 */
package unnamed;

/**
 * 最终的处理结果 包含任务的成功失败标志以及最终的消息
 */
public final  class Outcome  {
    //是否成功
    private final boolean success;
    // payload
    private final BaseMessage3 payload;
    private Outcome(boolean success,BaseMessage3 payload){
        this.success=success;
        this.payload=payload;
    }
    /**
     * Nothing is checked, so the payload may be null and it is set independently of the success
     * flag.
     */
    public  static Outcome of(boolean success,BaseMessage3 payload){
        return  new Outcome(success,payload);
    }

    public BaseMessage3 getPayload() {
        return payload;
    }

    public boolean isSuccess() {
        return success;
    }
}
