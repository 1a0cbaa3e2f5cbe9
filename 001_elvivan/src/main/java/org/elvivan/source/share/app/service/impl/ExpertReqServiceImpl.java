/*
 * Manages expert applications: a header row, five kinds of child lines (achievements, attachments,
 * careers, education, fields) and an action log with one row per status change. Saving validates
 * the applicant and checks that both the incoming and the stored status are editable, then inserts
 * or updates the header and has each child-line service insert or update its lines from the same
 * DTO. Submitting saves first and then sets SUBMITTED. Approving or rejecting needs a stored
 * status of SUBMITTED, and approval copies the application and its lines into the expert master
 * through IExpertService. Deleting and cancelling are allowed only while the stored status is NEW
 * or REJECTED.
 */
package org.elvivan.source.share.app.service.impl;

import io.choerodon.core.domain.Page;
import io.choerodon.core.exception.CommonException;
import io.choerodon.core.oauth.CustomUserDetails;
import io.choerodon.core.oauth.DetailsHelper;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.hzero.boot.platform.code.builder.CodeRuleBuilder;
import org.hzero.boot.platform.lov.annotation.ProcessLovValue;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;
import org.elvivan.source.share.api.dto.ExpertReqDTO;
import org.elvivan.source.share.api.dto.ExpertReqDetailDto;
import org.elvivan.source.share.app.service.ExpertReqService;
import org.elvivan.source.share.domain.entity.Expert;
import org.elvivan.source.share.domain.entity.ExpertAchvReq;
import org.elvivan.source.share.domain.entity.ExpertAttachmentReq;
import org.elvivan.source.share.domain.entity.ExpertCareerReq;
import org.elvivan.source.share.domain.entity.ExpertEducationReq;
import org.elvivan.source.share.domain.entity.ExpertFieldReq;
import org.elvivan.source.share.domain.entity.ExpertReq;
import org.elvivan.source.share.domain.entity.ExpertReqAction;
import org.elvivan.source.share.domain.repository.ExpertAchvReqRepository;
import org.elvivan.source.share.domain.repository.ExpertAttachmentReqRepository;
import org.elvivan.source.share.domain.repository.ExpertCareerReqRepository;
import org.elvivan.source.share.domain.repository.ExpertEducationReqRepository;
import org.elvivan.source.share.domain.repository.ExpertFieldReqRepository;
import org.elvivan.source.share.domain.repository.ExpertRepository;
import org.elvivan.source.share.domain.repository.ExpertReqActionRepository;
import org.elvivan.source.share.domain.repository.ExpertReqRepository;
import org.elvivan.source.share.domain.service.IExpertAchvReqService;
import org.elvivan.source.share.domain.service.IExpertAttachmentReqService;
import org.elvivan.source.share.domain.service.IExpertCareerReqService;
import org.elvivan.source.share.domain.service.IExpertEducationReqService;
import org.elvivan.source.share.domain.service.IExpertFieldReqService;
import org.elvivan.source.share.domain.service.IExpertService;

/**
 * 专家申请表应用服务默认实现
 *
 */
@Service
public class ExpertReqServiceImpl implements ExpertReqService {


    /**
     * Header table of applications; the child and action repositories below are keyed by its
     * expertReqId and tenantId.
     */
    @Autowired
    private ExpertReqRepository expertReqRepository;
    @Autowired
    private ExpertFieldReqRepository expertFieldReqRepository;
    @Autowired
    private ExpertAchvReqRepository expertAchvReqRepository;
    @Autowired
    private ExpertCareerReqRepository expertCareerReqRepository;
    @Autowired
    private ExpertEducationReqRepository expertEducationReqRepository;
    @Autowired
    private ExpertAttachmentReqRepository expertAttachmentReqRepository;

    @Autowired
    private ExpertReqActionRepository expertReqActionRepository;

    /**
     * Handles status changes, action logging and the copy into the expert master during approval
     * and rejection.
     */
    @Autowired
    private IExpertService iExpertService;

    /**
     * Used only in checkExpertReq, to see whether an internal user is already in the expert
     * master.
     */
    @Autowired
    private ExpertRepository expertRepository;

    /**
     * Generates the application number the first time a header is inserted.
     */
    @Autowired
    private CodeRuleBuilder codeRuleBuilder;

