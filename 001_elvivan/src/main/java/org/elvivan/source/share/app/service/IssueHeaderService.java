/*
 * Declares reads and changes on issue headers. Writes that take an IssueLineDTO return the
 * resulting IssueHeader, while deletion takes only the header ID with no tenant argument.
 */
package org.elvivan.source.share.app.service;

import org.elvivan.source.share.api.dto.IssueLineDTO;
import org.elvivan.source.share.domain.entity.IssueHeader;

/**
 * (IssueHeader)应用服务
 *
 */
public interface IssueHeaderService{

    IssueHeader queryIssueHeader(Long tenantId, Long issueHeaderId);

    IssueHeader saveIssue(IssueHeader issueHeader);

    IssueHeader submitIssue(Long organizationId, IssueLineDTO issueLineDTO);

    void deleteIssue(Long issueHeaderId);

    IssueHeader creatOrSaveIssueLine(IssueLineDTO issueLineDTO,Long organizationId);

}
