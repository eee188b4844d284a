/*
 * Holds one resource entry for a table: an int type plus a list of URLs. It can be filled in two
 * ways. The public no-arg constructor with setters is one. The Builder is the other; it drops
 * blank single URLs and gives the built object its own unmodifiable copy of the list. toString
 * numbers each URL from 1, so two URLs a and b print as resourceUrls=[1. "a",2. "b"].
 */
package com.sankuai.ngboss.mainfeature.table.tables.model.request;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;

@Keep
public class TableResource {
    /**
     * Package-private fields. Built instances hold an unmodifiable list here, but setResourceUrls
     * can put in any list, null included.
     */
    int resourceType;
    List<String> resourceUrls;


    @NonNull
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("TableResource={");
        sb.append("resourceType=").append(resourceType);
        // Lists that CollectionUtils.isEmpty rejects print as "resourceUrls is empty" instead of
        // brackets.
        if (!CollectionUtils.isEmpty(resourceUrls)) {
            sb.append(", resourceUrls=[");
            for (int i = 0; i < resourceUrls.size(); i++) {
                sb.append(i + 1).append(". \"").append(resourceUrls.get(i)).append("\"");
                // Places a comma only between entries, never after the last one.
                if (i != resourceUrls.size() - 1) {
                    sb.append(",");
                }
            }
            sb.append("]");
        } else {
            sb.append(", resourceUrls is empty");
        }
        sb.append("}");
        return sb.toString();
    }

    public static class Builder {
        private List<String> resourceUrls;
        /**
         * Fixed in the constructor, so one Builder always produces resources of the same type.
         */
        private final int resourceType;

        public Builder(int resourceType) {
            this.resourceType = resourceType;
        }

        public Builder addResourceUrl(String resourceUrl) {
            // Drops null, empty and whitespace-only URLs. A kept URL is stored untrimmed, so " a "
            // stays " a ".
            if (null == resourceUrl || resourceUrl.trim().isEmpty()) {
                return this;
            }
            if (resourceUrls == null) {
                resourceUrls = new ArrayList<>();
            }
            resourceUrls.add(resourceUrl);
            return this;
        }

        public Builder addResourceUrls(List<String> resourceUrls) {
            // Unlike addResourceUrl, this does not check the entries of a non-empty list, so blank
            // or null strings inside it are kept.
            if (CollectionUtils.isEmpty(resourceUrls)) {
                return this;
            }
            if (this.resourceUrls == null) {
                this.resourceUrls = new ArrayList<>();
            }
            this.resourceUrls.addAll(resourceUrls);
            return this;
        }

        /**
         * Each call makes a fresh copy, so adding more URLs after build does not change resources
         * that were already built.
         */
        public TableResource build() {
            return new TableResource(this);
        }
    }

    public TableResource() {
    }

    private TableResource(Builder builder) {
        resourceType = builder.resourceType;
        // A builder with no URLs still yields an empty list, not null.
        resourceUrls = Collections.unmodifiableList(builder.resourceUrls != null ? new ArrayList<>(builder.resourceUrls) : new ArrayList<>());
    }


    public int getResourceType() {
        return resourceType;
    }

    public List<String> getResourceUrls() {
        return resourceUrls;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public void setResourceUrls(List<String> resourceUrls) {
        this.resourceUrls = resourceUrls;
    }
}
