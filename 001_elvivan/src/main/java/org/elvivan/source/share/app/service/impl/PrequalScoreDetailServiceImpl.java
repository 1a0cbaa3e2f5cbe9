/*
 * Spring service bean for score details; it adds no behaviour of its own.
 */
package org.elvivan.source.share.app.service.impl;

import org.springframework.stereotype.Service;
import org.elvivan.source.share.app.service.PrequalScoreDetailService;

@Service
public class PrequalScoreDetailServiceImpl implements PrequalScoreDetailService {
}
