package unnamed;

/**
 * @brief Token类型
 */
public enum TokenType {
	/**
	 * Declaration order fixes ordinal() and values() order; reordering constants changes both.
	 */
	ETOKEN_TYPE_CONSTANT,	/* 常量 */
	ETOKEN_TYPE_VARIABLE,	/* 变量名 */
	ETOKEN_TYPE_OPERATOR,	/* 操作符 */
	ETOKEN_TYPE_FUNCTION,	/* 函数名 */
	ETOKEN_TYPE_SPLITOR,	/* 分隔符 */
}
