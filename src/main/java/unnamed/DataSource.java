package unnamed;

/**
 * The size and crop of a source video as the transcode helpers read and write it
 * (CameraUtils.configureSize). Crop values are fractions of the rotated frame.
 */
public class DataSource {
    public int width;
    public int height;
    public int rotation;
    public boolean cropVertical;
    public boolean cropHorizontal;
    public float cropLeft;
    public float cropRight;
    public float cropTop;
    public float cropBottom;
    public int outputWidth;
    public int outputHeight;
}
