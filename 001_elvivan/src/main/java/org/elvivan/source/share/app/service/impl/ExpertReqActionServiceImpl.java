package org.elvivan.source.share.app.service.impl;

import org.springframework.stereotype.Service;
import org.elvivan.source.share.app.service.ExpertReqActionService;

/**
 * <p>
 * 应用服务默认实现
 * </p>
 *
 */
@Service
public class ExpertReqActionServiceImpl implements ExpertReqActionService {

}
