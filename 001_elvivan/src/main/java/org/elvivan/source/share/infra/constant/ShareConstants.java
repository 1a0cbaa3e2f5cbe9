/*
 * Holds the fixed codes the sourcing module compares against: status and category codes, message
 * and error keys, coding-rule codes, event codes, map keys and format templates. Every value is a
 * static field grouped into nested holder types, so callers reach one by its path, such as
 * ShareConstants.ProjectStatus.NEW, and never create an object. The String and int fields set from
 * literals are compile-time constants that the compiler copies into each class that reads them, so
 * a changed value reaches a caller only once that caller is recompiled. Many groups repeat the
 * same literal under different names. Because comparisons go by value, those copies stay
 * interchangeable only while their literals match.
 */
package org.elvivan.source.share.infra.constant;

/**
 * Outer holder whose only constructor is private, so it has no instances. Each nested group is
 * read through its static path instead.
 */
public class ShareConstants {

  public static final String PLATFORM_SERVICE_NAME = "hzero-platform";

  /**
   * Word pair for link text, one per language. The CN value holds Chinese characters and the EN
   * value holds the English word, so pick the one that matches the language of the surrounding
   * text.
   */
  public static final String LINK_ADDRESS_CN = "此处";
  public static final String LINK_ADDRESS_EN = "here";
  /**
   * Holds the scheme together with its two slashes. Text appended after it should therefore begin
   * at the host name and not with another slash.
   */
  public static final String LINK_ADDRESS_PREFIX = "http://";

  public static final String SOURCE_PROJECT_APPROVAL = "SOURCE_PROJECT";
  /**
   * A single bucket name kept apart from the two names in BucketName. Nothing here chooses between
   * them, so that choice is left to each caller.
   */
  public static final String BUCKET_NAME = "srm-source";

  /**
   * Uses the same dotted "SSRC." form as the CodeRule and MessageCode entries. Only its exact text
   * matters to whatever resolves it.
   */
  public static final String EXPERT_PW_BACK = "SSRC.EXPERT_PW_BACK";

  private ShareConstants() {
  }

  /**
   * Locale codes in language_COUNTRY form with an underscore, so "zh-CN" with a hyphen would not
   * equal ZH. As a non-static inner class it could only be built through a ShareConstants
   * instance, and the private outer constructor keeps that from happening outside this class.
   */
  public final class Language {
    private Language() {
    }

    public static final String EN = "en_US";
    public static final String ZH = "zh_CN";
  }

  /**
   * Process status values at plan level. The Ln groups that follow hold line-level values, and
   * "NEW" appears in all three with the same literal, so a bare "NEW" string cannot tell a plan
   * from a line or an operation.
   */
  public final class ProjectBidPlanProcessStatus {
    public static final String NEW = "NEW";
    public static final String RELEASED = "RELEASED";
    public static final String BEGIN_PRETRIAL = "BEGIN_PRETRIAL";
    public static final String BEGIN_CHECK = "BEGIN_CHECK";
  }

  public final class ProjectBidPlanLnProcessStatus {
    public static final String NEW = "NEW";
    public static final String SUBMITTED = "SUBMITTED";
    public static final String APPROVED = "APPROVED";
    public static final String REJECTED = "REJECTED";
  }

  /**
   * Operation marks for a plan line. NONE is a value of its own, not an absent one, so a null
   * field and NONE are different cases for any check.
   */
  public final class ProjectBidPlanLnOperationStatus {
    public static final String NEW = "NEW";
    public static final String UPDATE = "UPDATE";
    public static final String CANCEL = "CANCEL";
    public static final String NONE = "NONE";
  }

  /**
   * BID and RFX here are the same literals as in SourceTemplate.CategoryType,
   * Prequal.PrequalCategory and NoticeRuleSourceFrom. A value taken from one of these groups
   * therefore equals the matching value in the others.
   */
  public static class SourceCategory {
    public static final String BID = "BID";
    public static final String RFX = "RFX";
  }

  public static class SubjectMatterRule {
    public static final String PACK = "PACK";
    public static final String NONE = "NONE";
  }

  /**
   * Mixes a Chinese text value with a numeric string, and both are compared as text.
   */
  public static class CheckField {

    private CheckField() {
    }

    public static final String OUT_OF_RANGE = "超过范围";
    /**
     * Zero held as text, for checks on numbers stored as strings. Under String.equals, "0.00" or "
     * 0" would not equal it, so callers must normalise a value before comparing.
     */
    public static final String STRING_ZERO = "0";
  }

  public static class AESKey {
    private AESKey() {
    }

    public static final String KEY = "AES_KEY_PLACEHOLDER";
  }

  /**
   * Same literals as the first two values of ProjectBidPlanProcessStatus, but kept as a separate
   * group.
   */
  public static class ProjectStatus {
    public static final String NEW = "NEW";
    public static final String RELEASED = "RELEASED";
  }

  /**
   * Unlike almost every other group, these values are lowercase. String.equals is case-sensitive,
   * so "MONEY" would not match MONEY.
   */
  public static class FloatType {
    public static final String MONEY = "money";
    public static final String RATIO = "ratio";
  }

  /**
   * Fields declared in an interface are implicitly public, static and final, so these read the
   * same way as the class constants around them.
   */
  public interface Symbol {
    /**
     * A Chinese enumeration comma used as a list separator. For example, joining "A" and "B" with
     * it gives "A、B", with no space added.
     */
    String PAUSE = "、";
    /**
     * Flag strings "Y" and "N". SourceTemplate.LatestFlag reuses the same two literals, so
     * Symbol.Y equals LatestFlag.LATEST.
     */
    String Y = "Y";
    String N = "N";
  }

  public static class SourceTemplate {

    private SourceTemplate() {
    }

    public static class LatestFlag {
      private LatestFlag() {
      }

      /**
       * Three-valued flag. PARENT adds "P" beside the usual "Y" and "N", so code that treats the
       * flag as a yes/no switch must decide how "P" falls.
       */
      public static final String PARENT = "P";
      public static final String LATEST = "Y";
      public static final String LAPSED = "N";
    }

    public static class TemplateStatus {
      private TemplateStatus() {
      }

      public static final String PENDING = "PENDING";
      public static final String RELEASED = "RELEASED";
    }

    public static class CategoryType {
      private CategoryType() {
      }

      /**
       * Four category codes. BID and RFX repeat the top-level SourceCategory literals, while RFQ
       * and RFA exist only here.
       */
      public static final String RFQ = "RFQ";
      public static final String RFA = "RFA";
      public static final String BID = "BID";
      public static final String RFX = "RFX";
    }

    public static class BidRuleType {
      private BidRuleType() {
      }

      public static final String NONE = "NONE";
      public static final String DIFF = "DIFF";
    }

    public static class ExpertScoreType {
      private ExpertScoreType() {
      }

      /**
       * NONE sits beside the two scoring modes as an explicit value, so a null setting and NONE
       * are separate cases.
       */
      public static final String NONE = "NONE";
      public static final String ONLINE = "ONLINE";
      public static final String OFFLINE = "OFFLINE";
    }

    public static final class SourceMethod {
      private SourceMethod() {
      }

      public static final String INVITE = "INVITE";
      public static final String OPEN = "OPEN";
      public static final String ALL_OPEN = "ALL_OPEN";
    }

    public static class SourceQualificationType {
      private SourceQualificationType() {
      }

      /**
       * PRE_POST is a literal of its own, not a joining of PRE and POST. A plain equals check
       * against PRE will not match PRE_POST, so code covering both stages needs to test it
       * separately.
       */
      public static final String NONE = "NONE";
      public static final String PRE = "PRE";
      public static final String POST = "POST";
      public static final String PRE_POST = "PRE_POST";

    }

    public static class OpenBidOrder {

      private OpenBidOrder() {
      }

      /**
       * Three opening orders held as plain codes. Their names alone say nothing about how each
       * order is carried out.
       */
      public static final String SYNC = "SYNC";
      public static final String TECH_FIRST = "TECH_FIRST";
      public static final String BUSINESS_FIRST = "BUSINESS_FIRST";
    }

