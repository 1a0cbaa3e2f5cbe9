/*
 * Stand-in for the framework's provider of a service's extra swagger data. Implementations fill the
 * shared extraData and return it from getData().
 */
package io.choerodon.swagger.swagger.extra;

public interface ExtraDataManager {

    ExtraData extraData = new ExtraData();

    ExtraData getData();
}