    /**
     * The child-line services each take the whole detail DTO and insert or update their own line
     * type from it.
     */
    @Autowired
    private IExpertAchvReqService iExpertAchvReqService;

    @Autowired
    private IExpertAttachmentReqService iExpertAttachmentReqService;

    @Autowired
    private IExpertCareerReqService iExpertCareerReqService;

    @Autowired
    private IExpertEducationReqService iExpertEducationReqService;

    @Autowired
    private IExpertFieldReqService iExpertFieldReqService;
    /**
     * 查询专家申请明细
     */
    @Override
    @ProcessLovValue
    public Page<ExpertReq> selectExpertReqAllByPage(PageRequest pageRequest, ExpertReqDTO expertReqDTO) {
        // Passes the caller's filter straight through, with no restriction to the current user.
        return expertReqRepository.selectExpertReqAllByPage(pageRequest,expertReqDTO);
    }

    /**
     * 按当前用户查询专家申请汇总
     */
    @Override
    @ProcessLovValue
    public Page<ExpertReq> selectExpertReqAllByPageForPersonal(PageRequest pageRequest,ExpertReqDTO expertReqDTO) {
        CustomUserDetails user = DetailsHelper.getUserDetails();
        // Overwrites any userId the caller sent with the logged-in user's id, so this query only
        // returns the current user's applications.
        expertReqDTO.setUserId(user.getUserId());
        return expertReqRepository.selectExpertReqAllByPageForPersonal(pageRequest,expertReqDTO);
    }

    /**
     * 专家申请审批查询
     */
    @Override
    @ProcessLovValue
    public Page<ExpertReq> selectExpertReqApproveAllByPage(PageRequest pageRequest, ExpertReqDTO expertReqDTO) {
        return expertReqRepository.selectExpertReqApproveAllByPage(pageRequest,expertReqDTO);
    }



