package org.elvivan.source.share.app.service;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import org.elvivan.source.share.api.dto.ClarifyParamDTO;
import org.elvivan.source.share.api.dto.IssueLineParamDTO;
import org.elvivan.source.share.domain.entity.Clarify;
import org.elvivan.source.share.domain.entity.IssueLine;

/**
 * <p>
 * 澄清单头应用服务
 * </p>
 *
 */
public interface ClarifyService {

    /**
     * 查询澄清单列表
     *
     * @param clarifyParamDTO 查询条件
     * @param pageRequest     分页参数
     * @return Page<Clarify>
     */
    Page<Clarify> listClarify(ClarifyParamDTO clarifyParamDTO, PageRequest pageRequest);

    /**
     * 质询单详情
     *
     * @param tenantId    租户id
     * @param purchaserId 质询单头id
     * @return
     */
    Clarify queryClarifyDetail(Long tenantId, Long purchaserId);

    /**
     * 保存质询单
     *
     * @param tenantId 租户id
     * @param clarify  质询单
     * @return
     */
    Clarify saveClarify(Long tenantId, Clarify clarify);

    /**
     * 发布质询单
     *
     * @param tenantId 租户id
     * @param clarify  质询单
     * @return
     */
    Clarify releaseClarify(Long tenantId, Clarify clarify);

    /**
     * 校验当前用户是否为寻源单创建人或澄清人, 与保存质询单的校验相同
     *
     * @param tenantId 租户id
     * @param clarify  质询单
     */
    void checkClarifyOperator(Long tenantId, Clarify clarify);

    /**
     * 删除质询单
     * @param clarify  质询单
     */
    void deleteClarify(Clarify clarify);

    /**
     * 质询单详情单行问题列表
     *
     * @param issueLineParamDTO issueLineParamDTO
     * @return Page<IssueLine>
     */
    Page<IssueLine> listPurchaserIssue(IssueLineParamDTO issueLineParamDTO, PageRequest pageRequest);

    /**
     * 质询单引用询价单后带出单行问题信息
     *
     * @param clarifyParamDTO clarifyParamDTO
     * @param pageRequest     分页参数
     * @return
     */
    Page<IssueLine> listReferIssue(ClarifyParamDTO clarifyParamDTO, PageRequest pageRequest);

    /**
     * 立项详情查询已发布的澄清单
     *
     * @param clarifyParamDTO
     * @param pageRequest
     * @return
     */
    Page<Clarify> queryReleasedClarify(ClarifyParamDTO clarifyParamDTO, PageRequest pageRequest);
}
