/*
 * Tree node that carries the description of one API: its alias and path, priority, flags such as
 * enabled, blocking, sync and deprecated, its request, response and callback types, its required
 * and optional parameter names, and the reflected method. It inherits the node name and child list
 * from TreeNode.
 */
package com.meituan.msi.api;

import com.meituan.msi.bean.EventType;
import com.meituan.msi.bean.LoganRule;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Set;

/**
 * api描述信息的树结构节点
 */
class ApiSchemaNode extends TreeNode {
    String alias;
    String path;
    float priority;
    boolean isEnabled;
    boolean isBlocking;
    boolean isCallback;
    boolean isExtendable;
    boolean isSync;
    boolean isDeprecated;
    boolean isSkipped;
    Class<?> requestType;
    Class<?> responseType;
    Class<?> callbackType;
    String description;
    EventType eventType;
    LoganRule loganRule;

    Set<String> requiredParams;
    Set<String> optionalParams;

    int index;
    ApiSchemaNode parent;
    Method method;

    public ApiSchemaNode(String name, ArrayList<TreeNode> children) {
        super(name, children);
    }
}
