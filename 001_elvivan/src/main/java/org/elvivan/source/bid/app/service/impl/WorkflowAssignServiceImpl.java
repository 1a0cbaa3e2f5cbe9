package org.elvivan.source.bid.app.service.impl;

import org.springframework.stereotype.Service;
import org.elvivan.source.bid.app.service.WorkflowAssignService;

/**
 * 工作流指派实现类
 *
 */
@Service
public class WorkflowAssignServiceImpl implements WorkflowAssignService {

}
