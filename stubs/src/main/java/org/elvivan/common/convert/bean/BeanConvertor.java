/*
 * Stand-in for the maker's bean converter: copies the same-named, type-compatible properties of
 * one bean that are not null onto another (Spring BeanUtils) and returns the target.
 */
package org.elvivan.common.convert.bean;

import java.beans.PropertyDescriptor;
import java.util.Arrays;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;

public final class BeanConvertor {

    private BeanConvertor() {
    }

    /**
     * @param source bean read from; null copies nothing
     * @param target bean written to; keeps its values where the source's are null
     * @return the target
     */
    public static <T> T convert(Object source, T target) {
        if (source != null) {
            BeanWrapper from = new BeanWrapperImpl(source);
            BeanWrapper to = new BeanWrapperImpl(target);
            BeanUtils.copyProperties(source, target, Arrays.stream(from.getPropertyDescriptors()).map(PropertyDescriptor::getName)
                    .filter(name -> to.isWritableProperty(name) && from.isReadableProperty(name) && from.getPropertyValue(name) == null)
                    .toArray(String[]::new));
        }
        return target;
    }
}
