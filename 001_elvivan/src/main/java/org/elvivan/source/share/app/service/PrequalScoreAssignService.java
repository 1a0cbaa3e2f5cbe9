package org.elvivan.source.share.app.service;

/**
 * (PrequalScoreAssign)应用服务
 *
 */
public interface PrequalScoreAssignService{

}
