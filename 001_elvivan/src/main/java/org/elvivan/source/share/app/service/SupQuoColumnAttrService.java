package org.elvivan.source.share.app.service;

/**
 * 供应商报价字段属性表应用服务
 *
 */
public interface SupQuoColumnAttrService {

}
