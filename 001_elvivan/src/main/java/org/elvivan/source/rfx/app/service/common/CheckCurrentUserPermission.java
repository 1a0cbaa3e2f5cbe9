/*
 * Asks the HIAM remote service whether the current user holds the given permissions, and reduces
 * the answer to one Boolean.
 */
package org.elvivan.source.rfx.app.service.common;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.share.api.dto.CheckPermission;
import org.elvivan.source.share.infra.feign.HiamRemoteService;

/**

 * 用户权限校验的共用接口
 *
 */
@Component
public class CheckCurrentUserPermission {

    @Autowired
    private HiamRemoteService hiamRemoteService;

    /**
     * Only the first returned CheckPermission decides: the result is true when its controller type
     * is not "disable" and it is approved; an empty or null body gives false.
     */
    public Boolean checkCurrentUserPermission(List<String> permissions){
        List<CheckPermission> checkPermissions = hiamRemoteService.checkPermission(permissions).getBody();
        if (CollectionUtils.isNotEmpty(checkPermissions)){
            return !"disable".equals(checkPermissions.get(0).getControllerType()) && checkPermissions.get(0).getApprove();
        }
        return false;
    }
}
