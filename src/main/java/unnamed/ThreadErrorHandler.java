package unnamed;

/**
 * 多线程异常处理器
 */
@Deprecated
public interface ThreadErrorHandler {
    /**
     *
     * @param code
     * @param newThread
     * @param throwable
     * @param reportManager
     * @return true 已处理
     */
    public boolean handleException(int code, Thread newThread, Throwable throwable, ReportManager reportManager);

}
