/*
 * Declares an empty service contract with no operations of its own.
 */
package org.elvivan.source.bid.app.service;

public interface WorkflowAssignService {
}
