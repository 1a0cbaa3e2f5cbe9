/*
 * Stand-in for the platform's value-list handler: fills the meaning field of each @LovValue code
 * field of the given objects (also inside collections, pages and ResponseEntity bodies, following
 * the dotted target paths) from the values DefaultLovAdapter reads from stub_lov_value.
 */
package org.hzero.boot.platform.lov.handler;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.choerodon.core.oauth.DetailsHelper;
import org.hzero.boot.platform.lov.adapter.impl.DefaultLovAdapter;
import org.hzero.boot.platform.lov.annotation.LovValue;
import org.hzero.boot.platform.lov.dto.LovValueDTO;
import org.springframework.http.HttpEntity;
import org.springframework.util.ReflectionUtils;
import org.springframework.util.StringUtils;

public class LovValueHandle {

    private final DefaultLovAdapter lovAdapter;

    public LovValueHandle(DefaultLovAdapter lovAdapter) {
        this.lovAdapter = lovAdapter;
    }

    /**
     * Fills the meanings of the objects found at the target paths of data ("" or none: data itself).
     *
     * @return data itself
     */
    public Object process(String[] targetFields, Object data) {
        if (data == null) {
            return null;
        }
        String[] paths = targetFields == null || targetFields.length == 0 ? new String[]{""} : targetFields;
        Map<String, Map<String, String>> cache = new HashMap<>();
        for (String path : paths) {
            List<Object> targets = new ArrayList<>();
            resolve(data, path == null ? "" : path.trim(), targets);
            for (Object target : targets) {
                fill(target, cache);
            }
        }
        return data;
    }

    private void resolve(Object obj, String path, List<Object> out) {
        if (obj == null) {
            return;
        }
        if (path.isEmpty()) {
            for (Object element : expand(obj)) {
                if (element != null) {
                    out.add(element);
                }
            }
            return;
        }
        int dot = path.indexOf('.');
        String head = dot < 0 ? path : path.substring(0, dot);
        String rest = dot < 0 ? "" : path.substring(dot + 1);
        // a ResponseEntity's "body" is read as a property, not unwrapped first
        for (Object element : obj instanceof HttpEntity && "body".equals(head) ? Collections.singletonList(obj) : expand(obj)) {
            resolve(property(element, head), rest, out);
        }
    }

    private Collection<?> expand(Object obj) {
        if (obj == null) {
            return Collections.emptyList();
        }
        if (obj instanceof HttpEntity) {
            return expand(((HttpEntity<?>) obj).getBody());
        }
        if (obj instanceof Collection) {
            return (Collection<?>) obj;
        }
        if (obj.getClass().isArray() && !obj.getClass().getComponentType().isPrimitive()) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < Array.getLength(obj); i++) {
                list.add(Array.get(obj, i));
            }
            return list;
        }
        Method getContent = ReflectionUtils.findMethod(obj.getClass(), "getContent");
        if (getContent != null && Collection.class.isAssignableFrom(getContent.getReturnType())) {
            Object content = ReflectionUtils.invokeMethod(getContent, obj);
            return content == null ? Collections.emptyList() : (Collection<?>) content;
        }
        return Collections.singletonList(obj);
    }

    private Object property(Object obj, String name) {
        if (obj == null) {
            return null;
        }
        if (obj instanceof HttpEntity && "body".equals(name)) {
            return ((HttpEntity<?>) obj).getBody();
        }
        if (obj instanceof Map) {
            return ((Map<?, ?>) obj).get(name);
        }
        Method getter = ReflectionUtils.findMethod(obj.getClass(), "get" + StringUtils.capitalize(name));
        if (getter != null && getter.getParameterCount() == 0) {
            return ReflectionUtils.invokeMethod(getter, obj);
        }
        Field field = ReflectionUtils.findField(obj.getClass(), name);
        if (field == null) {
            return null;
        }
        ReflectionUtils.makeAccessible(field);
        return ReflectionUtils.getField(field, obj);
    }

    private void fill(Object obj, Map<String, Map<String, String>> cache) {
        Class<?> type = obj.getClass();
        if (type.isPrimitive() || type.getName().startsWith("java.")) {
            return;
        }
        Long tenantId = null;
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                LovValue lov = field.getAnnotation(LovValue.class);
                if (lov == null) {
                    continue;
                }
                String lovCode = StringUtils.hasText(lov.lovCode()) ? lov.lovCode() : lov.value();
                String meaningName = StringUtils.hasText(lov.meaningField()) ? lov.meaningField() : field.getName() + "Meaning";
                Field meaningField = ReflectionUtils.findField(type, meaningName);
                if (!StringUtils.hasText(lovCode) || meaningField == null) {
                    continue;
                }
                ReflectionUtils.makeAccessible(field);
                Object code = ReflectionUtils.getField(field, obj);
                if (code == null) {
                    continue;
                }
                if (tenantId == null) {
                    tenantId = tenantOf(obj);
                }
                String key = lovCode + "@" + tenantId;
                final Long tenant = tenantId;
                Map<String, String> meanings = cache.computeIfAbsent(key, k -> {
                    Map<String, String> map = new HashMap<>();
                    for (LovValueDTO value : lovAdapter.queryLovValue(lovCode, tenant)) {
                        map.put(value.getValue(), value.getMeaning());
                    }
                    return map;
                });
                String meaning = meanings.get(String.valueOf(code));
                if (meaning == null && StringUtils.hasText(lov.defaultMeaning())) {
                    meaning = lov.defaultMeaning();
                }
                if (meaning != null && meaningField.getType().isAssignableFrom(String.class)) {
                    ReflectionUtils.makeAccessible(meaningField);
                    ReflectionUtils.setField(meaningField, obj, meaning);
                }
            }
        }
    }

    private Long tenantOf(Object obj) {
        Object tenant = property(obj, "tenantId");
        if (tenant instanceof Number) {
            return ((Number) tenant).longValue();
        }
        try {
            if (DetailsHelper.getUserDetails() != null && DetailsHelper.getUserDetails().getTenantId() != null) {
                return DetailsHelper.getUserDetails().getTenantId();
            }
        } catch (RuntimeException e) {
            // no signed-in user: platform-level values only
        }
        return 0L;
    }
}
