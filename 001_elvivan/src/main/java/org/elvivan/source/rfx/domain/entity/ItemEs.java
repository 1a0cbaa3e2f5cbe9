/*
 * Maps one row of smdm_item_es, which links an internal item id to an external system's item id
 * and code, with that system's data version. AuditDomain and the audit annotations supply the
 * audit fields. Validation requires only the system code and the data version. Every value is set
 * through a setter.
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
 * 物料关联表
 */
@ApiModel("物料关联表")
@VersionAudit
@ModifyAudit
@Table(name = "smdm_item_es")
public class ItemEs extends AuditDomain {

    /**
     * These values must equal the property names below exactly.
     */
    public static final String FIELD_ITEM_ES_ID = "itemEsId";
    public static final String FIELD_EXTERNAL_SYSTEM_CODE = "externalSystemCode";
    public static final String FIELD_ITEM_ID = "itemId";
    public static final String FIELD_ES_ITEM_ID = "esItemId";
    public static final String FIELD_ES_ITEM_CODE = "esItemCode";
    public static final String FIELD_DATA_VERSION = "dataVersion";

    //
    // 数据库字段
    // ------------------------------------------------------------------------------

    @ApiModelProperty(value = "")
    @Id
    @GeneratedValue
    private Long itemEsId;
    @ApiModelProperty(value = "外部系统代码", required = true)
    @NotBlank
    private String externalSystemCode;
    @ApiModelProperty(value = "hzero物料id")
    private Long itemId;
    /**
     * Unlike the other mappings' external ids, this one is a Long, so it can hold only numeric
     * external identifiers.
     */
    @ApiModelProperty(value = "erp物料id")
    private Long esItemId;
    /**
     * The external item code is a String and is optional.
     */
    @ApiModelProperty(value = "erp物料代码")
    private String esItemCode;
    /**
     * This is required by validation and must be set explicitly.
     */
    @ApiModelProperty(value = "erp数据版本号", required = true)
    @NotNull
    private Long dataVersion;

    public Long getItemEsId() {
        return itemEsId;
    }

    public void setItemEsId(Long itemEsId) {
        this.itemEsId = itemEsId;
    }

    /**
     * @return 外部系统代码
     */

    public String getExternalSystemCode() {
        return externalSystemCode;
    }

    /**
     * @param externalSystemCode 外部系统代码
     */
    public void setExternalSystemCode(String externalSystemCode) {
        this.externalSystemCode = externalSystemCode;
    }

    /**
     * @return hzero物料id
     */

    public Long getItemId() {
        return itemId;
    }

    /**
     * @param itemId hzero物料id
     */
    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    /**
     * @return erp物料id
     */

    public Long getEsItemId() {
        return esItemId;
    }

    /**
     * @param esItemId erp物料id
     */
    public void setEsItemId(Long esItemId) {
        this.esItemId = esItemId;
    }

    /**
     * @return erp物料代码
     */

    public String getEsItemCode() {
        return esItemCode;
    }

    /**
     * @param esItemCode erp物料代码
     */
    public void setEsItemCode(String esItemCode) {
        this.esItemCode = esItemCode;
    }

    /**
     * @return erp数据版本号
     */

    public Long getDataVersion() {
        return dataVersion;
    }

    /**
     * @param dataVersion erp数据版本号
     */
    public void setDataVersion(Long dataVersion) {
        this.dataVersion = dataVersion;
    }

}
