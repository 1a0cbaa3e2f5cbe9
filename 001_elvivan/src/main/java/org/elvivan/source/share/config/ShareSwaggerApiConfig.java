/*
 * Defines the tag names that group this service's endpoints in the Swagger documentation. When
 * Spring constructs this configuration, it registers each tag with a Chinese description on the
 * Docket it is given. The constants are public static final, so any class can reference exactly
 * the string that is registered here. Adding a tag takes a constant and a matching entry in the
 * constructor's tags call.
 */
package org.elvivan.source.share.config;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Configuration;

import springfox.documentation.service.Tag;
import springfox.documentation.spring.web.plugins.Docket;

@Configuration
public class ShareSwaggerApiConfig {

    /**
     * Each value is the tag name as shown in the documentation, and its description is supplied
     * separately in the constructor.
     */
    public static final String SOURCE_TEMPLATE = "Source Template";
    public static final String SOURCE_EXPERT_REQ_ACTIONS = "Source Expert Req Actions";

    /**
     * This differs from SOURCE_EXPERT_REQ_ACTIONS only by the missing Actions suffix, so the two
     * group separate endpoints.
     */
    public static final String SOURCE_EXPERT_REQS = "Source Expert Reqs";

    /**
     * These tags cover the expert library records, and each one has a matching _REQ tag below for
     * the registration application records.
     */
    public static final String SOURCE_EXPERT = "Source Expert";
    public static final String SOURCE_EXPERT_ACHIEVEMENT = "Source Expert Achievement";
    public static final String SOURCE_EXPERT_ATTACHMENT = "Source Expert Attachment";
    public static final String SOURCE_EXPERT_CAREER = "Source Expert Career";
    public static final String SOURCE_EXPERT_FIELD = "Source Expert Field";
    public static final String SOURCE_EXPERT_EDUCATION = "Source Expert Education";

    /**
     * This is the counterpart of SOURCE_EXPERT_ACHIEVEMENT, and its string spells Achievement in
     * full even though the constant name is shorter.
     */
    public static final String SOURCE_EXPERT_ACHV_REQ = "Source Expert Achievement Req";
    public static final String SOURCE_EXPERT_ATTACHMENT_REQ = "Source Expert Attachment Req";
    public static final String SOURCE_EXPERT_CAREER_REQ = "Source Expert Career Req";
    public static final String SOURCE_EXPERT_FIELD_REQ = "Source Expert Field Req";
    public static final String SOURCE_EXPERT_EDUCATION_REQ = "Source Expert Education Req";
    /**
     * The constant name and its value differ, and the registered string Source Score Indic is the
     * tag name that endpoints are grouped under.
     */
    public static final String SCORING_ELEMENTS = "Source Score Indic";

    public static final String SOURCE_SCORE_TMPL = "Source Score Tmpl";
    /**
     * Unlike most neighbours this value is lowercase, and tag names compare as exact strings, so
     * referencing the constant avoids mismatches.
     */
    public static final String SCORE_TMPL_ASSIGN = "score tmpl assign";

    /**
     * Like USER_UNIT below, this tag is registered in the constructor but has no description
     * comment here.
     */
    public static final String SUB_ACCOUNT_LOV = "Sub Account Lov";
    public static final String USER_UNIT = "User unit";

    /**
     * 资格审查
     */
    public static final String SOURCE_PREQUAL = "Prequal";

    /**
     * 风险扫描
     */
    public static final String RISK_SCAN = "RiskScan";

    /**
     * 供应商资格预审申请
     */
    public static final String SUPPLIER_PREQUAL = "Supplier Prequal";

    /**
     * 项目
     */
    public static final String SOURCE_PROJECT = "Source project";

    /**
     * 招标计划
     */
    public static final String PROJECT_BID_PLAN = "Project Bid Plan";

    /**
     * 招标计划行
     */
    public static final String PROJECT_BID_PLAN_LN = "Project Bid Plan Line";

    /**
     * 招标计划快照
     */
    public static final String PROJECT_BID_PLAN_SNAP = "Project Bid Plan Snap";

    /**
     * 招标计划行快照
     */
    public static final String PROJECT_BID_PLAN_LN_SNAP = "Project Bid Plan Line Snap ";

    /**
     * 项目采购负责人
     */
    public static final String SOURCE_PROJECT_PUR_AGENT = "Source project pur agent";

    /**
     * 招投标方法
     */
    public static final String BIDDING_METHOD = "Bidding method";

    /**
     * 专家评分-专家维护
     */
    public static final String EVALUATE_EXPERT = "EvaluateExpert";

    /**
     * 专家评分-评分要素维护
     */
    public static final String EVALUATE_INDICATE = "Evaluate Indicate";

    /**
     * 澄清函
     */
    public static final String CLARIFY = "Clarify";

