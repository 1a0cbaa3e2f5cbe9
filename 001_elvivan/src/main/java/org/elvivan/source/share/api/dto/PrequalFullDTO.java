/*
 * Bundles one prequalification header DTO with its list of line DTOs and a skipFlag, so a header
 * and its lines travel as one object. It only holds references, with no copying or checks.
 */
package org.elvivan.source.share.api.dto;

import io.choerodon.mybatis.domain.AuditDomain;

import java.util.List;

/**
 * 资格预审头及行dto
 */
public class PrequalFullDTO extends AuditDomain {

    private PrequalHeaderDTO prequalHeaderDTO;

    private Integer skipFlag;

    /**
     * May be null or empty. Nothing here ties the lines to the header.
     */
    private List<PrequalLineDTO> prequalLineDTOList;

    public Integer getSkipFlag() {
        return skipFlag;
    }

    public void setSkipFlag(Integer skipFlag) {
        this.skipFlag = skipFlag;
    }

    public PrequalHeaderDTO getPrequalHeaderDTO() {
        return prequalHeaderDTO;
    }

    public void setPrequalHeaderDTO(PrequalHeaderDTO prequalHeaderDTO) {
        this.prequalHeaderDTO = prequalHeaderDTO;
    }

    public List<PrequalLineDTO> getPrequalLineDTOList() {
        return prequalLineDTOList;
    }

    public void setPrequalLineDTOList(List<PrequalLineDTO> prequalLineDTOList) {
        this.prequalLineDTOList = prequalLineDTOList;
    }
}
