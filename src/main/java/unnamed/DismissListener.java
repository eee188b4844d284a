/*
 * Callback type that adds onDismiss to LoadingView3.
 */
package unnamed;

public interface DismissListener extends LoadingView3{

    public void onDismiss();
}
