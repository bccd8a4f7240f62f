package com.zenvevel.common.view.entity;

import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * One node of the organisation tree as the server sends it ({@code node} and its child nodes
 * {@code leaves}), and a row of the tree lists (BaseMultiItemQuickAdapter): item type
 * {@link #TYPE_PARENT} for a node with leaves, {@link #TYPE_LEAF} for one without; the sub items
 * that expanding inserts are the leaves.
 * <p>
 * {@code level} (the depth, for the indent) and the expanded flag are set by the app, not sent.
 * The expanded flag is one value under three names: IExpandable's {@code isExpanded}, and
 * {@code isExpand} / {@code expand} for the presenters.
 * <p>
 * Java, so that the Kotlin property {@code level} and IExpandable's {@code getLevel()} do not
 * clash.
 */
public class OrgEntity implements MultiItemEntity, IExpandable<OrgEntity>, Serializable {

    private static final long serialVersionUID = 1L;

    public static final int TYPE_PARENT = 0;
    public static final int TYPE_LEAF = 1;

    private Node node;
    private List<OrgEntity> leaves;
    private int level;
    private boolean expand;

    public OrgEntity() {
        this(new Node(), null);
    }

    public OrgEntity(Node node, List<OrgEntity> leaves) {
        this.node = node;
        this.leaves = leaves;
    }

    /** Never null: a node missing from the JSON reads as an empty Node. */
    public Node getNode() {
        if (node == null) node = new Node();
        return node;
    }

    /** The child nodes, null or empty for a leaf (a platform type for Kotlin, as the callers pass it on after isNullOrEmpty). */
    public List<OrgEntity> getLeaves() {
        return leaves;
    }

    /** Depth in the tree, 0 for the top nodes. */
    @Override
    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public boolean isExpanded() {
        return expand;
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.expand = expanded;
    }

    /** Same flag as {@link #isExpanded()} (Kotlin: {@code isExpand}). */
    public boolean isExpand() {
        return expand;
    }

    /** Same flag as {@link #isExpanded()} (Kotlin: {@code expand}). */
    public boolean getExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public boolean hasLeaves() {
        return leaves != null && !leaves.isEmpty();
    }

    /** The leaves (null when there are none). */
    @Override
    public List<OrgEntity> getSubItems() {
        return leaves;
    }

    @Override
    public int getItemType() {
        return hasLeaves() ? TYPE_PARENT : TYPE_LEAF;
    }

}
