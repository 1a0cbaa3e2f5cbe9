/*
 * Builds the ordered chain of stages an RFX passes through. getFlowLink lines up nine candidate
 * stages in a fixed order and asks the private helpers whether each optional stage is enabled by
 * the template (and, for bid opening, by the header). It then drops the disabled stages, numbers
 * the rest from 1, and links each one to its neighbours.
 */
package org.elvivan.source.rfx.domain.service.impl;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.hzero.core.base.BaseConstants;
import org.springframework.stereotype.Component;
import org.elvivan.source.rfx.api.dto.FlowNodeDTO;
import org.elvivan.source.rfx.domain.entity.RfxHeader;
import org.elvivan.source.rfx.domain.service.IFlowNodeDomainService;
import org.elvivan.source.share.domain.entity.SourceTemplate;

@Component
public class IFlowNodeDomainServiceImpl implements IFlowNodeDomainService {

    @Override
    public List<FlowNodeDTO> getFlowLink(SourceTemplate sourceTemplate, RfxHeader rfxHeader) {
        // Disabled stages go in as null placeholders so the sequence needs no branching; the
        // removal below takes them all out in one pass.
        List<FlowNodeDTO> flowLink = new LinkedList<>();
        flowLink.add(new FlowNodeDTO("RELEASE_PREPARE"));
        flowLink.add(getPreQualNode(sourceTemplate));
        flowLink.add(new FlowNodeDTO("IN_QUOTATION"));
        flowLink.add(getOpenBidNode(sourceTemplate, rfxHeader));
        flowLink.add(getPretrialNode(sourceTemplate));
        flowLink.add(getPostQualNode(sourceTemplate));
        flowLink.add(getScoringNode(sourceTemplate));
        flowLink.add(new FlowNodeDTO("CHECK_PENDING"));
        flowLink.add(new FlowNodeDTO("FINISHED"));
        // 去掉未启用的节点
        flowLink.removeAll(Collections.singleton(null));
        // Four stages are never null, so index i + 1 always exists at i == 0. Example: a PRE
        // template with no opener or pretrial and expert score type NONE gives RELEASE_PREPARE 1,
        // IN_PREQUAL 2, IN_QUOTATION 3, CHECK_PENDING 4, FINISHED 5. The first node gets only a
        // next link and FINISHED only a previous one.
        for (int i = 0; i < flowLink.size(); i++) {
            flowLink.get(i).setNodeSeq(i + 1);
            if (i == 0) {
                flowLink.get(i).setNextNode(flowLink.get(i + 1));
            } else if (i == flowLink.size() - 1) {
                flowLink.get(i).setBeforeNode(flowLink.get(i - 1));
            } else {
                flowLink.get(i).setNextNode(flowLink.get(i + 1));
                flowLink.get(i).setBeforeNode(flowLink.get(i - 1));
            }
        }
        return flowLink;
    }

    /**
     * PRE_POST enables both this stage and post-qualification; a null qualification type enables
     * neither, because the constant is the receiver of equals.
     */
    private FlowNodeDTO getPreQualNode(SourceTemplate sourceTemplate) {
        // 不需要资格预审
        if (!"PRE".equals(sourceTemplate.getQualificationType())
                && !"PRE_POST".equals(sourceTemplate.getQualificationType())) {
            return null;
        }
        return new FlowNodeDTO("IN_PREQUAL");
    }

    /**
     * Bid opening needs both the template opener flag and the header sealed-quotation flag set to
     * YES; either one alone leaves the stage out.
     */
    private FlowNodeDTO getOpenBidNode(SourceTemplate sourceTemplate, RfxHeader rfxHeader) {
        // 不需要开标
        if (!(BaseConstants.Flag.YES.equals(sourceTemplate.getOpenerFlag())
                && BaseConstants.Flag.YES.equals(rfxHeader.getSealedQuotationFlag()))) {
            return null;
        }
        return new FlowNodeDTO("OPEN_BID_PENDING");
    }

    private FlowNodeDTO getPretrialNode(SourceTemplate sourceTemplate) {
        // 不需要初审
        if (!BaseConstants.Flag.YES.equals(sourceTemplate.getPretrialFlag())) {
            return null;
        }
        return new FlowNodeDTO("PRETRIAL_PENDING");
    }

    private FlowNodeDTO getPostQualNode(SourceTemplate sourceTemplate) {
        // 不需要资格后审
        if (!"POST".equals(sourceTemplate.getQualificationType())
                && !"PRE_POST".equals(sourceTemplate.getQualificationType())) {
            return null;
        }
        return new FlowNodeDTO("IN_POSTQUAL");
    }

    /**
     * Any expert score type other than NONE, including null, adds the SCORING stage.
     */
    private FlowNodeDTO getScoringNode(SourceTemplate sourceTemplate) {
        // 需要专家评分
        if (!"NONE".equals(sourceTemplate.getExpertScoreType())) {
            return new FlowNodeDTO("SCORING");
        }
        return null;
    }
}
