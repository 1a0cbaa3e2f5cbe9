/*
 * Spring service bean for the expense document service, declaring no members of its own.
 */
package org.elvivan.source.share.app.service.impl;

import org.springframework.stereotype.Service;
import org.elvivan.source.share.app.service.ExpensesRelDocService;

@Service
public class ExpensesRelDocServiceImpl implements ExpensesRelDocService {
}
