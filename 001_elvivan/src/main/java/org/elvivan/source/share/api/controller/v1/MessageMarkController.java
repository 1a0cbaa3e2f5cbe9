package org.elvivan.source.share.api.controller.v1;

import org.hzero.core.base.BaseController;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 信息标记 管理 API
 *
 */
@RestController("messageMarkController.v1")
@RequestMapping("/v1/message-marks")
public class MessageMarkController extends BaseController {


}
