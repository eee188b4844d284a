package com.sankuai.ngboss.mainfeature.main.model;

import android.support.annotation.Keep;

/**
 * One home-page advert: its image, where a tap leads, and whether and in which order it shows.
 * The home view models keep the shown ad with the largest sort among those whose isShow is true.
 */
@Keep
public class AdBean {

    private Long id;
    private String imgUrl;
    private String redirectUrl;
    private boolean isShow;
    private int sort;

    public Long getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public boolean isShow() {
        return isShow;
    }

    public int getSort() {
        return sort;
    }
}
