/*
 * Stand-in for the framework's page request (io.choerodon.mybatis.pagehelper.domain.PageRequest):
 * page number (0-based), page size and sort. Controllers get it from the request parameters
 * page, size and sort (io.choerodon.mybatis.pagehelper.resolver.PageRequestArgumentResolver).
 */
package io.choerodon.mybatis.pagehelper.domain;

import java.util.Map;

public class PageRequest {

    public static final int DEFAULT_SIZE = 10;

    private int page;
    private int size;
    private Sort sort;
    /** ORDER BY list fixed by resetOrder; null while the sort is turned into columns by name. */
    private String orderBy;

    public PageRequest() {
        this(0, DEFAULT_SIZE);
    }

    public PageRequest(int page, int size) {
        this(page, size, null);
    }

    public PageRequest(int page, int size, Sort sort) {
        this.page = page;
        this.size = size;
        this.sort = sort;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public Sort getSort() {
        return sort;
    }

    public void setSort(Sort sort) {
        this.sort = sort;
        this.orderBy = null;
    }

    /**
     * Qualifies the sort columns for a query that joins tables: each sorted property becomes the
     * column given for it in the map, or else its snake_case column prefixed with the table alias.
     */
    public void resetOrder(String alias, Map<String, String> columns) {
        this.orderBy = sort == null ? null : sort.toOrderBy(alias, columns);
    }

    /**
     * @return the ORDER BY list for this request ("" when unsorted)
     */
    public String getOrderBy() {
        if (orderBy != null) {
            return orderBy;
        }
        return sort == null ? "" : sort.toOrderBy(null, null);
    }
}
