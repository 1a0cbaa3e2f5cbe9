package org.elvivan.source.bid.domain.repository;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import org.hzero.mybatis.base.BaseRepository;
import org.elvivan.source.bid.domain.entity.SourceNotice;

/**
 * <p>
 *  公告邀请供应商
 * </p>
 */
public interface SourceNoticeRepository extends BaseRepository<SourceNotice> {

    /**
     * 执行更新update
     * @param sourceNotice 招标公告
     */
    void updateSourceNotice(SourceNotice sourceNotice);

    /**
     * 查询邀请供应商列表
     * @param tenantId        租户id
     * @param pageRequest     分页请求参数
     * @param noticeNum       公告单号
     * @param noticeTitle     公告标题
     * @param noticeStatus    公告状态
     * @return                page 分页后对象
     */
    Page<SourceNotice> querySourceNoticeListForPage(Long tenantId, PageRequest pageRequest,
                                                    String noticeNum, String noticeTitle, String noticeStatus);

    /**
     * 查询招标、公告的公共方法
     * @param tenantId          租户id
     * @param noticeId          公告id
     * @param noticeNum         公告单号
     * @param bidHeaderId       招标单头
     * @return                  sourceNotice
     */
    SourceNotice querySourceNotice(Long tenantId, String noticeId, String noticeNum, Long bidHeaderId);

    /**
     * 专门修改公告单的状态
     * @param sourceNotice      sourceNotice
     */
    void updateSourceNoticeAndStatus(SourceNotice sourceNotice);

    /**
     * 修改公告状态为状态单已终止
     * @param sourceNotice sourceNotice
     */
    void updateSourceNoticeStatus(SourceNotice sourceNotice);

    /**
     * 查询一个公告
     * @param sourceNotice sourceNotice
     * @return sourceNotice
     */
    SourceNotice selectOneNotice(SourceNotice sourceNotice);

    /**
     * 公告报名供应商查看列表
     * @param pageRequest   分页
     * @param noticeNum     公告编号
     * @param organizationId  租户ID
     * @param status        公告状态
     * @param title         标题
     * @param companyId     公司ID
     * @param financialOrgId 财务组织ID
     * @return              招标公告
     */
    Page<SourceNotice> listBRAccSourceNotice(PageRequest pageRequest, Long organizationId, String noticeNum,
                                             String title, String status, Long companyId, Long financialOrgId);
}
