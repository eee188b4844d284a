/*
 * Abstract list adapter base that keeps a context, a caller-supplied item list and an inflater
 * built from that context, for subclasses to build rows from.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter3<T> extends BaseAdapter {

	protected Context context;  // 上下文
	protected List<T> items;    // 数据集合
	protected LayoutInflater inflater;

	// 构造方法
	public BaseListAdapter3(Context context, List<T> items) {
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(context);
	}

	// 重写android中的BaseAdapter::getItemId
	@Override
	public long getItemId(int id) {
		// Every position reports id 0, so row ids never tell items apart.
		return 0;
	}

}
