/*
 * Declares one lookup returning strings for a position code within an organization.
 */
package org.elvivan.source.rfx.domain.repository;

import java.util.List;

public interface HexiInterfaceDefinitionRepository {
    List<String> getSuperiorPositionPerson(String posCode, Long organizationId);
}
