// Stand-in for the MRN SDK's page of an engine (com.meituan.android.mrn.container.MRNPage), which no registry serves:
// one RN root view an engine shows, by its root tag.
package com.meituan.android.mrn.container;

public class MRNPage {
    public final int rootTag;

    public MRNPage(int rootTag) {
        this.rootTag = rootTag;
    }
}
