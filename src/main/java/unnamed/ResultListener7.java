/*
 * Callback that receives a single TreeNode3 result through onResult.
 */
package unnamed;

public interface ResultListener7 {
   void onResult(TreeNode3 node);
}