    public static class AuctionDirection {
      /**
       * Holds NONE beside the two directions, so a check must handle the case where no direction
       * applies.
       */
      public static final String FORWARD = "FORWARD";
      public static final String REVERSE = "REVERSE";
      public static final String NONE = "NONE";
    }

    public static class SourceType {
      private SourceType() {
      }

      /**
       * Shares the nested name SourceType with ScoreIndic.SourceType, and MANUAL has the same
       * literal in both. Imports or references need the outer class name to tell the two apart.
       */
      public static final String MANUAL = "MANUAL";
      public static final String DEMAND_POOL = "DEMAND_POOL";
      public static final String COPY = "COPY";
    }

    public static class ReleaseApproveType {
      private ReleaseApproveType() {
      }

      /**
       * EXTERNAL holds "EXT", not "EXTERNAL", while Expert.ExpertType.EXTERNAL holds "EXTERNAL".
       * The two fields share a name but never compare equal, so always compare against the
       * constant rather than a retyped word.
       */
      public static final String SELF = "SELF";
      public static final String WFL = "WFL";
      public static final String EXTERNAL = "EXT";
      /**
       * Integer flags kept in the same group as the approval codes: 0 for no and 1 for yes,
       * compared as ints and not as strings.
       */
      public static final int CONTINUOUS_QUOTATION_NO = 0;
      public static final int CONTINUOUS_QUOTATION_YES = 1;

    }

    public static class SourcePriceCategory {
      private SourcePriceCategory() {

      }

      public static final String STANDARD = "STANDARD";
      public static final String SAMPLE = "SAMPLE";
    }
  }

  /**
   * Prequalification codes. PrequalLineStatus and PrequalLine below hold the same four literals in
   * a different order.
   */
  public static class Prequal {

    private Prequal() {
    }

    /**
     * Uses the literal "SUBMITED" exactly as written here. A check built from a retyped word only
     * matches if the spelling is the same, so compare against the constant.
     */
    public static class PrequalLineStatus {
      private PrequalLineStatus() {
      }

      public static final String NEW = "NEW";
      public static final String SUBMITED = "SUBMITED";
      public static final String REFUSED = "REFUSED";
      public static final String APPROVED = "APPROVED";
    }

    public static class PrequalStatus {

      private PrequalStatus() {
      }

      /**
       * Two-valued result with the same literals as ScoreLine.PassStatus, so values from either
       * group compare equal.
       */
      public static final String NO_APPROVED = "NO_APPROVED";
      public static final String APPROVED = "APPROVED";
    }

    public static class ReviewMethod {
      private ReviewMethod() {
      }

      public static final String QUALIFIED = "QUALIFIED";
      public static final String LIMITED_QUANTITY = "LIMITED_QUANTITY";
    }

    public static class PrequalCategory {
      private PrequalCategory() {
      }

      /**
       * Same BID and RFX literals as the top-level SourceCategory.
       */
      public static final String BID = "BID";
      public static final String RFX = "RFX";
    }

    public static class PrequalLine {
      private PrequalLine() {
      }

      public static final String NEW = "NEW";
      public static final String SUBMITED = "SUBMITED";
      public static final String APPROVED = "APPROVED";
      public static final String REFUSED = "REFUSED";
    }
  }

  public static class Expert {
    private Expert() {
    }

    public static class UserRole {
      private UserRole() {
      }

      /**
       * A lowercase level value. Case-sensitive comparison means "ORGANIZATION" would not match
       * it.
       */
      public static final String ASSIGN_LEVEL_ORGANIZATION = "organization";
      /**
       * Includes the leading plus sign. Joining it to a national number gives the international
       * form without adding another '+'.
       */
      public static final String INTERNATIONAL_TEL_CODE = "+86";
    }

    public static class ExpertType {
      public static final String EXTERNAL = "EXTERNAL";
      public static final String INTERNAL = "INTERNAL";
    }

    public static class SourceExpertReqStatus {
      /**
       * The same literal as ExpertRepStatus.CANCELLED, so either constant matches a cancelled
       * value.
       */
      public static final String REP_STATUS_CANCELLED = "CANCELLED";
    }

    public static class ExpertRepStatus{
      private ExpertRepStatus() {
      }

      /**
       * Five statuses, including CANCELLED. The last four are also found, under other names, in
       * the evaluation groups further down.
       */
      public static final String NEW = "NEW";
      public static final String SUBMITTED = "SUBMITTED";
      public static final String APPROVED = "APPROVED";
      public static final String REJECTED = "REJECTED";
      public static final String CANCELLED = "CANCELLED";


    }

    public static class ExpertCategory {
      private ExpertCategory() {
      }

      /**
       * The same three literals as the category fields of EvaluateIndic, so values move between
       * the two groups unchanged.
       */
      public static final String BUSINESS = "BUSINESS";
      public static final String TECHNOLOGY = "TECHNOLOGY";
      public static final String BUSINESS_TECHNOLOGY = "BUSINESS_TECHNOLOGY";


    }

    public static class EvaluateStatus {
      /**
       * Same four literals as the EXPERT_STATUS_* fields of EvaluateExpert.
       */
      public static final String NEW = "NEW";
      public static final String SUBMITTED = "SUBMITTED";
      public static final String APPROVED = "APPROVED";
      public static final String REFUSED = "REFUSED";

    }
  }

  public static class PrLine {
    public static final String PR_LINE_STATUS_CODE = "ASSIGNED";
  }

  public static class Monitor {
    private Monitor() {
    }

    /**
     * SUCCESS_STATUS is a five-character string. It is compared as text, so a numeric 0 or the
     * string "0" would not match it.
     */
    public static final String MONITOR_CODE = "SSLM";
    public static final String SUCCESS_STATUS = "00000";
  }

  public static class ScoreIndic {
    private ScoreIndic() {
    }

    /**
     * SCORE and PASS are defined three times: in this nested group, as fields of ScoreIndic
     * itself, and in the top-level IndicateType. All three hold the same literals.
     */
    public static class IndicateType {
      public static final String SCORE = "SCORE";
      public static final String PASS = "PASS";

    }

    public static class SourceType {
      public static final String TEMPLATE = "TEMPLATE";
      public static final String MANUAL = "MANUAL";
      public static final String TEMPLATE_MANUAL = "TEMPLATE_MANUAL";

    }

    public static class IndicateLevel {
      /**
       * Levels are written as the words ONE and TWO, not as digits, so a numeric level must be
       * mapped to these words before comparing.
       */
      public static final String ONE = "ONE";
      public static final String TWO = "TWO";

    }

    public static final String SCORE = "SCORE";
    public static final String PASS = "PASS";
    /**
     * An error key kept beside the indicator codes instead of in ErrorCode. It is still resolved
     * by its exact text.
     */
    public static final String SCORE_CODE_DUPLICATION = "error.score_code_duplication";
  }

  public static class IndicateType {
    private IndicateType() {
    }

    public static final String PASS = "PASS";
    public static final String SCORE = "SCORE";
  }

  public static class EvaluateIndic {
    private EvaluateIndic() {

    }

    /**
     * The weight total as a whole number, 100. For example, two groups weighted 60 and 40 add up
     * to it exactly, while 60 and 30 fall short by 10.
     */
    public static int MAX_WEIGHT_SUM = 100;
    public static final String BID = "BID";
    public static final String BUSINESS = "BUSINESS";
    public static final String TECHNOLOGY = "TECHNOLOGY";
    public static final String BUSINESS_TECHNOLOGY = "BUSINESS_TECHNOLOGY";
    /**
     * The literal "NO" is a separate code from the flag "N" in Symbol, so the two never compare
     * equal.
     */
    public static final String NO = "NO";
  }

  public static class CodeRule {
    private CodeRule() {
    }

