package org.apache.flink.cep.mlink.ikexpression;

/**
 * Classifies each token an expression is split into.
 */
public enum ExpressionToken$ETokenType {
	ETOKEN_TYPE_CONSTANT,  // 常量
	ETOKEN_TYPE_VARIABLE,  // 变量
	ETOKEN_TYPE_OPERATOR,  // 运算符
	ETOKEN_TYPE_FUNCTION,  // 函数
	ETOKEN_TYPE_SPLITOR;  // 分隔符
}
