/*
 * Tree node type that also exposes an android.graphics.Path through getPath.
 */
package unnamed;

import android.graphics.Path;

interface PathHolder extends TreeNode {

    Path getPath();

}
