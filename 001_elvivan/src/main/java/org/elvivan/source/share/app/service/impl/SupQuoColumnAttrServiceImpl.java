package org.elvivan.source.share.app.service.impl;

import org.springframework.stereotype.Service;
import org.elvivan.source.share.app.service.SupQuoColumnAttrService;

/**
 * <p>
 *  服务实现类
 * </p>
 *
 */
@Service
public class SupQuoColumnAttrServiceImpl  implements SupQuoColumnAttrService {
}
