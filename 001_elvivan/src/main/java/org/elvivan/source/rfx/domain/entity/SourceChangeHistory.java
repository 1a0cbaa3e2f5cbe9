/*
 * Holds one row of the ssrc_source_change_history table, recording that the sourcing result
 * identified by sourceResultId was executed into a downstream bill, with that bill's type, header
 * and line ids, the quantity, the operator and the time. The FIELD_ constants give the Java
 * property names as strings, so query or update code can name properties without hand-typed
 * literals. Because of the NON_NULL inclusion rule, Jackson drops null properties from JSON
 * output, so a partly filled record serializes only the values that were set.
 */
package org.elvivan.source.rfx.domain.entity;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.choerodon.mybatis.annotation.ModifyAudit;
import io.choerodon.mybatis.annotation.VersionAudit;
import io.choerodon.mybatis.domain.AuditDomain;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

/**
 * 寻源结果转换历史表 Entity
 *
 */
@ApiModel("寻源结果转换历史表")
@VersionAudit
@ModifyAudit
@JsonInclude(value = JsonInclude.Include.NON_NULL)
@Table(name = "ssrc_source_change_history")
public class SourceChangeHistory extends AuditDomain {
	/**
	 * Each constant must match its field name exactly; renaming a field without updating its
	 * string breaks any code that selects, filters or sorts by that name.
	 */
	public static final String FIELD_HISTORY_ID = "historyId";
	public static final String FIELD_TENANT_ID = "tenantId";
	public static final String FIELD_SOURCE_RESULT_ID = "sourceResultId";
	public static final String FIELD_EXECUTING_STATE = "executingState";
	public static final String FIELD_EXECUTE_BILL_TYPE = "executeBillType";
	public static final String FIELD_EXECUTE_BILL_HEADER_ID = "executeBillHeaderId";
	public static final String FIELD_EXECUTE_BILL_LINE_ID = "executeBillLineId";
	public static final String FIELD_EXECUTE_QUANTITY = "executeQuantity";
	public static final String FIELD_EXECUTE_BY = "executeBy";
	public static final String FIELD_EXECUTE_DATE = "executeDate";

	/**
	 * Primary key. It is left null on a new record so the generated value is assigned on insert,
	 * and it is set explicitly only when addressing an existing row.
	 */
	@ApiModelProperty("")
	@Id
	@GeneratedValue
	private Long historyId;
	@ApiModelProperty(value = "租户id", required = true)
	@NotNull
	private Long tenantId;
	@ApiModelProperty(value = "寻源结果id")
	private Long sourceResultId;
	/**
	 * Plain string with no check in this class; the annotation lists CHANGE_ORDER and
	 * CHANGE_CONTRACT, so code comparing states must use those exact literals.
	 */
	@ApiModelProperty(value = "执行状态(已转订单/CHANGE_ORDER，已转协议/CHANGE_CONTRACT)")
	private String executingState;
	@ApiModelProperty(value = "执行单据类型")
	private String executeBillType;
	@ApiModelProperty(value = "执行单据头id")
	private Long executeBillHeaderId;
	@ApiModelProperty(value = "执行单据行id")
	private Long executeBillLineId;
	/**
	 * BigDecimal keeps the executed quantity exact: adding 0.1 and 0.2 gives 0.3, which a double
	 * would not. A missing quantity stays null and is not treated as zero.
	 */
	@ApiModelProperty(value = "数量")
	private BigDecimal executeQuantity;
	@ApiModelProperty(value = "操作人")
	private String executeBy;
	/**
	 * The getter returns the stored Date reference itself, so changing the returned object also
	 * changes this record.
	 */
	@ApiModelProperty(value = "操作时间")
	private Date executeDate;

	/**
	 * @return 表ID，主键
	 */

	public Long getHistoryId() {
		return historyId;
	}

	public void setHistoryId(Long historyId) {
		this.historyId = historyId;
	}


	/**
	 * @return 租户id
	 */

	public Long getTenantId() {
		return tenantId;
	}

	public void setTenantId(Long tenantId) {
		this.tenantId = tenantId;
	}


	/**
	 * @return 寻源结果id
	 */

	public Long getSourceResultId() {
		return sourceResultId;
	}

	public void setSourceResultId(Long sourceResultId) {
		this.sourceResultId = sourceResultId;
	}


	/**
	 * @return 执行状态(已转订单/CHANGE_ORDER，已转协议/CHANGE_CONTRACT)
	 */

	public String getExecutingState() {
		return executingState;
	}

	public void setExecutingState(String executingState) {
		this.executingState = executingState;
	}

	/**
	 * @return 执行单据类型
	 */

	public String getExecuteBillType() {
		return executeBillType;
	}

	public void setExecuteBillType(String executeBillType) {
		this.executeBillType = executeBillType;
	}

	/**
	 * @return 执行单据头id
	 */

	public Long getExecuteBillHeaderId() {
		return executeBillHeaderId;
	}

	public void setExecuteBillHeaderId(Long executeBillHeaderId) {
		this.executeBillHeaderId = executeBillHeaderId;
	}

	/**
	 * @return 执行单据行id
	 */

	public Long getExecuteBillLineId() {
		return executeBillLineId;
	}

	public void setExecuteBillLineId(Long executeBillLineId) {
		this.executeBillLineId = executeBillLineId;
	}


	/**
	 * @return 数量
	 */

	public BigDecimal getExecuteQuantity() {
		return executeQuantity;
	}

	public void setExecuteQuantity(BigDecimal executeQuantity) {
		this.executeQuantity = executeQuantity;
	}


	/**
	 * @return 操作人
	 */

	public String getExecuteBy() {
		return executeBy;
	}

	public void setExecuteBy(String executeBy) {
		this.executeBy = executeBy;
	}


	/**
	 * @return 操作时间
	 */

	public Date getExecuteDate() {
		return executeDate;
	}

	public void setExecuteDate(Date executeDate) {
		this.executeDate = executeDate;
	}

}