    /**
     * Coding-rule identifiers, all in the "SSRC." dotted form. Each one must be unique, because a
     * lookup by code returns whichever rule carries that exact text.
     */
    public static final String TEMPLATE_NUM = "SSRC.TEMPLATE_NUM";
    public static final String SSRC_EXPERT_REQ_NUM = "SSRC.EXPERT_REQ_NUM";
    public static final String PROJECT_CODE = "SSRC.PROJECT_NUM";
    public static final String CLARIFY_NUM = "SSRC.CLARIFY_NUM";
    public static final String EXPERT_CLARIFY_NUM = "SSRC.EXPERT_CLARIFY_NUM";
    public static final String CLARIFY_NOTIFY_NUM = "SSRC.CLARIFY_NOTIFY_NUM";
    public static final String PRICE_LIBRARY_DOC_NUM = "SSRC.PRICE_LIBRARY_DOC_NUM";
    /**
     * Holds "SSRC.SOURCE_PROJECT_NUM", a different code from PROJECT_CODE, whose value is
     * "SSRC.PROJECT_NUM". The two rules do not share a sequence.
     */
    public static final String SOURCE_PROJECT_NUM = "SSRC.SOURCE_PROJECT_NUM";
    public static final String EXPENSES_NUM = "SSRC.EXPENSES_NUM";



  }

  /**
   * Message keys, not display text: whatever resolves them matches on the exact string. Most
   * values start with "error.", but several do not, so build no key by adding a prefix.
   */
  public final class ErrorCode {

    public static final String ERROR_REPEAT_CODE_OR_NAME = "error.repeat_code_or_name";
    public static final String ERROR_PROJECT_REPEAT_CODE = "error.project_repeat_code";
    public static final String ERROR_PREQUAL_NUMBER_REPEAT = "error.prequal_number_repeat";
    public static final String ERROR_CONTACT_INFO = "error.contact_info";
    public static final String ERROR_SCORE_INDICATE = "error.score_indicate";
    public static final String ERROR_PREQUAL_NUMBER_LEADER_ONLY = "error.prequal_number_leader_only";
    public static final String ERROR_PROJECT_STATUS = "error.project_status";
    public static final String ERROR_CLARIFY_ISSUE_NO_ANSWER = "error.clarify_issue.no_answer";

    public static final String ERROR_BID_PLAN_NOT_MODIFY = "error.bid_plan.not_modify";
    public static final String ERROR_PROJECT_RELEASE_STATUS = "error.project_released_status";

    public static final String ERROR_PREQUAL_END_DATE_LESS_NOW = "error.prequal_end_date_less_now";

    public static final String SUPPLIER_PREQUAL_NOT_PAYMENT = "error.supplier_prequal_not_payment";

    public static final String ERROR_PREQUA_NO_BID_HEADER = "error.prequa_no_bid_header";

    public static final String ERROR_SUP_QUOTATION_DETAIL = "error.sup_quotation_detail";

    public static final String ERROR_EVLUATE_INDIC_SCORE = "error.evluate_indic_score";

    public static final String ERROR_ROUND_QUOTATION_END_DATE = "error.round_quotation_end_date";

    public static final String ERROR_ESTIMATED_DATE = "error.estimated_date";

    public static final String ERROR_BUSINESS_APV_METHOD = "error.business_apv_method";

    public static final String ERROR_ITEM_NOT_NULL = "error.item_not_null";

    public static final String ERROR_PR_MERGE_RULE = "error.pr_merge_rule";

    public static final String ERROR_PROJECT_BID_PLAN_REPEAT = "error.project_bid_plan.repeat";

    public static final String PLEASE_MODIFY_AND_SUBMIT_AGAIN = "please.modify.and.submit.again";

    public static final String ERROR_BID_PLAN_NOT_DELETE = "error.bid_plan.not_delete";

    public static final String ERROR_TEMPLATE_RELEASED  = "error.template.has_been_released";

    public static final String ERROR_CHECK_TEMPLATE_CODE = "error.check.template.code";

    public static final String ERROR_PREQUAL_END_DATE = "error.prequal_end_date";

    public static final String ERROR_PREQUAL_END_DATE_BID = "error.prequal_end_date_bid";

    public static final String ERROR_PREQUAL_END_DATE_IS_NULL = "error.prequal_end_date_is_null";

    public static final String ERROR_PREQUAL_END_DATE_THEN_BID_END_DATE = "error.prequal_end_date_then_bid_end_date";

    public static final String ERROR_PREQUAL_SCORE_ASSIGN_REPEAT = "error.prequal_score_assign_repeat";

    public static final String ERROR_INDIC_MAX_MIN_SCORE_IS_NOT_NULL = "error.indic_max_min_score_is_not_null";

    public static final String ERROR_PREQUAL_QUALIFIED_LIMIT = "error.prequal_qualified_limit";

    /**
     * From here several keys use dots between words and no "error." prefix. They are still looked
     * up exactly as written.
     */
    public static final String PREQUAL_HEADER_ID_ERROR = "prequal.header.id.error";
    public static final String PREQUAL_REMARK_ERROR = "prequal.remark.error";
    public static final String PREQUAL_LINE_ID_ERROR = "prequal.line.id.error";
    public static final String PREQUAL_HEADER_NOT_FOUND = "prequal.header.not.found";
    public static final String PREQUAL_DETAIL_SCORE_NOT_FOUND = "prequal.detail.score.not.found";
    public static final String PREQUAL_DETAIL_APPROVED_STATUS_NULL = "prequal.detail.approved.status.null";
    public static final String APPROVAL_MORE_THAN_LIMIT = "approval.more.than.limit";
    public static final String APPROVAL_DETAIL_SCORE_OUT = "approval.detail.score.out";

    /**
     * The constant names and the key text differ in wording, for example SUPPLIER_PREQUAL_TIMEOUT
     * holds "error.prequal_date.end". Search by the value when tracing a message.
     */
    public static final String SUPPLIER_PREQUAL_REMARK     = "error.application_remark.not_null";
    public static final String SUPPLIER_PREQUAL_TIMEOUT    = "error.prequal_date.end";

    public static final String PREQUAL_END_TIME_BIGGER_OR_SMALLER = "error.prequal_end_date_bigger_or_smaller";

    public static final String ERROR_SAVE_EXPERT_REP_STATUS = "error.save_expert_rep_status";
    public static final String ERROR_CHECK_EXPERT_REP_STATUS = "error.check_expert_rep_status";

    public static final String ERROR_CHECK_MAIL = "error.check_mail";
    public static final String ERROR_CHECK_MOBILE_PHONE = "error.check_mobile_phone";
    public static final String ERROR_IAM_CREATE_USER  = "error.create_user";
    public static final String ERROR_IAM_ASSIGN_EXPERT_ROLE = "error.assign_expert_role";

    public static final String ERROR_MIN_MAX_SCORE = "error.min_max_score";
    public static final String ERROR_DEFAULT_SCORE_MUST = "error.default_score_must";
    public static final String ERROR_SCORE_SCOPE = "error.score_scope";
    public static final String ERROR_QUALIEDSCORE_MUST = "error.qualiedscore_must";

    public static final String ERROR_SCORE_NEED_WEIGHT = "error.score_need_weight";
    public static final String ERROR_PASS_NOT_NEED_WEIGHT = "error.pass_not_need_weight";

    public static final String ERROR_PREQUAL_FILE_EXPENSE  = "error.prequal_file_expense";
    public static final String ERROR_CANDIDATE_SUGGESTION  = "error.candidate_suggestion";

    public static final String ERROR_USER_NOT_EVALUATE_LEADER  = "error.user_not_evaluate_leader";
    public static final String ERROR_USER_NOT_TEAM_LEADER  = "error.user_not_team_leader";
    public static final String LINEAPPROVEDSTATUS_NULL = "line.approved.status.null";

    public static final String ERROR_OPEN_BID_ORDER  = "template.open_bid_order.error";
    public static final String ERROR_OPEN_BID  = "open_bid.error";

    public static final String ERROR_DEFER_PERIOD  = "template.defer_period.error";
    public static final String ERROR_DEFER_DURATION  = "template.defer_duration.error";
    public static final String ERROR_RFA_AUCTION_DIRECTION  = "error.rfa_auction_direction";
    public static final String ERROR_MIN_VENDOR_NUMBER  = "template.min_vendor_number.error";
    public static final String ERROR_MAX_VENDOR_NUMBER  = "template.max_vendor_number.error";
    /**
     * This value is a plain English sentence with spaces rather than a dotted key, so a lookup
     * that finds no entry for it would show the sentence itself.
     */
    public static final String THE_START_OR_END_TIME_CANNOT_BE_NULL  = "the start or end time cannot be null";


