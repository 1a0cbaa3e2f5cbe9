/*
 * Registers an empty Spring service bean for ProjectPurAgentService with no members.
 */
package org.elvivan.source.share.app.service.impl;

import org.springframework.stereotype.Service;
import org.elvivan.source.share.app.service.ProjectPurAgentService;

@Service
public class ProjectPurAgentServiceImpl implements ProjectPurAgentService {
}
