/*
 * Named tree node grouping APIs, adding a class, allowed sources, async flag and scope.
 */
package com.meituan.msi.api;

import java.util.ArrayList;
import java.util.Set;

class ApiGroup extends TreeNode {
    Set<String> allowedSources;
    Class<?> apiClass;
    boolean async;
    String scope;

    public ApiGroup(String name, ArrayList<TreeNode> childList) {
        super(name, childList);
    }
}
