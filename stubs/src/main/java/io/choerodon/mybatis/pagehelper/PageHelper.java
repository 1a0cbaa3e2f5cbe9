/*
 * Stand-in for the framework's paging helper (io.choerodon.mybatis.pagehelper.PageHelper): runs the
 * given query (any call returning rows) with com.github.pagehelper paging the first statement it
 * executes (LIMIT and a COUNT query; ORDER BY from the PageRequest's sort for doPageAndSort) and
 * wraps the rows the query returns into a Page.
 */
package io.choerodon.mybatis.pagehelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Supplier;

import io.choerodon.core.domain.Page;
import io.choerodon.core.domain.PageInfo;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

public final class PageHelper {

    private PageHelper() {
    }

    /**
     * One page of the query's rows, in the query's own order.
     */
    public static <E> Page<E> doPage(PageRequest pageRequest, Supplier<? extends Collection<?>> select) {
        return page(pageRequest, null, select);
    }

    /**
     * One page of the query's rows, ordered by the PageRequest's sort.
     */
    public static <E> Page<E> doPageAndSort(PageRequest pageRequest, Supplier<? extends Collection<?>> select) {
        return page(pageRequest, pageRequest.getOrderBy(), select);
    }

    @SuppressWarnings("unchecked")
    private static <E> Page<E> page(PageRequest pageRequest, String orderBy, Supplier<? extends Collection<?>> select) {
        com.github.pagehelper.Page<E> paging = com.github.pagehelper.PageHelper
                .startPage(pageRequest.getPage() + 1, pageRequest.getSize(), true);
        if (orderBy != null && !orderBy.isEmpty()) {
            paging.setOrderBy(orderBy);
        }
        List<E> rows = new ArrayList<>();
        try {
            Collection<?> result = select.get();
            if (result != null) {
                // the query decides the row type; the caller names it
                rows.addAll((Collection<? extends E>) result);
            }
        } finally {
            com.github.pagehelper.PageHelper.clearPage();
        }
        return new Page<>(rows, new PageInfo(pageRequest.getPage(), pageRequest.getSize()), paging.getTotal());
    }
}
