/*
 * Bundles one sourcing project with its line items and line suppliers so they can travel together
 * as a single object. The class only holds references. It doesn't check that the lines belong to
 * the project, and it doesn't copy the lists, so changes made through a getter's list reach the
 * stored one.
 */
package org.elvivan.source.share.api.dto;

import java.util.List;

import org.elvivan.source.share.domain.entity.ProjectLineItem;
import org.elvivan.source.share.domain.entity.ProjectLineSupplier;
import org.elvivan.source.share.domain.entity.SourceProject;

public class FullSourceProjectDTO {
    private SourceProject sourceProject;
    private List<ProjectLineItem> projectLineItems;
    private List<ProjectLineSupplier> projectLineSuppliers;

    public SourceProject getSourceProject() {
        return sourceProject;
    }

    public void setSourceProject(SourceProject sourceProject) {
        this.sourceProject = sourceProject;
    }

    public List<ProjectLineItem> getProjectLineItems() {
        return projectLineItems;
    }

    public void setProjectLineItems(List<ProjectLineItem> projectLineItems) {
        this.projectLineItems = projectLineItems;
    }

    public List<ProjectLineSupplier> getProjectLineSuppliers() {
        return projectLineSuppliers;
    }

    public void setProjectLineSuppliers(List<ProjectLineSupplier> projectLineSuppliers) {
        this.projectLineSuppliers = projectLineSuppliers;
    }
}
