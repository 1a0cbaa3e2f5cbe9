package org.elvivan.source.share.app.service;

/**
 * (ProjectPurAgent)应用服务
 *
 */
public interface ProjectPurAgentService{

}
