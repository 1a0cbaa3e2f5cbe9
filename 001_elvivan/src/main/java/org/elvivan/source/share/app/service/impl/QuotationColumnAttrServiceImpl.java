/*
 * Registers an empty Spring service bean for QuotationColumnAttrService with no members.
 */
package org.elvivan.source.share.app.service.impl;

import org.springframework.stereotype.Service;
import org.elvivan.source.share.app.service.QuotationColumnAttrService;

@Service
public class QuotationColumnAttrServiceImpl implements QuotationColumnAttrService {
}
