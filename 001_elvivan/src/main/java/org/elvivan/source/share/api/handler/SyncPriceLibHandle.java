/*
 * Takes a price-library event whose payload is a JSON array, turns it into PriceLibrary entities
 * and releases them one at a time through PriceLibraryService.releasePriceLibraryListForExternal.
 * Before each release it sets the current user details to that record's createdBy with locale
 * zh_CN.
 */
package org.elvivan.source.share.api.handler;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;

import io.choerodon.core.oauth.DetailsHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;
import org.elvivan.boot.event.infra.wrapper.EventDataWrapper;
import org.elvivan.boot.event.service.listener.EventListenerHandle;
import org.elvivan.source.share.app.service.PriceLibraryService;
import org.elvivan.source.share.domain.entity.PriceLibrary;

@Component
@Scope(scopeName = "prototype")
public class SyncPriceLibHandle implements EventListenerHandle {

    private static final Logger LOGGER = LoggerFactory.getLogger(SyncPriceLibHandle.class);


    @Autowired
    private ObjectMapper objectMapper;

    @Autowired
    private PriceLibraryService priceLibraryService;

    @Override
    public void eventHandle(EventDataWrapper eventDataWrapper) {
        // A null wrapper is ignored and nothing is logged.
        if (eventDataWrapper == null) {
            return;
        }

        try {
            // Builds List<PriceLibrary> as a parametric type so that Jackson creates PriceLibrary
            // objects instead of generic maps.
            JavaType javaType = this.objectMapper.getTypeFactory().constructParametricType(List.class, PriceLibrary.class);
            List<PriceLibrary> priceLibrarys = this.objectMapper.readValue(eventDataWrapper.getData(), javaType);
            LOGGER.info("===========================  Price Library  ============================={}", eventDataWrapper.getData());
            // A null or empty list releases nothing.
            if (CollectionUtils.isNotEmpty(priceLibrarys)) {
                // Each record is released alone in a one-element list under its own creator's
                // identity. If one release throws, the loop stops: records already released stay
                // released and the rest are skipped.
                for (PriceLibrary priceLibrary : priceLibrarys) {
                    List<PriceLibrary> libraries = new ArrayList<>();
                    libraries.add(priceLibrary);
                    DetailsHelper.setCustomUserDetails(priceLibrary.getCreatedBy(), "zh_CN");
                    this.priceLibraryService.releasePriceLibraryListForExternal(libraries);
                }
            }
        } catch (Exception e) {
            LOGGER.error("Price library event handling failed, remaining records were not released", e);
        }
    }
}
