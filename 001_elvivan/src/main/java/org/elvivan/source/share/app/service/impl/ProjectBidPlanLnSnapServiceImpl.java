package org.elvivan.source.share.app.service.impl;

import org.springframework.stereotype.Service;
import org.elvivan.source.share.app.service.ProjectBidPlanLnSnapService;

/**
 * 快照表应用服务默认实现
 * 项目采购计划行快照表应用服务实现
 *
 */
@Service
public class ProjectBidPlanLnSnapServiceImpl implements ProjectBidPlanLnSnapService {

}
