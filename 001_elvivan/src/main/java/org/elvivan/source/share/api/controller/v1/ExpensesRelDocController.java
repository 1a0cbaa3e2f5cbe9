package org.elvivan.source.share.api.controller.v1;

import org.hzero.core.base.BaseController;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 需缴纳保证金
 */
@RestController("expensesRelDocController.v1")
@RequestMapping("/v1/{organizationId}/expenses-rel-docs")
public class ExpensesRelDocController extends BaseController {

}
