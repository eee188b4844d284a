package unnamed;

/**
 * Logger contract with a numeric level setter and a method-name-plus-varargs entry point.
 */
public interface Logger9 {

    void setLogLevel(int level);

    void d(String methodName, Object... args);
}
