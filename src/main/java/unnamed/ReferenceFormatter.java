package unnamed;

import java.lang.ref.Reference;

/**
 * 引用格式化程序
 */
class ReferenceFormatter implements Formatter3<Reference>
{

	/**
	 * the target object of ref can be null when the object gc'ed
	 * @param reference 引用类型
	 */
	@Override
	public String format(Reference reference)
	{

		// Read once so the referent stays reachable while it is formatted.
		Object v = reference.get();

		if (v == null)
		{
			return "get reference = null";
		}
		else
		{
			String msg = "";

			// Example: "WeakReference<String> {→...}" for a weak reference to a String.
			msg += reference.getClass().getSimpleName();
			msg += "<" + v.getClass().getSimpleName() + "> {";
			msg += "\u2192" + ObjectFormatter.format(v);
			msg += "}";
			return msg;
		}
	}

	/**
	 * @return the class of the value which this formatter can format.
	 */
	@Override
	public Class<Reference> getValueClass()
	{
		return Reference.class;
	}
}
