/*
 * Declares a lookup of superior position persons by position code.
 */
package org.elvivan.source.rfx.app.service;

import java.util.List;

public interface HexiInterfaceDefinitionService {
    List<String> getSuperiorPositionPerson(String  positionCode, Long id);
}
