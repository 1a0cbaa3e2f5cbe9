/*
 * Collects a bid's evaluation experts and evaluation indicators, each split into business,
 * technology and a third group, and checks them against a SourceTemplate. The two groupBy methods
 * merge one DTO's groups into a single list and skip any group that is null or empty.
 * checkEvaluateExpertLeader decides which expert groups must be filled and how many leaders
 * (leaderFlag 1) each group may hold. checkoutWeight checks that indicator weights add up to
 * ShareConstants.EvaluateIndic.MAX_WEIGHT_SUM. Failures raise Spring Assert's
 * IllegalArgumentException, except the two per-team score sums at the end, which raise
 * CommonException.
 */
package org.elvivan.source.bid.api.dto;

import io.choerodon.core.exception.CommonException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.util.Assert;
import org.elvivan.source.share.domain.entity.EvaluateExpert;
import org.elvivan.source.share.domain.entity.EvaluateIndic;
import org.elvivan.source.share.domain.entity.SourceTemplate;
import org.elvivan.source.share.infra.constant.ShareConstants;

public class BiddingWorkDTO {
    /**
     * Experts by group: a DIFF bid rule type uses business and technology, and any other rule type
     * uses nones.
     */
    private List<EvaluateExpert> business;
    private List<EvaluateExpert> technology;
    private List<EvaluateExpert> nones;
    /**
     * Indicator lists by team, which groupByEvaluateIndics merges into one list that
     * checkoutWeight can take.
     */
    private List<EvaluateIndic> businessIndicList;
    private List<EvaluateIndic> technologyIndicList;
    private List<EvaluateIndic> otherIndicList;
    private Long sourceTemplateId;

    public BiddingWorkDTO(){
    }

    public List<EvaluateExpert> getBusiness() {
        return business;
    }

    public void setBusiness(List<EvaluateExpert> business) {
        this.business = business;
    }

    public List<EvaluateExpert> getTechnology() {
        return technology;
    }

    public void setTechnology(List<EvaluateExpert> technology) {
        this.technology = technology;
    }

    public List<EvaluateExpert> getNones() {
        return nones;
    }

    public void setNones(List<EvaluateExpert> nones) {
        this.nones = nones;
    }

    public List<EvaluateIndic> getBusinessIndicList() {
        return businessIndicList;
    }

    public void setBusinessIndicList(List<EvaluateIndic> businessIndicList) {
        this.businessIndicList = businessIndicList;
    }

    public List<EvaluateIndic> getTechnologyIndicList() {
        return technologyIndicList;
    }

    public void setTechnologyIndicList(List<EvaluateIndic> technologyIndicList) {
        this.technologyIndicList = technologyIndicList;
    }

    public List<EvaluateIndic> getOtherIndicList() {
        return otherIndicList;
    }

    public void setOtherIndicList(List<EvaluateIndic> otherIndicList) {
        this.otherIndicList = otherIndicList;
    }

    public Long getSourceTemplateId() {
        return sourceTemplateId;
    }

    public void setSourceTemplateId(Long sourceTemplateId) {
        this.sourceTemplateId = sourceTemplateId;
    }

    /**
     * Reads only the argument's lists, never this object's own fields. The order is business, then
     * technology, then nones, and duplicates are kept. If every group is null or empty, the result
     * is an empty list that can still be modified.
     */
    public List<EvaluateExpert> groupByEvaluateExperts(BiddingWorkDTO evaluateExperts){
        List<EvaluateExpert> evaluateExpertList = new ArrayList<>();
        if(CollectionUtils.isNotEmpty(evaluateExperts.getBusiness())){
            evaluateExpertList.addAll(evaluateExperts.getBusiness());
        }
        if(CollectionUtils.isNotEmpty(evaluateExperts.getTechnology())){
            evaluateExpertList.addAll(evaluateExperts.getTechnology());
        }
        if(CollectionUtils.isNotEmpty(evaluateExperts.getNones())){
            evaluateExpertList.addAll(evaluateExperts.getNones());
        }
        return evaluateExpertList;
    }

