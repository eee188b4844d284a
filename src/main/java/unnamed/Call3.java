package unnamed;

import java.io.IOException;

/**
 * A call is a request that has been prepared for execution. A call can be
 * canceled.
 * 网络请求抽象
 */
public interface Call3<T> extends Cloneable {
  /** Returns the original request that initiated this call. */
  // 获取初始请求
  HttpRequest4 request();

  /**
   * 同步请求
   * 
   * @throws java.io.IOException     if the request could not be executed.
   */
  HttpResponse3<T> execute() throws IOException;

  /**
   * 异步请求
   */
  void enqueue(Callback2<T> responseCallback);

  /** Cancels the request, if possible. */
  // 取消请求
  void cancel();

  /** Returns true if this call has been cancelled. */
  // 请求是否被停止
  boolean isCanceled();

  // 请求的clone
  public Call3<T> clone();
}