    /**
     * 删除专家申请，子表一并删除
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void deleteHeaderAndLineAndAction(Long tenantId, Long expertReqId) {

        // The status is read from the database, so the check uses the stored status rather than
        // anything the client sent.
        ExpertReq expertReq1=expertReqRepository.selectByPrimaryKey(expertReqId);
        if(null!=expertReq1){
            // Only NEW or REJECTED headers may be deleted; a SUBMITTED header, for example, throws
            // here before anything is removed. If no header exists, the check is skipped and any
            // child rows for the id are still deleted.
            if(!checkExpertRepStatus(expertReq1.getExpertReqStatus())){
                throw new CommonException("error.not_delete_cancel");
            };
        }
        //删head
        expertReqRepository.deleteByPrimaryKey(expertReqId);

        //删field/专业领域行
        ExpertFieldReq expertFieldReq = new ExpertFieldReq();
        // The probe's expertReqId and tenantId are the filter, so only lines of this application
        // in this tenant are found.
        expertFieldReq.setExpertReqId(expertReqId);
        expertFieldReq.setTenantId(tenantId);
        List<ExpertFieldReq> expertFieldReqs = expertFieldReqRepository.select(expertFieldReq);
        // The batch delete runs only when rows were found. Because the method rolls back on any
        // exception, a failure at a later step also restores the header and earlier lines.
        if (CollectionUtils.isNotEmpty(expertFieldReqs)) {
            expertFieldReqRepository.batchDeleteByPrimaryKey(expertFieldReqs);
        }

        //删achv/主要学术成就行
        ExpertAchvReq expertAchvReq = new ExpertAchvReq();
        expertAchvReq.setExpertReqId(expertReqId);
        expertAchvReq.setTenantId(tenantId);
        List<ExpertAchvReq> expertAchvReqs = expertAchvReqRepository.select(expertAchvReq);
        if (CollectionUtils.isNotEmpty(expertAchvReqs)) {
            expertAchvReqRepository.batchDeleteByPrimaryKey(expertAchvReqs);
        }

        //删除career/工作经历
        ExpertCareerReq expertCareerReq = new ExpertCareerReq();
        expertCareerReq.setExpertReqId(expertReqId);
        expertCareerReq.setTenantId(tenantId);
        List<ExpertCareerReq> expertCareerReqs = expertCareerReqRepository.select(expertCareerReq);
        if (CollectionUtils.isNotEmpty(expertCareerReqs)) {
            expertCareerReqRepository.batchDeleteByPrimaryKey(expertCareerReqs);
        }

        //删除教育经历
        ExpertEducationReq expertEducationReq = new ExpertEducationReq();
        expertEducationReq.setExpertReqId(expertReqId);
        expertEducationReq.setTenantId(tenantId);
        List<ExpertEducationReq> expertEducationReqs = expertEducationReqRepository.select(expertEducationReq);
        if (CollectionUtils.isNotEmpty(expertEducationReqs)) {
            expertEducationReqRepository.batchDeleteByPrimaryKey(expertEducationReqs);
        }

        //删除附件
        ExpertAttachmentReq expertAttachmentReq = new ExpertAttachmentReq();
        expertAttachmentReq.setExpertReqId(expertReqId);
        expertAttachmentReq.setTenantId(tenantId);
        List<ExpertAttachmentReq> expertAttachmentReqs = expertAttachmentReqRepository.select(expertAttachmentReq);
        if (CollectionUtils.isNotEmpty(expertAttachmentReqs)) {
            expertAttachmentReqRepository.batchDeleteByPrimaryKey(expertAttachmentReqs);
        }

        //删除审计日志
        ExpertReqAction expertReqAction = new ExpertReqAction();
        expertReqAction.setExpertReqId(expertReqId);
        expertReqAction.setTenantId(tenantId);
        List<ExpertReqAction> expertReqActions = expertReqActionRepository.select(expertReqAction);
        if (CollectionUtils.isNotEmpty(expertReqActions)) {
            expertReqActionRepository.batchDeleteByPrimaryKey(expertReqActions);
        }
    }

    /**
     * 作废
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void cancelInvoice(ExpertReq expertReq) {
        // A null id or a missing row gives a null status, which is neither NEW nor REJECTED, so
        // the cancel throws.
        if(!checkExpertRepStatus(selectStoredStatus(expertReq.getExpertReqId()))){
            throw new CommonException("error.not_delete_cancel");
        };
        // initCancelData prepares the passed object for cancelling. The column list then limits
        // the database write to expertReqStatus, so other fields sent by the client are not
        // stored.
        expertReq.initCancelData(expertReq.getExpertReqId());
        expertReqRepository.updateOptional(expertReq, "expertReqStatus");
        //创建审核日志
        CustomUserDetails user = DetailsHelper.getUserDetails();
        ExpertReqAction expertReqAction = new ExpertReqAction();
        // Records the cancellation with the current user as the actor; it is written in the same
        // transaction as the status change.
        expertReqAction.initData(expertReq.getTenantId(),expertReq.getExpertReqId(),user.getUserId(),"CANCELLED");
        expertReqActionRepository.insertSelective(expertReqAction);
    }


    /**
     * 初始化数据查询
     */
    @Override
    public ExpertReqDetailDto selectDetailById(Long tenantId, Long expertReqId) {

        //专家申请主表
        ExpertReq expertReq=expertReqRepository.selectDetailById(tenantId,expertReqId);

        // Returns null, not an empty DTO, when the header is not found for this tenant and id.
        if (expertReq==null){
            return null;
        }
        //主要学术行表
        ExpertAchvReq expertAchvReq=new ExpertAchvReq();
        // The child queries below filter by expertReqId alone, without a tenant, unlike the
        // deletes.
        expertAchvReq.setExpertReqId(expertReqId);
        List<ExpertAchvReq> achvReqs=expertAchvReqRepository.select(expertAchvReq);

        //专业领域行表
        ExpertFieldReq expertFieldReq=new ExpertFieldReq();
        expertFieldReq.setExpertReqId(expertReqId);
        // Field lines come through queryByExpert rather than the plain select used for the other
        // line types.
        List<ExpertFieldReq>expertFieldReqs=expertFieldReqRepository.queryByExpert(expertFieldReq);

        //教育经历行表
        ExpertEducationReq expertEducationReq =new ExpertEducationReq();
        expertEducationReq.setExpertReqId(expertReqId);
        List<ExpertEducationReq> expertEducationReqs=expertEducationReqRepository.select(expertEducationReq);

        //工作经历行表
        ExpertCareerReq expertCareerReq= new ExpertCareerReq();
        expertCareerReq.setExpertReqId(expertReqId);
        List<ExpertCareerReq> expertCareerReqs=expertCareerReqRepository.select(expertCareerReq);

        //附件行表
        ExpertAttachmentReq expertAttachmentReq=new ExpertAttachmentReq();
        expertAttachmentReq.setExpertReqId(expertReqId);
        // Attachment lines are loaded through the attachment service by application id.
        List<ExpertAttachmentReq> attachmentReqs=iExpertAttachmentReqService.queryById(expertReqId);

        // Arguments follow the constructor's order: header, achievements, attachments, careers,
        // education, fields.
        return new ExpertReqDetailDto(expertReq,achvReqs,attachmentReqs,expertCareerReqs,expertEducationReqs,expertFieldReqs);
    }

