/*
 * Bridges the framework AccessibilityNodeProvider callbacks to four overridable methods that work
 * in NodeInfoWrapper terms. The no-argument constructor builds an Api19Provider that holds this
 * object as owner and forwards the four callbacks it overrides to it, unwrapping results into
 * AccessibilityNodeInfo. The base implementations return null or false, so a subclass overrides
 * what it supports; getProvider hands the framework-facing object to whoever installs it.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.ArrayList;
import java.util.List;

public class NodeProviderCompat {
    /**
     * Either the Api19Provider wired back to this object or whatever object the caller supplied;
     * it is never reassigned.
     */
    private final Object provider;

    public NodeProviderCompat() {
        provider = new Api19Provider(this);
    }

    /**
     * With this constructor the given object is returned as is, and this instance's overrides are
     * reached only if that object calls them.
     */
    public NodeProviderCompat(Object provider) {
        this.provider = provider;
    }

    /**
     * Null makes createAccessibilityNodeInfo report no node for the id.
     */
    @Nullable
    public NodeInfoWrapper getVirtualNode(int virtualViewId) {
        return null;
    }

    @Nullable
    public List<NodeInfoWrapper> findVirtualNodesByText(String text, int virtualViewId) {
        return null;
    }

    @Nullable
    public NodeInfoWrapper findFocusedVirtualNode(int focusType) {
        return null;
    }

    /**
     * false reports the action as not performed.
     */
    public boolean performVirtualAction(int virtualViewId, int action, Bundle arguments) {
        return false;
    }

    public Object getProvider() {
        return provider;
    }

    @RequiresApi(19)
    static class Api19Provider extends CompatProvider {
        Api19Provider(NodeProviderCompat owner) {
            super(owner);
        }

        /**
         * Only findFocus is added at this level; the other callbacks come from CompatProvider.
         */
        @Override
        public AccessibilityNodeInfo findFocus(int focusType) {
            NodeInfoWrapper nodeInfoWrapper = owner
                    .findFocusedVirtualNode(focusType);
            return nodeInfoWrapper == null ? null : nodeInfoWrapper.unwrap();
        }
    }

    @RequiresApi(16)
    static class CompatProvider extends AccessibilityNodeProvider {
        final NodeProviderCompat owner;

        CompatProvider(NodeProviderCompat owner) {
            this.owner = owner;
        }

        @Override
        public AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
            NodeInfoWrapper nodeInfoWrapper = owner.getVirtualNode(
                    virtualViewId);
            return nodeInfoWrapper == null ? null : nodeInfoWrapper.unwrap();
        }

        @Override
        public List<AccessibilityNodeInfo> findAccessibilityNodeInfosByText(
                String text,
                int virtualViewId) {
            List<NodeInfoWrapper> compatInfos =
                    owner.findVirtualNodesByText(text,
                            virtualViewId);
            // A null list stays null; otherwise elements are unwrapped in order, and each must be
            // non-null because unwrap is called on it.
            if (compatInfos == null) {
                return null;
            } else {
                List<AccessibilityNodeInfo> nodeInfos = new ArrayList<>();
                int infoCount = compatInfos.size();

                for (int i = 0; i < infoCount; ++i) {
                    NodeInfoWrapper compatInfo = compatInfos.get(i);
                    nodeInfos.add(compatInfo.unwrap());
                }

                return nodeInfos;
            }
        }

        @Override
        public boolean performAction(int virtualViewId, int action, Bundle arguments) {
            return owner.performVirtualAction(virtualViewId, action, arguments);
        }
    }
}
