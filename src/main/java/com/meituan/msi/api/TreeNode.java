/*
 * Named tree node used to walk tree levels. findChild scans the direct children in order and
 * returns the first one whose name equals the given name. It returns null when the name is null,
 * when there are no children, or when nothing matches.
 */
package com.meituan.msi.api;

import java.util.ArrayList;
import java.util.List;

/**
 * 树结构节点，用于查找各级树节点
 */
class TreeNode {
    final String name;
    final List<TreeNode> children;

    public TreeNode(String name, ArrayList<TreeNode> children) {
        this.name = name;
        this.children = children;
    }

    public TreeNode findChild(String name){
        if(name == null || children == null || children.isEmpty()){
            return null;
        }

        for (int i = 0; i < children.size(); i++) {
            if(name.equals(children.get(i).name)){
                return children.get(i);
            }
        }
        return null;
    }
}
