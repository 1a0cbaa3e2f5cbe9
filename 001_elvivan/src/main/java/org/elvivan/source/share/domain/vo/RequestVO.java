/*
 * Start request of a workflow process: the process definition, business key and variables.
 */
package org.elvivan.source.share.domain.vo;

import java.util.List;

/**
 * A plain carrier for starting a process; it holds the three values as set and builds or checks
 * nothing.
 */
public class RequestVO {

    private String businessKey;

    private String processDefinitionId;

    /**
     * The list is stored and returned as the same object, so adding to the returned list changes
     * this request. It is null until set.
     */
    private List<VariablesBeanDTO> variables;

    public String getBusinessKey() {
        return businessKey;
    }

    public void setBusinessKey(String businessKey) {
        this.businessKey = businessKey;
    }

    public String getProcessDefinitionId() {
        return processDefinitionId;
    }

    public void setProcessDefinitionId(String processDefinitionId) {
        this.processDefinitionId = processDefinitionId;
    }

    public List<VariablesBeanDTO> getVariables() {
        return variables;
    }

    public void setVariables(List<VariablesBeanDTO> variables) {
        this.variables = variables;
    }

}
