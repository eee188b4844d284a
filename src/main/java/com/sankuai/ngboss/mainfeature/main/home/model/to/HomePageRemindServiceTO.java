/*
 * Immutable holder for a home page reminder, set once through the constructor: title, content, a
 * single link, a list of links, a popup type and a list of service reminders, all nullable.
 */
package com.sankuai.ngboss.mainfeature.main.home.model.to;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@Keep
public final class HomePageRemindServiceTO {
    @Nullable
    private final String content;

    @Nullable
    private final LinkTO link;

    @Nullable
    private final List<LinkTO> links;

    @Nullable
    private final Integer popupType;

    @Nullable
    @SerializedName("goodsInstanceRemindList")
    private final List<ServiceRemindTO> serviceRemindList;

    @Nullable
    private final String title;

    /**
     * Parameters come in the order title, content, link, popupType, serviceRemindList, links, not
     * in field order; the lists are stored as given, not copied.
     */
    public HomePageRemindServiceTO(@Nullable String title, @Nullable String content, @Nullable LinkTO link, @Nullable Integer popupType, @Nullable List<ServiceRemindTO> serviceRemindList, @Nullable List<LinkTO> links) {
        this.title = title;
        this.content = content;
        this.link = link;
        this.popupType = popupType;
        this.serviceRemindList = serviceRemindList;
        this.links = links;
    }

    @Nullable
    public final String getContent() {
        return content;
    }

    @Nullable
    public final LinkTO getLink() {
        return link;
    }

    @Nullable
    public final List<LinkTO> getLinks() {
        return links;
    }

    @Nullable
    public final Integer getPopupType() {
        return popupType;
    }

    @Nullable
    public final List<ServiceRemindTO> getServiceRemindList() {
        return serviceRemindList;
    }

    @Nullable
    public final String getTitle() {
        return title;
    }
}
