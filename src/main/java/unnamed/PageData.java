/*
 * Mutable holder of page fields (tags, update time, title, icon URL, summary, sort order, a list
 * of states and an expression node) with public fields and no logic.
 */
package unnamed;

import java.util.List;
import java.util.Set;

import org.apache.flink.cep.mlink.ikexpression.datameta.DataValue;
import org.apache.flink.cep.mlink.ikexpression.expressionnode.ExpressionNode;
import org.apache.flink.cep.nfa.State;

public class PageData<T> {

    public Set<String> tags;

    public long updatedAt;

    public String title;

    public String iconUrl;

    public String summary;

    public int sortOrder;

    public List<State<T>> items;

    public ExpressionNode<DataValue> extras;

}
