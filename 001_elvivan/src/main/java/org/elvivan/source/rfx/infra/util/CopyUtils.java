/*
 * Deep copies of bean lists: each element is written to JSON and read back as a new object of the
 * element's class, so changes to the copy never reach the original (nested lists and objects
 * included). A null list gives null.
 */
package org.elvivan.source.rfx.infra.util;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.fastjson.JSON;

/**
 * 复制工具类
 */
public class CopyUtils {

    private CopyUtils() {
    }

    @SuppressWarnings("unchecked")
    public static <T> List<T> deepCopy(List<T> source) {
        if (source == null) {
            return null;
        }
        List<T> copy = new ArrayList<>(source.size());
        for (T element : source) {
            copy.add(element == null ? null : (T) JSON.parseObject(JSON.toJSONString(element), element.getClass()));
        }
        return copy;
    }
}
