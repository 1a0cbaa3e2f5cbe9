/*
 * Handles the pretrial step of an RFX header: saving pretrial edits, submitting them, handing the
 * pretrial to another user, and sending a header back to pretrial. Each public operation first
 * runs a validation that reads the status computed from the stored header id. It then writes only
 * named columns through the pretrial repository and, except for save, records an action in the
 * document history. Save, submit and deliver require status PRETRIAL_PENDING. Sending back
 * requires CHECK_PENDING and a template with the pretrial flag set. Every operation rolls back on
 * any exception, so a failing history insert or event send also undoes the column update.
 */
package org.elvivan.source.rfx.app.service.impl;

import io.choerodon.core.exception.CommonException;
import io.choerodon.core.oauth.CustomUserDetails;
import io.choerodon.core.oauth.DetailsHelper;

import org.hzero.core.base.BaseConstants;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;
import org.elvivan.source.rfx.app.service.RfxMemberService;
import org.elvivan.source.rfx.app.service.RfxPretrialService;
import org.elvivan.source.rfx.domain.entity.RfxHeader;
import org.elvivan.source.rfx.domain.repository.RfxHeaderRepository;
import org.elvivan.source.rfx.domain.repository.RfxPretrialRepository;
import org.elvivan.source.rfx.domain.service.IRfxActionDomainService;
import org.elvivan.source.rfx.domain.service.IRfxHeaderDomainService;
import org.elvivan.source.rfx.infra.util.SourceOrderEventSend;
import org.elvivan.source.share.domain.entity.SourceTemplate;
import org.elvivan.source.share.domain.repository.SourceTemplateRepository;

@Service
public class RfxPretrialServiceImpl implements RfxPretrialService {
    @Autowired
    public RfxPretrialRepository rfxPretrialRepository;

    @Autowired
    private IRfxActionDomainService rfxActionDomainService;

    @Autowired
    private IRfxHeaderDomainService iRfxHeaderDomainService;

    @Autowired
    private RfxHeaderRepository rfxHeaderRepository;

    @Autowired
    private SourceTemplateRepository sourceTemplateRepository;

    @Autowired
    private SourceOrderEventSend sourceOrderEventSend;

    @Autowired
    private RfxMemberService rfxMemberService;

    /**
     * Shared precondition for save, submit and deliver. The header must be non-null, the current
     * user must not be the deliver target, and the computed status must be PRETRIAL_PENDING. Any
     * failure throws and aborts the calling transaction.
     */
    public void validatePretrial(RfxHeader rfxHeader) {
        //1. 非空判断
        Assert.notNull(rfxHeader, "error.rfx_header.not_found");
        //2. 当前用户不能作为分发对象
        CustomUserDetails customUserDetails = DetailsHelper.getUserDetails();
        // When no deliver user is given, equals returns false, so save and submit pass this check
        // without one.
        if (customUserDetails.getUserId().equals(rfxHeader.getDeliverUserId())) {
            throw new CommonException("error.deliver_user_not_oneself");
        }
        //3. 状态判断
        String status = iRfxHeaderDomainService.generateRfxStatus(rfxHeader.getRfxHeaderId());
        // The status is computed from the header id alone, so any status carried on the incoming
        // object plays no part in this check.
        if (!"PRETRIAL_PENDING".equals(status)) {
            throw new CommonException("error.operate_status");
        }


    }

    /**
     * Precondition for rfxPretrialBack. The computed status must be CHECK_PENDING, and the
     * template of the stored header must have its pretrial flag set to YES.
     */
    public void validateBackPretrial(RfxHeader rfxHeader) {
        //1. 非空判断
        Assert.notNull(rfxHeader, "error.rfx_header.not_found");
        //2. 状态判断
        String status = iRfxHeaderDomainService.generateRfxStatus(rfxHeader.getRfxHeaderId());
        if (!"CHECK_PENDING".equals(status)) {
            throw new CommonException("error.operate_status");
        }
        //3. 头模板不允许预审判断
        RfxHeader currentRfxHeader = rfxHeaderRepository.selectByPrimaryKey(rfxHeader.getRfxHeaderId());
        // The template id comes from the header row re-read by id, so only the id of the incoming
        // object is used here.
        SourceTemplate sourceTemplate = sourceTemplateRepository.selectByPrimaryKey(currentRfxHeader.getTemplateId());
        if (!BaseConstants.Flag.YES.equals(sourceTemplate.getPretrialFlag())) {
            throw new CommonException("error.template_can_not_back_pretrial");
        }
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public RfxHeader rfxPretrialSave(Long organizationId, RfxHeader rfxHeader) {
        //校验
        this.validatePretrial(rfxHeader);
        //更新方法
        rfxHeader.setTenantId(organizationId);
        // Only these three columns are written. Status and the other fields of the incoming header
        // stay as stored, which keeps the header in PRETRIAL_PENDING.
        rfxPretrialRepository.updateOptional(rfxHeader, "totalCost",
                "pretrailRemark", "pretrialUuid");
        return rfxHeader;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public RfxHeader rfxPretrialSubmit(Long organizationId, RfxHeader rfxHeader) {
        //校验
        this.validatePretrial(rfxHeader);
        //变更状态
        rfxHeader.pretrialSubmit();

        rfxHeader.setTenantId(organizationId);
        // Unlike save, rfxStatus and pretrialStatus are included, so the values set by
        // pretrialSubmit reach the database together with the cost, remark and uuid.
        this.rfxPretrialRepository.updateOptional(rfxHeader, "totalCost",
                "pretrailRemark", "rfxStatus",
                "pretrialStatus", "pretrialUuid");
        //写入单据历史
        rfxActionDomainService.insertAction(rfxHeader, "PRETRIAL_SUBMIT", rfxHeader.getPretrailRemark());
        // The STATISTICAL_CHECK_PENDING event is sent last, after the update and the history row,
        // inside the same transaction.
        sourceOrderEventSend.sourceOrderEventSend(rfxHeader, "STATISTICAL_CHECK_PENDING");
        return rfxHeader;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void rfxPretrialDeliver(Long organizationId, RfxHeader rfxHeader) {
        //校验数据
        this.validatePretrial(rfxHeader);
        //修改预审处理人
        rfxHeader.setPretrialUserId(rfxHeader.getDeliverUserId());
        // Only pretrialUserId is written, and it holds the deliver target copied just above.
        rfxPretrialRepository.updateOptional(rfxHeader, "pretrialUserId");
        // The organization id is set before the member update and the history insert, so both
        // receive the tenant.
        rfxHeader.setTenantId(organizationId);
        //修改prertial_by的行
        this.rfxMemberService.updateRoleUser(rfxHeader, "PRETRIAL_BY", rfxHeader.getDeliverUserId());
        //写入分发单据历史
        rfxActionDomainService.insertAction(iRfxHeaderDomainService.getRfxHeader(rfxHeader.getRfxHeaderId()), "PRETRIAL_DELIVER", "");
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void rfxPretrialBack(Long organizationId, RfxHeader rfxHeader) {
        //验证状态
        this.validateBackPretrial(rfxHeader);
        //变更状态
        rfxHeader.pretrialBack();

        //结果更新
        rfxHeader.setTenantId(organizationId);
        // The remark and both status fields set by pretrialBack are written. The history row then
        // carries the back remark as its text.
        this.rfxPretrialRepository.updateOptional(rfxHeader, "backPretrialRemark",
                "rfxStatus", "pretrialStatus");

        //写入单据历史
        rfxActionDomainService.insertAction(rfxHeader, "BACK_PRETRIAL", rfxHeader.getBackPretrialRemark());
    }


}
