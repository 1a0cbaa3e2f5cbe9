/*
 * Builds the message receivers for an RFX review: the expert receivers of the source, plus the
 * review owner named by checkedBy on the RFX header when one is set. When the owner is added, the
 * list is de-duplicated by user id, so an owner who is also an expert is notified once.
 */
package org.elvivan.source.share.app.service.impl;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.hzero.boot.message.entity.Receiver;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.elvivan.source.rfx.api.dto.RfxHeaderDTO;
import org.elvivan.source.rfx.app.service.RfxHeaderService;
import org.elvivan.source.rfx.domain.repository.RfxHeaderRepository;
import org.elvivan.source.share.app.service.ExpertNotificationService;
import org.elvivan.source.share.app.service.RfxCheckNotificationService;

/**
 * <p>
 * 评审部分消息服务实现
 * </p>
 *
 */
@Service
public class RfxCheckNotificationServiceImpl implements RfxCheckNotificationService {

    @Autowired
    private RfxHeaderService rfxHeaderService;

    @Autowired
    private RfxHeaderRepository rfxHeaderRepository;

    @Autowired
    ExpertNotificationService expertNotificationService;

    @Override
    public List<Receiver> queryCheckReceiver(Long organizationId, Long sourceHeaderId, String sourceFrom) {

        RfxHeaderDTO headerDTO = rfxHeaderService.selectRfxHeaderById(sourceHeaderId);

        List<Receiver> receivers = expertNotificationService.queryExpertReceiver(organizationId, sourceHeaderId, sourceFrom, null, null, null, null);

        if (headerDTO != null && headerDTO.getCheckedBy() != null) {
            //评审负责人处理
            Receiver receiver = rfxHeaderRepository.selectCheck(organizationId, headerDTO.getCheckedBy());
            // The owner is appended after the experts, so when a user id appears twice the
            // expert's entry is the one kept.
            receivers.add(receiver);
            if (CollectionUtils.isNotEmpty(receivers)) {
                // Collecting into a TreeSet ordered by getUserId drops later entries with the same
                // user id, and the result is copied into a new ArrayList sorted by user id.
                // Without an owner, the expert list is returned as queried and is not
                // de-duplicated.
                receivers = receivers.stream()
                        .collect(Collectors.collectingAndThen(
                                Collectors.toCollection(() -> new TreeSet<>(Comparator.comparing(Receiver::getUserId))), ArrayList::new)
                        );
            }
        }
        return receivers;
    }


}
