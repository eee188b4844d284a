/*
 * Combines the shapes of the path contents that precede it into one Path, either by plain
 * concatenation or by a Boolean path operation chosen from the config's mode. visit must run first
 * to pull those contents out of the shared content list, and linkChildren forwards linking to
 * them. getPath rebuilds the result on each call into the same reused Path object.
 */
package unnamed;

import android.annotation.TargetApi;
import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * 将多个 PathContent 按配置的模式合并为一条 Path。
 */
@TargetApi(19)
public class MergePaths implements PathContent, PathTrimmer {

    private final Path firstPath = new Path();
    private final Path otherPaths = new Path();
    private final Path resultPath = new Path();

    /**
     * Filled by visit in reverse list order, so index 0 is the content nearest before this one.
     */
    private final List<PathContent> contents = new ArrayList<PathContent>();
    private final PathConfig config;

    private final String name;

    /**
     * 初始化
     */
    public MergePaths(PathConfig config) {
        this.name = config.getName();
        this.config = config;
    }

    /**
     * 添加所有的路径
     */
    private void mergeAll() {
        // Adds each path unchanged; unlike applyOp, it does not apply group transform matrices.
        for (int i = 0; i < contents.size(); i++) {
            resultPath.addPath(contents.get(i).getPath());
        }
    }

    /**
     * Requires at least one content, since contents.get(0) is read unconditionally. The first
     * content becomes one operand, and all the others are added into the second by addPath. Each
     * group's children are transformed in place by the group's matrix before being added, and
     * Path.op then writes the combined result into resultPath.
     */
    @TargetApi(19)
    /**
     * 用给定的 op 将第一个内容的路径与其余内容的路径合并
     */
    private void applyOp(Path.Op op) {
        otherPaths.reset();
        firstPath.reset();
        for (int i = contents.size() - 1; i >= 1; i--) {
            PathContent content = contents.get(i);
            if (content instanceof PathGroup) {
                PathGroup pathGroup = (PathGroup) content;
                List<PathContent> paths = pathGroup.getPathList();
                for (int j = paths.size() - 1; j >= 0; j--) {
                    Path path = paths.get(j).getPath();
                    path.transform(pathGroup.getTransformMatrix());
                    otherPaths.addPath(path);
                }
            } else {
                otherPaths.addPath(content.getPath());
            }
        }
        PathContent content = contents.get(0);
        if (content instanceof PathGroup) {
            PathGroup pathGroup = (PathGroup) content;
            List<PathContent> paths = pathGroup.getPathList();
            for (int i = 0; i < paths.size(); i++) {
                Path path = paths.get(i).getPath();
                path.transform(pathGroup.getTransformMatrix());
                firstPath.addPath(path);
            }
        } else {
            firstPath.set(content.getPath());
        }
        resultPath.op(firstPath, otherPaths, op);
    }

    /**
     * 将内容列表传递给所有子内容
     * @param contentsBefore
     * @param contentsAfter
     */
    @Override
    public void linkChildren(List<Content> contentsBefore, List<Content> contentsAfter) {
        for (int i = 0; i < contents.size(); i++) {
            contents.get(i).linkChildren(contentsBefore, contentsAfter);
        }
    }


    /**
     * 收集位于本对象之前的所有 PathContent，并将其从列表中移除
     * @param contentsBefore
     */
    @Override
    public void visit(ListIterator<Content> contentsBefore) {
        // Rewinds to this object's own position so that collection starts just before it. If the
        // object is not found, the iterator ends at the start and nothing is collected.
        while (contentsBefore.hasPrevious() && contentsBefore.previous() != this) {
            continue;
        }

        while (contentsBefore.hasPrevious()) {
            Content content = contentsBefore.previous();
            if (content instanceof PathContent) {
                contents.add((PathContent) content);
                // Removes each collected item from the caller's list, so afterwards the list holds
                // only non-path contents before this one.
                contentsBefore.remove();
            }
        }
    }

    @Override
    public Path getPath() {

        resultPath.reset();
        switch (config.getMode()) {
            case Merge:
                mergeAll();
                break;
            case Add:
                applyOp(Path.Op.UNION);
                break;
            case Subtract:
                // REVERSE_DIFFERENCE subtracts the first operand from the second, so the result is
                // the other contents minus contents[0].
                applyOp(Path.Op.REVERSE_DIFFERENCE);
                break;
            case Intersect:
                applyOp(Path.Op.INTERSECT);
                break;
            case ExcludeIntersections:
                applyOp(Path.Op.XOR);
                break;
            // An unmatched mode returns the empty path left by reset.
            default:
                break;
        }
        // resultPath返回的是被修改过的一个全局变量, 调用者要注意不要在修改期间调用这个方法
        return resultPath;
    }
}
