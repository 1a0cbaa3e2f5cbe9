/*
 * Bundles one expert request header with its five kinds of child records (achievements,
 * attachments, career, education and field entries) so they can travel together. The no-argument
 * constructor leaves a fresh ExpertReq and empty ArrayLists, while the all-arguments constructor
 * and the setters replace them outright with whatever references are passed.
 */
package org.elvivan.source.share.api.dto;

import java.util.ArrayList;
import java.util.List;

import org.elvivan.source.share.domain.entity.ExpertAchvReq;
import org.elvivan.source.share.domain.entity.ExpertAttachmentReq;
import org.elvivan.source.share.domain.entity.ExpertCareerReq;
import org.elvivan.source.share.domain.entity.ExpertEducationReq;
import org.elvivan.source.share.domain.entity.ExpertFieldReq;
import org.elvivan.source.share.domain.entity.ExpertReq;

public class ExpertReqDetailDto {
    /**
     * Field initializers run before either constructor body, so the all-arguments constructor
     * overwrites these defaults; passing null there leaves the field null rather than empty.
     */
    ExpertReq expertReq = new ExpertReq();
    List<ExpertAchvReq> expertAchvReqs = new ArrayList<>();
    List<ExpertAttachmentReq> expertAttachmentReqs = new ArrayList<>();
    List<ExpertCareerReq> expertCareerReqs = new ArrayList<>();
    List<ExpertEducationReq> expertEducationReqs = new ArrayList<>();
    List<ExpertFieldReq> expertFieldReqs = new ArrayList<>();

    /**
     * Stores the given references directly, so later changes a caller makes to those lists show
     * through this object, and the reverse.
     */
    public ExpertReqDetailDto(ExpertReq expertReq,
                              List<ExpertAchvReq> expertAchvReqs,
                              List<ExpertAttachmentReq> expertAttachmentReqs,
                              List<ExpertCareerReq> expertCareerReqs,
                              List<ExpertEducationReq> expertEducationReqs,
                              List<ExpertFieldReq> expertFieldReqs) {
        this.expertReq = expertReq;
        this.expertAchvReqs = expertAchvReqs;
        this.expertAttachmentReqs = expertAttachmentReqs;
        this.expertCareerReqs = expertCareerReqs;
        this.expertEducationReqs = expertEducationReqs;
        this.expertFieldReqs = expertFieldReqs;
    }

    /**
     * Relies on the field initializers, so on an object built this way every getter returns
     * non-null until a setter stores null.
     */
    public ExpertReqDetailDto(){
    }

    public ExpertReq getExpertReq() {
        return expertReq;
    }

    public void setExpertReq(ExpertReq expertReq) {
        this.expertReq = expertReq;
    }

    /**
     * Returns the live list rather than a copy, so adding to it changes the contents held here.
     */
    public List<ExpertAchvReq> getExpertAchvReqs() {
        return expertAchvReqs;
    }

    public void setExpertAchvReqs(List<ExpertAchvReq> expertAchvReqs) {
        this.expertAchvReqs = expertAchvReqs;
    }

    public List<ExpertAttachmentReq> getExpertAttachmentReqs() {
        return expertAttachmentReqs;
    }

    public void setExpertAttachmentReqs(List<ExpertAttachmentReq> expertAttachmentReqs) {
        this.expertAttachmentReqs = expertAttachmentReqs;
    }

    public List<ExpertCareerReq> getExpertCareerReqs() {
        return expertCareerReqs;
    }

    public void setExpertCareerReqs(List<ExpertCareerReq> expertCareerReqs) {
        this.expertCareerReqs = expertCareerReqs;
    }

    public List<ExpertEducationReq> getExpertEducationReqs() {
        return expertEducationReqs;
    }

    public void setExpertEducationReqs(List<ExpertEducationReq> expertEducationReqs) {
        this.expertEducationReqs = expertEducationReqs;
    }

    public List<ExpertFieldReq> getExpertFieldReqs() {
        return expertFieldReqs;
    }

    public void setExpertFieldReqs(List<ExpertFieldReq> expertFieldReqs) {
        this.expertFieldReqs = expertFieldReqs;
    }

}