    /**
     * Works the same way as groupByEvaluateExperts, but the order here is other, then technology,
     * then business.
     */
    public List<EvaluateIndic> groupByEvaluateIndics(BiddingWorkDTO biddingWorkDto){
        List<EvaluateIndic> evaluateIndics = new ArrayList<>();
        if(CollectionUtils.isNotEmpty(biddingWorkDto.getOtherIndicList())){
            evaluateIndics.addAll(biddingWorkDto.getOtherIndicList());
        }
        if(CollectionUtils.isNotEmpty(biddingWorkDto.getTechnologyIndicList())){
            evaluateIndics.addAll(biddingWorkDto.getTechnologyIndicList());
        }
        if(CollectionUtils.isNotEmpty(biddingWorkDto.getBusinessIndicList())){
            evaluateIndics.addAll(biddingWorkDto.getBusinessIndicList());
        }
        return evaluateIndics;
    }

    /**
     * Checks this object's own expert groups. For source category BID, leader counts are enforced.
     * For any other category, only the required groups must be non-empty.
     */
    public void checkEvaluateExpertLeader(SourceTemplate sourceTemplate){
        if("BID".equals(sourceTemplate.getSourceCategory())){
            if("DIFF".equals(sourceTemplate.getBidRuleType())){
                // Must run before the streams below, because it ensures business and technology
                // are non-null before the leader counts call stream() on them.
                Assert.isTrue((CollectionUtils.isNotEmpty(getBusiness()) && CollectionUtils.isNotEmpty(getTechnology())),"error.leader_flag_at_least_one");
                // Any openBidOrder other than SYNC, including null, takes the per-group branch.
                // Example: one business leader and no technology leader gives a total of 1, which
                // passes here but fails the per-group rule. One leader in each group gives a total
                // of 2, which fails here.
                if("SYNC".equals(sourceTemplate.getOpenBidOrder())){
                    // synchronous opening: exactly one leader across both groups
                    long expertLeaderCount = business.stream().filter(evaluateExpert -> evaluateExpert.getLeaderFlag() == 1).count()
                            + technology.stream().filter(evaluateExpert -> evaluateExpert.getLeaderFlag() == 1).count();
                    Assert.isTrue(expertLeaderCount == 1L, "error.sync_diff_is_only_one_leader");
                }else{
                    Assert.isTrue((business.stream().filter(evaluateExpert -> evaluateExpert.getLeaderFlag() == 1).count() == 1L
                            && technology.stream().filter(evaluateExpert -> evaluateExpert.getLeaderFlag() == 1).count() == 1L),
                            "error.diff_not_sync_one_leader_per_group");
                }
            }else{
                // The null test comes first, so a missing nones list fails the assertion instead
                // of throwing on stream(). An empty list counts 0 leaders and also fails.
                Assert.isTrue((nones != null && nones.stream().filter(evaluateExpert -> evaluateExpert.getLeaderFlag() == 1).count() == 1L),"error.not_diff_leader_flag_is_only_one");
            }
        }else{
            // Outside BID, only presence is checked: DIFF needs both business and technology
            // non-empty, otherwise nones must be non-empty, and leaders are not counted.
            if("DIFF".equals(sourceTemplate.getBidRuleType())){
                Assert.isTrue((CollectionUtils.isNotEmpty(business)),"error.leader_flag_at_least_one");
                Assert.isTrue((CollectionUtils.isNotEmpty(technology)), "error.leader_flag_at_least_one");
            }else{
                Assert.isTrue((CollectionUtils.isNotEmpty(nones)), "error.leader_flag_at_least_one");
            }
        }
    }

