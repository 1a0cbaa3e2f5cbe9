package org.elvivan.source.share.api.controller.v1;

import io.swagger.annotations.Api;

import org.hzero.core.base.BaseController;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 通用刷新函数 swaggerApi
 *
 * */
@Api(tags = "Common Refresh")
@RestController("commonRefreshDataController.v1")
@RequestMapping("/v1/{organizationId}/common/refresh")
public class CommonRefreshDataController extends BaseController {

}