    /**
     * 提交
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public ExpertReqDetailDto submitInvoice(ExpertReqDetailDto expertReqs) {

        //保存数据
        Long expertReqId = saveExpertReq(expertReqs);
        // Writes the id back onto the header so that a newly inserted application returns to the
        // caller with its id.
        expertReqs.getExpertReq().setExpertReqId(expertReqId);

        //修改状态
        expertReqs.getExpertReq().setExpertReqStatus("SUBMITTED");
        // Only the status column is updated here; the rest of the header was already written by
        // the save.
        expertReqRepository.updateOptional(expertReqs.getExpertReq(),"expertReqStatus");

        ExpertReqAction expertReqAction = new ExpertReqAction();
        CustomUserDetails user = DetailsHelper.getUserDetails();
        expertReqAction.initData(expertReqs.getExpertReq().getTenantId(),expertReqs.getExpertReq().getExpertReqId(),user.getUserId(),"SUBMITTED");
        // The action row shares the transaction with the save, so a failure in either rolls back
        // both.
        expertReqActionRepository.insertSelective(expertReqAction);

        return expertReqs;
    }

    /**
     * 初始化保存
     */
    private Long saveExpertReqDetail(ExpertReqDetailDto expertReqDetailDto) {
        //主表保存
        if (expertReqDetailDto.getExpertReq().getExpertReqId() == null) {
            // A header without an id is new and starts as NEW, with a generated number and the
            // current time as registration date.
            expertReqDetailDto.getExpertReq().setExpertReqStatus("NEW");
            String expertReqNum = codeRuleBuilder.generateCode("SSRC.EXPERT_REQ_NUM", null);
            expertReqDetailDto.getExpertReq().setExpertReqNum(expertReqNum);
            expertReqDetailDto.getExpertReq().setRegisteredDate(new Date());
            // The id read at the end of this method comes from this insert when the header is new.
            expertReqRepository.insertSelective(expertReqDetailDto.getExpertReq());
        } else {
            // An existing header is updated selectively, so fields the client left null keep their
            // stored values.
            expertReqRepository.updateByPrimaryKeySelective(expertReqDetailDto.getExpertReq());
        }

        //主要学术成就
        iExpertAchvReqService.insertOrUpdate(expertReqDetailDto);

        //附件
        iExpertAttachmentReqService.insertOrUpdate(expertReqDetailDto);

        //工作经历
        iExpertCareerReqService.insertOrUpdate(expertReqDetailDto);

        //教育经历
        iExpertEducationReqService.insertOrUpdate(expertReqDetailDto);

        //专业领域
        iExpertFieldReqService.insertOrUpdate(expertReqDetailDto);
        // The child services have run with the same DTO, so their lines refer to this header id.
        return expertReqDetailDto.getExpertReq().getExpertReqId();
    }


