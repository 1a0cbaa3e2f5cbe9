package org.elvivan.source.rfx.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.elvivan.source.rfx.domain.entity.SupQuotationDetail;

/**
 * 报价明细表Mapper
 *
 */
public interface SupQuotationDetailMapper extends BaseMapper<SupQuotationDetail> {

    /**
     * 查询报价明细列表
     *
     * @param supQuotationDetail 查询条件
     * @return List<SupQuotationDetail>
     */
    List<SupQuotationDetail> list(SupQuotationDetail supQuotationDetail);

    /**
     * 根据报价头表主键ID、租户ID查询报价行表
     *
     * @param supQuotationDetail 查询条件
     * @return List<SupQuotationDetail>
     */
    List<SupQuotationDetail> selectCreateDetails(SupQuotationDetail supQuotationDetail);

    /**
     * 根基创建明细列表获取生效的明细列表
     *
     * @param createQuotationDetail
     */
    List<SupQuotationDetail> selectEffectiveSupQuotationDetails(SupQuotationDetail createQuotationDetail);

    /**
     * 查询明细租户id、报价单id、报价行id下的UUid对应flag为N的数据
     *
     * @param createQuotationDetail create
     * @return List<Integer>
     */
    List<Integer> selectUuidNeedFlag(SupQuotationDetail createQuotationDetail);

    /**
     * 查询树结构明细列表
     *
     * @param supQuotationDetailId id
     * @return List<Long>
     */
    List<Long> queryDetailTreeListIdByParentIds(@Param("supQuotationDetailIdList") List<Long> supQuotationDetailId);
}
