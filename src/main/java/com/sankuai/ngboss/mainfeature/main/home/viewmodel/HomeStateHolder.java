/*
 * Mutable holder carrying a single text value, set by constructor or directly.
 */
package com.sankuai.ngboss.mainfeature.main.home.viewmodel;

public class HomeStateHolder {
    public String text;

    public HomeStateHolder() {
    }

    public HomeStateHolder(String text) {
        this.text = text;
    }
}
