/*
 * Two media kinds, picture and video, tagged with integer codes 0 and 1.
 */
package unnamed;

public enum MediaType2 {
    PICTURE(0),
    VIDEO(1),
    ;

    private int value;

    MediaType2(int v) {
        value = v;
    }
}