    public static final String ERROR_NOT_DELETED_CANCELLED = "error.not_delete_cancel";
    public static final String ERROR_CHECK_MOBILE_PHONE_AND_EMAIL = "error.check_mobile_phone_and_email";
    public static final String ERROR_OPENER_REPEAT = "error.opener_repeat";
    public static final String ERROR_CODE_ALREADY_EXISTS = "error.code_already_exists";
    public static final String ERROR_DATA_NOT_EXISTS = "error.data_not_exists";
    public static final String USER_NOT_OPENER_ERROR = "user.is.not.opener.error";
    public static final String USER_OPENED_ERROR = "user.has.opened.error";
    public static final String OPEN_PW_ERROR = "error.wrong_open_pw";
    public static final String USER_UNOPEN_PW_ERROR = "user.not.opend.password.error";
    public static final String ERROR_EVALUATE_INDICATE_EXISTED = "error.evaluate_indicate_existed";
    public static final String ERROR_EVALUATE_INDICATE_SCORE = "error.evaluate_indicate_score";
    public static final String ERROR_EVALUATE_EXPERT_EXISTED = "error.evaluate_expert_existed";

    public static final String ERROR_INCOMPLETE_DATA_FILLING = "error.incomplete_data_filling";

    public static final String ERROR_EVALUATE_LEADER_FLAG_REPEAT  = "error.evaluate_leader_flag_repeat";
    public static final String ERROR_NOT_DIFF_LEADER_FLAG_IS_ONLY_ONE  = "error.not_diff_leader_flag_is_only_one";
    public static final String ERROR_LEADER_FLAG_AT_LEAST_ONE  = "error.leader_flag_at_least_one";
    public static final String ERROR_BUSINESS_OR_TECHNOLOGY_WEIGHT  = "error.business_or_technology_weight";
    public static final String ERROR_EVALUATE_INDICATE_CAN_NOT_NULL  = "error.evaluate_indicate_can_not_null";
    public static final String ERROR_PRE_RFX_FILE_CAN_NOT_BE_NULL  = "error.pre_bid_file_can_not_be_null";
    public static final String ERROR_BUSINESS_WEIGHT_NOT_NULL_AND_INDICATE_AT_LEAST_ONE  = "error.business_weight_not_null_and_indicate_at_least_one";
    public static final String ERROR_TECHNOLOGY_WEIGHT_NOT_NULL_AND_INDICATE_AT_LEAST_ONE  = "error.technology_weight_not_null_and_indicate_at_least_one";
    /**
     * Three weight-total keys: one for the combined case and one each for the business and
     * technology groups. The literal 100 they name matches EvaluateIndic.MAX_WEIGHT_SUM.
     */
    public static final String ERROR_NONE_DIFF_WEIGHT_SUM_IS_NOT_EQUAL_TO_HUNDRED  = "error.none_diff_weight_sum_is_not_equal_to_hundred";
    public static final String ERROR_BUSINESS_WEIGHT_SUM_IS_NOT_EQUAL_TO_HUNDRED  = "error.business_weight_sum_is_not_equal_to_hundred";
    public static final String ERROR_TECHNOLOGY_WEIGHT_SUM_IS_NOT_EQUAL_TO_HUNDRED  = "error.technology_weight_sum_is_not_equal_to_hundred";
    public static final String ERROR_SYNC_DIFF_IS_ONLY_ONE_LEADER  = "error.sync_diff_is_only_one_leader";
    public static final String ERROR_DIFF_NOT_SYNC_ONE_LEADER_PER_GROUP  = "error.diff_not_sync_one_leader_per_group";

    public static final String DATA_TYPE_NOT_SUPPORTED  = "error.data_type_not_support";
    public static final String MOUDLE_CON_NOT_NULL  = "error.moudle_can_not_null";

    public static final String ERROR_CLARIFY_UPDATE_FAILED = "error.clarify_update_failed";
    public static final String ERROR_CLARIFY_DELETE_FAILED = "error.clarify_delete_failed";
    public static final String ERROR_CLARIFY_RELEASE_FAILED = "error.clarify_release_failed";
    /**
     * These two keys join their words with underscores only, with no dot after "error". A lookup
     * that expects "error." would not find them.
     */
    public static final String ERROR_CLARIFY_CONTEXT_TOO_LONG = "error_clarify_context_too_long";
    public static final String ERROR_CLARIFY_END_MUST_SMALLER_THAN_SYSTEM_DATE = "error_clarify_end_time_must_smaller_then_system_date";
    public static final String ERROR_ISSUElINE_CITE_FAILED = "error.issueLine.cite_failed";
    public static final String CAN_NOT_SAVE_OR_SUBMIT_STATUE = "error.can_not_save_or_submit_status";
    public static final String CAN_NOT_DELETE_STATUS = "error.does_not_support_delete_status";
    public static final String ISSUE_SAVE_ERROR = "error.issue.save_code";
    public static final String BLANK_REQUEST_PARAM = "error.blank_request_param";
    public static final String BEYOND_MAX_ISSUE_LINE_NUM = "error.beyond_max_issue_line_num";
    public static final String CLARIFY_TYPE_OR_DESCRIPTION_CAN_NOT_BE_NULL = "error.clarify_type_or_description_can_not_be_null";
    public static final String ERROR_CLARIFY_REPLY_END_DATE_IS_OUT = "error.clarify_repaly_end_date_is_out";
    public static final String SOURCE_ID__OR_SOURCE_TYPE_OR_SUPPLIER_COMPANY_ID_CAN_NOT_BE_NULL = "error.source_id_or_source_type_or_supplier_company_id_can_not_be_null";
    /**
     * Several keys from here on carry no "error" prefix at all and are bare underscore words.
     */
    public static final String EVALUATE_SCORE_ID_CAN_NOT_BE_NULL = "evaluate_score_id_can_not_be_null";
    public static final String ISSUE_LINE_CAN_NOT_BE_NULL = "error.issue_line_can_not_be_null";

    public static final String STILL_EXPERT_NOT_SUBMIT = "still_expert_not_submit";
    public static final String ERROR_EXPERT_CAN_NOT_EVALUATE_SOURCE = "error_expert_can_not_evaluate_source";
    // 基础评分专家投标评分单状态不为“未评标”问题
    public static final String ERROR_SCORED_STATUS_IS_SCORED_CAN_NOT_EVALUATE  = "error_scored_status_is_scored_can_not_evaluate";
    // 基础预审评分专家投标评分单状态不为“未评标”问题
    public static final String ERROR_SCORED_STATUS_IS_NEW_CAN_NOT_EVALUATE = "error_scored_status_is_new_can_not_evaluate";
    public static final String ERROR_EXPERT_STATUS_IS_NEW_CAN_NOT_EVALUATE = "error_expert_status_is_new_can_not_evaluate";
    public static final String EXPERT_NOT_SCORE = "expert_not_score";
    // 业务风险、技术风险、投标评分才需要权重值
    public static final String SCORE_WEIGHT_NECESSARY = "score_weight_necessary";
    public static final String ONLY_EXPERT_LEADER_PERMISSION = "only_expert_leader_permission";
    // 非采信企业，未通过供应商进行风险扫描
    public static final String ERROR_ENTERPRISE_CAN_NOT_RISK_SCAN = "error_enterprise_can_not_risk_scan";

    public static final String ERROR_CALLING_THIRED_PARTY_INTERFACE = "error.error_calling_third_party_interface";

    public static final String BUSINESS_WEIGHT_NOT_NULL = "business_weight_not_null";
    public static final String TECHNOLOGY_WEIGHT_NOT_NULL = "technology_weight_not_null";
    public static final String SAME_TEAM_SAME_WEIGHT = "same_team_same_weight";
    /** 采购申请下调备案需求总量小于已下达采购合同单的汇总数量，下调失败！ **/
    public static final String FAILURE_RELEASE_PURCHASE_APPLICATION = "failure_release_purchase_application";
    /** 采购执行行信息不存在！ **/
    public static final String ERROR_PURCHASE_EXECUTION_LINE = "error.purchase_execution_line";
    /** 寻源模板Id不存在! **/
    public static final String ERROR_SOURCE_TEMPLATE_ID_NOT_FOUND = "error.source_template_id_not_found";
    public static final String ERROR_PRLINE_IS_AT_LEAST_ONE = "error_prline_is_at_least_one";
    public static final String ERROR_INET_ADDRESS = "error.inet_address";
    public static final String ERROR_REMOTE_CALL_FAILED = "error.remote_call_failed";

