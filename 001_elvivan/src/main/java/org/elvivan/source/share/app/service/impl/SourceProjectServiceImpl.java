/*
 * Manages the lifecycle of sourcing project headers together with their item lines and supplier
 * lines. Projects are created from purchase requisition or order lines, saved in full, submitted,
 * approved or rejected, cancelled, or deleted. Submission saves the whole project and then applies
 * the tenant's approval method, which is fetched remotely: self-approval, a workflow, or an
 * external path. The workflow later reports back through the approve and reject callbacks. Nested
 * calls go through self() so that the proxied bean's transactional and other annotations apply to
 * them, which a plain this-call would bypass. Every lookup by id is checked against the tenant.
 */
package org.elvivan.source.share.app.service.impl;

import io.choerodon.core.domain.Page;
import io.choerodon.core.exception.CommonException;
import io.choerodon.core.oauth.DetailsHelper;
import io.choerodon.mybatis.pagehelper.PageHelper;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.activiti.rest.service.api.engine.variable.RestVariable;
import org.apache.commons.collections.CollectionUtils;
import org.hzero.boot.platform.code.builder.CodeRuleBuilder;
import org.hzero.boot.platform.plugin.hr.EmployeeHelper;
import org.hzero.core.base.AopProxy;
import org.hzero.core.base.BaseConstants;
import org.hzero.mybatis.domian.Condition;
import org.hzero.mybatis.util.Sqls;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;
import org.elvivan.boot.platform.group.domain.BusinessApvMethod;
import org.elvivan.boot.pr.app.service.PrManageDomainService;
import org.elvivan.boot.pr.domain.vo.PrChangeResultVO;
import org.elvivan.boot.pr.domain.vo.PrChangeVO;
import org.elvivan.source.bid.infra.annotation.ProcessPriceShield;
import org.elvivan.source.rfx.domain.service.IRfxLineItemDomainService;
import org.elvivan.source.share.api.dto.FullSourceProjectDTO;
import org.elvivan.source.share.api.dto.PreFullSourceHeaderDTO;
import org.elvivan.source.share.api.dto.PreSourceHeaderDTO;
import org.elvivan.source.share.api.dto.SourceProjectDTO;
import org.elvivan.source.share.app.service.IWorkflowService;
import org.elvivan.source.share.app.service.PrLineService;
import org.elvivan.source.share.app.service.ProjectLineItemService;
import org.elvivan.source.share.app.service.ProjectLineSupplierService;
import org.elvivan.source.share.app.service.SourceProjectService;
import org.elvivan.source.share.domain.entity.ProjectLineItem;
import org.elvivan.source.share.domain.entity.ProjectLineSupplier;
import org.elvivan.source.share.domain.entity.SourceProject;
import org.elvivan.source.share.domain.repository.ProjectLineItemRepository;
import org.elvivan.source.share.domain.repository.ProjectLineSupplierRepository;
import org.elvivan.source.share.domain.repository.SourceProjectRepository;
import org.elvivan.source.share.domain.vo.PrLineVO;
import org.elvivan.source.share.infra.feign.SpfmRemoteService;
import org.elvivan.source.share.infra.utils.BusinessKeyUtil;

/**
 * 寻源项目应用服务默认实现
 *
 */
@Service
public class SourceProjectServiceImpl implements SourceProjectService, AopProxy<SourceProjectService> {

    @Autowired
    private SourceProjectRepository sourceProjectRepository;
    @Autowired
    private PrLineService prLineService;
    @Autowired
    private ProjectLineItemService projectLineItemService;
    @Autowired
    private ProjectLineSupplierService projectLineSupplierService;
    @Autowired
    private ProjectLineSupplierRepository projectLineSupplierRepository;
    @Autowired
    private ProjectLineItemRepository projectLineItemRepository;
    @Autowired
    private SpfmRemoteService spfmRemoteService;
    @Autowired
    private IWorkflowService workflowService;
    @Autowired
    private IRfxLineItemDomainService rfxLineItemDomainService;
    @Autowired
    private CodeRuleBuilder codeRuleBuilder;
    @Autowired
    private PrManageDomainService prManageDomainService;

