/*
 * Bundles one expert with the lists of that expert's fields, education, career, attachments and
 * achievements, so they travel together as a single detail object. Fields start as a new Expert
 * and empty lists, and the no-argument constructor keeps those defaults. The all-argument
 * constructor and the setters replace them with exactly the references passed.
 */
package org.elvivan.source.share.api.dto;

import java.util.ArrayList;
import java.util.List;

import org.elvivan.source.share.domain.entity.Expert;
import org.elvivan.source.share.domain.entity.ExpertAchievement;
import org.elvivan.source.share.domain.entity.ExpertAttachment;
import org.elvivan.source.share.domain.entity.ExpertCareer;
import org.elvivan.source.share.domain.entity.ExpertEducation;
import org.elvivan.source.share.domain.entity.ExpertField;

/**
 * @description 专家详情Dto接收
 */

public class ExpertDetailDto {

    /**
     * These fields are package-private and start non-null. Code using the no-argument constructor
     * can therefore add to the lists without null checks.
     */
    Expert expert = new Expert();
    List<ExpertField> expertFields = new ArrayList<>();
    List<ExpertEducation> expertEducations = new ArrayList<>();
    List<ExpertCareer> expertCareers = new ArrayList<>();
    List<ExpertAttachment> expertAttachments = new ArrayList<>();
    List<ExpertAchievement> expertAchievements = new ArrayList<>();

    /**
     * Stores each argument by reference with no copy, so later changes to a passed list show
     * through this object. A null argument replaces the empty default with null.
     */
    public ExpertDetailDto(Expert expert, List<ExpertField> expertFields, List<ExpertEducation> expertEducations, List<ExpertCareer> expertCareers, List<ExpertAttachment> expertAttachments, List<ExpertAchievement> expertAchievements) {
        this.expert = expert;
        this.expertFields = expertFields;
        this.expertEducations = expertEducations;
        this.expertCareers = expertCareers;
        this.expertAttachments = expertAttachments;
        this.expertAchievements = expertAchievements;
    }

    public ExpertDetailDto() {
    }

    public Expert getExpert() {
        return expert;
    }

    public void setExpert(Expert expert) {
        this.expert = expert;
    }

    public List<ExpertField> getExpertFields() {
        return expertFields;
    }

    public void setExpertFields(List<ExpertField> expertFields) {
        this.expertFields = expertFields;
    }

    public List<ExpertEducation> getExpertEducations() {
        return expertEducations;
    }

    public void setExpertEducations(List<ExpertEducation> expertEducations) {
        this.expertEducations = expertEducations;
    }

    public List<ExpertCareer> getExpertCareers() {
        return expertCareers;
    }

    public void setExpertCareers(List<ExpertCareer> expertCareers) {
        this.expertCareers = expertCareers;
    }

    public List<ExpertAttachment> getExpertAttachments() {
        return expertAttachments;
    }

    public void setExpertAttachments(List<ExpertAttachment> expertAttachments) {
        this.expertAttachments = expertAttachments;
    }

    public List<ExpertAchievement> getExpertAchievements() {
        return expertAchievements;
    }

    public void setExpertAchievements(List<ExpertAchievement> expertAchievements) {
        this.expertAchievements = expertAchievements;
    }
}
