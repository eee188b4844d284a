/*
 * Reads and writes integer counters in the preference store "cip_epassport_version" through the
 * storage field inherited from PrefsBase, to serve the VersionStore interface. Getters return 0
 * for a key that has never been written.
 */
package unnamed;

public class EpassportVersionStore extends PrefsBase implements VersionStore
{
	/**
	 * Package-private, so only code in this package can create the store.
	 */
	EpassportVersionStore()
	{
		super("cip_epassport_version");
	}

	@Override
	public void setOffset(int offset)
	{
		storage.setInteger("history_account_store_version", offset);
	}

	@Override
	public int getOffset()
	{
		return storage.getInteger("login_history_account_store_version", 0);
	}

	@Override
	public int getLength()
	{
		return storage.getInteger("history_account_store_version", 0);
	}

	@Override
	public void setLength(int size)
	{
		storage.setInteger("login_history_account_store_version", size);

	}

	@Override
	public int getCount()
	{
		return storage.getInteger("account_store_version", 0);
	}

	@Override
	public void setCount(int count)
	{
		storage.setInteger("account_store_version", count);
	}

	/**
	 * Both range bounds are the constant 0 and read no stored value.
	 */
	@Override
	public int getRangeStart()
	{
		return 0;
	}

	@Override
	public int getRangeEnd()
	{
		return 0;
	}

	/**
	 * Size has its own key, separate from count, offset and length.
	 */
	@Override
	public int getSize()
	{
		return storage.getInteger("relative_account_store_version", 0);
	}

	@Override
	public void setSize(int size)
	{
		storage.setInteger("relative_account_store_version", size);
	}

	@Override
	public void setCurrentEnd(int end)
	{
	}
}
