/*
 * Pairs two timed points as the start and end of one straight piece.
 */
package com.sankuai.ng.business.common.mrn.ui.signature.utils;

public class Segment {
    public TimedPoint start;
    public TimedPoint end;

    public Segment(TimedPoint start, TimedPoint end) {
        this.start = start;
        this.end = end;
    }
}
