package org.elvivan.source.share.app.service;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.List;

import org.elvivan.source.share.domain.entity.ClarifyIssue;

/**
 * <p>
 * 澄清单行问题 应用服务
 * </p>
 *
 */
public interface ClarifyIssueService {

    /**
     * 创建或修改单行问题
     *
     * @param clarifyIssueList 修改行列表
     * @param clarifyIssue     主选中行
     * @return List<ClarifyIssue>
     */
    List<ClarifyIssue> createOrUpdateClarifyIssue(List<ClarifyIssue> clarifyIssueList, ClarifyIssue clarifyIssue);

    /**
     * 根据澄清单头ID查询单行问题
     *
     * @param pageRequest      分页参数
     * @param purchaserClarify 澄清单
     * @return Page<ClarifyIssue>
     */
    Page<ClarifyIssue> listClarifyIssue(PageRequest pageRequest, ClarifyIssue purchaserClarify);

    /**
     * 根据立项ID和供应商ID查询单行问题
     *
     * @param pageRequest      分页参数
     * @param purchaserClarify 澄清单
     * @return Page<ClarifyIssue>
     */
    Page<ClarifyIssue> selectSourceHeaderClarifyIssue(PageRequest pageRequest, ClarifyIssue purchaserClarify);

    /**
     * 提交/撤回/澄清单行
     *
     * @param tenantId        租户Id
     * @param clarifyHeaderId 澄清单Id
     * @param status          状态
     * @param userId          用户Id
     * @param clarifyIssues   澄清单行Id
     */
    void submitClarifyIssueList(Long tenantId, Long clarifyHeaderId, String status, Long userId, List<ClarifyIssue> clarifyIssues);

    /**
     * 查询专家评审时的单行问题
     *
     * @param pageRequest      分页参数
     * @param purchaserClarify 查询条件
     * @return Page<ClarifyIssue>
     */
    Page<ClarifyIssue> selectExpertClarifyIssue(PageRequest pageRequest, ClarifyIssue purchaserClarify);

    /**
     * 根据主键批量删除单行问题
     *
     * @param clarifyIssueIdList 单行问题ID
     */
    void batchDeleteByPrimaryKey(List<Long> clarifyIssueIdList);

}
