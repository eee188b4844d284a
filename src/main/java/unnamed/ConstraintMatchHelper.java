/*
 * For each axis where the parent's size behaviour is not WRAP_CONTENT and the child's is
 * MATCH_PARENT, derives both edges from the parent's size and the child's g offsets.
 */
package unnamed;

public class ConstraintMatchHelper {

	static boolean[] flags = new boolean[3];

	// Pins a child that matches a non-wrapping parent directly to the parent's bounds.
	static void applyMatchParentConstraints(ImageResult2 layout, tx6 system, km1 child) {

		// Both markers start at -1 and become 2 only for an axis that is handled below.
		child.n = -1;
		child.o = -1;

		if (layout.U[0] != km1.b.WRAP_CONTENT
				&& child.U[0] == km1.b.MATCH_PARENT ) {
			int left = child.J.g;
			int right = layout.U() - child.L.g;
			child.J.i = system.q(child.J);
			child.L.i = system.q(child.L);
			system.f(child.J.i, left);
			system.f(child.L.i, right);
			child.n = 2;
			child.C0(left, right);
		}

		if (layout.U[1] != km1.b.WRAP_CONTENT
				&& child.U[1] == km1.b.MATCH_PARENT ) {
			int top = child.K.g;
			int bottom = layout.y() - child.M.g;
			child.K.i = system.q(child.K);
			child.M.i = system.q(child.M);
			system.f(child.K.i, top);
			system.f(child.M.i, bottom);
			if (child.g0 > 0 || child.T() == 8) {
				child.N.i = system.q(child.N);
				system.f(child.N.i, top + child.g0);
			}
			child.o = 2;
			child.T0(top, bottom);
		}
	}

	/**
	 * All bits of flag must be set: value 6 passes flag 2 but not flag 3, and flag 0 always
	 * passes.
	 */
	public static final boolean hasFlag(int value, int flag) {
		return (value & flag) == flag;
	}
}
