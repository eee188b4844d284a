/*
 * Converts a response body into a Bitmap by decoding its source stream with BitmapFactory, closing
 * the stream quietly whether decoding returns or throws.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.meituan.passport.utils.Utils;
import com.sankuai.meituan.retrofit2.Converter;
import com.sankuai.meituan.retrofit2.ResponseBody;

import java.io.IOException;
import java.io.InputStream;

public class BitmapConverter implements Converter<ResponseBody, Bitmap> {

    @Override
    public Bitmap convert(ResponseBody value) throws IOException {
        InputStream inputStream = null;
        try {
            inputStream = value.source();
            // decodeStream returns null, rather than throwing, when the bytes do not decode as an
            // image.
            return BitmapFactory.decodeStream(inputStream);
        } finally {
            Utils.closeQuietly(inputStream);
        }
    }

}
