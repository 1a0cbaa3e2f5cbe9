/*
 * Stand-in for the framework's generic repository implementation
 * (org.hzero.mybatis.base.impl.BaseRepositoryImpl): hands each call to the entity's BaseMapper,
 * injected by its generic type (interface XMapper extends BaseMapper<X>). Batch calls run one
 * statement per record; audit columns and the optimistic lock are handled under the mapper
 * (AuditInterceptor, AuditUpdateProvider). An update by primary key of a record that carries
 * object_version_number and finds no row with that version fails with
 * CommonException("error.data_changed"): the row was changed or removed meanwhile.
 */
package org.hzero.mybatis.base.impl;

import java.util.Arrays;
import java.util.List;

import org.hzero.mybatis.base.BaseRepository;
import org.hzero.mybatis.domian.Condition;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.ResolvableType;

import io.choerodon.core.domain.Page;
import io.choerodon.core.exception.CommonException;
import io.choerodon.mybatis.common.BaseMapper;
import io.choerodon.mybatis.domain.AuditDomain;
import io.choerodon.mybatis.pagehelper.PageHelper;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;
import tk.mybatis.mapper.entity.Example;

public abstract class BaseRepositoryImpl<T> implements BaseRepository<T> {

    @Autowired
    protected BaseMapper<T> mapper;

    @Override
    public List<T> select(T record) {
        return mapper.select(record);
    }

    @Override
    public List<T> select(String property, Object value) {
        Example example = new Example(entityClass());
        example.createCriteria().andEqualTo(property, value);
        return mapper.selectByExample(example);
    }

    @Override
    public T selectOne(T record) {
        return mapper.selectOne(record);
    }

    @Override
    public T selectByPrimaryKey(Object key) {
        return mapper.selectByPrimaryKey(key);
    }

    @Override
    public List<T> selectByIds(String ids) {
        // one key at a time: entities of several key columns (or none) are mapped too; a key given twice gives one row, as IN (...) does
        List<T> rows = new java.util.ArrayList<>();
        for (String id : new java.util.LinkedHashSet<>(java.util.Arrays.asList(ids.split(",")))) {
            T row = mapper.selectByPrimaryKey(Long.valueOf(id.trim()));
            if (row != null) {
                rows.add(row);
            }
        }
        return rows;
    }

    @Override
    public List<T> selectAll() {
        return mapper.selectAll();
    }

    @Override
    public int selectCount(T record) {
        return mapper.selectCount(record);
    }

    @Override
    public List<T> selectByCondition(Condition condition) {
        return mapper.selectByCondition(condition);
    }

    @Override
    public int selectCountByCondition(Condition condition) {
        return mapper.selectCountByCondition(condition);
    }

    @Override
    public Page<T> pageAndSort(PageRequest pageRequest, T record) {
        return PageHelper.doPageAndSort(pageRequest, () -> mapper.select(record));
    }

    @Override
    public int insert(T record) {
        return mapper.insert(record);
    }

    @Override
    public int insertSelective(T record) {
        return mapper.insertSelective(record);
    }

    @Override
    public List<T> batchInsert(List<T> records) {
        records.forEach(mapper::insert);
        return records;
    }

    @Override
    public List<T> batchInsertSelective(List<T> records) {
        records.forEach(mapper::insertSelective);
        return records;
    }

    @Override
    public int updateByPrimaryKey(T record) {
        return checkUpdated(record, mapper.updateByPrimaryKey(record));
    }

    @Override
    public int updateByPrimaryKeySelective(T record) {
        return checkUpdated(record, mapper.updateByPrimaryKeySelective(record));
    }

    @Override
    public int updateOptional(T record, String... optionalFields) {
        return checkUpdated(record, mapper.updateOptional(record, Arrays.asList(optionalFields)));
    }

    @Override
    public List<T> batchUpdateByPrimaryKey(List<T> records) {
        records.forEach(this::updateByPrimaryKey);
        return records;
    }

    @Override
    public List<T> batchUpdateByPrimaryKeySelective(List<T> records) {
        records.forEach(this::updateByPrimaryKeySelective);
        return records;
    }

    @Override
    public List<T> batchUpdateOptional(List<T> records, String... optionalFields) {
        records.forEach(record -> updateOptional(record, optionalFields));
        return records;
    }

    @Override
    public int delete(T record) {
        return mapper.delete(record);
    }

    @Override
    public int deleteByPrimaryKey(Object key) {
        return mapper.deleteByPrimaryKey(key);
    }

    @Override
    public int batchDelete(List<T> records) {
        int count = 0;
        for (T record : records) {
            count += mapper.delete(record);
        }
        return count;
    }

    @Override
    public int batchDeleteByPrimaryKey(List<T> records) {
        int count = 0;
        for (T record : records) {
            count += mapper.deleteByPrimaryKey(record);
        }
        return count;
    }

    private static <T> int checkUpdated(T record, int count) {
        if (count == 0 && record instanceof AuditDomain && ((AuditDomain) record).getObjectVersionNumber() != null) {
            throw new CommonException("error.data_changed");
        }
        return count;
    }

    /**
     * The entity class T of this repository, as declared by the subclass (XRepositoryImpl extends
     * BaseRepositoryImpl&lt;X&gt;).
     */
    @SuppressWarnings("unchecked")
    protected Class<T> entityClass() {
        return (Class<T>) ResolvableType.forClass(BaseRepositoryImpl.class, getClass())
                .resolveGeneric(0);
    }
}