    public static final String ERROR_EXPERT_EVALUATION_NOTFOUND = "error.expert_evaluation_notfound";
    public static final String ERROR_ROUND_DEADLINE_IS_NOT_REACHED = "error.round_deadline_is_not_reached";

    public static final String ERROR_ROUND_QUOTATION_NOT_INITIATED = "error.error_round_quotation_not_initiated";
    public static final String ERROR_ROUND_QUOTATION_NOT_CLOSE = "error.error_round_quotation_not_close";

    //供应商平台feign接口异常
    public static final String ERROR_FEIGN = "error.error_feign";

    public static final String ERROR_DEADLINE_FOR_QUOTATION_HAS_BEEN_CLOSED = "error.deadline_for_quotation_has_been_closed";

    public static final String ERROR_NOT_EXISTS_WORKFLOW = "error.not_exists_workflow";

    public static final String ERROR_SOURCE_ORDER_STATISTICAL_EVENT_SEND_FAILED = "error.source_order_statistical_event_send_failed";
    //最低投标截止时间 不能设置为当前时间或当前时间之前
    public static final String ERROR_BARGAIN_DEADLINE_AFTER_NOW = "error.bargain_deadline_after_now";

    public static final String ERROR_PASS_NOT_ENABLED_DETAIL = "error.pass_not_enabled_detail";
    public static final String ERROR_NOT_EXIST_TOW_LEVEL_INDICATE = "error.not_exist_tow_level_indicate";

    public static final String SCORE_INDICATE_NUM_ERROR = "score_indicate_num.error";
    public static final String SCORE_INDICATE_NUM_DUPLICATE = "score_indicate_num_duplicate.error";
    public static final String SCORE_INDICATE_NUM_NOT_EXIST = "score_indicate_num_not_exist.error";
    public static final String SCORE_INDICATE_CODE_ERROR = "score_indicate_code.error";
    public static final String SCORE_INDICATE_CODE_DUPLICATE = "score_indicate_code_duplicate.error";
    public static final String SCORE_INDICATE_NAME_ERROR = "score_indicate_name.error";
    public static final String SCORE_INDICATE_TYPE_ERROR = "score_indicate_type.error";
    public static final String SCORE_ONE_INDICATE_CODE_ERROR = "score_one_indicate_code.error";
    public static final String SCORE_ONE_INDICATE_NAME_ERROR = "score_one_indicate_name.error";
    public static final String SCORE_ONE_INDICATE_WEIGHT_ERROR = "score_one_indicate_weight.error";
    public static final String SCORE_TWO_INDICATE_CODE_ERROR = "score_two_indicate_code.error";
    public static final String SCORE_TWO_INDICATE_NAME_ERROR = "score_two_indicate_name.error";
    public static final String SCORE_TWO_INDICATE_WEIGHT_ERROR = "score_two_indicate_weight.error";
    public static final String SCORE_DETAUIL_ENABLED_FLAG_ERROR = "score_detauil_enabled_flag.error";
    /**
     * Key text reads "score_weigh_equal_100.error", which differs from the constant name. Searches
     * for the message must use this exact text.
     */
    public static final String SCORE_WEIGHT_EQUAL_100_ERROR = "score_weigh_equal_100.error";
    public static final String SCORE_MAX_SCORE_ERROR = "score_max_score.error";
    public static final String SCORE_MIN_SCROE_ERROR = "score_min_score.error";
    public static final String SCORE_DEFAULT_SCORE_ERROR = "score_default_score.error";
    public static final String SCORE_INDICATE_TYPE_PASS_ERROR = "score_indicate_type_pass.error";
    public static final String SCORE_INDICATE_STATUS_ERROR = "score_indicate_status.error";
    /**
     * The _V, _V1 and _V2 variants are separate keys with their own text, not formatted forms of
     * the base key.
     */
    public static final String SCORE_INDICATE_STATUS_ERROR_V = "score_indicate_status_v.error";
    public static final String SCORE_INDICATE_LEVEL_ERROR = "score_indicate_level.error";
    public static final String SCORE_INDICATE_LEVEL_ERROR_V1 = "score_indicate_level_v1.error";
    public static final String SCORE_INDICATE_LEVEL_ERROR_V2 = "score_indicate_level_v2.error";

    /**
     * The extra spaces before the equals sign have no effect on the value.
     */
    public static final String ERROR_NECESSARY      = "error.necessary" ;
    public static final String ERROR_PARAM          = "error.param" ;
    public static final String ERROR_SCORE_AND_WEIGHT_CAN_NOT_NULL = "error.score_and_weight_can_not_null";
    public static final String ERROR_SUPPLIER_NOT_SCORED = "error.supplier_not_scored";

    public static final String ERROR_REQUIRED_QUANTITY_GREATER_THAN_ZERO = "error.required_quantity_greater_than_zero";

    public static final String ERROR_DATE_ALREADY_EXPORT_ERP = "error.date_already_export_erp";

    public static final String ERROR_EXPENSES_STATUS = "error.expenses_status";

    public static final String ERROR_EXPENSES_AMOUNT = "error.expenses_amount";
    public static final String ERROR_EXPENSES_PAY_STATUS = "error.expenses_pay_status";

    public static final String ERROR_NO_ANY_SCORE_ELEMENTS_CAN_BE_SCORED = "error.no_any_score_elements_can_be_scored";

  }

  /**
   * Keys are camelCase. A map filled with these keys must be read with the same case, so "userid"
   * would miss USER_ID.
   */
  public static class MessageMapKey {

    private MessageMapKey() {
    }

    public static final String PW = "password";
    public static final String ORGANIZATION_ID = "organizationId";
    public static final String USER_ID = "userId";
    public static final String LOGIN_NAME = "loginName";
    public static final String PLATFORM_URL = "platformUrl";
    public static final String COMPANY_NAME = "companyName";
    public static final String CLARIFY_NOTIFY_NUM = "clarifyNotifyNum";
    public static final String CLARIFY_NOTIFY_TITLE = "clarifyNotifyTitle";
    public static final String REPLY_END_DATE = "replyEndDate";
    public static final String CLARIFY_NUM = "clarifyNum";
    public static final String CLARIFY_TITLE = "clarifyTitle";

  }

  public static class Clarify  {
    private Clarify() {
    }

    public static final String NEW = "NEW";
    public static final String RELEASED = "RELEASED";
    /**
     * Evaluates at compile time to 524288, which is 512 times 1024. This int product stays far
     * below Integer.MAX_VALUE, so no overflow can occur.
     */
    public static final int LENGTH = 512 * 1024;
  }

  public static class IssueLine {
    private IssueLine() {
    }

    /**
     * Same four status literals as IssueHeaderStatus and IssueLineStatus below. A value from any
     * of the three groups compares equal to its namesake in the others.
     */
    public static final String NEW = "NEW";
    public static final String SUBMITTED = "SUBMITTED";
    public static final String CLARIFYING = "CLARIFYING";
    public static final String CLARIFIED = "CLARIFIED";

    /**
     * A coding-rule code in the "SSRC." form, kept here instead of in CodeRule.
     */
    public static final String ISSUE_NUM_CODE = "SSRC.ISSUE_NUM";
    /**
     * The head marker is the string "0", so a comparison must use text, not the int 0.
     */
    public static final String ISSUE_HEAD = "0";
  }

  public static class IssueHeaderStatus {
    private IssueHeaderStatus() {
    }
    public static final String NEW = "NEW";
    public static final String SUBMITTED = "SUBMITTED";
    public static final String CLARIFYING = "CLARIFYING";
    public static final String CLARIFIED = "CLARIFIED";
  }

  public static class IssueLineStatus {
    private IssueLineStatus() {
    }
    public static final String NEW = "NEW";
    public static final String SUBMITTED = "SUBMITTED";
    public static final String CLARIFYING = "CLARIFYING";
    public static final String CLARIFIED = "CLARIFIED";
  }

  public static class EvaluateSummary {
    private EvaluateSummary() {
    }

