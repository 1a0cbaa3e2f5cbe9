/*
 * Spring service bean for the expense statement service, declaring no members of its own.
 */
package org.elvivan.source.share.app.service.impl;

import org.springframework.stereotype.Service;
import org.elvivan.source.share.app.service.ExpensesStatementService;

@Service
public class ExpensesStatementServiceImpl implements ExpensesStatementService {
}
