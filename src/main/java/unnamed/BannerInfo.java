/*
 * Mutable holder for one banner: nullable title, subtitle, image URL and link URL strings, an int
 * status, and start and end times. Only image URL, status and title have getters; subtitle, link
 * URL and both times are written through setters alone.
 */
package unnamed;

import org.jetbrains.annotations.Nullable;

public final class BannerInfo {

    @Nullable
    private String title;

    @Nullable
    private String subtitle;

    @Nullable
    private String imageUrl;

    @Nullable
    private String linkUrl;

    /**
     * Stored exactly as given; no range is checked here.
     */
    private int status;

    /**
     * Both times are raw longs, with no check that start comes before end.
     */
    private long startTime;
    private long endTime;


    @Nullable
    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final int getStatus() {
      return this.status;
    }

    @Nullable
    public final String getTitle() {
        return this.title;
    }


    public final void setImageUrl(@Nullable String v) {
        this.imageUrl = v;
    }

    public final void setStatus(int v) {
      this.status = v;
    }

    public final void setStartTime(long v) {
      this.startTime = v;
    }

    public final void setTitle(@Nullable String v) {
        this.title = v;
    }

    public final void setSubtitle(@Nullable String v) {
        this.subtitle = v;
    }

    public final void setEndTime(long v) {
      this.endTime = v;
    }


    public final void setLinkUrl(@Nullable String v) {
        this.linkUrl = v;
    }
}
