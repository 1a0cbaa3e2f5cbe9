package org.elvivan.source.share.app.service;

/**
 * (CxExpertReqAction)应用服务
 *
 */
public interface ExpertReqActionService{

}
