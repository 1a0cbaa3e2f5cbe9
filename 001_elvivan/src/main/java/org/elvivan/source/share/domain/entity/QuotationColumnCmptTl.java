/*
 * Stores the per-language description of a component attribute in ssrc_quotation_column_cmpt_tl.
 * Each row pairs a quotationColumnCmptId with a language code and a description. The class has
 * only the implicit no-argument constructor, so every field is set through the setters.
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

import org.hibernate.validator.constraints.NotBlank;

/**
 * 报价模板自定义列-组件属性多语言表
 */
@ApiModel("报价模板自定义列-组件属性多语言表")
@VersionAudit
@ModifyAudit
@Table(name = "ssrc_quotation_column_cmpt_tl")
public class QuotationColumnCmptTl extends AuditDomain {


	/**
	 * String names of the properties below, kept equal to the field names.
	 */
	public static final String FIELD_QUOTATION_COLUMN_CMPT_ID = "quotationColumnCmptId";
	public static final String FIELD_LANG = "lang";
	public static final String FIELD_ATTRIBUTE_DESCRIPTION = "attributeDescription";

	//
	// 数据库字段
	// ------------------------------------------------------------------------------
	@ApiModelProperty(value = "自定义列ID")
	@Id
	@GeneratedValue
	private Long quotationColumnCmptId;
	/**
	 * The language and the description must both be non-blank; null, empty or whitespace-only
	 * values fail validation.
	 */
	@ApiModelProperty(value = "语言", required = true)
	@Id
	@NotBlank
	private String lang;
	@ApiModelProperty(value = "属性描述", required = true)
	@NotBlank
	private String attributeDescription;



	public Long getQuotationColumnCmptId() {
		return quotationColumnCmptId;
	}

	public void setQuotationColumnCmptId(Long quotationColumnCmptId) {
		this.quotationColumnCmptId = quotationColumnCmptId;
	}

	public String getLang() {
		return lang;
	}

	public void setLang(String lang) {
		this.lang = lang;
	}

	public String getAttributeDescription() {
		return attributeDescription;
	}

	public void setAttributeDescription(String attributeDescription) {
		this.attributeDescription = attributeDescription;
	}

}
