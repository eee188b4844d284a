package unnamed;

/**
 * 滚动监听
 * 
 *
 */
public interface OnScrollListener {

	/**
	 * 滚动回调
	 * 
	 * @param l
	 *            当前x轴位置
	 * @param t
	 *            当前y轴位置
	 * @param oldl
	 *            上次x轴位置
	 * @param oldt
	 *            上次y轴位置
	 */
	public void onScrollChanged(int l, int t, int oldl, int oldt);
}
