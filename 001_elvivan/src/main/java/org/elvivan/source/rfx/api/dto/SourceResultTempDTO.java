/*
 * Bundles four lists into one object: result rows, result IDs, operating units and inventory
 * organizations. It only stores the list references. Nothing here keeps the lists aligned by size
 * or order, and each getter returns the stored list itself, or null when it was never set.
 */
package org.elvivan.source.rfx.api.dto;

import java.util.List;

public class SourceResultTempDTO {
    private List<ListResultsDTO> listResultsDTOList;
    private List<Long> resultIds;
    private List<OperationUnitDTO> operationUnitDTOS;
    private List<OperationInvOrgDTO> operationInvOrgDTOS;

    public List<Long> getResultIds() {
        return resultIds;
    }

    public void setResultIds(List<Long> resultIds) {
        this.resultIds = resultIds;
    }

    public List<ListResultsDTO> getListResultsDTOList() {
        return listResultsDTOList;
    }

    public void setListResultsDTOList(List<ListResultsDTO> listResultsDTOList) {
        this.listResultsDTOList = listResultsDTOList;
    }

    public List<OperationUnitDTO> getOperationUnitDTOS() {
        return operationUnitDTOS;
    }

    public void setOperationUnitDTOS(List<OperationUnitDTO> operationUnitDTOS) {
        this.operationUnitDTOS = operationUnitDTOS;
    }

    public List<OperationInvOrgDTO> getOperationInvOrgDTOS() {
        return operationInvOrgDTOS;
    }

    public void setOperationInvOrgDTOS(List<OperationInvOrgDTO> operationInvOrgDTOS) {
        this.operationInvOrgDTOS = operationInvOrgDTOS;
    }
}
