package com.dianping.video.recorder.model;

/**
 * One recorded segment (of the video or the audio track) handed to the muxer. The muxer only
 * keeps sessions in the order they are added; they carry nothing it reads yet.
 */
public class RecordSession {
}
