/*
 * Stand-in for the framework's page of query results (io.choerodon.core.domain.Page): a List of
 * the rows of one page (the content) that also carries the page number (0-based), the page size,
 * the total number of rows and pages and the number of rows on this page. Serialised to JSON as an
 * object with those properties, not as an array.
 */
package io.choerodon.core.domain;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.RandomAccess;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonFormat(shape = JsonFormat.Shape.OBJECT)
@JsonIgnoreProperties(value = {"empty"}, ignoreUnknown = true)
public class Page<E> extends AbstractList<E> implements RandomAccess {

    private int totalPages;
    private long totalElements;
    private int numberOfElements;
    private int size;
    private int number;
    private List<E> content;

    public Page() {
        this.content = new ArrayList<>();
    }

    /**
     * @param content       rows of this page
     * @param pageInfo      page number (0-based) and page size
     * @param totalElements number of rows over all pages
     */
    public Page(List<E> content, PageInfo pageInfo, long totalElements) {
        this.content = content == null ? new ArrayList<>() : content;
        this.number = pageInfo.getPage();
        this.size = pageInfo.getSize();
        this.totalElements = totalElements;
        this.totalPages = size > 0 ? (int) ((totalElements + size - 1) / size) : (totalElements > 0 ? 1 : 0);
        this.numberOfElements = this.content.size();
    }

    private List<E> rows() {
        if (content == null) {
            content = new ArrayList<>();
        }
        return content;
    }

    @Override
    public E get(int index) {
        return rows().get(index);
    }

    @Override
    public int size() {
        return content == null ? 0 : content.size();
    }

    @Override
    public E set(int index, E element) {
        return rows().set(index, element);
    }

    @Override
    public void add(int index, E element) {
        rows().add(index, element);
    }

    @Override
    public E remove(int index) {
        return rows().remove(index);
    }

    public List<E> getContent() {
        return content;
    }

    public void setContent(List<E> content) {
        this.content = content;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public long getTotalElements() {
        return totalElements;
    }

    public void setTotalElements(long totalElements) {
        this.totalElements = totalElements;
    }

    public int getNumberOfElements() {
        return numberOfElements;
    }

    public void setNumberOfElements(int numberOfElements) {
        this.numberOfElements = numberOfElements;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
