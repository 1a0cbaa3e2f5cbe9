package org.elvivan.source.share.api.controller.v1;

import org.hzero.core.base.BaseController;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 评标细则应用接口资源
 */
@RestController("evaluateScoreLineController.v1")
@RequestMapping("/v1/evaluate-score-lines")
public class EvaluateScoreLineController extends BaseController {

}
