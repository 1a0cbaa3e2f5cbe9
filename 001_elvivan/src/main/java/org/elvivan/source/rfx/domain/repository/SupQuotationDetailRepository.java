package org.elvivan.source.rfx.domain.repository;

import java.util.List;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.rfx.domain.entity.SupQuotationDetail;

/**
 * 供应商报价明细树根据行 资源库
 */
public interface SupQuotationDetailRepository extends BaseRepository<SupQuotationDetail> {

    /**
     * 根据角色或角色分配需求与询价uuid类型查询有效的供应商报价树根
     * @param supQuotationDetail
     * @return
     */
    List<SupQuotationDetail> selectEffectiveSupQuotationDetails(SupQuotationDetail supQuotationDetail);

    /**
     * 根据询价头id和报价明细类型查询对应的需求或配置
     * @param supQuotationDetail
     * @return
     */
    List<Integer> selectUuidNeedFlag(SupQuotationDetail supQuotationDetail);

    /**
     * 根据父级id查询子级id
     * @param detailTreeIds 顶级id
     * @return
     */
    List<Long> queryDetailTreeListIdByParentIds(List<Long> detailTreeIds);
}
