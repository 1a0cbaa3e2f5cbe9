package org.elvivan.source.share.api.controller.v1;

import org.hzero.core.base.BaseController;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 需缴纳保证金
 */
@RestController("expensesStatementController.v1")
@RequestMapping("/v1/{organizationId}/expenses-statements")
public class ExpensesStatementController extends BaseController {

}
