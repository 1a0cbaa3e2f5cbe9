/*
 * Generic delete helpers for any BaseRepository. Each one first loads the matching rows, by a
 * comma-joined ID string, a Condition or an example entity. When nothing matches it returns an
 * empty list; otherwise it deletes exactly the rows it loaded by primary key and returns them, so
 * callers see what was removed.
 */
package org.elvivan.source.share.infra.utils;

import io.choerodon.core.exception.CommonException;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.hzero.mybatis.base.BaseRepository;
import org.hzero.mybatis.domian.Condition;

/**
 * <p>
 * 公共工具
 * </p>
 */
public class ShareCommonUtil {

    /**
     * 根据ID查询，并进行批量删除
     *
     * @param primaryIds     主键
     * @param baseRepository 操作对象的仓库, 例如：this
     * @param <T>            操作对象
     * @return 操作结果
     */
    public static <T> List<T> batchDeleteByIds(List<Long> primaryIds, BaseRepository<T> baseRepository) {
        // A null or empty ID list is rejected with error.param, whereas the condition and entity
        // variants return an empty list when nothing matches.
        if (CollectionUtils.isEmpty(primaryIds)) {
            throw new CommonException("error.param");
        }
        // IDs 1, 2 and 3 become "1,2,3", the single string that selectByIds takes.
        String primaryIdsString = primaryIds.stream().map(Object::toString).collect(Collectors.joining(","));
        //1.根据ID进行查询
        List<T> dbVOs = baseRepository.selectByIds(primaryIdsString);
        if (CollectionUtils.isEmpty(dbVOs)) {
            return Collections.emptyList();
        }
        //2.批量删除
        baseRepository.batchDeleteByPrimaryKey(dbVOs);
        return dbVOs;
    }

    /**
     * 根据条件进行查询，并进行批量删除
     *
     * @param baseRepository 操作对象的仓库, 例如：this
     * @param condition      查询条件
     * @param <T>            操作对象
     * @return 操作结果
     */
    public static <T> List<T> batchDeleteByCondition(BaseRepository<T> baseRepository, Condition condition) {
        //1.根据条件进行查询
        List<T> dbVOs = baseRepository.selectByCondition(condition);
        if (CollectionUtils.isEmpty(dbVOs)) {
            return Collections.emptyList();
        }
        //2.批量删除
        baseRepository.batchDeleteByPrimaryKey(dbVOs);
        return dbVOs;
    }

    /**
     * 根据实体类条件进行查询，并进行删除
     *
     * @param baseRepository 操作对象的仓库, 例如：this
     * @param t              实体类
     * @param <T>            操作对象
     * @return 操作结果
     */
    public static <T> List<T> batchDeleteByEntity(BaseRepository<T> baseRepository, T t) {
        //1.根据条件进行查询
        List<T> dbVOs = baseRepository.select(t);
        if (CollectionUtils.isEmpty(dbVOs)) {
            return Collections.emptyList();
        }
        //2.批量删除
        baseRepository.batchDeleteByPrimaryKey(dbVOs);
        return dbVOs;
    }


}
