/*
 * Holds the mutable static key and on/off switch for speed compilation.
 */
package unnamed;

public final class CompilationConfig {

    // 极速编译特性key
    public static String speedCompilationKey = "speedCompilation";
    // 极速编译开关
    public static boolean speedCompilationEnabled = true;
}
