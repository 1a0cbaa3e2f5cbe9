/*
 * Reads the template quotation columns of one source template with the base repository's condition
 * query instead of a custom mapper.
 */
package org.elvivan.source.share.infra.repository.impl;

import java.util.List;

import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.hzero.mybatis.domian.Condition;
import org.hzero.mybatis.util.Sqls;
import org.springframework.stereotype.Component;
import org.elvivan.source.share.domain.entity.TmplFieldCol;
import org.elvivan.source.share.domain.repository.TmplFieldColRepository;

/**
 * 模板报价列 资源库实现
 *
 */
@Component
public class TmplFieldColRepositoryImpl extends BaseRepositoryImpl<TmplFieldCol> implements TmplFieldColRepository {

    @Override
    public List<TmplFieldCol> selectBySourceTemplateId(Long sourceTemplateId, Long tenantId) {
        // The two filters are ANDed, so a row must match both the template and the tenant. The
        // strings name entity properties of TmplFieldCol.
        return this.selectByCondition(Condition.builder(TmplFieldCol.class)
                .andWhere(Sqls.custom().andEqualTo("sourceTemplateId", sourceTemplateId)
                    .andEqualTo("tenantId", tenantId))
                .build());
    }
}
