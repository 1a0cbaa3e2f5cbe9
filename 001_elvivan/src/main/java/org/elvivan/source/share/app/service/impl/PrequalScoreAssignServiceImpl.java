/*
 * Spring service bean for score assignments; it adds no behaviour of its own.
 */
package org.elvivan.source.share.app.service.impl;

import org.springframework.stereotype.Service;
import org.elvivan.source.share.app.service.PrequalScoreAssignService;

@Service
public class PrequalScoreAssignServiceImpl implements PrequalScoreAssignService {
}
