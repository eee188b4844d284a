package com.sankuai.xm.video;

/**
 * A recorded clip: its file path and name, duration (ms), size (bytes), frame width and height,
 * volume and type, as the recorder reports them.
 */
public class VideoInfo {

    public final String path;

    public final String name;

    public final int duration;

    public final int size;

    public final short width;

    public final short height;

    public final int volume;

    public final int type;

    public VideoInfo(String path, String name, int duration, int size, short width, short height, int volume, int type) {
        this.path = path;
        this.name = name;
        this.duration = duration;
        this.size = size;
        this.width = width;
        this.height = height;
        this.volume = volume;
        this.type = type;
    }
}
