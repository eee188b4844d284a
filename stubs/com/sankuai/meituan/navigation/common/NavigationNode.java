package com.sankuai.meituan.navigation.common;

/**
 * Stand-in for a node of the in-house navigation library (not served by any registry; its
 * navigation graphs are not in the tree): one destination page, named, shown by a fragment class.
 */
public class NavigationNode {

    private final CharSequence name;

    private final String fragmentClassName;

    public NavigationNode(CharSequence name, String fragmentClassName) {
        this.name = name;
        this.fragmentClassName = fragmentClassName;
    }

    public CharSequence getName() {
        return name;
    }

    public String getFragmentClassName() {
        return fragmentClassName;
    }
}
