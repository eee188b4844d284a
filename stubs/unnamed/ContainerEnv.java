// Stand-in for the web container's environment info (the web container is not in this build): the
// name and version of the container the skeleton module runs in, which its logs carry. Both
// values are this build's choice.
package unnamed;

public final class ContainerEnv {

    private ContainerEnv() {
    }

    public static String getContainer() {
        return "titans";
    }

    public static String getContainerVersion() {
        return "unknown";
    }
}
