/*
 * Carries image compression settings: quality (80 unless set), max size (1000 unless set) and a
 * path that stays null until set. The setters return this so calls can chain, and none of them
 * checks its argument.
 */
package unnamed;

public class ImageCompressConfig {

    private int quality = 80;
    private int maxSize = 1000;
    private String path;

    public String getPath() {
        return path;
    }

    public int getQuality() {
        return quality;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public ImageCompressConfig setPath(String path) {
        this.path = path;
        return this;
    }

    public ImageCompressConfig setQuality(int quality) {
        this.quality = quality;
        return this;
    }

    public ImageCompressConfig setMaxSize(int maxSize) {
        this.maxSize = maxSize;
        return this;
    }
}