    /**
     * 根据租户、查询条件DTO、分页参数分页查询寻源项目
     *
     * @param tenantId              租户id
     * @param sourceProjectDTO      查询条件DTO
     * @param pageRequest           分页参数
     * @return                      满足条件的分页数据
     */
    @Override
    public Page<SourceProjectDTO> listAllSourceProject(Long tenantId, SourceProjectDTO sourceProjectDTO, PageRequest pageRequest){
        // The repository query runs inside the lambda, so PageHelper applies the paging and
        // sorting in pageRequest to that query only.
        return PageHelper.doPageAndSort(pageRequest, () -> sourceProjectRepository.listAllSourceProject(tenantId, sourceProjectDTO));
    }

    /**
     * 采购订单行，采购申请行创建寻源项目
     * 验证寻源数据，合法则创建寻源项目头
     * 字段取采购申请行首行
     * 预算金额为行含税金额总和，币种合并才计算
     * 编码生成规则  寻源项目号
     * 单位规则
     * 计算合并规则属性
     * 批量插入行
     *
     * @param tenantId                  租户id
     * @param preFullSourceHeaderDTO    采购申请行或采购订单行DTO
     * @return                          前端提示
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public PreSourceHeaderDTO createSourceProjectFromPurchase(Long tenantId, PreFullSourceHeaderDTO preFullSourceHeaderDTO) {
        // 调用初始化寻源头默认规则(校验)
        PreSourceHeaderDTO preSourceHeaderDTO = prLineService.initPurchase(tenantId, preFullSourceHeaderDTO);
        // 公司不一致，币种不一致，单位不一致不能进行
        if (BaseConstants.Flag.YES.equals(preSourceHeaderDTO.getCompanyInconsistentFlag())
                || BaseConstants.Flag.YES.equals(preSourceHeaderDTO.getCurrencyInconsistentFlag())
                || BaseConstants.Flag.YES.equals(preSourceHeaderDTO.getUnitInconsistentFlag())) {
            // Nothing is written when the company, currency or unit differs across the source
            // lines; the caller gets the DTO back with the flags set, so it can show why.
            return preSourceHeaderDTO;
        }
        SourceProject sourceProject = new SourceProject();
        // Header fields are copied from the first purchase line only, so the order of the incoming
        // list decides those values.
        sourceProject.initFromPurchase(preFullSourceHeaderDTO.getPrLineList().get(0), tenantId);
        // 预算金额为行含税金额总和，币种合并才计算
        if (BaseConstants.Flag.YES.equals(preSourceHeaderDTO.getMergeCurrencyFlag())) {
            // Amounts are summed only when currencies are merged, starting from zero; for example,
            // lines of 10.00 and 5.50 give a budget of 15.50.
            BigDecimal budgetAmount = preFullSourceHeaderDTO.getPrLineList().stream().map(PrLineVO::getTaxIncludedLineAmount)
                    .reduce(BigDecimal.ZERO, BigDecimal::add);
            sourceProject.setBudgetAmount(budgetAmount);
        } else {
            // A total across different currencies would be meaningless, so the budget is cleared
            // instead of summed.
            sourceProject.setBudgetAmount(null);
        }
        // 编码生成规则  寻源项目号
        sourceProject.setSourceProjectNum(codeRuleBuilder.generateCode("SSRC.SOURCE_PROJECT_NUM", null));
        // 单位规则
        sourceProject.initUnitInfo(preFullSourceHeaderDTO.getPrLineList());
        // 计算合并规则属性
        sourceProject.initCalMergeRuleProperties(preSourceHeaderDTO);
        // The header is inserted before any lines are built from it, so the lines and the later
        // write-back see a persisted header.
        sourceProjectRepository.insertSelective(sourceProject);
        List<ProjectLineItem> projectLineItems = projectLineItemService.createLineFromPurchase(sourceProject, tenantId, preFullSourceHeaderDTO.getPrLineList());
        preSourceHeaderDTO.setSourceProject(sourceProject);
        // 回写源数据(采购申请行/采购订单行)的执行情况
        projectLineItemService.batchPurchaseExecutionInLine(projectLineItems, sourceProject);
        return preSourceHeaderDTO;
    }

    /**
     * 保存-新建/修改寻源项目头
     *
     * @param tenantId            租户id
     * @param sourceProject       项目头Entity
     * @return                    保存后的项目头
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public SourceProject createOrUpdate(Long tenantId, SourceProject sourceProject) {
        // 保存前检查
        sourceProject.checkBeforeSaveProject(sourceProjectRepository);
        // Defaults are set after the checks and before the write; a null id is what decides
        // between insert and update below.
        sourceProject.initParaForSaveOrUpdate(tenantId);
        if(null == sourceProject.getSourceProjectId()){
            sourceProjectRepository.insertSelective(sourceProject);
        }else {
            // A header that has an id always takes the custom update path, never insertSelective,
            // so the id must refer to an existing row.
            sourceProjectRepository.updateSourceProject(sourceProject);
        }
        return sourceProject;
    }

    /**
     * 全量保存-修改寻源项目头行
     *
     * @param tenantId                    租户id
     * @param fullSourceProjectDTO        项目头行DTO
     * @return                            修改后返回DTO
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public FullSourceProjectDTO saveSourceProject(Long tenantId, FullSourceProjectDTO fullSourceProjectDTO) {
        SourceProject sourceProject = fullSourceProjectDTO.getSourceProject();
        // Spring Assert throws IllegalArgumentException with this message when the DTO carries no
        // header.
        Assert.notNull(sourceProject, "error.data_not_exists");
        // 新建/更新头
        ((SourceProjectService) self()).createOrUpdate(tenantId, sourceProject);
        // 行
        projectLineItemService.batchInsertAndUpdateItemsForFullSave(sourceProject, fullSourceProjectDTO.getProjectLineItems());
        // 供应商
        projectLineSupplierService.batchInsertAndUpdateSuppliersForFullSave(sourceProject, fullSourceProjectDTO.getProjectLineSuppliers());
        // The same DTO is returned, with its header entity updated in place by createOrUpdate.
        return fullSourceProjectDTO;
    }

    /**
     * 删除寻源项目头行
     *
     * @param tenantId         租户id
     * @param sourceProjectId  项目头id
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void deleteSourceProject(Long tenantId,Long sourceProjectId) {
        // Throws when the id does not exist or belongs to another tenant, so a project cannot be
        // deleted across tenants.
        SourceProject sourceProject = selectTenantProject(tenantId, sourceProjectId);
        sourceProject.checkBeforeDelete();
        // drop供应商
        List<ProjectLineSupplier> projectLineSuppliers = projectLineSupplierService.selectByProjectIdAndTenantId(sourceProject);
        if (CollectionUtils.isNotEmpty(projectLineSuppliers)) {
            // Suppliers and lines are removed before the header, so no child row is left pointing
            // at a deleted header.
            projectLineSupplierRepository.batchDeleteByPrimaryKey(projectLineSuppliers);
        }
        // drop行
        List<ProjectLineItem> projectLineItems = projectLineItemRepository.select(new ProjectLineItem(tenantId, sourceProjectId));
        if (CollectionUtils.isNotEmpty(projectLineItems)) {
            projectLineItemService.batchDeleteProjectItems(projectLineItems);
        }
        // drop头
        sourceProjectRepository.deleteByPrimaryKey(sourceProjectId);
    }

    /**
     * Submission saves the full project and then hands it to the approval routine in the same
     * transaction; if any step throws, the save is rolled back too.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public FullSourceProjectDTO submitSourceProject(Long tenantId, FullSourceProjectDTO fullSourceProjectDTO) {
        SourceProject sourceProject = fullSourceProjectDTO.getSourceProject();
        Assert.notNull(sourceProject, "error.data_not_exists");
        // 调用保存接口(接口里面会判断新建更新)
        FullSourceProjectDTO retSaveFullSourceProjectDTO = ((SourceProjectService) self()).saveSourceProject(tenantId, fullSourceProjectDTO);
        // This status is set only on the entity in memory; the value that is persisted is decided
        // afterwards by chooseResultApproveType.
        sourceProject.setSourceProjectStatus("APPROVED");
        // 非定向邀请时删除已经添加的供应商
        if (!"INVITE".equals(sourceProject.getSourceMethod())) {
            // The suppliers were just written by the save above; for any method other than INVITE,
            // every supplier row matching this tenant and project is removed.
            projectLineSupplierRepository.delete(new ProjectLineSupplier(tenantId, sourceProject.getSourceProjectId()));
        }
        ((SourceProjectService) self()).chooseResultApproveType(tenantId, retSaveFullSourceProjectDTO);
        return fullSourceProjectDTO;
    }

    /**
     * Persists the project status according to the tenant's SOURCE_PROJECT approval method. SELF
     * gives APPROVED at once. Any other code gives APPROVING and then, for WFL, starts the
     * workflow. For EXT it throws, which rolls back the whole transaction. An unknown code leaves
     * the project APPROVING with nothing started.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void chooseResultApproveType(Long tenantId, FullSourceProjectDTO fullSourceProjectDTO) {
        // 获取当前租户的审批方式
        BusinessApvMethod businessApvMethod = queryProjectApprovedMethod(tenantId, "SOURCE_PROJECT");
        // Fails with error.business_apv_method when the tenant has no method configured or its
        // code is null.
        Assert.isTrue(businessApvMethod != null && businessApvMethod.getMethodCode() != null, "error.business_apv_method");
        String methodCode = businessApvMethod.getMethodCode();
        // 单据内审批
        if ("SELF".equals(methodCode)) {
            ((SourceProjectService) self()).sourceProjectApprovedSELF(fullSourceProjectDTO.getSourceProject());
        } else {
            //会审批的分支 - 此处修改项目状态
            fullSourceProjectDTO.getSourceProject().setSourceProjectStatus("APPROVING");
            //仅更新寻源项目状态字段
            sourceProjectRepository.updateOptional(fullSourceProjectDTO.getSourceProject(), "sourceProjectStatus");
            if ("WFL".equals(methodCode)) {
                // 工作流审批
                ((SourceProjectService) self()).sourceProjectApproveWFL(fullSourceProjectDTO.getSourceProject());
            } else if ("EXT".equals(methodCode)) {
                // 外部审批
                ((SourceProjectService) self()).sourceProjectApproveEXT(fullSourceProjectDTO);
            }
        }
    }

    /**
     * Also reached from the workflow callback sourceProjectApproved, so both paths persist only
     * the status column.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void sourceProjectApprovedSELF(SourceProject sourceProject) {
        sourceProject.setSourceProjectStatus("APPROVED");
        sourceProjectRepository.updateOptional(sourceProject, "sourceProjectStatus");
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void sourceProjectApproveWFL(SourceProject sourceProject) {
        // The workflow receives the project's own tenant and id as process variables under these
        // exact names.
        List<RestVariable> variables = new ArrayList<>();
        RestVariable restVariable1 = new RestVariable();
        restVariable1.setName("tenantId");
        restVariable1.setValue(sourceProject.getTenantId());
        RestVariable restVariable2 = new RestVariable();
        restVariable2.setName("sourceProjectId");
        restVariable2.setValue(sourceProject.getSourceProjectId());
        variables.add(restVariable1);
        variables.add(restVariable2);

        //根据session中的租户id生成businessKey
        String businessKey = BusinessKeyUtil.generateBusinessKey("SSRC_SOURCEPROJECT_%s_%s", sourceProject.getSourceProjectId(), DetailsHelper.getUserDetails().getTenantId());
        // The starter is the current user's employee number, resolved for the session user and
        // tenant.
        workflowService.startWorkflow("SSRC.SOURCE_PROJECT_APPROVAL", businessKey, "SSRC.SOURCE_PROJECT_APPROVAL", variables,
                EmployeeHelper.getEmployeeNum(DetailsHelper.getUserDetails().getUserId(), DetailsHelper.getUserDetails().getTenantId()), sourceProject.getTenantId());
    }

    /**
     * Always throws, so choosing the EXT method ends in a rollback of the submission.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void sourceProjectApproveEXT(FullSourceProjectDTO fullSourceProjectDTO) {
        // 外部审批
        throw new CommonException("error.not_exists_workflow");
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void cancelSourceProject(Long tenantId, Long sourceProjectId, SourceProject sourceProject) {
        SourceProject dbSourceProject = selectTenantProject(tenantId, sourceProjectId);
        // Only a project in REFUSE status, for example one rejected by the workflow, may be
        // cancelled; any other status fails with error.not_delete_cancel.
        Assert.isTrue("REFUSE".equals(dbSourceProject.getSourceProjectStatus()), "error.not_delete_cancel");

        dbSourceProject.setSourceProjectStatus("CANCEL");
        sourceProjectRepository.updateOptional(dbSourceProject, "sourceProjectStatus");

        // Only lines that came from a purchase line, meaning prLineId is not null, are loaded,
        // since only those hold a reservation to release.
        List<ProjectLineItem> projectLineItems = projectLineItemRepository.selectByCondition(Condition.builder(ProjectLineItem.class).andWhere(
                Sqls.custom().andEqualTo("tenantId", tenantId)
                        .andIsNotNull("prLineId")
                        .andEqualTo("sourceProjectId", sourceProjectId))
                .build());
        List<PrChangeVO> prChangeVOS = projectLineItemService.getPrChangeVOS(projectLineItems,dbSourceProject);
        // With no lines to release, the CANCEL status written above still stands and the method
        // returns normally.
        if(CollectionUtils.isEmpty(prChangeVOS)){return;}
        //释放申请行或采购订单行
        PrChangeResultVO prChangeResultVO = prManageDomainService.releasePr(prChangeVOS);
        // A failed release throws with the service's own message, which rolls back the CANCEL
        // status as well.
        Assert.isTrue(prChangeResultVO.isSuccess(), prChangeResultVO.getResultMsg());
    }

    /**
     * 审批完成方法，此处给工作流调用
     *
     * @param tenantId              租户id
     * @param sourceProjectId       项目头id
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void sourceProjectApproved(long tenantId, long sourceProjectId) {
        // Callback for the workflow: the project is reloaded with the tenant check and then set to
        // APPROVED through the proxy.
        SourceProject sourceProject = selectTenantProject(tenantId, sourceProjectId);
        ((SourceProjectService) self()).sourceProjectApprovedSELF(sourceProject);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void sourceProjectReject(long tenantId, long sourceProjectId) {
        // Rejection writes REFUSE, which is the only status that cancelSourceProject accepts.
        SourceProject sourceProject = selectTenantProject(tenantId, sourceProjectId);
        sourceProject.setSourceProjectStatus("REFUSE");
        sourceProjectRepository.updateOptional(sourceProject, "sourceProjectStatus");
    }

    @ProcessPriceShield
    @Override
    public SourceProjectDTO selectDetailSourceProject(Long tenantId, Long sourceProjectId) {
        // 查询头
        SourceProjectDTO sourceProjectDTO =sourceProjectRepository.selectDetailSourceProject(tenantId,sourceProjectId);
        return sourceProjectDTO;
    }


    /**
     * The second argument is used as the business category code, for example SOURCE_PROJECT from
     * chooseResultApproveType.
     */
    @Override
    public BusinessApvMethod queryProjectApprovedMethod(Long tenantId, String sourceProjectApproval) {
        BusinessApvMethod businessApvMethod = new BusinessApvMethod();
        businessApvMethod.setTenantId(tenantId);
        businessApvMethod.setBizCategoryCode(sourceProjectApproval);
        // Remote call; a null response body fails the assertion below with
        // error.business_apv_method.
        BusinessApvMethod approveMethod = spfmRemoteService.selectApprove(tenantId, businessApvMethod).getBody();
        Assert.notNull(approveMethod, "error.business_apv_method");
        return approveMethod;
    }

    /**
     * Shared lookup for the delete, cancel and callback paths; the tenant comparison means an id
     * from another tenant is treated as not found.
     */
    private SourceProject selectTenantProject(Long tenantId, Long sourceProjectId) {
        SourceProject sourceProject = sourceProjectRepository.selectByPrimaryKey(sourceProjectId);
        Assert.isTrue(sourceProject != null && Objects.equals(sourceProject.getTenantId(), tenantId), "error.data_not_exists");
        return sourceProject;
    }
}
