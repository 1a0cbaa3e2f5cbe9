/*
 * Stand-in for the framework's tree key reader: tells TreeBuilder the key of a node and the key of
 * its parent.
 */
package org.hzero.core.algorithm.tree;

public abstract class Node<K, T> {

    public abstract K getKey(T obj);

    public abstract K getParentKey(T obj);
}