    public static class SummaryStatus {
      /**
       * Two-valued summary status whose literals repeat NEW and SUBMITTED from the issue groups.
       */
      public static final String NEW = "NEW";
      public static final String SUBMITTED = "SUBMITTED";
    }

    public static class ProgressBar {
      private ProgressBar() {
      }

      /**
       * Each stage except ROUND_QUOTATION has an RFX twin formed by adding "_RFX". For example,
       * "SCORING" plus "_RFX" gives "SCORING_RFX", which equals SCORING_RFX.
       */
      public static final String SCORING = "SCORING";
      public static final String BID_EVALUATION_PENDING = "BID_EVALUATION_PENDING";
      public static final String ROUND_QUOTATION = "ROUND_QUOTATION";
      public static final String PRE_EVALUATION_PENDING = "PRE_EVALUATION_PENDING";
      public static final String BUSINESS_SCORING = "BUSINESS_SCORING";
      public static final String TECHNOLOGY_SCORING = "TECHNOLOGY_SCORING";
      public static final String BUSINESS_SUMMARY = "BUSINESS_SUMMARY";
      public static final String TECHNOLOGY_SUMMARY = "TECHNOLOGY_SUMMARY";
      public static final String SCORING_RFX = "SCORING_RFX";
      public static final String BID_EVALUATION_PENDING_RFX = "BID_EVALUATION_PENDING_RFX";
      public static final String PRE_EVALUATION_PENDING_RFX = "PRE_EVALUATION_PENDING_RFX";
      public static final String BUSINESS_SCORING_RFX = "BUSINESS_SCORING_RFX";
      public static final String TECHNOLOGY_SCORING_RFX = "TECHNOLOGY_SCORING_RFX";
      public static final String BUSINESS_SUMMARY_RFX = "BUSINESS_SUMMARY_RFX";
      public static final String TECHNOLOGY_SUMMARY_RFX = "TECHNOLOGY_SUMMARY_RFX";
    }

  }

  public static class RoundHeaderStatus {
    /**
     * The constant names drop the underscore but the values keep it: ROUNDCHECK holds
     * "ROUND_CHECK" and ROUNDSCORING holds "ROUND_SCORING". Search by the value when tracing a
     * status.
     */
    public static final String ROUNDCHECK = "ROUND_CHECK";
    public static final String NEW = "NEW";
    public static final String ROUNDSCORE = "ROUND_SCORE";
    public static final String ROUNDCHECKING = "ROUND_CHECKING";
    public static final String ROUNDSCORING = "ROUND_SCORING";
    public static final String CLOSED = "CLOSED";
  }

  public static class EvaluateScore {
    private EvaluateScore() {
    }
    /**
     * Same three literals as the SCORED_STATUS_* fields of EvaluateExpert.
     */
    public static final String NEW = "NEW";
    public static final String SCORED = "SCORED";
    public static final String RESCORING = "RESCORING";
  }

  public static class EvaluateExpert {
    private EvaluateExpert() {
    }
    /**
     * Two status families live in one group. SCORED_STATUS_NEW and EXPERT_STATUS_NEW hold the same
     * "NEW", so a value alone cannot tell which family it came from.
     */
    public static final String SCORED_STATUS_NEW = "NEW";
    public static final String SCORED_STATUS_SCORED = "SCORED";
    public static final String SCORED_STATUS_RESCORING = "RESCORING";
    public static final String EXPERT_STATUS_NEW = "NEW";
    public static final String EXPERT_STATUS_SUBMITTED = "SUBMITTED";
    public static final String EXPERT_STATUS_APPROVED = "APPROVED";
    public static final String EXPERT_STATUS_REFUSED = "REFUSED";
  }

  public static class ClarifyNotify {
    private ClarifyNotify() {
    }

    public static class ClarifyNotifyStatus {
      private ClarifyNotifyStatus() {
      }

      /**
       * Four notice statuses. DEADLINE is a status value here, not a date.
       */
      public static final String NEW        = "NEW";
      public static final String PENDING    = "PENDING";
      public static final String ANSWERED    = "ANSWERED";
      public static final String DEADLINE   = "DEADLINE";

    }

    public static class ClarifyIssueRefeFlag {
      private ClarifyIssueRefeFlag() {
      }

      /**
       * Integer flags: 1 for yes and 0 for no. They are compared as ints, unlike the "Y"/"N"
       * strings in Symbol.
       */
      public static final int REFERENCE_FALG_YES = 1;
      public static final int REFERENCE_FALG_NO = 0;
    }

    public static class ClarifyIssueFrom {

      /**
       * The origin of an issue is marked by one of two role words, EXPERT or LEADER.
       */
      public static final String EXPERT = "EXPERT";
      public static final String LEADER = "LEADER";

    }

    public static class ClarifyIssueStatus {
      private ClarifyIssueStatus() {
      }

      /**
       * SENT is a third state after SUBMITTED. NEW and SUBMITTED repeat the literals used by the
       * issue groups.
       */
      public static final String NEW        = "NEW";
      public static final String SUBMITTED    = "SUBMITTED";
      public static final String SENT    = "SENT";

    }
  }

  public static class ProgressBarRedisKey {
    /**
     * Colon-separated keys that share the "ssrc:progress-bar" stem. The three variants add one
     * more segment, so a pattern "ssrc:progress-bar*" would match all four.
     */
    public static final String PROGRESS_BAR = "ssrc:progress-bar";
    public static final String DIFF_PROGRESS_BAR = "ssrc:progress-bar:diff";
    public static final String BUSI_FIRST_PROGRESS_BAR = "ssrc:progress-bar:business";
    public static final String TECH_FIRST_PROGRESS_BAR = "ssrc:progress-bar:technology";
  }

  public static class ScoreLine {

    public static class PassStatus {

      public static final String NO_APPROVED = "NO_APPROVED";
      public static final String APPROVED = "APPROVED";
    }

    public static class EvaluatePassStatus {

      /**
       * Three-valued outcome that stands beside the two-valued PassStatus above. The two groups
       * share no literal.
       */
      public static final String ALL_PASS = "ALL_PASS";
      public static final String PART_PASS = "PART_PASS";
      public static final String UN_PASS = "UN_PASS";
    }
  }

  public static class PriceLibrary {
    public static class PriceLibraryApprovalType {

      /**
       * WFL and EXT repeat the literals of SourceTemplate.ReleaseApproveType, but here NONE takes
       * the place of SELF.
       */
      public static final String NONE = "NONE";
      public static final String WFL = "WFL";
      public static final String EXT = "EXT";
    }

    public static class PriceLibraryDocStatus {

      /**
       * The document statuses and PriceLibraryStatus share APPROVALING and APPROVAL_REJECTED. Only
       * the library status also has NEW, RELEASE, VALID and EXPIRE.
       */
      public static final String APPROVALING = "APPROVALING";
      public static final String APPROVAL_PASS = "APPROVAL_PASS";
      public static final String APPROVAL_REJECTED = "APPROVAL_REJECTED";
    }

    public static class PriceLibraryStatus {

      public static final String NEW = "NEW";
      public static final String RELEASE = "RELEASE";
      public static final String VALID = "VALID";
      public static final String EXPIRE = "EXPIRE";
      public static final String APPROVALING = "APPROVALING";
      public static final String APPROVAL_REJECTED = "APPROVAL_REJECTED";
    }

    public static class PriceSourceStatus {

      public static final String CREATE = "CREATE";
      public static final String SOURCE = "SOURCE";
      public static final String CONTRACT = "CONTRACT";
      public static final String ORDER = "ORDER";


    }

    public static class sourceSystem {

      /**
       * The same "SRM" literal as Item.SourceCode.SRM and PrHeader.PrSourcePlatform.SRM.
       */
      public static final String SRM = "SRM";
    }


  }

  public static class Item {

    public static class ItemConstants {
      /**
       * Phrase pair for the two languages: an English phrase with a space in it, and a Chinese
       * phrase.
       */
      public static final String OF_CODE_US = "of code";
      public static final String OF_CODE_CN = "的编码";
    }

    public static class SourceCode {
      public static final String ERP = "ERP";
      public static final String SRM = "SRM";
    }

  }

