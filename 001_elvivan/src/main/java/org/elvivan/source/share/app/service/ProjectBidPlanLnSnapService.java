package org.elvivan.source.share.app.service;

/**
 * (ProjectBidPlanLnSnap)应用服务
 *
 */
public interface ProjectBidPlanLnSnapService{

}
