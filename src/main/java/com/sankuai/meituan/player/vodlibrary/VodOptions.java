/*
 * Immutable option set for a VOD player, built through VodOptionsBuilder. toBuilder copies the
 * current values so a changed copy can be derived. VodPlayerImpl uses this to stamp itself as
 * owner on the options it forwards to its inner player.
 */
package com.sankuai.meituan.player.vodlibrary;

public class VodOptions {


    /**
     * 是否自动开始播放
     */
    private final boolean autoStart;
    /**
     * Set through the builder by VodPlayerImpl.setOptions. It has no getter and is carried over by
     * the copy constructor.
     */
    private final VodPlayerImpl owner;

    private VodOptions(VodOptionsBuilder builder) {
        this.autoStart = builder.autoStart;
        this.owner = builder.owner;
    }

    /**
     * 是否自动开始播放
     */
    public boolean isAutoStart() {
        return autoStart;
    }

    public VodOptionsBuilder toBuilder() {
        return new VodOptionsBuilder(this);
    }

    public static class VodOptionsBuilder {
        private boolean autoStart;
        private VodPlayerImpl owner;

        /**
         * autoStart defaults to false and owner to null.
         */
        public VodOptionsBuilder() {

        }

        /**
         * Copies both fields, so toBuilder keeps the owner unless setOwner replaces it.
         */
        public VodOptionsBuilder(VodOptions options) {
            this.autoStart = options.isAutoStart();
            this.owner = options.owner;
        }

        public VodOptionsBuilder setAutoStart(boolean autoStart) {
            this.autoStart = autoStart;
            return this;
        }

        public VodOptionsBuilder setOwner(VodPlayerImpl owner) {
            this.owner = owner;
            return this;
        }

        public VodOptions build() {
            return new VodOptions(this);
        }
    }
}
