/*
 * Wraps a MediaStream2 as a resource sized by its buffer length plus payload size. Recycling stops
 * the stream, then releases it.
 */
package unnamed;

public class StreamResource extends BaseResource<MediaStream2>
{

	@Override
	public int getSize()
	{
		return resource.getBuffer().length + Pools.sizeOf(resource.getPayload());
	}

	public StreamResource(MediaStream2 resource)
	{
		super(resource);
	}

	@Override
	public void recycle()
	{
		resource.stop();
		resource.release();
	}

	@Override
	public String getFormat()
	{
		return null;
	}
}