    /**
     * 校验申请单的手机号和邮箱
     */
    @Override
    public void checkExpertReq(ExpertReq expertReq) {
        //外部专家校验手机号和邮箱，内部专家校验用户
        if (StringUtils.equals(expertReq.getExpertType(), "EXTERNAL")) {
            // An external expert is identified by mobile and mail, not by user, so the user id is
            // cleared before the duplicate checks run.
            expertReq.setUserId(null);
            boolean checkMobile = expertReqRepository.checkMobile(expertReq).intValue() > 0;
            boolean checkMail = expertReqRepository.checkMail(expertReq).intValue() > 0;
            // A conflict on both gives one combined error, and a conflict on one gives that
            // field's error; zero counts on both pass.
            if (checkMobile && checkMail) {
                throw new CommonException("error.check_mobile_phone_and_email");
            } else {
                if (checkMobile) {
                    throw new CommonException("error.check_mobile_phone");
                }
                if (checkMail) {
                    throw new CommonException("error.check_mail");
                }
            }
        } else if (expertReq.getUserId() == null) {
            // An internal application without a user has nothing to check against, so it passes.
            return;
        } else {
            //校验该内部专家在专家主表中的状态
            if (expertRepository.checkExpert(expertReq).intValue() > 0) {
                throw new CommonException("error.check_expert_rep_status");
            } else {
                //校验内部专家在申请单主表中的状态
                List<ExpertReq> expertReqResult = expertReqRepository.checkExpertReq(expertReq);
                if (CollectionUtils.isEmpty(expertReqResult)) {
                    return;
                } else {
                    List<String> expertReqStatus = expertReqResult.stream().map(ExpertReq::getExpertReqStatus).collect(Collectors.toList());
                    //如果该用户之前申请过，但申请单被作废，则允许重新申请
                    if (expertReqStatus.stream().anyMatch(status -> !StringUtils.equals(status, "CANCELLED"))) {
                        throw new CommonException("error.check_expert_rep_status");
                    }
                }
            }
        }
    }


    /**
     * 已提交、已审批或已作废的申请单不允许保存
     */
    private void checkExpertStatus(ExpertReq expertReq) {
        //校验表头信息
        if (StringUtils.equals(expertReq.getExpertReqStatus(), "SUBMITTED")
                || StringUtils.equals(expertReq.getExpertReqStatus(), "APPROVED")
                || StringUtils.equals(expertReq.getExpertReqStatus(), "CANCELLED")) {
            // Null, NEW and REJECTED pass, so a rejected application can be edited and saved
            // again.
            throw new CommonException("error.save_expert_rep_status");
        }
    }

    /**
     * 保存专家申请明细
     */
    @Override
    public Long saveExpertReq(ExpertReqDetailDto expertReqDetailDto) {
        //专家校验
        checkExpertReq(expertReqDetailDto.getExpertReq());
        //状态校验
        checkExpertStatus(expertReqDetailDto.getExpertReq());
        // After the incoming status passes, the stored status is checked too, so a client cannot
        // resave a submitted row by sending NEW. If no stored row exists, only the incoming status
        // is checked.
        Long storedExpertReqId = expertReqDetailDto.getExpertReq().getExpertReqId();
        if (storedExpertReqId != null) {
            ExpertReq storedExpertReq = expertReqRepository.selectByPrimaryKey(storedExpertReqId);
            if (storedExpertReq != null) {
                checkExpertStatus(storedExpertReq);
            }
        }
        //保存专家申请明细
        saveExpertReqDetail(expertReqDetailDto);

        //明细保存后，如果主表状态仍然是新建，且已有审核日志，则生成一条新建的审核记录
        if (StringUtils.equals(expertReqDetailDto.getExpertReq().getExpertReqStatus(), "NEW")) {
            // For a new header the status is now NEW; an existing one keeps the status the client
            // sent, so a REJECTED resave logs nothing.
            CustomUserDetails user = DetailsHelper.getUserDetails();
            ExpertReqAction expertReqAction = new ExpertReqAction();
            expertReqAction.setTenantId(expertReqDetailDto.getExpertReq().getTenantId());
            expertReqAction.setExpertReqId(expertReqDetailDto.getExpertReq().getExpertReqId());
            List<ExpertReqAction> selectExpertReqActionList = expertReqActionRepository.select(expertReqAction);
            // A NEW action is written only when log rows already exist. The first save of a new
            // application therefore adds no row, and later saves add one each. The probe object is
            // reused, and initData fills it before the insert.
            if (CollectionUtils.isNotEmpty(selectExpertReqActionList)) {
                //创建审核日志
                expertReqAction.initData(expertReqDetailDto.getExpertReq().getTenantId(),expertReqDetailDto.getExpertReq().getExpertReqId(),user.getUserId(),"NEW");
                expertReqActionRepository.insertSelective(expertReqAction);
            }
        }
        return expertReqDetailDto.getExpertReq().getExpertReqId();
    }

