/*
 * Handles failures of the master-data item client. create returns a client that logs a fixed
 * message and answers without contacting the service. Item creation yields null, while the
 * code-repetition check yields a successful empty list, so to callers a failed check reads as no
 * repeated codes found.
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
                // The cause is dropped and only the fixed message is logged, so the reason for the
                // failed check is lost.
                return ResponseEntity.ok(Collections.emptyList());
            }
        };
    }

}
