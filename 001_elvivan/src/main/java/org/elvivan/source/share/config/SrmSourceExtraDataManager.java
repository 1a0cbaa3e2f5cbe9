package org.elvivan.source.share.config;

import io.choerodon.core.swagger.ChoerodonRouteData;
import io.choerodon.swagger.annotation.ChoerodonExtraData;
import io.choerodon.swagger.swagger.extra.ExtraData;
import io.choerodon.swagger.swagger.extra.ExtraDataManager;

@ChoerodonExtraData
public class SrmSourceExtraDataManager implements ExtraDataManager {

    @Override
    public ExtraData getData(){
        ChoerodonRouteData choerodonRouteData = new ChoerodonRouteData();
        choerodonRouteData.setName("ssrc");
        choerodonRouteData.setPath("/ssrc/**");
        choerodonRouteData.setServiceId("srm-source");
        // extraData can only be a field of the ExtraDataManager interface, which makes it static,
        // so every call writes into and returns the same shared object, replacing its
        // choerodon_route entry.
        extraData.put("choerodon_route", choerodonRouteData);
        return extraData;
    }
}
