/*
 * Spring service bean implementing QuotationColumnTlService, with no methods of its own.
 */
package org.elvivan.source.share.app.service.impl;

import org.springframework.stereotype.Service;
import org.elvivan.source.share.app.service.QuotationColumnTlService;

@Service
public class QuotationColumnTlServiceImpl implements QuotationColumnTlService {

}
