/*
 * A named node in a state machine that holds a State kind and a list of outgoing Transition2
 * edges, each tagged with an InterceptResult and an ExecutionContextHolder. The add helpers all go
 * through addTransition, so every edge starts at this node and either loops back to it or leads to
 * another node. A timestamp and a BaseDataSource listener are carried as mutable extras that play
 * no part in equality or hashing.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;

public class StateNode<T> implements Serializable
{
	public enum State
	{
		Start,
		Final,
		Normal,
		Stop,
		Waiting
	}
	
	/**
	 * Fixes the serialized form's version so that instances written earlier can still be read
	 * after recompiling, as long as the fields stay compatible.
	 */
	private static final long serialVersionUID = 6658700025989097781L;
	private long timestamp;
	private BaseDataSource<DataResult> listener;
	private final String name;
	private State state;
	private final Collection<Transition2<T>> transitions;
	
	public StateNode(String name, State state)
	{
		this.name = name;
		this.state = state;
		this.transitions = new ArrayList<>();
	}
	
	@Override
	public boolean equals(Object o)
	{
		if (o instanceof StateNode)
		{
			StateNode other = (StateNode) o;
			// Compares name, state and the transitions in list order, which is the same set of
			// fields hashCode uses. The timestamp and listener are ignored, so changing them never
			// affects equality.
			return name.equals(other.name) && state == other.state && transitions.equals(other.transitions);
		}
		return false;
	}
	
	@Override
	public String toString()
	{
		StringBuilder string = new StringBuilder();
		string.append(state);
		string.append(" State ");
		string.append(name);
		string.append(" [\n");
		for (Transition2<T> transition : transitions)
		{
			string.append("\t");
			string.append(transition);
			string.append(",\n");
		}
		string.append("])");
		return string.toString();
	}
	
	public void addIgnore(ExecutionContextHolder<T> holder)
	{
		addTransition(InterceptResult.IGNORE, this, holder);
	}
	
	public void addIgnoreTo(StateNode<T> to, ExecutionContextHolder<T> holder)
	{
		addTransition(InterceptResult.IGNORE, to, holder);
	}
	
	public void addProceedTo(StateNode<T> to, ExecutionContextHolder<T> holder)
	{
		addTransition(InterceptResult.PROCEED, to, holder);
	}
	
	public void addTransition(InterceptResult result, StateNode<T> to, ExecutionContextHolder<T> holder)
	{
		// Edges are only ever added: adding the same result and target twice keeps both, and that
		// changes equals and hashCode.
		transitions.add(new Transition2<>(this, result, to, holder));
	}
	
	public void addTakeSelf(ExecutionContextHolder<T> holder)
	{
		addTransition(InterceptResult.TAKE, this, holder);
	}
	
	public void addTakeTo(StateNode<T> to, ExecutionContextHolder<T> holder)
	{
		addTransition(InterceptResult.TAKE, to, holder);
	}
	
	public long getTimestamp()
	{
		return timestamp;
	}
	
	public String getName()
	{
		return name;
	}
	
	@Override
	public int hashCode()
	{
		// The hash depends on state and transitions, both of which can change, so calling start or
		// adding an edge while the node is a key in a hash-based set or map leaves it stored under
		// its old hash.
		return Objects.hash(name, state, transitions);
	}
	
	public BaseDataSource<DataResult> getListener()
	{
		return listener;
	}
	
	public Collection<Transition2<T>> getTransitions()
	{
		return transitions;
	}
	
	public boolean isFinal()
	{
		return state == State.Final;
	}
	
	public boolean isStart()
	{
		return state == State.Start;
	}
	
	public boolean isStop()
	{
		return state == State.Stop;
	}
	
	public boolean isWaiting()
	{
		return state == State.Waiting;
	}
	
	public void start()
	{
		// Overwrites any earlier state, including Final or Stop, so isStart becomes true and
		// isFinal, isStop and isWaiting become false.
		state = State.Start;
	}
	
	public void setTimestamp(long timestamp)
	{
		this.timestamp = timestamp;
	}
	
	public void setListener(BaseDataSource<DataResult> listener)
	{
		this.listener = listener;
	}
}
