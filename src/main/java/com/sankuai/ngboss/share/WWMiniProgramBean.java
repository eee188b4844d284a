/*
 * Mutable bean of public strings describing a mini program share with its app, agent and link
 * fields; type starts at 0.
 */
package com.sankuai.ngboss.share;

import android.support.annotation.Keep;

@Keep
public class WWMiniProgramBean {
    public String title;
    public String description;
    public String image;
    public String url;
    public String username;
    public String schema;
    public String appId;
    public String path;
    public String agentId;
    public int type = 0;
}
