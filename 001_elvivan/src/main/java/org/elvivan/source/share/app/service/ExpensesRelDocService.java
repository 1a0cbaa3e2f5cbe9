package org.elvivan.source.share.app.service;

/**
 * <p>
 * 费用单明细应用服务
 * </p>
 *
 */
public interface ExpensesRelDocService {
}
