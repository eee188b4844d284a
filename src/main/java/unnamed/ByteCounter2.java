/*
 * Adds up non-negative byte counts and, on flush, hands the running total to a listener and resets
 * it to zero.
 */
package unnamed;

/**
 * 字节计数器
 */
public final class ByteCounter2 {
  private final FlushListener listener;
  private int count = 0;

  /**
   * 清零监听器
   */
  public interface FlushListener {
    /**
     * 当计数器清零时的回调
     * @param count 当前计数值
     */
    void onFlush(int count);
  }

  public ByteCounter2(FlushListener listener) {
    this.listener = listener;
  }

  /**
   * With a null listener, flush neither reports nor resets, so the total keeps growing.
   */
  public void flush() {
    if (this.listener != null) {
      this.listener.onFlush(this.count);
      this.count = 0;
    }

  }

  public void add(int count) {
    if (count > -1) {
      this.count += count;
    }

  }

  public int getCount() {
    return this.count;
  }
}
