/*
 * Stand-in for the framework's bean converter: copies the properties two classes share (same name,
 * assignable type) into a new object of the target class.
 */
package org.hzero.core.convert;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;

public final class CommonConverter {

    private CommonConverter() {
    }

    /**
     * @return a new target object holding the source's shared properties, or null for a null source
     */
    public static <T> T beanConvert(Class<T> targetClass, Object source) {
        if (source == null) {
            return null;
        }
        T target = BeanUtils.instantiateClass(targetClass);
        BeanUtils.copyProperties(source, target);
        return target;
    }

    /**
     * @return the converted elements in the same order; an empty list for a null or empty source
     */
    public static <T> List<T> listConverter(Class<T> targetClass, List<?> sources) {
        List<T> targets = new ArrayList<>();
        if (sources != null) {
            for (Object source : sources) {
                targets.add(beanConvert(targetClass, source));
            }
        }
        return targets;
    }
}
