/*
 * Holds one level of a nested parameter scope used while building TurboNode trees. Each scope has
 * its own params map and its own new lists and set for lazy, event, child, ordered and visible
 * nodes. The path resolver, node factory, view context, id map, layout cache, node resolver and
 * view-type registry are passed unchanged from the root to every child. findParam looks a name up
 * here first and then walks parent links outward. createRoot starts a chain and createChild
 * extends it.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.facebook.react.bridge.Dynamic;
import com.meituan.android.mrn.component.list.turbo.TurboNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TurboScope {

  /**
   * Null only for a scope made by createRoot, where findParam's upward search ends.
   */
  private final TurboScope parent;
  /**
   * Names bound at this level. A name here shadows the same name in any ancestor, and the map is
   * kept by reference rather than copied.
   */
  private final HashMap<String, Dynamic> params;
  private final DynamicPathResolver pathResolver;

  private final List<TurboNode> lazyNodes;
  private final List<TurboNode> eventNodes;
  private final List<TurboNode> childNodes;

  private final List<TurboNode> orderedNodes;
  /**
   * Being a set, adding the same node twice keeps one entry, while the lists keep duplicates.
   */
  private final Set<TurboNode> visibleNodes;

  private final TurboNodeFactory nodeFactory;
  private final oye viewContext;
  private final TurboLayoutCache layoutCache;
  private final TurboNodeResolver nodeResolver;
  private final ViewTypeRegistry viewTypeRegistry;

  /**
   * The same map object is shared by every scope in a chain, so an id lookup through any scope
   * reaches the same entries.
   */
  private final Map<String, TurboNode> nodesById;

  private TurboScope(@Nullable TurboScope parent,
                     HashMap<String, Dynamic> params,
                     DynamicPathResolver pathResolver,
                     Set<TurboNode> visibleNodes,
                     List<TurboNode> childNodes,
                     List<TurboNode> lazyNodes,
                     List<TurboNode> eventNodes,
                     List<TurboNode> orderedNodes,
                     TurboNodeFactory nodeFactory,
                     oye viewContext,
                     Map<String, TurboNode> nodesById,
                     TurboLayoutCache layoutCache,
                     TurboNodeResolver nodeResolver,
                     ViewTypeRegistry viewTypeRegistry) {
    this.parent = parent;
    this.params = params;
    this.pathResolver = pathResolver;
    this.visibleNodes = visibleNodes;
    this.childNodes = childNodes;
    this.lazyNodes = lazyNodes;
    this.eventNodes = eventNodes;
    this.orderedNodes = orderedNodes;
    this.nodeFactory = nodeFactory;
    this.viewContext = viewContext;
    this.nodesById = nodesById;
    this.layoutCache = layoutCache;
    this.nodeResolver = nodeResolver;
    this.viewTypeRegistry = viewTypeRegistry;
  }

  /**
   * Returns the value bound to name in the nearest scope that has it, or null when no scope up to
   * the root does; a key mapped to null counts as absent. A non-empty path is resolved against
   * whichever scope's value is found, because the parent call receives the same path. For example,
   * with name bound only in the parent, a child's call returns the parent's value resolved through
   * path. A null or empty path returns the raw value.
   */
  public Dynamic findParam(@NonNull String name, @Nullable String path) {
    Dynamic val;
    if ((val = this.params.get(name)) == null) { // 本层没有时向父作用域查找
      if (this.parent != null) {
        val = this.parent.findParam(name, path);
      }
    } else {
      if (!TextUtils.isEmpty(path)) {
        val = pathResolver.resolvePath(val, path);
      }
    }
    return val;
  }

  /**
   * The child gets empty node collections of its own but reuses the parent's resolver, factory,
   * context, id map, cache and registry objects.
   */
  public static TurboScope createChild(@NonNull TurboScope parent,
                                       @NonNull HashMap<String, Dynamic> params) {
    return new TurboScope(parent,
        params,
        parent.pathResolver,
        new HashSet<>(),
        new ArrayList<>(),
        new ArrayList<>(),
        new ArrayList<>(),
        new ArrayList<>(),
        parent.nodeFactory,
        parent.viewContext,
        parent.nodesById,
        parent.layoutCache,
        parent.nodeResolver,
        parent.viewTypeRegistry);
  }

  /**
   * Starts a chain with no parent. The services given here reach every scope later made from it
   * through createChild.
   */
  public static TurboScope createRoot(@NonNull HashMap<String, Dynamic> params,
                                      DynamicPathResolver pathResolver,
                                      TurboNodeFactory nodeFactory,
                                      oye viewContext,
                                      Map<String, TurboNode> nodesById,
                                      TurboLayoutCache layoutCache,
                                      TurboNodeResolver nodeResolver,
                                      ViewTypeRegistry viewTypeRegistry) {
    return new TurboScope(null,
        params,
        pathResolver,
        new HashSet<>(),
        new ArrayList<>(),
        new ArrayList<>(),
        new ArrayList<>(),
        new ArrayList<>(),
        nodeFactory,
        viewContext,
        nodesById,
        layoutCache,
        nodeResolver,
        viewTypeRegistry);
  }

  public void addLazyNode(TurboNode node) {
    lazyNodes.add(node);
  }

  public void addChildNode(TurboNode node) {
    childNodes.add(node);
  }

  public void addOrderedNode(TurboNode node) {
    orderedNodes.add(node);
  }

  public void addVisibleNode(TurboNode node) {
    visibleNodes.add(node);
  }

  /**
   * The node collections are returned directly, not as copies, so callers that change them change
   * this scope's state.
   */
  public List<TurboNode> getLazyNodes() {
    return lazyNodes;
  }

  public List<TurboNode> getEventNodes() {
    return eventNodes;
  }

  public List<TurboNode> getChildNodes() {
    return childNodes;
  }

  public List<TurboNode> getOrderedNodes() {
    return orderedNodes;
  }

  public Set<TurboNode> getVisibleNodes() {
    return visibleNodes;
  }

  public TurboLayoutCache getLayoutCache() {
    return layoutCache;
  }

  /**
   * Returns null for an id that is not in the shared map.
   */
  public TurboNode getNodeById(String id) {
    return nodesById.get(id);
  }

  public TurboNodeResolver getNodeResolver() {
    return nodeResolver;
  }

  public oye getViewContext() {
    return viewContext;
  }

  public TurboNodeFactory getNodeFactory() {
    return nodeFactory;
  }

  public ViewTypeRegistry getViewTypeRegistry() {
    return viewTypeRegistry;
  }
}
