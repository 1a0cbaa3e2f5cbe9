/*
 * Stand-in for the framework's tree node base: a node that holds its child nodes, filled by
 * TreeBuilder.
 */
package org.hzero.core.algorithm.tree;

import java.util.List;

public class Child<T> {

    private List<T> children;

    public List<T> getChildren() {
        return children;
    }

    public void setChildren(List<T> children) {
        this.children = children;
    }
}
