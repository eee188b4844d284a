/*
 * Decodes a code from one camera frame off the main thread and passes the result to a
 * StreamListener. doInBackground maps the scan frame, given as fractions of a vertically centred
 * slice of the preview, into pixel coordinates of the frame. It then tries the ImageDecoder up to
 * four times: plain, rotated a quarter turn, flipped, and rotated then flipped. The first success
 * is returned. onPostExecute reports a hit if there is one, then signals readiness whenever a
 * callback is set.
 */
package unnamed;

import android.os.AsyncTask;

public class ImageDecodeTask extends AsyncTask<Void, Void, ScanResult2> {
    private byte[] data;

    private int width;

    private int height;

    private StreamListener callback;

    private boolean inverted;

    private final ImageDecoder decoder;

    // Scan frame position and size as fractions
    private float scaleX, offsetY, offsetX, scaleY;

    private int sliceHeight;

    private int sourceHeight;

    private float ratio;

    public ImageDecodeTask(StreamListener callback, ImageDecoder decoder, byte[] data, int width, int height, boolean inverted, float scaleX, float offsetY, float offsetX, float scaleY, int sliceHeight, int sourceHeight, float ratio) {
        this.data = data;
        this.width = width;
        this.height = height;
        this.callback = callback;
        this.decoder = decoder;
        this.inverted = inverted;
        this.scaleX = scaleX;
        this.offsetY = offsetY;
        this.offsetX = offsetX;
        this.scaleY = scaleY;
        this.sliceHeight = sliceHeight;
        this.sourceHeight = sourceHeight;
        this.ratio = ratio;
    }

    /**
     * Crops to the given rectangle only when inverted is set; otherwise the crop arguments are
     * ignored and the full width by height plane is used. With flip, the source's rotate() view is
     * binarized instead.
     */
    private BinaryBitmap buildImage(byte[] data, int width, int height, boolean flip, int start_x, int start_y, int frame_width, int frame_height) {
        ImageDecoderBase source;
        if (inverted) {
            source = new RegionDecoder(data, width, height, start_x, start_y, frame_width, frame_height, false);
        } else {
            source = new RegionDecoder(data, width, height, 0, 0, width, height, false);
        }

        if (flip) {
            return new BinaryBitmap(new HybridBinarizer(source.rotate()));
        } else {
            return new BinaryBitmap(new HybridBinarizer(source));
        }
    }

    /**
     * Turns a row-major width by height plane a quarter turn clockwise into a height by width
     * plane: row j, column i lands at row i, column height-1-j. For width 2 and height 3, pixel
     * (0,0) goes to index 0*3+3-0-1 = 2. Only the first width*height bytes are written, and any
     * later bytes of the result stay zero.
     */
    private byte[] rotate90(byte[] data, int width, int height) {
        byte[] result = new byte[data.length];
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                int newIndex = i * height + height - j - 1;
                int originalIndex = j * width + i;
                result[newIndex] = data[originalIndex];
            }
        }
        return result;
    }


    @Override
    protected ScanResult2 doInBackground(Void... params) {
        // Skips the work if the task was cancelled before it started or there is no one to deliver
        // a result to.
        if (isCancelled() || callback == null) {
            return null;
        }

        // hImg is the preview height in source units, and top centres the slice in it. For
        // example, sourceHeight 1920, ratio 1.5 and sliceHeight 1000 give hImg 1280 and top 140.
        int hImg = (int) (sourceHeight / ratio);
        int top = (hImg - sliceHeight) / 2;

        // 预览所在的框的顶点们
        float p1_y = offsetY * sliceHeight + top;

        // 在扫描图片上的顶点
        int o_x = (int) (scaleX * width);
        // Continuing the example, offsetY 0.2 gives p1_y 340. With a 720-row frame, o_y =
        // 340/1280*720 = 191 after truncation.
        int o_y = (int) (p1_y / hImg * height);
        int w = (int) (offsetX * width);
        // The height scales the same way: scaleY 0.5 gives 0.5*1000/1280*720 = 281 rows.
        // Horizontal values use scaleX and offsetX directly as fractions of width.
        int h = (int) (scaleY * sliceHeight / hImg * height);

        try {
            try {
                // Try decoding normally first
                BinaryBitmap bitmap = buildImage(data, width, height, false, o_x, o_y, w, h);
                return decoder.decode(bitmap);
            } catch (DecodeException re) {
                // Continue
            }

            try {
                // Rotate the data and fit the region to the rotated data
                byte[] rotatedData = rotate90(data, width, height);
                // In the rotated plane, rows become columns. The rectangle therefore starts at
                // column height-h-o_y, row o_x, and is h wide and w tall.
                BinaryBitmap bitmap = buildImage(rotatedData, height, width, false, height - h - o_y, o_x, h, w);
                return decoder.decode(bitmap);
            } catch (DecodeException re) {
                // Continue
            }

            try {
                // Retry with the flipped source
                BinaryBitmap bitmap = buildImage(data, width, height, true, width - o_x - w, height - o_y - h, w, h);
                // The start is measured from the far edges, width-o_x-w and height-o_y-h, and the
                // size stays w by h.
                return decoder.decode(bitmap);
            } catch (DecodeException re) {
                // Continue
            }

            try {
                // Retry with the flipped source of the rotated data
                byte[] rotatedData = rotate90(data, width, height);
                // For the rotated, flipped pass, the start is o_y across and width-w-o_x down,
                // with the size h by w.
                BinaryBitmap bitmap = buildImage(rotatedData, height, width, true, o_y, width - w - o_x, h, w);
                return decoder.decode(bitmap);
            } catch (DecodeException re) {
                // Continue
            }
            // All four attempts failed; returning null makes onPostExecute skip onData.
            return null;
        } catch (Throwable t) {
            // Any other failure, including runtime errors from the decoder, is logged and treated
            // as no result instead of crashing the worker.
            t.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(ScanResult2 result) {
        super.onPostExecute(result);
        if (callback == null) {
            return;
        }
        // onData fires only for a decoded result, while onReady fires after every run that has a
        // callback, success or not.
        if (result != null) {
            callback.onData(result, width, height, data);
        }
        callback.onReady();
    }
}
