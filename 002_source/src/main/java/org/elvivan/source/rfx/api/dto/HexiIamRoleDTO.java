/*
 * A sign-in role as read by id: its code decides which price-library and RFX data the current
 * role may see.
 */
package org.elvivan.source.rfx.api.dto;

/**
 * 角色信息
 */
public class HexiIamRoleDTO {

    private Long id;
    private String code;
    private String name;
    private String level;
    private Long tenantId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }
}
