package unnamed;

import org.apache.flink.cep.mlink.ikexpression.expressionnode.ArithmeticExpressionNode;
import org.apache.flink.cep.mlink.ikexpression.expressionnode.CastExpressionNode;
import org.apache.flink.cep.mlink.ikexpression.expressionnode.ComparisonExpressionNode;
import org.apache.flink.cep.mlink.ikexpression.expressionnode.ComposeExpressionNode;
import org.apache.flink.cep.mlink.ikexpression.expressionnode.ExpressionNode;
import org.apache.flink.cep.mlink.ikexpression.expressionnode.ExtractNode;
import org.json.JSONObject;

/**
 * Builds an expression tree from its JSON form. Each object names its node by "type"; the node
 * reads its own settings from the object, and this parser adds the child expressions found
 * under "left", "right" and "operand".
 * <p>
 * The type names the nodes themselves test for are used as they are (Add ... Remainder, EqualTo
 * ... LessThanOrEqual, ExtractField/ExtractItem, And/Or, IsNull/IsNotNull/Not,
 * CurrentEventReference/SingleEventReference). The tree states no type name for the other
 * nodes, nor the keys of the child expressions: those ("Cast", "Compose", "Alias",
 * "AliasObject", "Contains", "RegexMatch", "Slice", "Input", and the keys "left", "right",
 * "operand") are this build's choice.
 */
public final class ExpressionParser {

    private ExpressionParser() {
    }

    /** Returns the expression the object describes, or null for a null object or an unknown type. */
    public static ExpressionNode parse(JSONObject conf) {
        if (conf == null) {
            return null;
        }
        ExpressionNode node = create(conf.optString("type"), conf);
        if (node == null) {
            return null;
        }
        JSONObject left = conf.optJSONObject("left");
        if (left != null) {
            node.left = parse(left);
        }
        JSONObject right = conf.optJSONObject("right");
        if (right != null) {
            node.right = parse(right);
        }
        JSONObject operand = conf.optJSONObject("operand");
        if (operand != null) {
            node.operand = parse(operand);
        }
        return node;
    }

    private static ExpressionNode create(String type, JSONObject conf) {
        switch (type) {
            case "Add":
            case "Subtract":
            case "Multiply":
            case "Divide":
            case "Remainder":
                return new ArithmeticExpressionNode(conf);
            case "EqualTo":
            case "GreaterThan":
            case "GreaterThanOrEqual":
            case "LessThan":
            case "LessThanOrEqual":
                return new ComparisonExpressionNode(conf);
            case "ExtractField":
            case "ExtractItem":
                return new ExtractNode(conf);
            case "And":
            case "Or":
                return new LogicalExpressionEvaluator(conf);
            case "IsNull":
            case "IsNotNull":
            case "Not":
                return new UnaryPredicate(conf);
            case "CurrentEventReference":
            case "SingleEventReference":
                return new EventReferenceOperand(conf);
            case "Cast":
                return new CastExpressionNode(conf);
            case "Compose":
                return new ComposeExpressionNode(conf);
            case "Alias":
                return new AliasedFieldEvaluator(conf);
            case "AliasObject":
                return new AliasedJsonNode(conf);
            case "Contains":
                return new ListContainsNode(conf);
            case "RegexMatch":
                return new RegexMatchExpression(conf);
            case "Slice":
                return new ListSliceProcessor(conf);
            case "Input":
                return new StreamProcessor(conf);
            default:
                return null;
        }
    }
}
