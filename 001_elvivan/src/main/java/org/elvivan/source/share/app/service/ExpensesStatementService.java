package org.elvivan.source.share.app.service;

/**
 * <p>
 *  结算明细应用服务
 * </p>
 *
 */
public interface ExpensesStatementService {

}
