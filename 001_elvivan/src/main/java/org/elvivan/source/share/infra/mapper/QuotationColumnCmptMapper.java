/*
 * Reads quotation column component records, with generic CRUD from BaseMapper and two MyBatis
 * queries: component attributes by type code, and component links for a set of column IDs.
 */
package org.elvivan.source.share.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.elvivan.source.share.domain.entity.QuotationColumnCmpt;

public interface QuotationColumnCmptMapper extends BaseMapper<QuotationColumnCmpt> {

    /**
     * 查询组件属性
     *
     * @param componentType 组件类型CODE
     * @return List
     */
    List<QuotationColumnCmpt> selectComponentAttr(@Param("componentType") String componentType);

    /**
     * 查询字段组件关系
     *
     * @param quotationColumnIds 字段ID
     * @return List
     */
    List<QuotationColumnCmpt> selectComponentByQuotationColumnIds(@Param("quotationColumnIds") List<Long> quotationColumnIds);
}
