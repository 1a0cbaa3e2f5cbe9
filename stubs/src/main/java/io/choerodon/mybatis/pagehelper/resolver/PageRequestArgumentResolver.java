/*
 * Stand-in for the framework's PageRequest controller argument: builds it from the request
 * parameters page (0-based, default 0), size (default 10) and sort ("property" or
 * "property,asc|desc", repeatable, or "p1,p2,desc"); without a sort parameter the parameter's
 * @SortDefault applies.
 */
package io.choerodon.mybatis.pagehelper.resolver;

import java.util.ArrayList;
import java.util.List;

import org.springframework.core.MethodParameter;
import org.springframework.web.bind.support.WebDataBinderFactory;
import org.springframework.web.context.request.NativeWebRequest;
import org.springframework.web.method.support.HandlerMethodArgumentResolver;
import org.springframework.web.method.support.ModelAndViewContainer;

import io.choerodon.mybatis.pagehelper.annotation.SortDefault;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;
import io.choerodon.mybatis.pagehelper.domain.Sort;

public class PageRequestArgumentResolver implements HandlerMethodArgumentResolver {

    public static final String PAGE = "page";
    public static final String SIZE = "size";
    public static final String SORT = "sort";

    @Override
    public boolean supportsParameter(MethodParameter parameter) {
        return PageRequest.class.equals(parameter.getParameterType());
    }

    @Override
    public Object resolveArgument(MethodParameter parameter, ModelAndViewContainer mavContainer,
                                  NativeWebRequest webRequest, WebDataBinderFactory binderFactory) {
        int page = Math.max(intParameter(webRequest.getParameter(PAGE), 0), 0);
        int size = intParameter(webRequest.getParameter(SIZE), PageRequest.DEFAULT_SIZE);
        if (size <= 0) {
            size = PageRequest.DEFAULT_SIZE;
        }
        Sort sort = parseSort(webRequest.getParameterValues(SORT));
        if (sort == null) {
            SortDefault sortDefault = parameter.getParameterAnnotation(SortDefault.class);
            if (sortDefault != null && sortDefault.value().length > 0) {
                sort = new Sort(sortDefault.direction(), sortDefault.value());
            }
        }
        return new PageRequest(page, size, sort);
    }

    private static int intParameter(String value, int defaultValue) {
        if (value == null || value.trim().isEmpty()) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * Each value is "p1[,p2...][,asc|desc]"; the direction applies to the properties before it.
     */
    private static Sort parseSort(String[] values) {
        if (values == null) {
            return null;
        }
        List<Sort.Order> orders = new ArrayList<>();
        for (String value : values) {
            String[] parts = value.split(",");
            Sort.Direction direction = Sort.Direction.ASC;
            int end = parts.length;
            String last = parts[end - 1].trim();
            if ("asc".equalsIgnoreCase(last) || "desc".equalsIgnoreCase(last)) {
                direction = Sort.Direction.fromString(last);
                end--;
            }
            for (int i = 0; i < end; i++) {
                String property = parts[i].trim();
                if (!property.isEmpty()) {
                    orders.add(new Sort.Order(direction, property));
                }
            }
        }
        return orders.isEmpty() ? null : new Sort(orders);
    }
}
