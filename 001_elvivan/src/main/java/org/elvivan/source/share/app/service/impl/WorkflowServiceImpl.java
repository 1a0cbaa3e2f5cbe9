/*
 * Starts a workflow process instance through the platform WorkflowClient, building the create
 * request from the caller's keys and variables and logging it before submission.
 */
package org.elvivan.source.share.app.service.impl;

import com.alibaba.fastjson.JSON;

import java.util.List;

import org.activiti.rest.service.api.engine.variable.RestVariable;
import org.activiti.rest.service.api.runtime.process.ProcessInstanceCreateRequest;
import org.activiti.rest.service.api.runtime.process.ProcessInstanceResponse;
import org.hzero.boot.workflow.WorkflowClient;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;
import org.elvivan.source.share.app.service.IWorkflowService;

@Service
public class WorkflowServiceImpl implements IWorkflowService {

    private final static Logger LOGGER = LoggerFactory.getLogger(WorkflowServiceImpl.class);
    private WorkflowClient workflowClient;

    /**
     * The client is set once through constructor injection and is never reassigned.
     */
    @Autowired
    public WorkflowServiceImpl(WorkflowClient workflowClient) {
        this.workflowClient = workflowClient;
    }

    /**
     * The business key is approveKey and businessKey joined with no separator, so "A" and "100"
     * give "A100". workflowKey selects the process definition, and the result of startUp is
     * returned as the response.
     */
    @Override
    public ResponseEntity<ProcessInstanceResponse> startWorkflow(String approveKey, String businessKey,
                                                                 String workflowKey, List<RestVariable> variables,
                                                                 String employeeNum, Long tenantId) {
        ProcessInstanceCreateRequest createParam = new ProcessInstanceCreateRequest();
        createParam.setBusinessKey(approveKey + businessKey);
        createParam.setProcessDefinitionKey(workflowKey);
        createParam.setVariables(variables);
        // The tenant id, the employee number and the JSON form of the request are joined with
        // colons into one info-level entry.
        LOGGER.info("====param===={}", tenantId + ":" + employeeNum + ":" + JSON.toJSONString(createParam));
        return workflowClient.startUp(tenantId, employeeNum, createParam);
    }

}
