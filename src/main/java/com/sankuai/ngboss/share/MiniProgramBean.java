/*
 * Mutable bean of public strings describing a mini program share; type starts at 0.
 */
package com.sankuai.ngboss.share;

import android.support.annotation.Keep;

@Keep
public class MiniProgramBean {
    public String title;
    public String content;
    public String image;
    public String path;
    public String miniProgramId;
    public String url;
    public int type = 0;
}
