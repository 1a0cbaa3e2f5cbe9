/*
 * Two small helpers for iteration and streams: an indexed forEach and a stateful predicate that
 * drops duplicates by key.
 */
package org.elvivan.source.rfx.infra.util;

import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;

public final class LambdaUtils {
    public static <T> void forEach(int beginIndex,
                                   Iterable<? extends T> collections,
                                   BiConsumer<Integer, ? super T> action) {
        Objects.requireNonNull(collections);
        Objects.requireNonNull(action);

        // A negative start index is clamped to 0.
        int index = Math.max(0, beginIndex);
        for (T element : collections) {
            action.accept(index++, element);
        }
    }

    /**
     * @param keyExtractor key提取器
     * @param <T> 要处理的泛型
     * @return 基于参数keyExtractor指定字段，进行去重过滤的谓词
     */
    public static <T> Predicate<T> distinctByKey(Function<? super T, ?> keyExtractor) {
        // The set lives inside the returned predicate, so the first element for each key passes
        // and later ones fail; a null key throws, because ConcurrentHashMap rejects nulls.
        ConcurrentHashMap.KeySetView<Object, Boolean> seen = ConcurrentHashMap.newKeySet();
        return t -> seen.add(keyExtractor.apply(t));
    }
}
