/*
 * Supplies an EditText's current text as a string parameter. The view is held weakly, so once it
 * is collected the supplier returns an empty string.
 */
package unnamed;

import android.widget.EditText;

import java.lang.ref.WeakReference;

/**
 * 文本参数提供器
 */
public class TextParamSupplier implements ParamProvider<String>
{
	/**
	 * 文本提供器
	 */
	WeakReference<EditText> textRef;

	/**
	 * 
	 * 实例化
	 *
	 * @param text
	 */
	public TextParamSupplier(EditText text)
	{
		textRef = new WeakReference<EditText>(text);
	}

	@Override
	public String getParam()
	{
		EditText text = textRef.get();
		if (text != null)
		{
			return text.getText().toString();
		}
		return "";
	}

}
