package unnamed;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.sankuai.meituan.navigation.common.NavigationNode;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Moves one fragment container of a page between navigation nodes: each node's fragment replaces
 * the container's content, and the nodes shown are kept as a back stack. The listener hears of
 * every node the container moves to, forward or back.
 */
public class NavigationController {

    private final FragmentActivity activity;

    private final int containerId;

    private final Deque<NavigationNode> backStack = new ArrayDeque<>();

    private Listener listener;

    public NavigationController(@NonNull FragmentActivity activity, int containerId) {
        this.activity = activity;
        this.containerId = containerId;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * The node shown now, or null before the first move.
     */
    public NavigationNode getCurrentNode() {
        return backStack.peek();
    }

    /**
     * Shows the node's fragment, with the arguments, and puts the node on the back stack.
     */
    public void navigate(@NonNull NavigationNode node, Bundle args) {
        Fragment fragment = Fragment.instantiate(activity, node.getFragmentClassName(), args);
        activity.getSupportFragmentManager()
                .beginTransaction()
                .replace(containerId, fragment, node.getName().toString())
                .addToBackStack(node.getName().toString())
                .commitAllowingStateLoss();
        backStack.push(node);
        notifyNavigate(node);
    }

    /**
     * Returns to the node before the current one. With one node or none there is nothing to go
     * back to, and nothing happens.
     */
    public void goBack() {
        if (backStack.size() < 2) {
            return;
        }
        backStack.pop();
        activity.getSupportFragmentManager().popBackStack();
        notifyNavigate(backStack.peek());
    }

    private void notifyNavigate(NavigationNode node) {
        if (listener != null) {
            listener.onNavigate(this, node);
        }
    }

    /**
     * Hears of each node the container moves to.
     */
    public interface Listener {
        void onNavigate(@NonNull NavigationController navigationController, @NonNull NavigationNode currentNode);
    }
}
