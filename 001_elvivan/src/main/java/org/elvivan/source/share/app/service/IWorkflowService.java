/*
 * Declares how a workflow process instance is started through Activiti REST types. The caller
 * supplies a workflow code, a title, content, process variables, a business key and a tenant ID.
 */
package org.elvivan.source.share.app.service;

import java.util.List;

import org.activiti.rest.service.api.engine.variable.RestVariable;
import org.activiti.rest.service.api.runtime.process.ProcessInstanceResponse;
import org.springframework.http.ResponseEntity;

/**
 * @param workflowCode 流程key
 * @param processTitle 流程title
 * @param processContent 流程content
 * @param variables 流程variables
 * @param businessKey 业务数据主键
 * @param organizationId 租户ID
 * @return
 */
public interface IWorkflowService {

    /**
     * Returns the whole ResponseEntity rather than the body alone, so the HTTP status stays
     * available to the caller next to the ProcessInstanceResponse.
     */
    ResponseEntity<ProcessInstanceResponse> startWorkflow(String workflowCode,
                                                          String processTitle,
                                                          String processContent,
                                                          List<RestVariable> variables,
                                                          String businessKey,
                                                          Long organizationId);
}
