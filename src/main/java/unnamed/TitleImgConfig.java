/*
 * Lombok-generated value class, kept by @Keep, that holds a title image's size, padding and
 * direction; createDrawable turns it into an ImageTextDrawable.
 */
package unnamed;

import android.content.Context;

import android.support.annotation.Keep;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Keep
@NoArgsConstructor
@Getter
@EqualsAndHashCode
@ToString
public class TitleImgConfig {
    private float padding;
    private int direction;
    private float width;
    private float height;

    public ImageTextDrawable createDrawable(Context context) {
        // Width, height and padding pass through MathUtils.toPx and are then cast to int, which
        // truncates, so 10.7 becomes 10. Direction passes through unchanged.
        return new ImageTextDrawable(context, (int) MathUtils.toPx(getWidth()), (int) MathUtils.toPx(getHeight()), getDirection(), (int) MathUtils.toPx(getPadding()));
    }
}
