/*
 * Stand-in for the maker's bean converter: copies the same-named, type-compatible properties of
 * one bean onto another (Spring BeanUtils) and returns the target.
 */
package org.elvivan.common.convert.bean;

import org.springframework.beans.BeanUtils;

public final class BeanConvertor {

    private BeanConvertor() {
    }

    /**
     * @param source bean read from; null copies nothing
     * @param target bean written to
     * @return the target
     */
    public static <T> T convert(Object source, T target) {
        if (source != null) {
            BeanUtils.copyProperties(source, target);
        }
        return target;
    }
}
