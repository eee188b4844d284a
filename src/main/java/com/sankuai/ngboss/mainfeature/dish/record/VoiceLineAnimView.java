/*
 * Draws an animated voice level in one of two modes, chosen by the ng_viewMode attribute. Wave
 * mode draws a bar across mid-height and 20 sine paths under a parabolic envelope. Rect mode draws
 * a row of outlined rectangles that scrolls to the right. setVolume sets a target height and marks
 * the volume active, and each state update steps currentHeight toward that target and then lets it
 * decay. onDraw always ends with refresh, which keeps the view redrawing for as long as it is
 * being drawn. In wave mode, phase and height change at most once per lineSpeed milliseconds.
 */
package com.sankuai.ngboss.mainfeature.dish.record;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import com.sankuai.ngboss.R;

public class VoiceLineAnimView extends View {
    //view mode
    private final int modeWave = 0, modeRect = 1;
    private int viewMode;

    //middle line
    private int middleLineColor = Color.BLACK;
    /**
     * Thickness in pixels of the bar drawn across mid-height in wave mode.
     */
    private float middleLineHeight = 4;
    //wave
    private int waveColor = Color.BLACK;
    /**
     * Minimum milliseconds between wave state updates. The view redraws more often, but phase and
     * height change only after this much time has passed.
     */
    private int lineSpeed;

    //rect
    private float rectWidth;
    private float rectSpace;
    private float rectInitHeight;

    //volume
    private int sensibility = 4;
    /**
     * Divisor in setVolume: a volume equal to maxVolume sets a target ten times the view height.
     */
    private float maxVolume = 100;
    //wave
    private float phase = 0;
    /**
     * Set by setVolume and cleared once currentHeight is no longer below targetHeight; after that
     * the height only decays.
     */
    private boolean volumeActive = false;
    private double targetHeight;
    /**
     * Envelope height, starting at 10. It is the peak wave amplitude at mid-width in wave mode and
     * the extra rect height in rect mode.
     */
    private float currentHeight;

    //rect
    private List<Rect> rectList;
    private long scrollOffset;        //表示从第一个方块向左偏移的距离

    /**
     * Pixel step between wave sample points; it must be positive or the sampling loop in drawWaves
     * never ends.
     */
    private int fineness;

    //paint & path
    private Paint middlePaint;
    private Paint wavePaint;
    /**
     * Twenty paths drawn from faint to opaque. They exist only in wave mode, and drawWaves is
     * never reached in rect mode.
     */
    List<Path> wavePaths = null;

    /**
     * Scratch value rewritten for every sampled x in drawWaves.
     */
    private float amplitude = 1;

    //animation
    private long lastFrameTime = 0;

    /**
     * readAttributes is not called here, so viewMode stays wave and the 20 wave paths are created here.
     */
    public VoiceLineAnimView(Context context) {
        super(context);
        this.targetHeight = 1;
        this.currentHeight = 10;
        this.scrollOffset = 50;
        this.rectWidth = 25;
        this.rectSpace = 5;
        this.rectInitHeight = 4;
        this.fineness = 1;
        this.wavePaths = null;
        this.lastFrameTime = 0;
        lineSpeed = 90;
        wavePaths = new ArrayList<Path>(20);
        for (int i = 0; i < 20; i++)
            wavePaths.add(new Path());
    }

