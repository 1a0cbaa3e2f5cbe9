/*
 * Conversions between the entities of the sourcing service and their DTOs: a bean or a list of
 * beans becomes a new instance of the target class carrying every property whose name and type
 * match (the framework's CommonConverter), and a map can be re-ordered by its keys.
 */
package org.elvivan.source.share.infra.convertor;

import org.hzero.core.convert.CommonConverter;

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
        return CommonConverter.beanConvert(targetClass, source);
    }

    /**
     * Converts each element of sources with {@link #beanConvert}; a null or empty list gives an
     * empty list.
     */
    public static <T> List<T> listConvertor(Class<T> targetClass, List<?> sources) {
        return CommonConverter.listConverter(targetClass, sources);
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
