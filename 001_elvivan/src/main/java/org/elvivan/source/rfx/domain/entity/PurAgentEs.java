/*
 * Maps a platform purchasing agent to its purchase-organisation and agent identifiers in an
 * external system, one row per link in hpfm_pur_agent_es, with audit and version columns from
 * AuditDomain. The class has only getters and setters, so it enforces no rules of its own beyond
 * its validation annotations.
 */
package org.elvivan.source.rfx.domain.entity;

import io.choerodon.mybatis.annotation.ModifyAudit;
import io.choerodon.mybatis.annotation.VersionAudit;
import io.choerodon.mybatis.domain.AuditDomain;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

/**
 * 采购员关联表
 * 
 *
 */
@ApiModel("采购员关联表")
@VersionAudit
@ModifyAudit
@Table(name = "hpfm_pur_agent_es")
public class PurAgentEs extends AuditDomain {

	
	/**
	 * Property names as strings, for naming fields by text; each must match its field name
	 * exactly.
	 */
	public static final String FIELD_PUR_AGENT_ES_ID = "purAgentEsId";
	public static final String FIELD_EXTERNAL_SYSTEM_CODE = "externalSystemCode";
	public static final String FIELD_PUR_AGENT_ID = "purAgentId";
	public static final String FIELD_ES_PUR_ORG_ID = "esPurOrgId";
	public static final String FIELD_ES_PUR_ORG_CODE = "esPurOrgCode";
	public static final String FIELD_ES_PUR_AGENT_ID = "esPurAgentId";
	public static final String FIELD_ES_PUR_AGENT_CODE = "esPurAgentCode";
	public static final String FIELD_DATA_VERSION = "dataVersion";

	@ApiModelProperty(value = "表ID，主键，供其他表做外键")
	@Id
	@GeneratedValue
	private Long purAgentEsId;

	/**
	 * Required and non-blank: it names which external system the other es* values belong to.
	 */
	@ApiModelProperty(value = "外部系统代码", required = true)
	@NotBlank
	private String externalSystemCode;

	/**
	 * Optional here, unlike purCategoryId in the category mapping, so a row can pass validation
	 * without a platform agent id.
	 */
	@ApiModelProperty(value = "hzero平台采购员id")
	private Long purAgentId;

	/**
	 * External identifiers are kept as Strings rather than Long, so the external system's values
	 * are stored as text exactly as received.
	 */
	@ApiModelProperty(value = "erp采购组织id")
	private String esPurOrgId;

	@ApiModelProperty(value = "erp采购组织代码")
	private String esPurOrgCode;

	@ApiModelProperty(value = "erp采购员id")
	private String esPurAgentId;

	@ApiModelProperty(value = "erp采购员代码")
	private String esPurAgentCode;

	/**
	 * Required version number of the external record. It is separate from the audit and version
	 * columns inherited from AuditDomain.
	 */
	@ApiModelProperty(value = "erp采购员版本号", required = true)
	@NotNull
	private Long dataVersion;


	public Long getPurAgentEsId() {
		return purAgentEsId;
	}

	public void setPurAgentEsId(Long purAgentEsId) {
		this.purAgentEsId = purAgentEsId;
	}

	public String getExternalSystemCode() {
		return externalSystemCode;
	}

	public void setExternalSystemCode(String externalSystemCode) {
		this.externalSystemCode = externalSystemCode;
	}

	public Long getPurAgentId() {
		return purAgentId;
	}

	public void setPurAgentId(Long purAgentId) {
		this.purAgentId = purAgentId;
	}

	public String getEsPurOrgId() {
		return esPurOrgId;
	}

	public void setEsPurOrgId(String esPurOrgId) {
		this.esPurOrgId = esPurOrgId;
	}

	public String getEsPurOrgCode() {
		return esPurOrgCode;
	}

	public void setEsPurOrgCode(String esPurOrgCode) {
		this.esPurOrgCode = esPurOrgCode;
	}

	public String getEsPurAgentId() {
		return esPurAgentId;
	}

	public void setEsPurAgentId(String esPurAgentId) {
		this.esPurAgentId = esPurAgentId;
	}

	public String getEsPurAgentCode() {
		return esPurAgentCode;
	}

	public void setEsPurAgentCode(String esPurAgentCode) {
		this.esPurAgentCode = esPurAgentCode;
	}

	public Long getDataVersion() {
		return dataVersion;
	}

	public void setDataVersion(Long dataVersion) {
		this.dataVersion = dataVersion;
	}
}
