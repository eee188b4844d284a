/*
 * Builds map marker BitmapDescriptors from a bitmap, an asset, a raw resource or the default
 * marker drawable. Each loader decodes its input to a Bitmap and passes it to fromBitmap, which
 * gives it an id. A failure is printed and turned into a null result rather than thrown.
 */
package unnamed;

import com.meituan.mtmap.rendersdk.BitmapDescriptor;
import android.content.Context;
import com.sankuai.meituan.mapsdk.mapcore.MapSdkContext;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.Nullable;

import java.io.InputStream;

/**
 * 创建点标注图标的工具类。
 */
public final class MapMarkers {
    //method: from-bitmap
    public static BitmapDescriptor fromBitmap(@Nullable Bitmap bitmap){
        // The id joins the bitmap's toString with System.nanoTime, so two calls with the same
        // bitmap still get different ids, for example "mapsdk" + bitmap + "_" + 123456.
        String bitmapId = "mapsdk" + bitmap + "_" + System.nanoTime();
        return bitmap == null? null: createNamed(bitmapId, bitmap);
    }
    public static BitmapDescriptor loadFromAssets(String name)
    {
        try
        {
            // Reads through the class loader from the /assets/ path rather than through a Context.
            // Any failure while opening, decoding or closing is caught below and gives null.
            InputStream inputStream = MapMarkers.class.getResourceAsStream("/assets/" + name);
            final Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
            return fromBitmap(bitmap);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }
    //method: from-resource
    public static BitmapDescriptor fromResource(int id) {
        Bitmap bitmap;
        try{
            Context context = MapSdkContext.getContext();
            // Without an SDK context there are no Resources to read from, so null is returned at
            // once.
            if(context==null){
                return null;
            }
            InputStream is = context.getResources().openRawResource(id);
            try {
                bitmap = BitmapFactory.decodeStream(is);
            } finally {
                is.close();
            }
            return fromBitmap(bitmap);
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }
    //method: create-named
    public static BitmapDescriptor createNamed(String bitmapId, Bitmap bitmap) {
        return bitmap == null? null: new BitmapDescriptor(bitmapId, bitmap);
    }

    //method: default-marker
    public static BitmapDescriptor defaultMarker() {
        return fromResource(DrawableIds3.marker_default);
    }

    private MapMarkers() {
    }
}
