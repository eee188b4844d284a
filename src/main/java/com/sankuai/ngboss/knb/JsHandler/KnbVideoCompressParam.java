package com.sankuai.ngboss.knb.JsHandler;

/**
 * The arguments of the web page's paas.compressVideo call: the video's local id (or path) and the upload
 * scene's token that the compressed video's local id carries.
 */
public class KnbVideoCompressParam {
    /** The local id (or path) of the video to compress. */
    public String videoPath;
    /** The upload scene's token. */
    public String sceneToken;
}
