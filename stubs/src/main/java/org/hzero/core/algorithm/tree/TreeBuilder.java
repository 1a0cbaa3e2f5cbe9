/*
 * Stand-in for the framework's tree builder: links a flat list of nodes into trees by key and parent key.
 */
package org.hzero.core.algorithm.tree;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TreeBuilder {

    private TreeBuilder() {
    }

    /**
     * Each node whose parent key is the key of another node in the list becomes a child of that node
     * (children keep the list order); the others are the roots answered. Nodes sharing a key share
     * one child list.
     */
    public static <K, T extends Child<T>> List<T> buildTree(List<T> objects, Node<K, T> node) {
        List<T> roots = new ArrayList<>();
        if (objects == null || objects.isEmpty()) {
            return roots;
        }
        Map<K, List<T>> childrenByParent = new HashMap<>();
        Map<K, T> byKey = new HashMap<>();
        for (T object : objects) {
            K key = node.getKey(object);
            if (key != null) {
                byKey.putIfAbsent(key, object);
            }
        }
        for (T object : objects) {
            K parentKey = node.getParentKey(object);
            if (parentKey != null && byKey.containsKey(parentKey)) {
                childrenByParent.computeIfAbsent(parentKey, k -> new ArrayList<>()).add(object);
            } else {
                roots.add(object);
            }
        }
        for (T object : objects) {
            K key = node.getKey(object);
            List<T> children = key == null ? null : childrenByParent.get(key);
            if (children != null) {
                object.setChildren(children);
            }
        }
        return roots;
    }
}
