package org.elvivan.source.share.app.service;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.List;

import org.elvivan.source.share.api.dto.ExpertReqDTO;
import org.elvivan.source.share.api.dto.ExpertReqDetailDto;
import org.elvivan.source.share.domain.entity.ExpertReq;

/**
 * (CxExpertReq)应用服务
 *
 */
public interface ExpertReqService {
    /**
     * 分页条件查询
     *
     * @param pageRequest
     * @param example
     * @return
     */
    Page<ExpertReq> selectExpertReqAllByPage(PageRequest pageRequest, ExpertReqDTO example);
    /**
     * 个人专家条件查询
     *
     * @param pageRequest
     * @param expertDTO
     * @return
     */
    Page<ExpertReq> selectExpertReqAllByPageForPersonal(PageRequest pageRequest, ExpertReqDTO expertDTO);

    /**
     * 查询待审批专家列表
     *
     * @param pageRequest
     * @param example
     * @return
     */
    Page<ExpertReq> selectExpertReqApproveAllByPage(PageRequest pageRequest, ExpertReqDTO example);

    /**
     * 删除专家申请单据
     *
     * @param tenantId
     * @param expertReqId
     */
    void deleteHeaderAndLineAndAction(Long tenantId, Long expertReqId);
    /**
     * 取消申请
     *
     * @param expertReq
     */
    void cancelInvoice(ExpertReq expertReq);
    /**
     * 根据id获取单据和明细行的全量信息
     *
     * @param tenantId
     * @param expertReqId
     * @return
     */
    ExpertReqDetailDto selectDetailById(Long tenantId, Long expertReqId);
    /**
     * 保存专家申请单据和明细行的全量信息
     *
     * @param expertReqDetailDto
     * @return
     */
    Long saveExpertReq(ExpertReqDetailDto expertReqDetailDto);

    /**
     * 单据指定附件中必添附件的校验
     * @param expertReq
     */
    void checkExpertReq(ExpertReq expertReq);
    /**
     * 提交单据和明细行的全量信息
     *
     * @param expertReqDetailDto
     * @return
     */
    ExpertReqDetailDto submitInvoice(ExpertReqDetailDto expertReqDetailDto);

    /**
     * 审核通过专家申请单据
     *
     * @param tenantId
     * @param expertReq
     * @return
     */
    ExpertReq approveExpertReq(Long tenantId, ExpertReq expertReq);

    /**
     * 拒绝审核专家申请单据
     *
     * @param tenantId
     * @param expertReq
     * @return
     */
    ExpertReq rejectExpertReq(Long tenantId, ExpertReq expertReq);

    /**
     * 下游系统修改单据状态为提交
     *
     * @param tenantId
     * @param expertReqIds
     * @return
     */
    Void submitHead(Long tenantId, List<Long> expertReqIds);
}
