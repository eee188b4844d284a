package unnamed;

/**
 * 专门处理数组交换逻辑的工具类：负责在指定条件下交换数组中的第一个和第三个元素
 */
public final class ArraySwapper {
	// 交换逻辑开关：控制是否启用交换功能
	private final boolean swapEnabled;

	/**
	 * 构造函数：初始化交换开关
	 *
	 * @param swapEnabled 是否启用数组交换逻辑
	 */
	ArraySwapper(boolean swapEnabled) {
		this.swapEnabled = swapEnabled;
	}

	/**
	 * 核心方法：交换数组中第一个和第三个元素
	 * 仅当开关开启 + 数组非空 + 数组长度≥3时才执行交换
	 *
	 * @param pointArray 待交换的Point2D数组
	 */
	public void swapFirstAndThird(Point2D[] pointArray) {
		// 第一步：校验交换条件（避免无效交换/数组越界）
		if (!swapEnabled||pointArray == null || pointArray.length < 3) {
			return; // 条件不满足，不做任何修改
		}

		// 第二步：执行元素交换
		Point2D temp = pointArray[0]; // 临时存储第一个元素
		// The array is changed in place, so the caller sees the swap. Index 1 and anything past
		// index 2 keep their elements.
		pointArray[0] = pointArray[2]; // 第一个位置 ← 第三个元素
		pointArray[2] = temp;         // 第三个位置 ← 临时存储的原第一个元素
	}
}