    /**
     * 专家评分-评分要素分配
     */
    public static final String EVALUATE_INDICATE_ASSIGN = "Evaluate Indicate Assign";

    /**
     * 评标汇总
     */
    public static final String EVALUATE_SUMMARY = "Evaluate Summary";

    /**
     * 组长澄清通知
     */
    public static final String CLARIFY_NOTIFY = "Clarify Notify";

    /**
     * 专家澄清通知
     */
    public static final String EXPERT_CLARIFY = "Expert Clarify";

    /**
     * 评审澄清问题
     */
    public static final String CLARIFY_ISSUE = "Clarify Issue";

    /**
     * 报价模板动态列
     */
    public static final String QUOTATION_COLUMN = "Quotation Column";

    /**
     * 多币种汇率
     */
    public static final String EXCHANGE_RATE = "Exchange Rate";

    /**
     * 通用刷新
     */
    public static final String COMMON_REFRESH = "Common Refresh";

    /**
     * 保证金头表
     */
    public static final String EXPENSES_HEADER = "expenses header";

    /**
     * The Docket arrives through constructor injection, so the tags are added once, while this
     * bean is being created, to the instance Spring supplies.
     */
    @Autowired
    public ShareSwaggerApiConfig(Docket docket){
        // Every constant above appears here exactly once, in an order different from the
        // declarations, for example EXCHANGE_RATE comes last. A new constant gets a description
        // only if it is also added to this list.
        docket.tags(new Tag(SOURCE_TEMPLATE, "寻源模板"),
                new Tag(SOURCE_EXPERT_REQ_ACTIONS, "专家注册申请操作记录"),
                new Tag(SOURCE_EXPERT_REQS, "专家注册申请"),
                new Tag(SOURCE_EXPERT, "专家注册库"),
                new Tag(SOURCE_EXPERT_ACHIEVEMENT, "专家库专家成果"),
                new Tag(SOURCE_EXPERT_ATTACHMENT, "专家库附件行"),
                new Tag(SOURCE_EXPERT_CAREER, "专家库职业履历"),
                new Tag(SOURCE_EXPERT_FIELD, "专家库专家领域"),
                new Tag(SOURCE_EXPERT_EDUCATION, "专家库教育经历"),
                new Tag(SOURCE_EXPERT_ACHV_REQ, "专家注册申请专家成果"),
                new Tag(SOURCE_EXPERT_ATTACHMENT_REQ, "专家注册申请附件行"),
                new Tag(SOURCE_EXPERT_CAREER_REQ, "专家注册申请职业履历"),
                new Tag(SOURCE_EXPERT_FIELD_REQ, "专家注册申请专家领域"),
                new Tag(SOURCE_EXPERT_EDUCATION_REQ, "专家注册申请教育经历"),
                new Tag(SCORING_ELEMENTS, "专家评分要素"),
                new Tag(SOURCE_SCORE_TMPL, "评分模板"),
                new Tag(SCORE_TMPL_ASSIGN, "评分模板分配要素"),
                new Tag(SUB_ACCOUNT_LOV, "子账户lov"),
                new Tag(SOURCE_PREQUAL, "资格审查"),
                new Tag(RISK_SCAN, "风险扫描"),
                new Tag(SUPPLIER_PREQUAL, "供应商资格预审申请"),
                new Tag(SOURCE_PROJECT, "项目"),
                new Tag(PROJECT_BID_PLAN, "招标计划"),
                new Tag(PROJECT_BID_PLAN_LN, "招标计划行"),
                new Tag(PROJECT_BID_PLAN_SNAP, "招标计划快照"),
                new Tag(PROJECT_BID_PLAN_LN_SNAP, "招标计划行快照"),
                new Tag(SOURCE_PROJECT_PUR_AGENT, "项目采购负责人"),
                new Tag(EVALUATE_EXPERT, "专家评分-专家维护"),
                new Tag(EVALUATE_INDICATE, "专家评分-评分要素维护"),
                new Tag(BIDDING_METHOD, "招投标方法"),
                new Tag(EVALUATE_INDICATE_ASSIGN, "专家评分-评分要素分配"),
                new Tag(EVALUATE_SUMMARY, "评标汇总"),
                new Tag(EXPERT_CLARIFY, "专家澄清通知"),
                new Tag(CLARIFY_NOTIFY, "组长澄清通知"),
                new Tag(CLARIFY_ISSUE, "评审澄清问题"),
                new Tag(USER_UNIT, "用户部门"),
                new Tag(QUOTATION_COLUMN, "报价模板动态列"),
                new Tag(CLARIFY, "澄清函"),
                new Tag(COMMON_REFRESH, "通用刷新"),
                new Tag(EXPENSES_HEADER, "保证金"),
                new Tag(EXCHANGE_RATE, "多币种汇率")
        );
    }


}
