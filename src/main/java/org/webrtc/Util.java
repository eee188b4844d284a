/*
 * Reads an encoder's H.264 capabilities, keeps the highest-level entry in each of the baseline,
 * main and high profile groups, and logs the supported bitrate modes. It returns the top
 * baseline-group entry, or null when the codec has no usable H.264 capabilities or no profile
 * entries.
 */
package org.webrtc;

import android.media.MediaCodecInfo;
import android.util.Log;

class Util {
    public static MediaCodecInfo.CodecProfileLevel getH264HwProfileLevel(MediaCodecInfo codecInfo) {
        MediaCodecInfo.CodecCapabilities capabilities = null;
        // getCapabilitiesForType throws IllegalArgumentException for a type the codec does not
        // support; that case is swallowed and reported as null.
        try{
            capabilities = codecInfo.getCapabilitiesForType("video/avc");
        } catch (Exception e) {
        }
        if(capabilities == null){
            return  null;
        }
        MediaCodecInfo.CodecProfileLevel[] profileLevels = capabilities.profileLevels;
        MediaCodecInfo.CodecProfileLevel profileLevel = null;
        // An absent or empty profile list skips both selection and logging and returns null.
        if(profileLevels!=null && profileLevels.length>=1){
            MediaCodecInfo.CodecProfileLevel cpl_base = null;
            MediaCodecInfo.CodecProfileLevel cpl_main = null;
            MediaCodecInfo.CodecProfileLevel cpl_high = null;
            // Constrained variants share a group with their base profile, and because the
            // comparison is strict, the first entry seen keeps its place among equal levels.
            for (MediaCodecInfo.CodecProfileLevel cpl : profileLevels) {
                switch (cpl.profile){
                    case MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline:case MediaCodecInfo.CodecProfileLevel.AVCProfileConstrainedBaseline:
                        if(cpl_base == null || cpl.level>cpl_base.level) {
                            cpl_base = cpl;
                        }
                        break;
                    case MediaCodecInfo.CodecProfileLevel.AVCProfileMain:
                        if(cpl_main == null || cpl.level>cpl_main.level) {
                            cpl_main = cpl;
                        }
                        break;
                    case MediaCodecInfo.CodecProfileLevel.AVCProfileHigh:case MediaCodecInfo.CodecProfileLevel.AVCProfileConstrainedHigh:
                        if(cpl_high == null || cpl.level>cpl_high.level) {
                            cpl_high = cpl;
                        }
                        break;
                }
            }

            MediaCodecInfo.EncoderCapabilities ecs = capabilities.getEncoderCapabilities();
            // Collects one bracketed tag per supported mode, e.g. "[vbr][cbr]", with an empty
            // string when none is supported.
            StringBuilder ms = new StringBuilder("");
            if(ecs.isBitrateModeSupported(0/*MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_CQ*/)){
                ms.append("[cq]");
            }
            if(ecs.isBitrateModeSupported(1/*MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_VBR*/)){
                ms.append("[vbr]");
            }
            if(ecs.isBitrateModeSupported(2/*MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_CBR*/)){
                ms.append("[cbr]");
            }

                // the highest baseline level is the one reported
                profileLevel = cpl_base;

                StringBuilder stringBuilder = new StringBuilder();
            // The log line always lists the modes; the profile and level integers follow only when
            // a baseline-group entry exists.
            stringBuilder.append("supported bitrate modes=").append(ms);
            if (profileLevel != null) {
                stringBuilder.append(", pl=").append(profileLevel.profile).append(",").append(profileLevel.level);
            }

            Log.i("HardwareVideoEncoder", stringBuilder.toString());
        }
        // The result stays null when the codec lists no baseline or constrained-baseline entry.
        return  profileLevel;
    }
}
