/*
 * Holds a class name, a method name and a message for one trace log line.
 */
package unnamed;

public class TraceLogInfo {
    public String className;// 类名
    public String methodName;// 函数名
    public String logMessage;// 日志内容

    @Override
    public String toString() {
        // Prints three lines: "A", "b" and "c" give "mClassSimpleNameA\nmMethod= b\nmLog= c", with
        // no separator after the first label.
        return "mClassSimpleName"
                + className
                + "\n"
                + "mMethod= "
                + methodName
                + "\n"
                + "mLog= "
                + logMessage;
    }
}
