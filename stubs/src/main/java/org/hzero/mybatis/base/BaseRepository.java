/*
 * Stand-in for the framework's generic repository (org.hzero.mybatis.base.BaseRepository): the
 * single-table reads and writes every entity repository inherits. Written by BaseRepositoryImpl on
 * the entity's BaseMapper.
 */
package org.hzero.mybatis.base;

import java.util.List;

import org.hzero.mybatis.domian.Condition;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

public interface BaseRepository<T> {

    /** Rows equal to the record's non-null properties. */
    List<T> select(T record);

    /** Rows whose property equals the value. */
    List<T> select(String property, Object value);

    /** The one row equal to the record's non-null properties (null when none; more than one fails). */
    T selectOne(T record);

    T selectByPrimaryKey(Object key);

    /** Rows of the comma-separated primary keys, e.g. "1,2,3". */
    List<T> selectByIds(String ids);

    List<T> selectAll();

    int selectCount(T record);

    List<T> selectByCondition(Condition condition);

    int selectCountByCondition(Condition condition);

    /** One page of the rows equal to the record's non-null properties, ordered by the request's sort. */
    Page<T> pageAndSort(PageRequest pageRequest, T record);

    int insert(T record);

    int insertSelective(T record);

    List<T> batchInsert(List<T> records);

    List<T> batchInsertSelective(List<T> records);

    int updateByPrimaryKey(T record);

    int updateByPrimaryKeySelective(T record);

    /** Updates only the named properties (null values included) of the row with the record's key. */
    int updateOptional(T record, String... optionalFields);

    List<T> batchUpdateByPrimaryKey(List<T> records);

    List<T> batchUpdateByPrimaryKeySelective(List<T> records);

    List<T> batchUpdateOptional(List<T> records, String... optionalFields);

    /** Deletes the rows equal to the record's non-null properties. */
    int delete(T record);

    /** Deletes the row with the key, given as key value or as a record carrying it. */
    int deleteByPrimaryKey(Object key);

    int batchDelete(List<T> records);

    int batchDeleteByPrimaryKey(List<T> records);
}
