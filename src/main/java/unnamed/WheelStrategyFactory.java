/*
 * Static factories for MediaFormatStrategy instances: a resize preset from width, height and
 * bitrate, a default preset resolver, a linear strategy, or a fixed size.
 */
package unnamed;

public class WheelStrategyFactory {
    public static MediaFormatStrategy createRange(int width, int height, int bitrate) {
        return new ExportResizePreset(width, height, bitrate);
    }
    public static MediaFormatStrategy createDefault() {
        return new ExportPresetResolver();
    }

    public static MediaFormatStrategy createLinear() {
        return new LinearFormatStrategy();
    }
    public static MediaFormatStrategy createSized(int width, int height) {
        return new SizedFormatStrategy(width, height);
    }
}
