/*
 * Wraps a ConcurrentLinkedQueue of RecycledBuffer objects as a first-in, first-out queue and logs
 * its size on each push and poll. Because the queue is non-blocking, threads can push and poll
 * without extra locking.
 */
package unnamed;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class AudioPcmQueue
{
	private Queue<RecycledBuffer> buffers = new ConcurrentLinkedQueue<RecycledBuffer>();

	public RecycledBuffer poll()
	{
		LogManager.getInstance().onNameMapped("AudioPcmDataQueue", "poll a buffer,size = " + buffers.size());
		// Returns null right away on an empty queue instead of waiting. The size logged above is
		// taken before the removal.
		return buffers.poll();
	}

	public void push(RecycledBuffer im)
	{
		buffers.offer(im);
		LogManager.getInstance().onNameMapped("AudioPcmDataQueue", "push a buffer,size = " + buffers.size());
	}

	/**
	 * @return the buffers is empty
	 */
	public boolean isEmpty()
	{
		return buffers.isEmpty();
	}

	public RecycledBuffer peek()
	{
		return buffers.peek();
	}

	/**
	 * clear the queue
	 */
	public void clear()
	{
		buffers.clear();
	}

	/**
	 * @return the size
	 */
	public int size()
	{
		return buffers.size();
	}
}
