package unnamed;

/**
 * 只用于接回结果，即返回一个String参数的声明
 */
public interface StringCallback {

  /**
   * Called with a result.
   *
   * @param imgUrl the result
   */
  void onResult(String imgUrl);
}
