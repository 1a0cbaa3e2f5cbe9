/*
 * Stand-in for the framework's page position (io.choerodon.core.domain.PageInfo): the 0-based page
 * number and the page size that a hand-built Page reports.
 */
package io.choerodon.core.domain;

public class PageInfo {

    private int page;
    private int size;

    public PageInfo(int page, int size) {
        this.page = page;
        this.size = size;
    }

    public int getPage() {
        return page;
    }

    public int getSize() {
        return size;
    }
}