    /**
     * Sets the same defaults as the single-argument constructor; readAttributes may then override
     * them and creates wavePaths only in wave mode.
     */
    public VoiceLineAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.targetHeight = 1;
        this.currentHeight = 10;
        this.scrollOffset = 50;
        this.rectWidth = 25;
        this.rectSpace = 5;
        this.rectInitHeight = 4;
        this.fineness = 1;
        this.wavePaths = null;
        this.lastFrameTime = 0;
        lineSpeed = 90;
        readAttributes(context, attrs);
    }

    public VoiceLineAnimView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.targetHeight = 1;
        this.currentHeight = 10;
        this.scrollOffset = 50;
        this.rectWidth = 25;
        this.rectSpace = 5;
        this.rectInitHeight = 4;
        this.fineness = 1;
        this.wavePaths = null;
        this.lastFrameTime = 0;
        lineSpeed = 90;
        readAttributes(context, attrs);
    }

    private void drawMiddleLine(Canvas canvas) {
        if (middlePaint == null) {
            middlePaint = new Paint();
            middlePaint.setColor(middleLineColor);
            middlePaint.setAntiAlias(true);
        }
        canvas.save();
        // getHeight() / 2 is integer division, so with an odd height the bar sits half a pixel
        // above the true center.
        canvas.drawRect(0, getHeight() / 2 - middleLineHeight / 2, getWidth(), getHeight() / 2 + middleLineHeight / 2, middlePaint);
        canvas.restore();
    }

    private void drawWaves(Canvas canvas) {
        updateWaveState();
        // The paint is built once, so the color it takes is whatever waveColor holds at the first
        // draw.
        if (wavePaint == null) {
            wavePaint = new Paint();
            wavePaint.setColor(waveColor);
            wavePaint.setAntiAlias(true);
            wavePaint.setStyle(Paint.Style.STROKE);
            wavePaint.setStrokeWidth(2);
        }
        canvas.save();
        int middleY = getHeight() / 2;

        for (int i = 0; i < wavePaths.size(); i++) {
            wavePaths.get(i).reset();
            // Every path starts at the right edge on the center line and is extended leftward.
            wavePaths.get(i).moveTo(getWidth(), getHeight() / 2);
        }

        //compute every paths
        float x = getWidth() - 1;
        while (x >= 0) {
            // A parabola 4h·(x/W)·(1 − x/W) that is zero at both edges and equals currentHeight at
            // mid-width. For W = 400, h = 50 and x = 200 it gives 100 − 50 = 50.
            amplitude = 4 * currentHeight * x / getWidth() - 4 * currentHeight * x * x / getWidth() / getWidth();
            // Pulls the peak down to H/2 − H/30 or less in steps of H/40. For H = 120 the limit is
            // 56, so 62 becomes 59, then 56, and stops.
            while (amplitude > getHeight() / 2 - getHeight() / 30)
                amplitude -= getHeight() / 40f;

            double pix = Math.PI / 180.0f;
            for (int i = 1; i <= wavePaths.size(); i++) {
                // Path i is shifted by 1.22^i degrees and its offset is scaled by i/20, so path 20
                // swings the full amplitude and path 1 a twentieth; phase is subtracted in
                // radians.
                float y = amplitude * (float) Math.sin(pix * (x - Math.pow(1.22, i)) - phase);
                wavePaths.get(i - 1).lineTo(x, middleY + i * y / wavePaths.size());
            }
            x -= fineness;
        }
        //draw paths
        for (int i = 0; i < wavePaths.size(); i++) {
            // Only the last path is opaque. The others get i·130/20 in integer math, from 6 for i
            // = 1 up to 123 for i = 19; i = 0 gets 0 and is skipped.
            if (i == wavePaths.size() - 1) {
                wavePaint.setAlpha(255);
            } else {
                wavePaint.setAlpha(i * 130 / wavePaths.size());
            }
            if (wavePaint.getAlpha() > 0)
                canvas.drawPath(wavePaths.get(i), wavePaint);
        }
        canvas.restore();
    }

    private void drawRects(Canvas canvas) {
        if (wavePaint == null) {
            wavePaint = new Paint();
            wavePaint.setColor(waveColor);
            wavePaint.setAntiAlias(true);
            wavePaint.setStyle(Paint.Style.STROKE);
            wavePaint.setStrokeWidth(2);
        }
        if (rectList == null) {
            rectList = new LinkedList<Rect>();
        }
        //add a rect
        if (scrollOffset % (int) (rectSpace + rectWidth) < 6) {
            // The edges align to the last multiple of the period. After translating by
            // scrollOffset, the left edge sits at −rectWidth − 10 + remainder, just off the left
            // side. For 62 it spans −95 to −70, drawn at −33 to −8. Height is rectInitHeight plus
            // currentHeight, except at the rest value 10, and is fixed at creation.
            Rect rect = new Rect(
                    (int) (-rectWidth - 10 - scrollOffset + scrollOffset % (int) (rectSpace + rectWidth)),
                    (int) (getHeight() / 2 - rectInitHeight / 2 - (currentHeight == 10 ? 0 : (currentHeight / 2))),
                    (int) (-10 - scrollOffset + scrollOffset % (int) (rectSpace + rectWidth)),
                    (int) (getHeight() / 2 + rectInitHeight / 2 + (currentHeight == 10 ? 0 : (currentHeight / 2))));

            // Keeps enough rects to span the width plus a margin. For a 300 px width and a 30 px
            // period the limit is 12, so the list holds 13 after each add.
            if (rectList.size() > getWidth() / (rectSpace + rectWidth) + 2)
                rectList.remove(0);
            rectList.add(rect);
        }
        // Shifts the whole row right by scrollOffset, so the stored rects never change; only the
        // offset grows.
        canvas.translate(scrollOffset, 0);
        for (int i = rectList.size() - 1; i >= 0; i--)
            canvas.drawRect(rectList.get(i), wavePaint);
        // State advances after drawing, so the next added rect uses the height from this advance.
        advanceRects();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // getDimension returns pixels, and attributes missing from the XML keep defaults that
        // match the constructor values.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ng_voiceView);
        viewMode = a.getInt(R.styleable.ng_voiceView_ng_viewMode, modeWave);
        waveColor = a.getColor(R.styleable.ng_voiceView_ng_voiceLine, Color.BLACK);
        maxVolume = a.getFloat(R.styleable.ng_voiceView_ng_maxVolume, 100);
        sensibility = a.getInt(R.styleable.ng_voiceView_ng_sensibility, 4);

        // Only the chosen mode's attributes are read. In rect mode the middle line and wave
        // settings keep their field defaults and wavePaths is not created.
        if (viewMode == modeRect) {
            rectWidth = a.getDimension(R.styleable.ng_voiceView_ng_rectWidth, 25);
            rectSpace = a.getDimension(R.styleable.ng_voiceView_ng_rectSpace, 5);
            rectInitHeight = a.getDimension(R.styleable.ng_voiceView_ng_rectInitHeight, 4);
        } else {
            middleLineColor = a.getColor(R.styleable.ng_voiceView_ng_middleLine, Color.BLACK);
            middleLineHeight = a.getDimension(R.styleable.ng_voiceView_ng_middleLineHeight, 4);

            lineSpeed = a.getInt(R.styleable.ng_voiceView_ng_lineSpeed, 90);
            fineness = a.getInt(R.styleable.ng_voiceView_ng_fineness, 1);

            wavePaths = new ArrayList<Path>(20);
            for (int i = 0; i < 20; i++)
                wavePaths.add(new Path());
        }
        a.recycle();
    }

    private void updateWaveState() {
        // The body runs on the first call and after that only when more than lineSpeed ms have
        // passed; other calls return before the height changes.
        if (lastFrameTime == 0) {
            lastFrameTime = System.currentTimeMillis();
            phase += 1.5;
        } else if ((System.currentTimeMillis() - lastFrameTime) > lineSpeed) {
            lastFrameTime = System.currentTimeMillis();
            phase += 1.5;
        } else {
            return;
        }

        // Grows by H/30 per update while below the target, but only while under H/2 + H/30; for H
        // = 120 that is 4 px per update up to 64. A view under 30 px tall grows by 0 because of
        // integer division.
        if (currentHeight < targetHeight && volumeActive) {
            if (currentHeight < getHeight() / 2 + getHeight() / 30) {
                currentHeight += getHeight() / 30;
            }
        } else {
            volumeActive = false;
            if (currentHeight <= 10) {
                currentHeight = 5;
            } else {
                if (currentHeight < getHeight() / 30)
                    currentHeight -= getHeight() / 40;
                else
                    currentHeight -= getHeight() / 20;
            }
        }
    }

    private void advanceRects() {
        scrollOffset += 6;
        // Same scheme as the wave update, but growth has no upper bound, the rest value is 10
        // instead of 5, and decay steps are H/60 or H/30.
        if (currentHeight < targetHeight && volumeActive) {
            currentHeight += getHeight() / 30;
        } else {
            volumeActive = false;
            if (currentHeight <= 10) {
                currentHeight = 10;
            } else {
                if (currentHeight < getHeight() / 30)
                    currentHeight -= getHeight() / 60;
                else
                    currentHeight -= getHeight() / 30;
            }
        }
    }

    private void refresh() {
        // Each onDraw schedules the next one. Rect mode waits 30 ms; wave mode asks for the next
        // frame at once and leaves the throttling to updateWaveState.
        if (viewMode == modeRect) {
            postInvalidateDelayed(30);
        } else {
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Anything other than modeRect draws the middle line first and the waves over it.
        if (viewMode == modeRect) {
            drawRects(canvas);
        } else {
            drawMiddleLine(canvas);
            drawWaves(canvas);
        }
        //call draw function and keep refushing
        refresh();
    }

    /**
     * Negative volumes are ignored. The target is H·volume·10/maxVolume, so for H = 120, maxVolume
     * 100 and volume 5 it is 60. Before layout getHeight() is 0, which gives a target of 0.
     */
    public void setVolume(double volume) {
        //volume
        if (volume >= 0) {
            volumeActive = true;
            targetHeight = (double) getHeight() * (double) volume * 10.0f / maxVolume;
        }
    }
}
