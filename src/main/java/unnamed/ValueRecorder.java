/*
 * Keeps a running Accumulator for each string tag and feeds it every float sample recorded while
 * the recorder is enabled. Samples tagged "__container" are also passed to every registered
 * Listener.
 */
package unnamed;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ValueRecorder
{
	/**
	 * Sorts pairs by their float value, largest first. With 3.0 as pair1 and 1.5 as pair2, value1
	 * is greater, so compare returns -1 and 3.0 goes ahead.
	 */
	private final Comparator<Pair6<String, Float>> descendingComparator = new Comparator<Pair6<String, Float>>()
	{
		@Override
		public int compare(Pair6<String, Float> pair1, Pair6<String, Float> pair2)
		{
			float value1 = pair1.second.floatValue();
			float value2 = pair2.second.floatValue();
			if (value2 > value1) return 1;
			if (value1 > value2) return -1;
			return 0;
		}
	};
	private boolean enabled = false;
	private final Set<Listener> listeners = new ListenerSet<>();
	private final Map<String, Accumulator> recorders = new HashMap<>();

	public void record(String tag, float layoutTime)
	{
		// Recording starts disabled, so until setEnabled(true) is called every sample is dropped,
		// including the ones that would reach listeners.
		if (!enabled) return;
		Accumulator record = recorders.get(tag);
		// The first sample for a tag creates its Accumulator, and later samples for that tag add
		// to the same one.
		if (record == null)
		{
			record = new Accumulator();
			recorders.put(tag, record);
		}
		record.add(layoutTime);
		// Values of the whole container are also forwarded to the listeners
		if (tag.equals("__container"))
		{
			for (Listener listener : listeners)
				listener.onValue(layoutTime);
		}
	}

	void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}

	public interface Listener
	{
		void onValue(float layoutTime);
	}
}
