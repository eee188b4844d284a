package com.sankuai.meituan.model.datarequest.topic;

/**
 * A topic from the server. Its image url comes in under "imagurl" and is set by TopicDeserializer.
 */
public class Topic {

    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