    /**
     * Validates the list passed in, such as the output of groupByEvaluateIndics, not this object's
     * fields.
     */
    public void checkoutWeight(List<EvaluateIndic> evaluateIndics, SourceTemplate  sourceTemplate){
        // A null or empty list fails before any rule type is examined.
        Assert.notEmpty(evaluateIndics, "error.evaluate_indicate_can_not_null");
        // For rule type NONE, only SCORE indicators of team BUSINESS_TECHNOLOGY are summed, and
        // the method returns before the business and technology checks. Having no such indicators
        // passes.
        if("NONE".equals(sourceTemplate.getBidRuleType())) {
            List<EvaluateIndic> businessTechnologyEvaluateIndics = evaluateIndics.stream()
                    .filter(evaluateIndic -> "BUSINESS_TECHNOLOGY".equals(evaluateIndic.getTeam()) && "SCORE".equals(evaluateIndic.getIndicateType())).collect(Collectors.toList());
            // compareTo ignores scale, so 100.00 equals 100. For example, weights 30, 30 and 40
            // give a sum of 100, which must compare equal to MAX_WEIGHT_SUM.
            Assert.isTrue((CollectionUtils.isEmpty(businessTechnologyEvaluateIndics) || BigDecimal.valueOf(ShareConstants.EvaluateIndic.MAX_WEIGHT_SUM).compareTo(businessTechnologyEvaluateIndics.stream().map(EvaluateIndic::getWeight).reduce(BigDecimal.ZERO, BigDecimal::add)) == 0), "error.none_diff_weight_sum_is_not_equal_to_hundred");
            return;
        }
        // Each group weight comes from the first indicator of that expertCategory whose matching
        // weight is set. Weights on any later indicators are ignored.
        Optional<EvaluateIndic> businessEvaluateIndic = evaluateIndics.stream().filter(evaluateIndic -> "BUSINESS".equals(evaluateIndic.getExpertCategory()) && evaluateIndic.getBusinessWeight() != null).findFirst();
        Optional<EvaluateIndic> technologyEvaluateIndic = evaluateIndics.stream().filter(evaluateIndic -> "TECHNOLOGY".equals(evaluateIndic.getExpertCategory()) && evaluateIndic.getTechnologyWeight() != null).findFirst();
        Assert.isTrue(businessEvaluateIndic.isPresent(), "error.business_weight_not_null_and_indicate_at_least_one");
        Assert.isTrue(technologyEvaluateIndic.isPresent(), "error.technology_weight_not_null_and_indicate_at_least_one");

        // Example: businessWeight 60 and technologyWeight 40 give a sum of 100, which must compare
        // equal to MAX_WEIGHT_SUM.
        BigDecimal weightSum = businessEvaluateIndic.get().getBusinessWeight().add(technologyEvaluateIndic.get().getTechnologyWeight());
        Assert.isTrue((BigDecimal.valueOf(ShareConstants.EvaluateIndic.MAX_WEIGHT_SUM).compareTo(weightSum) == 0), "error.business_or_technology_weight");
        // These per-team lists filter on team, not on expertCategory as above, and they include
        // only SCORE indicators.
        List<EvaluateIndic> businessEvaluateIndics = evaluateIndics.stream().filter(evaluateIndic -> "BUSINESS".equals(evaluateIndic.getTeam()) && "SCORE".equals(evaluateIndic.getIndicateType())).collect(Collectors.toList());
        List<EvaluateIndic> technologyEvaluateIndics = evaluateIndics.stream().filter(evaluateIndic -> "TECHNOLOGY".equals(evaluateIndic.getTeam()) && "SCORE".equals(evaluateIndic.getIndicateType())).collect(Collectors.toList());
        // An empty team list is skipped. A non-empty list must sum exactly to MAX_WEIGHT_SUM, or
        // CommonException is thrown instead of IllegalArgumentException.
        if (CollectionUtils.isNotEmpty(businessEvaluateIndics) && BigDecimal.valueOf(ShareConstants.EvaluateIndic.MAX_WEIGHT_SUM).compareTo(businessEvaluateIndics.stream().map(EvaluateIndic::getWeight).reduce(BigDecimal.ZERO, BigDecimal::add)) != 0) {
            throw new CommonException("error.business_weight_sum_is_not_equal_to_hundred");
        }
        if(CollectionUtils.isNotEmpty(technologyEvaluateIndics) && BigDecimal.valueOf(ShareConstants.EvaluateIndic.MAX_WEIGHT_SUM).compareTo(technologyEvaluateIndics.stream().map(EvaluateIndic::getWeight).reduce(BigDecimal.ZERO, BigDecimal::add)) != 0 ){
            throw new CommonException("error.technology_weight_sum_is_not_equal_to_hundred");
        }
    }
}
