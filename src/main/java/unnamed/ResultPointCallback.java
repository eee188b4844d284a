/*
 * Single-method callback that receives an EncoderContext through onResultPoint.
 */
package unnamed;

interface ResultPointCallback
{
    void onResultPoint(EncoderContext context);
}
