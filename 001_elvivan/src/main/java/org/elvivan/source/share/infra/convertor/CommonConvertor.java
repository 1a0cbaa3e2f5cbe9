/*
 * Conversions between the entities of the sourcing service and their DTOs: a bean or a list of
 * beans becomes a new instance of the target class carrying every property whose name and type
 * match (Spring BeanUtils copy), and a map can be re-ordered by its keys.
 */
package org.elvivan.source.share.infra.convertor;

import io.choerodon.core.exception.CommonException;
import org.springframework.beans.BeanUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 通用对象转换
 */
public class CommonConvertor {

    private CommonConvertor() {
    }

    /**
     * Copies the matching properties of source into a new instance of targetClass. A null
     * source gives null.
     */
    public static <T> T beanConvert(Class<T> targetClass, Object source) {
        if (source == null) {
            return null;
        }
        T target;
        try {
            target = targetClass.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new CommonException("error.bean.convert");
        }
        BeanUtils.copyProperties(source, target);
        return target;
    }

    /**
     * Converts each element of sources with {@link #beanConvert}; a null or empty list gives an
     * empty list.
     */
    public static <T> List<T> listConvertor(Class<T> targetClass, List<?> sources) {
        List<T> targets = new ArrayList<>();
        if (sources == null) {
            return targets;
        }
        for (Object source : sources) {
            targets.add(beanConvert(targetClass, source));
        }
        return targets;
    }

    /**
     * Returns the entries of map in the order of their keys, ascending, or descending when
     * isDesc is true. Null keys come last.
     */
    public static <K extends Comparable<? super K>, V> Map<K, V> sortByKey(Map<K, V> map, boolean isDesc) {
        Comparator<K> comparator = Comparator.nullsLast(isDesc ? Comparator.<K>reverseOrder() : Comparator.<K>naturalOrder());
        Map<K, V> sorted = new TreeMap<>(comparator);
        if (map != null) {
            sorted.putAll(map);
        }
        return new LinkedHashMap<>(sorted);
    }
}
