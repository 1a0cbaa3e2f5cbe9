package org.elvivan.source.share.app.service;

/**
 * 唯一标识
 *
 */
public interface MessageMarkService {

}
