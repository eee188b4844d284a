/*
 * Tree node for ConstraintContext objects that keeps an ordered child list and maintains parent
 * links. addChild detaches a component from its previous NodeGroup parent before pointing it at
 * this one, removeChild resets the removed component, and resetContext hands the same DrawContext2
 * to this node and then to every child, recursing through nested groups.
 */
package unnamed;

import java.util.ArrayList;

public class NodeGroup extends ConstraintContext {
   public ArrayList<ConstraintContext> children = new ArrayList<>();

   public void addChild(ConstraintContext component) {
      // Appends before detaching; re-adding a child already here gives [A, A], then removeChild
      // drops the first A and resets it, leaving [A] with A moved to the end. The cast requires
      // every parent to be a NodeGroup, or it throws ClassCastException.
      this.children.add(component);
      if (component.getParent() != null) {
         ((NodeGroup)component.getParent()).removeChild(component);
      }

      // Set last, so any parent link cleared by the reset in removeChild is restored.
      component.setParent(this);
   }

   public void traverseChildren() {
      ArrayList<ConstraintContext> list = this.children;
      if (list != null) {
         int size = list.size();

         for(int i = 0; i < size; ++i) {
            ConstraintContext child = this.children.get(i);
            if (child instanceof NodeGroup) {
               ((NodeGroup)child).traverseChildren();
            }
         }

      }
   }

   public void removeChild(ConstraintContext component) {
      this.children.remove(component);
      // The removed component is reset, so it loses its own state and, when it is a NodeGroup, its
      // children too.
      component.reset();
   }

   @Override
   public void reset() {
      // Children are dropped without being reset, unlike removeChild.
      this.children.clear();
      super.reset();
   }

   @Override
   public void resetContext(DrawContext2 paintContext) {
      super.resetContext(paintContext);

      int size = this.children.size();
      for(int i = 0; i < size; ++i) {
         ConstraintContext child = this.children.get(i);
         child.resetContext(paintContext);
      }

   }

   public ArrayList<ConstraintContext> getChildren() {
      return this.children;
   }

   public void clearChildren() {
      this.children.clear();
   }
}
