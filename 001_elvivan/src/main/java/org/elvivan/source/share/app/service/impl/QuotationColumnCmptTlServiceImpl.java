/*
 * Registers an empty Spring service bean for QuotationColumnCmptTlService with no members.
 */
package org.elvivan.source.share.app.service.impl;

import org.springframework.stereotype.Service;
import org.elvivan.source.share.app.service.QuotationColumnCmptTlService;

@Service
public class QuotationColumnCmptTlServiceImpl implements QuotationColumnCmptTlService {
}
