/*
 * Resolves a guideline's position as a node in a dependency graph of anchors. apply attaches
 * startAnchor to one anchor of the parent's run on the guideline's axis: begin or end gives a
 * fixed margin, and otherwise percent mode is used. It then makes this widget's own start and end
 * anchors depend on startAnchor. onDependencyChanged computes the percent position from the parent
 * anchor, and update writes startAnchor.value back to the widget.
 */
package unnamed;

class ConstraintSolverLink extends u3g {

    public ConstraintSolverLink(ConstraintContext widget) {
        super(widget);
        // Both runs of the widget are cleared before this link takes over its position.
        widget.horizontalRun.reset();
        widget.verticalRun.reset();
        // groupIndex takes the raw orientation value, the same value that apply and update branch
        // on.
        this.groupIndex = ((Guideline2) widget).getOrientation();
    }

    private void connectNode(DimensionDependency node) {
        // The link goes both ways: the node records startAnchor as its target, and startAnchor
        // lists the node as a dependent, so a resolved startAnchor can pass its value on to it.
        startAnchor.dependents.add(node);
        node.targets.add(startAnchor);
    }

    /**
     * 根据目标节点的值和百分比更新 startAnchor
     */
    @Override
    public void onDependencyChanged(DimensionDependent update) {
        //当startAnchor还没有确定的时候返回
        if (!startAnchor.resolved) {
            return;
        }
        //当startAnchor被锁定的时候返回
        if (startAnchor.locked) {
            return;
        }
        //获取startAnchor的第一个目标节点
        DimensionDependency anchor = startAnchor.targets.get(0);
        Guideline2 guideline = (Guideline2) widget;
        //计算偏移量offset
        int offset = (int) (anchor.value * guideline.getGuidePercent() + 0.5f);
        //执行偏移
        startAnchor.resolve(offset);
    }

    /**
     * 建立 startAnchor 与父控件及本控件节点之间的依赖关系
     */
    @Override
    void apply() {
        Guideline2 guideline = (Guideline2) widget;
        int begin = guideline.getGuideBegin();
        int end = guideline.getGuideEnd();
        float percent = guideline.getGuidePercent();
//        orientation 为 1 时使用水平方向的节点，否则使用垂直方向的节点
        if (guideline.getOrientation() == 1) {
            // -1 marks an unset begin or end. begin wins over end, and percent mode is used only
            // when both are -1.
            if (begin != -1) {
//                开始顶点的依赖对象是父控件的起始顶点
                startAnchor.targets.add(widget.parent.horizontalRun.startAnchor);
//                父控件的起始顶点如果移动，开始顶点要跟着走
                widget.parent.horizontalRun.startAnchor.dependents.add(startAnchor);
//                记录偏移量
                startAnchor.margin = begin;
            } else if (end != -1) {
                startAnchor.targets.add(widget.parent.horizontalRun.endAnchor);
                widget.parent.horizontalRun.endAnchor.dependents.add(startAnchor);
                // The margin is negated so that the guideline sits end pixels before the parent's
                // end anchor rather than after it.
                startAnchor.margin = -end;
            } else {
                // Percent mode sets no margin. onDependencyChanged later reads targets.get(0),
                // which is the parent end anchor added on the next line.
                startAnchor.delegated = true;
//                父控件的结束顶点如果移动，开始顶点要跟着走
                startAnchor.targets.add(widget.parent.horizontalRun.endAnchor);
                widget.parent.horizontalRun.endAnchor.dependents.add(startAnchor);
            }

//          本控件的起始节点依赖 startAnchor
            connectNode(widget.horizontalRun.startAnchor);
//          本控件的结束节点依赖 startAnchor
            connectNode(widget.horizontalRun.endAnchor);
        } else {
//            类似上面
            if (begin != -1) {
                startAnchor.targets.add(widget.parent.verticalRun.startAnchor);
                widget.parent.verticalRun.startAnchor.dependents.add(startAnchor);
                startAnchor.margin = begin;
            } else if (end != -1) {
                startAnchor.targets.add(widget.parent.verticalRun.endAnchor);
                widget.parent.verticalRun.endAnchor.dependents.add(startAnchor);
                startAnchor.margin = -end;
            } else {
                startAnchor.delegated = true;
                startAnchor.targets.add(widget.parent.verticalRun.endAnchor);
                widget.parent.verticalRun.endAnchor.dependents.add(startAnchor);
            }
            connectNode(widget.verticalRun.startAnchor);
            connectNode(widget.verticalRun.endAnchor);
        }
    }

    /**
     * 把计算结果写回控件
     */
    @Override
    public void update() {
        // Orientation 1 writes a horizontal position, which matches the horizontal-run branch
        // chosen in apply.
        if (((Guideline2) widget).getOrientation() == 1) { // VERTICAL
            widget.applyHorizontalPosition(startAnchor.value);  // 水平
        } else {
            widget.applyVerticalPosition(startAnchor.value); // 垂直
        }
    }

    /**
     * 重置依赖对象
     */
    @Override
    void reset() {
        startAnchor.clear();
    }

    /**
     * 判断是否能够进行解析
     */
    @Override
    boolean canResolve() {
        // Always false, so this link never reports itself as resolvable.
        return false;
    }
}
