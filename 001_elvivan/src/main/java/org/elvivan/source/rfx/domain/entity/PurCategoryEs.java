/*
 * Maps a platform purchase category to its id and code in an external system, one row per link in
 * smdm_pur_category_es, with inherited audit and version columns. init fills the three
 * external-side fields in one call. The platform id and the data version must be set separately
 * through their setters.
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
 * 采购品类关联表
 * 
 *
 */
@ApiModel("采购品类关联表")
@VersionAudit
@ModifyAudit
@Table(name = "smdm_pur_category_es")
public class PurCategoryEs extends AuditDomain {

	
	public static final String FIELD_PUR_CATEGORY_ES_ID = "purCategoryEsId";
	public static final String FIELD_EXTERNAL_SYSTEM_CODE = "externalSystemCode";
	public static final String FIELD_PUR_CATEGORY_ID = "purCategoryId";
	public static final String FIELD_ES_PUR_CATEGORY_ID = "esPurCategoryId";
	public static final String FIELD_ES_PUR_CATEGORY_CODE = "esPurCategoryCode";
	public static final String FIELD_DATA_VERSION = "dataVersion";

	@ApiModelProperty(value = "表ID，主键，供其他表做外键")
	@Id
	@GeneratedValue
	private Long purCategoryEsId;

	@ApiModelProperty(value = "外部系统代码", required = true)
	@NotBlank
	private String externalSystemCode;

	/**
	 * Required, so a row cannot pass validation until the platform category id is set; init does
	 * not set it.
	 */
	@ApiModelProperty(value = "hzero采购品类id", required = true)
	@NotNull
	private Long purCategoryId;

	@ApiModelProperty(value = "erp采购品类id")
	private String esPurCategoryId;

	@ApiModelProperty(value = "erp采购品类代码")
	private String esPurCategoryCode;

	/**
	 * Required version of the external record, distinct from the inherited audit version; init
	 * leaves it unset.
	 */
	@ApiModelProperty(value = "erp数据版本号", required = true)
	@NotNull
	private Long dataVersion;

	/**
	 * Arguments run in the order code, id, system code. All three are Strings, so swapping them
	 * still compiles and silently stores values in the wrong fields. Fields not passed here keep
	 * their previous values.
	 */
	public void init(String esPurCategoryCode,String esPurCategoryId,String externalSystemCode){
		this.esPurCategoryCode = esPurCategoryCode;
		this.esPurCategoryId = esPurCategoryId;
		this.externalSystemCode = externalSystemCode;
	}

	public Long getPurCategoryEsId() {
		return purCategoryEsId;
	}

	public void setPurCategoryEsId(Long purCategoryEsId) {
		this.purCategoryEsId = purCategoryEsId;
	}

	public String getExternalSystemCode() {
		return externalSystemCode;
	}

	public void setExternalSystemCode(String externalSystemCode) {
		this.externalSystemCode = externalSystemCode;
	}

	public Long getPurCategoryId() {
		return purCategoryId;
	}

	public void setPurCategoryId(Long purCategoryId) {
		this.purCategoryId = purCategoryId;
	}

	public String getEsPurCategoryId() {
		return esPurCategoryId;
	}

	public void setEsPurCategoryId(String esPurCategoryId) {
		this.esPurCategoryId = esPurCategoryId;
	}

	public String getEsPurCategoryCode() {
		return esPurCategoryCode;
	}

	public void setEsPurCategoryCode(String esPurCategoryCode) {
		this.esPurCategoryCode = esPurCategoryCode;
	}

	public Long getDataVersion() {
		return dataVersion;
	}

	public void setDataVersion(Long dataVersion) {
		this.dataVersion = dataVersion;
	}
}
