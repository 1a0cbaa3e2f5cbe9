/*
 * Pairs an issue header with its list of issue lines as one transfer object. The list is stored
 * and returned by reference, and nothing checks that the lines belong to the header.
 */
package org.elvivan.source.share.api.dto;

import java.util.List;

import org.elvivan.source.share.domain.entity.IssueHeader;
import org.elvivan.source.share.domain.entity.IssueLine;

public class IssueLineDTO {
    private List<IssueLine> issueLines;
    private IssueHeader issueHeader;

    public List<IssueLine> getIssueLines() {
        return issueLines;
    }

    public void setIssueLines(List<IssueLine> issueLines) {
        this.issueLines = issueLines;
    }

    public IssueHeader getIssueHeader() {
        return issueHeader;
    }

    public void setIssueHeader(IssueHeader issueHeader) {
        this.issueHeader = issueHeader;
    }
}