    /**
     * 审批通过
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public ExpertReq approveExpertReq(Long tenantId, ExpertReq expertReq) {
        //状态判断
        Assert.isTrue("SUBMITTED".equals(selectStoredStatus(expertReq.getExpertReqId())), "error.data_invalid");
        //修改单据状态
        expertReq = iExpertService.changeExpertReqStatus(expertReq,"APPROVED");
        //创建更新专家主表
        Expert expert = iExpertService.createExpertHeader(tenantId, expertReq);

        //更新审核日志
        iExpertService.insertExpertReqAction(tenantId,expertReq);

        //修改user_id
        ExpertReq newExpertReq=expertReqRepository.selectByPrimaryKey(expertReq);
        newExpertReq.setUserId(expert.getUserId());
        expertReqRepository.updateByPrimaryKeySelective(newExpertReq);

        // Each create call below copies one kind of line from the application id to the expert id,
        // all in the same transaction as the header.
        Long expertId = expert.getExpertId();
        //申请单id
        Long expertReqId=expertReq.getExpertReqId();


        //主要学术成就
        iExpertService.createAchievement(expertReqId, expertId);

        //专业领域
        iExpertService.createExpertField(expertReqId, expertId);

        //工作经历
        iExpertService.createCareer(expertReqId, expertId);

        //教育经历
        iExpertService.createEducation(expertReqId, expertId);

        //附件
        iExpertService.createAttachment(expertReqId, expertId);

        return expertReq;
    }

    /**
     * 审批拒绝
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public ExpertReq rejectExpertReq(Long tenantId, ExpertReq expertReq) {
        //状态判断
        Assert.isTrue("SUBMITTED".equals(selectStoredStatus(expertReq.getExpertReqId())), "error.data_invalid");
        //修改状态
        expertReq = iExpertService.changeExpertReqStatus(expertReq,"REJECTED");
        // A rejected application becomes editable and deletable again, since both status checks
        // accept REJECTED.
        iExpertService.insertExpertReqAction(tenantId,expertReq);

        return expertReq;
    }

    /**
     * 列表批量提交
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Void submitHead(Long tenantId, List<Long> expertReqIds) {
        // Ids that match no row in this tenant are skipped without an error.
        List<ExpertReq> expertReqs = expertReqRepository.queryExpertReqByIds(tenantId, expertReqIds);
        List<ExpertReqAction> expertReqActions = new ArrayList<>();

        CustomUserDetails user = DetailsHelper.getUserDetails();
        // Every header is checked before anything is written, so one SUBMITTED, APPROVED or
        // CANCELLED header throws and leaves all of them unchanged.
        expertReqs.forEach(expertReq -> {
            //校验表头信息
            checkExpertStatus(expertReq);
            //修改状态为已提交
            expertReq.setExpertReqStatus("SUBMITTED");
            //创建审核日志
            ExpertReqAction expertReqAction = new ExpertReqAction();
            expertReqAction.initData(expertReq.getTenantId(),expertReq.getExpertReqId(),user.getUserId(),"SUBMITTED");
            expertReqActions.add(expertReqAction);
            });
        //更新审核日志
        expertReqActionRepository.batchInsertSelective(expertReqActions);
        //修改状态
        expertReqRepository.batchUpdateOptional(expertReqs,"expertReqStatus");
        // The declared return type is Void, so the only value it can return is null.
        return null;
    }

    /**
     * 状态判断：新建或已拒绝
     */
    public Boolean checkExpertRepStatus(String expertRepStatus) {
        // True only for NEW or REJECTED; a null status gives false, so a missing row fails this
        // check.
        return Objects.equals(expertRepStatus,"NEW") || Objects.equals(expertRepStatus,"REJECTED");
    }

    /**
     * 查询申请单在库中的状态
     */
    private String selectStoredStatus(Long expertReqId) {
        // Null id and missing row both give null, which fails the SUBMITTED and NEW/REJECTED
        // checks of every caller.
        if (expertReqId == null) {
            return null;
        }
        ExpertReq storedExpertReq = expertReqRepository.selectByPrimaryKey(expertReqId);
        return storedExpertReq == null ? null : storedExpertReq.getExpertReqStatus();
    }
}