  public static class PrHeader {
    public static class PrSourcePlatform{
      public static final String SRM = "SRM";
      public static final String ERP = "ERP";
      public static final String CATALOGUE = "CATALOGUE";
      /**
       * The value carries a hyphen, "E-COMMERCE", which the constant name leaves out. Compare
       * against the constant, not the bare name.
       */
      public static final String ECOMMERCE = "E-COMMERCE";
    }
  }

  public static class ResultFlag {
    /**
     * Lowercase "true" and "false", the same text String.valueOf gives for a boolean. For example,
     * String.valueOf(true) equals TRUE, and Boolean.parseBoolean(TRUE) returns true.
     */
    public static final String TRUE = "true";
    public static final String FALSE = "false";
  }

  public static class BucketName {
    private BucketName() {

    }

    /**
     * Two fixed bucket names, separate from the top-level BUCKET_NAME.
     */
    public static final String PRIVATE_BUCKET = "private-bucket";
    public static final String PUBLIC_BUCKET = "public-bucket";
  }

  public static class CustomizeSettingCode {
    private CustomizeSettingCode() {
    }

    //自定义设置识别编码
    public static final String AUTO_PRICE_IMPORT = "011114";
    /**
     * These codes are strings, so the leading zero is kept. Comparing them as numbers would lose
     * it and could match the wrong code, so compare with equals.
     */
    public static final String CREATE_ITEM = "011101";
    public static final String SOURCE_RESULT = "011102";
    public static final String MANUAL_CREATE = "011103";
    public static final String PRICE_LIBRARY_APPROVAL_TYPE = "011113";
    public static final String CONTRACT = "011104";
    public static final String ORDER = "011105";
  }

  public static class RoundQuotation {

    public static final String NEW = "NEW";
    public static final String CLOSED = "CLOSED";
    /**
     * Same literal as EvaluateSummary.ProgressBar.ROUND_QUOTATION.
     */
    public static final String ROUND_QUOTATION = "ROUND_QUOTATION";

  }

  public static class RoundQuotationRule {

    /**
     * NONE is listed beside CHECK and SCORE as a rule of its own, not as an absent setting.
     */
    public static final String NONE = "NONE";
    public static final String CHECK = "CHECK";
    public static final String SCORE = "SCORE";
  }

  public final class BlockString {
    private BlockString() {
    }

    /**
     * A fixed run of five asterisks, whose length does not depend on any other value.
     */
    public static final String PRICE_BLOCK = "*****";
  }

  public static class ExcelUtilConstant {

    private ExcelUtilConstant() {
    }

    /**
     * Chinese and English label pairs; the caller picks the one that matches the sheet language.
     */
    public static final String SUMMARY_ZH = "汇总";
    public static final String SUMMARY_EN = "Summary";
    public static final String MIN_PRICE_ZH = "最低价";
    public static final String MIN_PRICE_EN = "Lowest Price";
    /**
     * Written with two decimal places and a percent sign. String.format("%.2f%%", 100.0) gives the
     * same "100.00%", so a generated figure can be compared with it as text.
     */
    public static final String ONE_HUNDRED_PERCENT = "100.00%";
  }

  public static class ExcelUtilErrorCode {

    private ExcelUtilErrorCode() {
    }

    public static final String ERROR_SET_CELL_VALUE = "error.set_cell_value";
    public static final String ERROR_SET_SHEET_BODY = "error.set_sheet_body";
    /**
     * The key contains the mixed-case word "ExcelSheet", and lookups are case-sensitive, so it
     * must be matched exactly.
     */
    public static final String ENTITY_DID_NOT_ADD_EXCELSHEET_ANNOTATION = "error.entity_did_not_add_ExcelSheet_annotation";
    public static final String ERROR_MUST_HAVE_SUBDATA = "error.must_have_subdata";

  }

  public static class PdfUtilErrorCode {

    /**
     * Error keys for PDF and document output, in the usual "error." form.
     */
    public static final String ERROR_RTF_TEMPLATE = "error.rtf_template";
    public static final String ERROR_PDF_EXPORT = "error.pdf_export";
    public static final String ERROR_GET_PDF_STREAM = "error.get_pdf_stream";
    public static final String ERROR_GENERATE_XML = "error.generate_xml_file";
  }

  public static class PrBillType {
    private PrBillType() {
    }
    /**
     * Bill types that all share the "SOURCE_" prefix. A startsWith check on that prefix matches
     * all three.
     */
    public static final String SOURCE_PRO = "SOURCE_PRO";
    public static final String SOURCE_BID = "SOURCE_BID";
    public static final String SOURCE_RFX = "SOURCE_RFX";
  }

  public static class SourceEventCode {

    /**
     * 事件代码SRP
     **/
    public static final String EVENT_SOURCE = "SOURCE_EVENT";
    /**
     * The statistics event code is "SOURCE_ORDER_STATISTICAL", while EVENT_TYPE_CODE below is the
     * shorter "SOURCE_ORDER". The two are different values.
     */
    public static final String EVENT_CODE = "SOURCE_ORDER_STATISTICAL";
    public static final String SOURCE_PREQUAL_PARTICIPATE_CODE = "SOURCE_PREQUAL_PARTICIPATE";
    public static final String SOURCE_PREQUAL_SUBMIT_CODE = "SOURCE_PREQUAL_SUBMIT";
    public static final String BID_PREQUAL_PARTICIPATE_CODE = "BID_PREQUAL_PARTICIPATE";
    public static final String BID_PREQUAL_SUBMIT_CODE = "BID_PREQUAL_SUBMIT";
    /**
     * 头事件行为
     **/
    public static final String STATISTICAL_NEW = "STATISTICAL_NEW_STATUS";
    /**
     * Header action codes that share the "STATISTICAL_" prefix. STATISTICAL_NEW alone holds a
     * longer value, "STATISTICAL_NEW_STATUS".
     */
    public static final String STATISTICAL_LACK_QUOTED = "STATISTICAL_LACK_QUOTED";
    public static final String STATISTICAL_CHECK_PENDING = "STATISTICAL_CHECK_PENDING";
    public static final String STATISTICAL_PENDING_EVALUATION = "STATISTICAL_PENDING_EVALUATION";
    public static final String STATISTICAL_PENDING_CLARIFY = "STATISTICAL_PENDING_CLARIFY";
    public static final String STATISTICAL_IN_QUALIFICATION = "STATISTICAL_IN_QUALIFICATION";
    public static final String STATISTICAL_SCORING = "STATISTICAL_SCORING";
    /**
     * 事件事件行为-询价文件待资格预审-定单
     **/
    public static final String ACTION_PREQUAL = "ACTION_PREQUAL";
    /**
     * 质询通知
     */
    public static final String ACTION_PENDING_CLARIFY = "PRICE_CLARIFY_RELEASE";
    /**
     * Both ACTION_PENDING_CLARIFY, whose value is "PRICE_CLARIFY_RELEASE", and
     * ACTION_BID_CHECK_PENDING, whose value is "CHECK_PENDING", differ from their names. Search by
     * the value when tracing an event.
     */
    public static final String BID_PENDING_CLARIFY = "BID_PENDING_CLARIFY";


    public static final String ACTION_BID_CHECK_PENDING = "CHECK_PENDING";


    /**
     * 取消发布行为-作废/取消
     **/
    public static final String ACTION_DELETE = "DELETE";
    /**
     * 行为-预审提交
     **/
    public static final String ACTION_PREQUAL_SUBMIT = "PREQUAL_SUBMIT";
    /**
     * 事件类型-标书-招标
     **/
    public static final String BID_DOC_CATEGORY = "BID_DOC_CATEGORY";
    /**
     * 事件类型-询价文件-询价
     **/
    public static final String RFX_DOC_CATEGORY = "RFX_DOC_CATEGORY";
    /**
     * A third document category beside the BID and RFX ones.
     */
    public static final String RFX_PREQUAL_DOC_CATEGORY = "RFX_PREQUAL_DOC_CATEGORY";
    /**
     * 头事件行为-审核中
     **/
    public static final String IN_QUALIFICATION = "IN_QUALIFICATION";
    /**
     * IN_QUALIFICATION and STATISTICAL_IN_QUALIFICATION are different values, so one does not
     * stand for the other.
     */
    public static final String SSRC_SUPPLIER_TENDER = "SSRC_SUPPLIER_TENDER";
    public static final String SSRC_SUPPLIER_BID = "SSRC_SUPPLIER_BID";
    public static final String ACTION_PARTICIPATE = "PARTICIPATE";
    public static final String ACTION_APPROVE = "APPROVE";
    public static final String EVENT_TYPE_CODE = "SOURCE_ORDER";
    public static final String ACTION_RELEASE = "RELEASE";

