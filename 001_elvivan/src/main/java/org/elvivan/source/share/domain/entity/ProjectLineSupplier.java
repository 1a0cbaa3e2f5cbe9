/*
 * Links a supplier company and that supplier's tenant to a sourcing project, one row per link in
 * ssrc_project_line_supplier. Only the key, tenant, project, supplier tenant and supplier company
 * are columns. The company name and number fields and the stage fields are transient display
 * values that the mapper does not store, so they hold data only after a caller sets them. The
 * two-argument constructor fills the owning tenant and project, and the supplier ids must be set
 * afterwards.
 */
package org.elvivan.source.share.domain.entity;

import io.choerodon.mybatis.annotation.ModifyAudit;
import io.choerodon.mybatis.annotation.VersionAudit;
import io.choerodon.mybatis.domain.AuditDomain;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.NotNull;

@ApiModel("寻源立项供应商行表")
@VersionAudit
@ModifyAudit
@Table(name = "ssrc_project_line_supplier")
public class ProjectLineSupplier extends AuditDomain {

    /**
     * Property-name strings used where a field is named as text; they must equal the Java field
     * names.
     */
    public static final String FIELD_PROJECT_LINE_SUPPLIER_ID = "projectLineSupplierId";
    public static final String FIELD_TENANT_ID = "tenantId";
    public static final String FIELD_SOURCE_PROJECT_ID = "sourceProjectId";
    public static final String FIELD_SUPPLIER_TENANT_ID = "supplierTenantId";
    public static final String FIELD_SUPPLIER_COMPANY_ID = "supplierCompanyId";

    /**
     * Not set by either constructor; it receives a value only on insert.
     */
    @ApiModelProperty("表ID，主键，供其他表做外键")
    @Id
    @GeneratedValue
    private Long projectLineSupplierId;

    @ApiModelProperty(value = "所属租户ID，hpfm_tenant.tenant_id", required = true)
    @NotNull
    private Long tenantId;

    @ApiModelProperty(value = "寻源立项id", required = true)
    @NotNull
    private Long sourceProjectId;

    /**
     * Both supplier ids are NotNull, but no constructor sets them, so they must be assigned
     * through the setters before validation can pass.
     */
    @ApiModelProperty(value = "供应商租户id", required = true)
    @NotNull
    private Long supplierTenantId;

    @ApiModelProperty(value = "供应商公司id", required = true)
    @NotNull
    private Long supplierCompanyId;

    /**
     * Transient: it is never written with the row and is null unless a caller sets it.
     */
    @Transient
    private String supplierCompanyName;

    /**
     * companyNum and supplierCompanyNum are separate transient fields, and nothing in this class
     * keeps them in step.
     */
    @Transient
    private String companyNum;

    /**
     * The stage id, code and description are transient and filled only through their setters; they
     * are not stored with the row.
     */
    @Transient
    private Long stageId;
    @Transient
    private String stageCode;
    @Transient
    private String stageDescription;
    @Transient
    private String supplierCompanyNum;

    /**
     * Puts organizationId into tenantId and projectId into sourceProjectId; supplier ids and
     * transient fields stay null.
     */
    public ProjectLineSupplier(Long organizationId, Long projectId) {
        this.tenantId = organizationId;
        this.sourceProjectId = projectId;
    }

    public ProjectLineSupplier() {
    }

    public String getSupplierCompanyName() {
        return supplierCompanyName;
    }

    public void setSupplierCompanyName(String supplierCompanyName) {
        this.supplierCompanyName = supplierCompanyName;
    }

    public String getSupplierCompanyNum() {
        return supplierCompanyNum;
    }

    public void setSupplierCompanyNum(String supplierCompanyNum) {
        this.supplierCompanyNum = supplierCompanyNum;
    }

    public Long getStageId() {
        return stageId;
    }

    public void setStageId(Long stageId) {
        this.stageId = stageId;
    }

    public String getStageCode() {
        return stageCode;
    }

    public void setStageCode(String stageCode) {
        this.stageCode = stageCode;
    }

    public String getStageDescription() {
        return stageDescription;
    }

    public void setStageDescription(String stageDescription) {
        this.stageDescription = stageDescription;
    }

    public String getCompanyNum() {
        return companyNum;
    }

    public void setCompanyNum(String companyNum) {
        this.companyNum = companyNum;
    }

    /**
     * @return 表ID，主键，供其他表做外键
     */
    public Long getProjectLineSupplierId() {
        return projectLineSupplierId;
    }

    public void setProjectLineSupplierId(Long projectLineSupplierId) {
        this.projectLineSupplierId = projectLineSupplierId;
    }

    /**
     * @return 所属租户ID，hpfm_tenant.tenant_id
     */
    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    /**
     * @return 寻源立项id
     */
    public Long getSourceProjectId() {
        return sourceProjectId;
    }

    /**
     * Returns the instance so the call can be chained, unlike the other setters.
     */
    public ProjectLineSupplier setSourceProjectId(Long sourceProjectId) {
        this.sourceProjectId = sourceProjectId;
        return this;
    }

    /**
     * @return 供应商租户id
     */
    public Long getSupplierTenantId() {
        return supplierTenantId;
    }

    public void setSupplierTenantId(Long supplierTenantId) {
        this.supplierTenantId = supplierTenantId;
    }

    /**
     * @return 供应商公司id
     */
    public Long getSupplierCompanyId() {
        return supplierCompanyId;
    }

    public void setSupplierCompanyId(Long supplierCompanyId) {
        this.supplierCompanyId = supplierCompanyId;
    }
}
