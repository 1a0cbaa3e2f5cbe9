/*
 * Handles failures of the master-data item client. create returns a client that logs a fixed
 * message and answers without contacting the service. Item creation yields null, while the
 * code-repetition check throws, so to callers a failed check never reads as no repeated codes
 * found.
 */
package org.elvivan.source.share.infra.feign.fallback;

import cfca.com.itextpdf.text.log.Logger;
import cfca.com.itextpdf.text.log.LoggerFactory;

import feign.hystrix.FallbackFactory;

import java.util.Collections;
import java.util.List;

import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;
import org.elvivan.source.share.domain.entity.Item;
import org.elvivan.source.share.infra.feign.SmdmRemoteService;

@Component
public class SmdmRemoteFallbackImpl implements FallbackFactory<SmdmRemoteService> {

    private static final Logger logger = LoggerFactory.getLogger(SmdmRemoteFallbackImpl.class);

    @Override
    public SmdmRemoteService create(Throwable cause) {
        return new SmdmRemoteService() {
            @Override
            public ResponseEntity<List<Item>> createItemFromSrmSource(Long organizationId, List<Item> itemList) {
                logger.error("Failed to create item data");
                // Returns null rather than an entity, so callers must check for null before
                // reading the created items.
                return null;
            }

            @Override
            public ResponseEntity<List<Item>> validItemCodeRepetition(Long organizationId, String sourceCode, List<String> codeList) {
                logger.error("Failed to valid item code");
                // Only the fixed message is logged; the cause travels with the thrown exception,
                // so the failed check is not taken as a clean result.
                throw new IllegalStateException("Failed to valid item code", cause);
            }
        };
    }

}
