/*
 * Declares one method taking and returning nothing, so any lambda or method reference with that
 * shape can implement it.
 */
package unnamed;

/**
 * 初始化流程完成
 */
public interface InitFinishListener {
    void onInitFinish();
}
