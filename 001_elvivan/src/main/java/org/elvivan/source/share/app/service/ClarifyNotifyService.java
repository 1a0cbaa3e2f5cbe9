package org.elvivan.source.share.app.service;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import org.elvivan.source.share.api.dto.ClarifyNotifyQueryDTO;
import org.elvivan.source.share.domain.entity.ClarifyNotify;

/**
 * <p>
 * 澄清通知单头应用服务服务
 * </p>
 *
 */
public interface ClarifyNotifyService {

    /**
     * 澄清通知单列表
     *
     * @param query       查询条件
     * @param pageRequest 分页参数
     * @return Page<ClarifyNotify>
     */
    Page<ClarifyNotify> listClarifyNotify(ClarifyNotifyQueryDTO query, PageRequest pageRequest);

    /**
     * 新增或修改澄清通知单
     *
     * @param clarifyNotify 澄清通知单
     */
    void createOrUpdateClarifyNotify(ClarifyNotify clarifyNotify);

    /**
     * 发布澄清通知单
     *
     * @param clarifyNotify 澄清通知单
     */
    void releaseClarifyNotify(ClarifyNotify clarifyNotify);

    /**
     * 澄清通知单供应商回复保存
     *
     * @param clarifyNotify
     * @return
     */
    Integer saveReplyClarifyNotify(ClarifyNotify clarifyNotify);

    /**
     * 澄清通知单供应商回复提交
     *
     * @param tenantId
     * @param clarifyNotify
     * @return
     */
    Integer submitReplyClarifyNotify(Long tenantId, ClarifyNotify clarifyNotify);

    /**
     * 创建专家澄清
     *
     * @param tenantId
     * @param clarifyHeaderId
     * @param supplierTenantId
     * @param supplierCompanyId
     * @param roundNumber
     * @return
     */
    ClarifyNotify createExpertClarify(Long tenantId, Long clarifyHeaderId, String supplierTenantId, Long supplierCompanyId, Integer roundNumber);

    /**
     * 删除澄清通知单
     *
     * @param clarifyNotify 澄清通知单
     */
    void deleteClarifyNotify(ClarifyNotify clarifyNotify);
}
