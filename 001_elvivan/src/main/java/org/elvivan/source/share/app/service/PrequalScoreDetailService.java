package org.elvivan.source.share.app.service;

/**
 * (PrequalScoreDetail)应用服务
 *
 */
public interface PrequalScoreDetailService{

}
