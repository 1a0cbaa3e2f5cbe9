/*
 * Stores the per-language display name of a custom quotation column in ssrc_quotation_column_tl.
 * Each row pairs a quotationColumnId with a language code and a non-blank column name; the id and
 * the language together are the key, one row per language.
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
 * 报价模板自定义列多语言表
 */
@ApiModel("报价模板自定义列多语言表")
@VersionAudit
@ModifyAudit
@Table(name = "ssrc_quotation_column_tl")
public class QuotationColumnTl extends AuditDomain {


	/**
	 * String names of the properties below, kept equal to the field names.
	 */
	public static final String FIELD_QUOTATION_COLUMN_ID = "quotationColumnId";
	public static final String FIELD_LANG = "lang";
	public static final String FIELD_COLUMN_NAME = "columnName";

	public QuotationColumnTl(Long quotationColumnId) {
		this.quotationColumnId = quotationColumnId;
	}

	public QuotationColumnTl() {
	}

	//
	// 数据库字段
	// ------------------------------------------------------------------------------
	@ApiModelProperty(value = "自定义列ID")
	@Id
	@GeneratedValue
	private Long quotationColumnId;
	/**
	 * The language and the name must both be non-blank strings, so null, empty and whitespace-only
	 * values all fail.
	 */
	@ApiModelProperty(value = "语言", required = true)
	@Id
	@NotBlank
	private String lang;
	@ApiModelProperty(value = "列名称", required = true)
	@NotBlank
	private String columnName;



	public Long getQuotationColumnId() {
		return quotationColumnId;
	}

	public void setQuotationColumnId(Long quotationColumnId) {
		this.quotationColumnId = quotationColumnId;
	}

	public String getLang() {
		return lang;
	}

	public void setLang(String lang) {
		this.lang = lang;
	}

	public String getColumnName() {
		return columnName;
	}

	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

}
