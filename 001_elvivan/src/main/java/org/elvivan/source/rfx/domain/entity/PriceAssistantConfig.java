/*
 * Stores one price-assistant setting per user, sourcing header and config type in
 * ssrc_price_assistant_config, keeping the setting as the single string configItem. configItemList
 * is a non-persisted list form of that setting for the front end. Nothing in this class converts
 * between the two, so whoever sets one must keep the other in step. The constructors build partly
 * filled instances, filling only a key or a set of identifying fields.
 */
package org.elvivan.source.rfx.domain.entity;

import io.choerodon.mybatis.annotation.ModifyAudit;
import io.choerodon.mybatis.annotation.VersionAudit;
import io.choerodon.mybatis.domain.AuditDomain;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.NotNull;

@ApiModel("")
@VersionAudit
@ModifyAudit
@Table(name = "ssrc_price_assistant_config")
public class PriceAssistantConfig extends AuditDomain {
    public static final String FIELD_CONFIG_ID = "configId";
    public static final String FIELD_USER_ID = "userId";
    public static final String FIELD_RFX_HEADER_ID = "rfxHeaderId";
    public static final String FIELD_CONFIG_ITEM = "configItem";
    public static final String FIELD_CONFIG_TYPE = "configType";

    @ApiModelProperty(value = "主键id")
    @Id
    @GeneratedValue
    private Long configId;

    @ApiModelProperty(value = "用户id")
    @NotNull
    private Long userId;

    @ApiModelProperty(value = "寻源单id")
    @NotNull
    private Long rfxHeaderId;

    @ApiModelProperty(value = "配置信息")
    private String configItem;

    /**
     * The field description names QUOTATION and SUPPLIER as the types. The field is a free String,
     * though, so no other value is rejected here.
     */
    @ApiModelProperty(value = "配置类型（QUOTATION报价配置/SUPPLIER供应商配置）")
    @NotNull
    private String configType;

    @NotNull
    private Long tenantId;

    @Transient
    @ApiModelProperty(value = "配置项(将配置信息转换成配置项，给前端使用)")
    private List<String> configItemList;

    /**
     * Frameworks that instantiate by reflection need this no-argument form; it leaves every field
     * null.
     */
    public PriceAssistantConfig(){}

    public PriceAssistantConfig(Long configId) {
        this.configId = configId;
    }

    public PriceAssistantConfig(Long userId, Long rfxHeaderId) {
        this.userId = userId;
        this.rfxHeaderId = rfxHeaderId;
    }

    public PriceAssistantConfig(Long tenantId, Long userId, Long rfxHeaderId, String configType) {
        this.tenantId = tenantId;
        this.userId = userId;
        this.rfxHeaderId = rfxHeaderId;
        this.configType = configType;
    }

    /**
     * 获取主键id
     *
     * @return configId 主键id
     */
    public Long getConfigId() {
        return configId;
    }

    /**
     * 设置主键id
     *
     * @param configId 主键id
     */
    public void setConfigId(Long configId) {
        this.configId = configId;
    }

    /**
     * 获取用户id
     *
     * @return userId 用户id
     */
    public Long getUserId() {
        return userId;
    }

    /**
     * 设置用户id
     *
     * @param userId 用户id
     */
    public void setUserId(Long userId) {
        this.userId = userId;
    }

    /**
     * 获取寻源单id
     *
     * @return rfxHeaderId 寻源单id
     */
    public Long getRfxHeaderId() {
        return rfxHeaderId;
    }

    /**
     * 设置寻源单id
     *
     * @param rfxHeaderId 寻源单id
     */
    public void setRfxHeaderId(Long rfxHeaderId) {
        this.rfxHeaderId = rfxHeaderId;
    }

    /**
     * 获取配置信息
     *
     * @return configItem 配置信息
     */
    public String getConfigItem() {
        return configItem;
    }

    /**
     * 设置配置信息
     *
     * @param configItem 配置信息
     */
    public void setConfigItem(String configItem) {
        this.configItem = configItem;
    }

    /**
     * @return tenantId
     */
    public Long getTenantId() {
        return tenantId;
    }

    /**
     * @param tenantId
     */
    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public String getConfigType() {
        return configType;
    }

    public void setConfigType(String configType) {
        this.configType = configType;
    }

    public List<String> getConfigItemList() {
        return configItemList;
    }

    public void setConfigItemList(List<String> configItemList) {
        this.configItemList = configItemList;
    }
}
