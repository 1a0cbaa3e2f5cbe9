/*
 * Persistent row of ssrc_bid_eval_method_tl: the name and description of a BidEvalMethod in one
 * language.
 */
package org.elvivan.source.share.domain.entity;

import io.choerodon.mybatis.annotation.ModifyAudit;
import io.choerodon.mybatis.annotation.VersionAudit;
import io.choerodon.mybatis.domain.AuditDomain;
import io.swagger.annotations.ApiModel;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Shares the audit handling of BidEvalMethod through AuditDomain and the two audit annotations.
 */
@ApiModel("评标方法定义多语言")
@VersionAudit
@ModifyAudit
@Table(name = "ssrc_bid_eval_method_tl")
public class BidEvalMethodTl extends AuditDomain {

    /**
     * Property names of the four persisted fields, for query criteria and update-field lists.
     */
    public static final String FIELD_EVAL_METHOD_ID = "evalMethodId";
    public static final String FIELD_LANG = "lang";
    public static final String FIELD_EVAL_METHOD_NAME = "evalMethodName";
    public static final String FIELD_DESCRIPTION = "description";

    @Id
    @GeneratedValue
    private Long evalMethodId;

    /**
     * Language code of this translation.
     */
    private String lang;

    /**
     * evalMethodName and description hold the texts of the BidEvalMethod fields of the same names,
     * in the language lang.
     */
    private String evalMethodName;

    private String description;

    public Long getEvalMethodId() {
        return evalMethodId;
    }

    public void setEvalMethodId(Long evalMethodId) {
        this.evalMethodId = evalMethodId;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getEvalMethodName() {
        return evalMethodName;
    }

    public void setEvalMethodName(String evalMethodName) {
        this.evalMethodName = evalMethodName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

}