    /**
     * A release code kept apart from the plain ACTION_RELEASE value "RELEASE".
     */
    public static final String SSRC_PRICE_LIBRARY_RELEASE = "SSRC_PRICE_LIBRARY_RELEASE";

  }

  public static class QuotationRecordSourceType {

    /**
     * Two record sources; ROUND here is a different literal from RoundQuotation.ROUND_QUOTATION.
     */
    public static final String NORMAL = "NORMAL";
    public static final String ROUND = "ROUND";
  }

  public static class SourceProject {
    private SourceProject() {
    }

    public static class SourceProjectStatus {
      private SourceProjectStatus() {
      }

      /**
       * Five project statuses. CANCEL and REFUSE are literals of their own, not the CANCELLED or
       * REFUSED values used in other groups.
       */
      public static final String NEW = "NEW";
      public static final String CANCEL = "CANCEL";
      public static final String APPROVING = "APPROVING";
      public static final String REFUSE = "REFUSE";
      public static final String APPROVED = "APPROVED";

    }

    public static class ProjectFrom {
      private ProjectFrom() {
      }

      /**
       * The same two literals as the top-level SourceProjectFrom, so either group matches the same
       * stored value.
       */
      public static final String MUNUAL = "MUNUAL";
      public static final String REFERENCE = "REFERENCE";


    }

    public static class SubmitApproveType {
      private SubmitApproveType() {
      }

      /**
       * The same literals as SourceTemplate.ReleaseApproveType: EXTERNAL again holds "EXT".
       */
      public static final String SELF = "SELF";
      public static final String WFL = "WFL";
      public static final String EXTERNAL = "EXT";

    }
  }

  public static class SourceProjectFrom {

    private SourceProjectFrom(){
    }

    /**
     * Uses the literal "MUNUAL" exactly as written. A check with a retyped word matches only if
     * the spelling is the same, so compare against the constant.
     */
    public static final String MUNUAL = "MUNUAL";
    public static final String REFERENCE = "REFERENCE";
  }

  public static class specialSymbol{
    /**
     * The marker and the bracket template go together. squareBrackets.replace(replaceMsg, "abc")
     * gives "【abc】", with full-width brackets and no spaces.
     */
    public static final String replaceMsg = "{MSG}";
    public static final String squareBrackets = "【{MSG}】";

  }

  public static class MessageCode{
    private MessageCode() {
    }

    /**
     * Message template codes in "SSRC." form, each naming the source type, the recipient side and
     * the channel.
     */
    public static final String RFX_QUO_END_SUPPLIER_STATION = "SSRC.RFX_QUO_END_SUPPLIER_STATION";
    public static final String RFX_QUO_END_SUPPLIER_EMAIL = "SSRC.RFX_QUO_END_SUPPLIER_EMAIL";
    public static final String RFX_QUOTATION_END_BUYER_EMAIL = "SSRC.RFX_QUOTATION_END_BUYER_EMAIL";
    public static final String RFX_QUOTATION_END_BUYER_STATION = "SSRC.RFX_QUOTATION_END_BUYER_STATION";
    public static final String BID_QUO_END_SUPPLIER_STATION = "SSRC.BID_QUO_END_SUPPLIER_STATION";
    public static final String BID_QUO_END_SUPPLIER_EMAIL = "SSRC.BID_QUO_END_SUPPLIER_EMAIL";
    public static final String BID_QUO_END_BUYER_STATION = "SSRC.BID_QUO_END_BUYER_STATION";
    public static final String BID_QUOTATION_END_BUYER_EMAIL = "SSRC.BID_QUOTATION_END_BUYER_EMAIL";

  }

  public static class ExpensesType {
    /**
     * The only expense type defined here.
     */
    public static final String DEPOSIT = "DEPOSIT";
  }

  public static class ExpenseStatus {
    /**
     * Five expense states, including NO_PAY, which is separate from PAY and must be tested on its
     * own.
     */
    public static final String PAY = "PAY";
    public static final String CONFISCATE = "CONFISCATE";
    public static final String RETURN = "RETURN";
    public static final String CARRY_OVER = "CARRY_OVER";
    public static final String NO_PAY = "NO_PAY";
  }

  public static class CumulativeType{
    private CumulativeType() {
    }

    /**
     * Two counting kinds, each a single uppercase word.
     */
    public static final String TENDER = "TENDER";
    public static final String WINBID = "WINBID";
  }

  public static class WorkflowBusinessKey{
    /**
     * Each template takes exactly two %s arguments. String.format(SSRC_RFX, 7, 42) gives
     * "SSRC_RFX_7_42". Passing only one argument throws MissingFormatArgumentException, and any
     * extra arguments are ignored.
     */
    public static final String SSRC_RFX = "SSRC_RFX_%s_%s";
    public static final String SSRC_BID = "SSRC_BID_%s_%s";
    public static final String SSRC_PRICELIBRARY = "SSRC_PRICELIBRARY_%s_%s";
    public static final String SSRC_SOURCEPROJECT = "SSRC_SOURCEPROJECT_%s_%s";
    public static final String SSRC_WFLASSIGN = "SSRC_WFLASSIGN_%s_%s";
  }

  public static class MessageMarkCode{

    /**
     * Codes formed by adding _DAY or _HOUR to a stem. For example, "SSRC.BID_QUO_END_SUPPLIER"
     * plus "_DAY" gives SSRC_BID_QUO_END_SUPPLIER_DAY, which shares its stem with
     * MessageCode.BID_QUO_END_SUPPLIER_STATION.
     */
    public static final String SSRC_BID_QUO_END_SUPPLIER_DAY = "SSRC.BID_QUO_END_SUPPLIER_DAY";
    public static final String SSRC_BID_QUO_END_SUPPLIER_HOUR = "SSRC.BID_QUO_END_SUPPLIER_HOUR";
    public static final String SSRC_BID_QUOTATION_END_BUYER_DAY = "SSRC.BID_QUOTATION_END_BUYER_DAY";
    public static final String SSRC_BID_QUOTATION_END_BUYER_HOUR = "SSRC.BID_QUOTATION_END_BUYER_HOUR";
    public static final String SSRC_RFX_QUO_END_SUPPLIER_HOUR = "SSRC.RFX_QUO_END_SUPPLIER_HOUR";
    public static final String SSRC_RFX_QUO_END_SUPPLIER_DAY = "SSRC.RFX_QUO_END_SUPPLIER_DAY";
    public static final String SSRC_RFX_QUOTATION_END_BUYER_DAY = "SSRC.RFX_QUOTATION_END_BUYER_DAY";
    public static final String SSRC_RFX_QUOTATION_END_BUYER_HOUR = "SSRC.RFX_QUOTATION_END_BUYER_HOUR";

    public static final String SSRC_RFX_LACK_QUOTED = "SSRC.RFX_LACK_QUOTED";
  }

  public static class ShareMessageCode{

    public static final String SSRC_PREQUAL_PASS_NOTICE = "SSRC.PREQUAL_PASS_NOTICE";
    /**
     * The constant name runs SSRC straight into PREQUAL, while the value keeps "SSRC." with a dot.
     * Search by the value when tracing the message.
     */
    public static final String SSRCPREQUAL_NOPASS_NOTICE = "SSRC.PREQUAL_NOPASS_NOTICE";
  }

  public static class NoticeRuleSourceFrom{
    private NoticeRuleSourceFrom(){
    }

    /**
     * The same RFX and BID literals as SourceCategory.
     */
    public static final String RFX = "RFX";
    public static final String BID = "BID";
  }

  public static class NoticeRuleType{
    private NoticeRuleType(){
    }

    /**
     * BR is a prefix of BR_ACCEPTED, so startsWith("BR") matches both. Use equals to tell the two
     * rule types apart.
     */
    public static final String BR = "BR";
    public static final String BR_ACCEPTED = "BR_ACCEPTED";
  }
}
