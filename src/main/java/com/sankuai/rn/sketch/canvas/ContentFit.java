/*
 * Works out where a srcW x srcH source lands inside a dstW x dstH destination for a named fit
 * mode, returning the placed rectangle in destination coordinates; for AspectFill it can reach
 * past the destination's edges.
 */
package com.sankuai.rn.sketch.canvas;

import android.graphics.RectF;

public final class ContentFit {

    public static RectF computeFitRect(float srcW, float srcH,
                                       float dstW, float dstH,
                                       String fit) {
        float srcRatio = srcW / srcH;
        float dstRatio = dstW / dstH;

        float finalW, finalH, offsetX, offsetY;

        // Any string other than the three names falls to the AspectFit branch, and a null fit
        // throws NullPointerException from the string switch.
        switch (fit) {
            case "AspectFit":
            default:
                // Scales by the tighter axis so the whole source fits: a 200x100 source (ratio 2)
                // in a 100x100 destination (ratio 1) takes dstW/srcW = 0.5, giving 100x50 at
                // offsetY 25.
                float scaleContain = (dstRatio > srcRatio) ? (dstH / srcH) : (dstW / srcW);
                finalW = srcW * scaleContain;
                finalH = srcH * scaleContain;
                offsetX = (dstW - finalW) / 2f;
                offsetY = (dstH - finalH) / 2f;
                break;

            case "AspectFill":
                // Picks the opposite axis so the destination is covered: the same 200x100 into
                // 100x100 takes dstH/srcH = 1, giving 200x100 at offsetX -50, spilling 50 past
                // each side.
                float scaleCover = (dstRatio < srcRatio) ? (dstH / srcH) : (dstW / srcW);
                finalW = srcW * scaleCover;
                finalH = srcH * scaleCover;
                offsetX = (dstW - finalW) / 2f;
                offsetY = (dstH - finalH) / 2f;
                break;

            case "ScaleToFill":
                finalW = dstW;
                finalH = dstH;
                offsetX = 0;
                offsetY = 0;
                break;
        }

        return new RectF(offsetX, offsetY, offsetX + finalW, offsetY + finalH);
    }
}
