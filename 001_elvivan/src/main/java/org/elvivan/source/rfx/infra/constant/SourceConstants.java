/*
 * Holds the fixed string and number codes that sourcing code uses for statuses, flags, message and
 * error keys, numbering rules, workflow keys and display labels, grouped by topic into nested
 * static holder classes. No logic runs here: every member is a static final value that other code
 * reads, and most holders hide their constructor so no instance is ever created. Values are
 * compared as text, and several holders share identical strings such as NEW, CLOSED, Y, N, ONLINE
 * and NONE, so a value alone does not tell which holder it came from. String fields set from
 * literals are compile-time constants that get copied into calling classes when those classes are
 * compiled, so changing one needs its callers rebuilt. The Integer and List fields are instead
 * read at run time.
 */
package org.elvivan.source.rfx.infra.constant;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 寻源常量公共类
 */
public class SourceConstants {
    /**
     * The constructor is private so the outer class can never be instantiated. All access goes
     * through the static fields of the nested holders.
     */
    private SourceConstants() {
    }

    /**
     * 寻源生效日期类型
     */
    public static class ValidDateInputType {
        /**
         * Defines three input modes for the valid-date field. ErrorCode has a key,
         * ERROR_VALID_DATE_INPUT_TYPE_READONLY, whose name mirrors READONLY, but its value is
         * lower-case dotted text, not this code.
         */
        private ValidDateInputType() {
        }
        /**
         * 非必输
         */
        public static final String NOT_REQUIRED = "NOT_REQUIRED";
        /**
         * 必输
         */
        public static final String REQUIRED = "REQUIRED";
        /**
         * 只读
         */
        public static final String READONLY = "READONLY";
    }

    /**
     * 寻源来源
     */
    public static class SourceFrom {
        /**
         * Records how a sourcing document came into being. PROJECT here has the same text as
         * SourceType.PROJECT, so an equals check against a plain string cannot tell the two apart.
         */
        private SourceFrom() {
        }
        /**
         * 手动创建寻源
         */
        public static final String MANUAL = "MANUAL";
        /**
         * 需求池进入
         */
        public static final String DEMAND_POOL = "DEMAND_POOL";
        /**
         * 复制新建
         */
        public static final String COPY = "COPY";

        /**
         * 寻源项目进入
         */
        public static final String PROJECT = "PROJECT";
    }

    /**
     * 寻源来源单据编码
     */
    public static class SourceCode {
        /**
         * SYSTEM is the only code in this holder. It is upper-case text, so a comparison must use
         * equals against exactly that spelling.
         */
        private SourceCode() {
        }
        /**
         * 系统自动创建寻源（非人工创建）
         */
        public static final String SYSTEM = "SYSTEM";

    }

    /**
     * 报价参与顺序
     */
    public static class QuotationOrderType {
        /**
         * SEQUENCE, STAGGER and PARALLEL are the only order types defined here. Any other string
         * is none of them, so a branch on order type should test all three explicitly rather than
         * assume a default.
         */
        private QuotationOrderType() {
        }

        /**
         * 顺序参与
         */
        public static final String SEQUENCE = "SEQUENCE";

        /**
         * 交错参与
         */
        public static final String STAGGER = "STAGGER";

        /**
         * 同时参与
         */
        public static final String PARALLEL = "PARALLEL";
    }

    /**
     * 消息通知方式
     */
    public static class MessageType {
        /**
         * The channel codes EMAIL, SMS and WEB are upper case. A lower-case channel name such as
         * email would not equal any of them under equals.
         */
        private MessageType() {
        }

        /**
         * 邮箱
         */
        public static final String EMAIL = "EMAIL";

        /**
         * 短信
         */
        public static final String SMS = "SMS";

        /**
         * 内部消息
         */
        public static final String WEB = "WEB";
    }

    /**
     * 消息业务编码
     */
    public static class Event {
        /**
         * CATEGORY holds the short code RFA. RFA_QUOTATION and both EventCode values begin with
         * the same RFA_ text, which keeps the related message codes together by prefix.
         */
        private Event() {
        }

        /**
         * 寻源消息目录编码
         */
        public static final String CATEGORY = "RFA";

        /**
         * 报价单消息业务编码
         */
        public static final String RFA_QUOTATION = "RFA_QUOTATION";

        /**
         * Nesting one level deeper means the export codes are reached as
         * Event.EventCode.RFA_QUOTATION_DOC and Event.EventCode.RFA_QUOTATION_CHART_DOC. The two
         * values differ only by the _CHART infix.
         */
        public static class EventCode {
            private EventCode() {
            }

            /**
             * 报价单文件导出消息业务编码
             */
            public static final String RFA_QUOTATION_DOC = "RFA_QUOTATION_DOC";
            /**
             * 报价单可视化导出消息业务编码
             */
            public static final String RFA_QUOTATION_CHART_DOC = "RFA_QUOTATION_CHART_DOC";
        }
    }


    /**
     * 自定义消息编码
     *
     */
    public static class MessageCode {
        /**
         * Mixes two kinds of value. MSG_BATCH_BARGAIN_REMARK and
         * ITEM_CODE_OR_SUPPLIER_CAN_NOT_NULL hold finished Chinese text, while EXPERT_PW_BACK is a
         * dotted code with the SSRC. prefix, so they are not interchangeable where a code is
         * expected.
         */
        private MessageCode() {
        }

        /**
         * 批量议价发送信内部消息固定备注
         */
        public static final String MSG_BATCH_BARGAIN_REMARK = "价格不合理";

        /**
         * 发送专家登录账号密码
         * 内部消息固定备注
         */
        public static final String EXPERT_PW_BACK = "SSRC.EXPERT_PW_BACK";

        /**
         * erp供应商编码或物品编码不能为空
         */
        public static final String ITEM_CODE_OR_SUPPLIER_CAN_NOT_NULL = "ERP供应商编码或物品编码不能为空";

    }

    /**
     * 错误信息编码
     */
    public static class ErrorCode {

        /**
         * Holds key strings only. Most follow the lower-case form error.xxx, but some use
         * quotation., template., prequal. or other prefixes, some have no prefix, and a few are
         * upper case or contain spaces, so anything matching keys must use the exact value rather
         * than a pattern.
         */
        private ErrorCode() {
        }

        /**
         * A value by itself raises nothing; whichever check reports this condition passes the text
         * on. It is distinct from SUPPLIER_PREQUAL_TIMEOUT (error.prequal_date.end), which is
         * worded around the same end date.
         */
        public static final String ERROR_PARTICIPATE_FAIL_WHEN_PRE_DATE_END = "error.participate_fail_when_pre_date_end";

        /**
         * Shares a name with ValidDateInputType.READONLY only. The value,
         * error.valid_date_input_type_readonly, is a separate lower-case key and never equals the
         * READONLY code.
         */
        public static final String ERROR_VALID_DATE_INPUT_TYPE_READONLY = "error.valid_date_input_type_readonly";

        public static final String ERROR_ITEM_CODE_NO_MATCH = "error.item_code_no_match";

        public static final String ERROR_DIRECTORY_CREATE = "error.directory_create";

        /**
         * This key and the three after it (minimum purchase quantity, minimum package quantity,
         * price) say greater_than_zero in their text. Zero therefore falls under them, unlike the
         * *_NEGATIVE keys further down, whose text speaks only of values below zero.
         */
        public static final String ERROR_CURRENT_QUOTATION_QUANTITY_MUST_GREATER_THAN_ZERO = "error.current_quotation_quantity_must_greater_than_zero";

        public static final String ERROR_MIN_PURCHASE_QUANTITY_MUST_GREATER_THAN_ZERO = "error.min_purchase_quantity_must_greater_than_zero";

        public static final String ERROR_MIN_PACKAGE_QUANTITY_MUST_GREATER_THAN_ZERO = "error.min_package_quantity_must_greater_than_zero";

        public static final String ERROR_PRICE_MUST_GREATER_THAN_ZERO = "error.price_must_greater_than_zero";

        /**
         * ERROR_ITEM_NAME_REQUIRED and ERROR_ITEM_NAME_NOT_MATCH are two separate keys for an item
         * name: one for a missing name and one for a name that differs. ITEM_NAME_ERROR
         * (item_name.error) further down is a third, different string.
         */
        public static final String ERROR_ITEM_NAME_REQUIRED = "error.item_name_required";

        public static final String ERROR_ITEM_NAME_NOT_MATCH = "error.item_name_not_match";

        public static final String ERROR_CURRENT_QUOTATION_QUANTITY_REQUIRED = "error.current_quotation_quantity_required";

        /**
         * The value repeats the word error after the prefix (error.error_date_from_...). A search
         * by value must include both parts, or it will not find this key.
         */
        public static final String ERROR_DATE_FROM_BIGGER_OR_EQUAL_THAN_TO = "error.error_date_from_bigger_or_equal_than_to";

        public static final String ERROR_QUOTATION_STATUS_NOT_NULL = "error.quotation_status_not_null";

        public static final String ERROR_DATE_CAN_NOT_BE_NULL = "error.date_can_not_be_null";

        /**
         * Like the date key above, the text repeats error after the prefix
         * (error.error_supplier_not_found). It is also distinct from
         * ERROR_SUPPLIER_NUM_IS_NOT_FOUND, which is keyed on the supplier number.
         */
        public static final String ERROR_SUPPLIER_NOT_FOUND = "error.error_supplier_not_found";

        public static final String ERROR_ITEM_NUM_REQUIRED = "error.item_num_required";

        public static final String ERROR_SUPPLIER_NAME_REQUIRED = "error.supplier_name_required";

        public static final String ERROR_PRICE_REQUIRED = "error.price_required";

        /**
         * Keyed on the quotation header. QUOTATION_HEADER_NOT_FOUND (quotation.header.not.found)
         * and HEADER_NOT_PRESENCE are different strings for a similar condition, so an equals test
         * on one does not match the others.
         */
        public static final String ERROR_RFX_QUOTATION_HEADER_NOT_FOUND = "error.rfx_quotation_header_not_found";

        public static final String RFX_ITEM_NOT_FOUND_IN_RFX_HEADER = "error.rfx_item_not_found_in_rfx_header";

        /**
         * Written as dotted words with no error. prefix. BARGAIN_ASSISTANT_TYPE_ERROR and
         * PROCESS_STATUS_ERROR just below use the same style.
         */
        public static final String QUOTATION_END_NOT_FOUND = "quotation.end.not.found";

        /**
         * The text ends in .type.error. The values it would describe are the camelCase codes in
         * BargainAssistantType, such as latestOffer.
         */
        public static final String BARGAIN_ASSISTANT_TYPE_ERROR = "bargain.assistant.type.error";
        
        public static final String PROCESS_STATUS_ERROR = "process.status.error";

        /**
         * This is the only key here whose value is the upper-case constant name itself
         * (TENANT_ID_ERROR) rather than a dotted lower-case key.
         */
        public static final String TENANT_ID_ERROR = "TENANT_ID_ERROR";

        /**
         * The name and the value differ. The constant ends in _ERROR, while the stored text is
         * error.process_user_id_is_null, so a search by value must use the latter.
         */
        public static final String PROCESS_USER_ID_ERROR = "error.process_user_id_is_null";

        /**
         * Begins a group of prequal. keys written as dotted words without an error. prefix. The
         * later prequal keys, such as ERROR_PREQUAL_END_DATE, use the error.prequal_ form instead.
         */
        public static final String PREQUAL_HEADER_NOT_FOUND = "prequal.header.not.found";

        public static final String PREQUAL_DETAIL_SCORE_NOT_FOUND = "prequal.detail.score.not.found";

        public static final String PREQUAL_DETAIL_APPROVED_STATUS_NULL = "prequal.detail.approved.status.null";

        public static final String APPROVAL_MORE_THAN_LIMIT = "approval.more.than.limit";

        public static final String APPROVAL_DETAIL_SCORE_OUT = "approval.detail.score.out";

        /**
         * PREQUAL_HEADER_ID_ERROR and PREQUAL_LINE_ID_ERROR below differ only in header against
         * line. Keep the two apart when reporting which id was bad.
         */
        public static final String PREQUAL_HEADER_ID_ERROR = "prequal.header.id.error";

        public static final String PREQUAL_REMARK_ERROR = "prequal.remark.error";
        
        public static final String PREQUAL_LINE_ID_ERROR = "prequal.line.id.error";
        
        /**
         * Its name pairs with the AutoDeferType holder, whose only values are NEW_OFFER and
         * TOP_ONE_CHANGE. AUTO_DEFER_PERIOD_ERROR further down is a separate key.
         */
        public static final String AUTO_DEFER_TYPE_NOT_FOUND = "auto.defer.type.not.found";

        /**
         * Two distinct keys exist for auction direction: this one and AUCTION_DIRECTION_ERROR
         * (auction.direction.error). They are different strings, so a handler matching one will
         * not catch the other.
         */
        public static final String ERROR_RFA_AUCTION_DIRECTION = "error.rfa_auction_direction";

        /**
         * The value, time_error, is joined by an underscore and has no dot or prefix, unlike the
         * keys around it.
         */
        public static final String TIME_ERROR = "time_error";

        /**
         * RFX物品行号错误
         */
        public static final String RFX_LINE_ITEM_NUM_ERROR = "rfx_line_item_num.error";

        /**
         * RFX物品行号为负数
         */
        public static final String RFX_LINE_ITEM_NUM_NEGATIVE = "rfx_line_item_num.negative";

        /**
         * 参考价为负数
         */
        public static final String ERROR_REFERENCE_PRICE_NEGATIVE = "error.reference_price_negative";

        /**
         * 最高限价为负数
         */
        public static final String MAX_LIMIT_PRICE_NEGATIVE = "max_limit_price.negative";

        /**
         * 最低限价为负数
         */
        public static final String MIN_LIMIT_PRICE_NEGATIVE = "min_limit_price.negative";

        /**
         * 最低限价大于最高限价
         */
        public static final String MIN_PRICE_MORE_THAN_MAX = "min_price_more_than_max";

        /**
         * 最低价大于成本价
         */
        public static final String MIN_PRICE_MORE_THAN_COST = "min_price_more_than_cost";

        /**
         * 最低价小于成本价
         */
        public static final String MIN_PRICE_LESS_THAN_COST = "min_price_less_than_cost";

        /**
         * 成本价为负数
         */
        public static final String COST_PRICE_NEGATIVE = "cost_price.negative";

        /**
         * 询价数量错误
         */
        public static final String RFX_QUANTITY_ERROR = "rfx_quantity.error";

        /**
         * 物品名称错误
         */
        public static final String ITEM_NAME_ERROR = "item_name.error";

        /**
         * 业务实体编码错误
         */
        public static final String OU_CODE_ERROR = "ou_code.error";

        /**
         * 公司编码不能为空
         */
        public static final String ERROR_COMPANY_NUM_IS_NOT_NULL = "error.company_num_is_not_null";

        /**
         * 物品编码不能为空
         */
        public static final String ERROR_ITEM_CODE_IS_NOT_NULL = "error.item_code_is_not_null";

        /**
         * 供应商编码不能为空
         */
        public static final String ERROR_SUPPLIER_NUM_IS_NOT_NULL = "error.supplier_num_is_not_null";

        /**
         * 库存组织编码不能为空
         */
        public static final String ERROR_INV_NUM_IS_NOT_NULL = "error.inv_num_is_not_null";

        /**
         * 寻源头API报错
         */
        public static final String UOM_CODE_ERROR = "uom_code.error";

        /**
         * 寻源头API报错
         */
        public static final String OU_CODE_NO_FOUND = "ou_code.no.found";

        /**
         * 类别编码不存在
         */
        public static final String ERROR_CATEGORY_NUM_IS_NOT_FOUND = "error.category_num_is_not_found";

        /**
         * 供应商编码不存在
         */
        public static final String ERROR_SUPPLIER_NUM_IS_NOT_FOUND = "error.supplier_num_is_not_found";

        /**
         * 公司编码不存在
         */
        public static final String ERROR_COMPANY_NUM_IS_NOT_FOUND = "error.company_num_is_not_found";

        /**
         * 寻源头API报错
         */
        public static final String INVORGANIZATION_CODE_NO_FOUND = "invorganization_code.no.found";

        /**
         * 寻源头API报错
         */
        public static final String ITEM_CODE_NO_FOUND = "item_code.no.found";

        /**
         * 寻源头API报错
         */
        public static final String TAX_CODE_NO_FOUND = "tax_code.no.found";

        /**
         * 多值关联存在无效值
         */
        public static final String RELATIONS_ERROR = "relations.error";

        /**
         * 含税标识错误
         */
        public static final String TAX_INCLUDED_FLAG_ERROR = "tax_included_flag.error";

        /**
         * 寻源头API报错
         */
        public static final String FREIGHT_INCLUDED_FLAG_ERROR = "freight_included_flag.error";

        /**
         * 寻源头API报错
         */
        public static final String FAILED_TO_CREATE_ITEM_ERROR = "failed_to_create_item.error";
        /**
         * 物品编码重复
         */
        public static final String ERROR_ITEM_CODE_REPEAT = "error_item_code_repeat";

        /**
         * 样品标识不存在
         */
        public static final String SAMPLE_REQUESTED_FLAG_ERROR = "sample_requested_flag.error";

        /**
         * 阶梯询价标识不存在
         */
        public static final String LADDER_INQUIRY_FLAG_ERROR = "ladder_inquiry_flag.error";

        /**
         * 供应商公司编码重复
         */
        public static final String ERROR_REPEAT = "error_repeat";

        /**
         * 启用的物品明细物品审批状态不存在
         */
        public static final String LINEAPPROVEDSTATUS_NULL = "line.approved.status.null";

        /**
         * RFX物品明细重复
         */
        public static final String RFX_LINE_ITEM_NUM_REPEAT = "rfx_line_item_num.repeat";

        /**
         * 寻源头API报错
         */
        public static final String INVORGANIZATION_CODE_ERROR = "invorganization_code.error";

        /**
         * 寻源头API报错
         */
        public static final String TAX_CODE_NO_NULL = "tax_code.no_null";


        /**
         * 寻源头API报错
         */
        public static final String TAX_CODE_NULL = "tax_code.null";

        /**
         * 寻源头API报错
         */
        public static final String QUOTATION_RANGE_NEGATIVE = "quotation_range.negative";

        /**
         * 寻源头API报错
         */
        public static final String RFX_QUANTITY_NEGATIVE = "rfx_quantity.negative";

        /**
         * 寻源头API报错
         */
        public static final String PREQUALLINE_NONE = "prequal_line.none";

        /**
         * 当前报价数量为负数
         */
        public static final String ERROR_CURRENT_QUOTATION_QUANTITY_NEGATIVE = "error.current_quotation_quantity_negative";

        /**
         * 当前报价价格为负数
         */
        public static final String ERROR_CURRENT_QUOTATION_PRICE_NEGATIVE = "error.current_quotation_price_negative";

        /**
         * 导入询价单物品屏蔽公司不存在
         */
        public static final String ERROR_ITEM_IMPORT_CURRENT_COMPANY_NOT_EXIST = "error.item_import_current_company_not_exist";

        /**
         * 价格批量大于零错误
         */
        public static final String PRICE_BATCH_QUANTITY_BELOW_ZERO = "price.batch.quantity.below.zero";

        /**
         * 分配批量大于零错误
         */
        public static final String ALLOTTED_QUANTITY_BELOW_ZERO = "allotted.quantity.below.zero";

        /**
         * 当前报价类型校验
         */
        public static final String QUOTATION_ORDER_TYPE_ERROR = "quotation.order.type.error";

        /**
         * 当前还价价格不合法
         */
        public static final String ERROR_CURRENT_BARGAIN_PRICE_LESS_ZERO = "error.current_bargain_price_less_zero";

        /**
         * 备注，还价价格不为空
         */
        public static final String ERROR_BARGAIN_REMARK_PRICE_NOT_NULL = "error.bargain_remark_price_not_null";

        /**
         * 供应商准入比例为空
         */
        public static final String ERROR_PREQUAL_QUALIFIED_LIMIT = "error.prequal_qualified_limit";

        /**
         * 文件购买费用为空
         */
        public static final String ERROR_PREQUAL_FILE_EXPENSE = "error.prequal_file_expense";

        /**
         * 阶梯价格区间输入值不等
         */
        public static final String ERROR_LADDER_INTERVAL_VALUE_NOT_EQUALS = "error.ladder_interval_value_not_equals";

        /**
         * 单据存在非初始状态模板，不可以退回到寻源单进行修改
         */
        public static final String ERROR_TEMPLATE_BACK_PRETRIAL = "error.template_can_not_back_pretrial";

        /**
         * 线下寻源不支持非复制单
         */
        public static final String ERROR_OFFLINE_SOURCE_METHOD = "error.offline_source_method";

        /**
         * 资质结束时间错误
         */
        public static final String ERROR_PREQUAL_END_DATE = "error.prequal_end_date";

        /**
         * 资质结束时间为空
         */
        public static final String ERROR_PREQUAL_END_DATE_IS_NULL = "error.prequal_end_date_is_null";

        /**
         * 供应商资质评分分配重复
         */
        public static final String ERROR_PREQUAL_SCORE_ASSIGN_REPEAT = "error.prequal_score_assign_repeat";

        /**
         * 阶梯版本From值大于To值
         */
        public static final String ERROR_LADDER_FROM_MORE_THAN_TO = "error.error_ladder_from_more_than_to";

        /**
         * 评分输入不合法
         */
        public static final String ERROR_SCORE_SCOPE = "error.score_scope";

        /**
         * 评分输入不合法
         */
        public static final String ERROR_QUALIEDSCORE_MUST = "error.qualiedscore_must";

        /**
         * 阶梯版本当前价阶梯价的上下限范围内
         */
        public static final String CURRENT_LADDER_PRICE_NOT_NULL = "error.current_ladder_price_not_null";

        /**
         * 评分输入不合法
         */
        public static final String ERROR_MIN_MAX_SCORE = "error.min_max_score";

        /**
         * 错误配置评分项为必须评分项
         */
        public static final String ERROR_DEFAULT_SCORE_MUST = "error.default_score_must";

        /**
         * 当前用户不是预审人员
         */
        public static final String ERROR_PRETRIAL_USER = "error.current_user_not_pretrial_user";

        /**
         * 递交人员不是本人
         */
        public static final String ERROR_DELIVER_USER = "error.deliver_user_not_oneself";

        /**
         * 探价不存在
         */
        public static final String ERROR_BATCH_BARGAIN_NULL = "error.batch_bargain_null";

        /**
         * 导入询价单类型未找到
         */
        public static final String ERROR_NOT_FOUND_SYSTEM_TYPE = "error.not_found_system_type";

        /**
         * 发布审批通过后错误
         */
        public static final String ERROR_RFX_STATUS_FOR_DEL_ITEMS = "error.rfx_status_for_del_items";


        /**
         * 非SAP同步单，以下字段需要填写
         */
        public static final String ERROR_SAP_FILED_NOT_NULL = "error.sap_filed_not_null";

        /**
         * 定价时间终止生效
         */
        public static final String ERROR_REFERENCE_PRICE_MUST_CHANGE = "error.reference_price_must_change";

        /**
         * 默认分配规则不能停用
         */
        public static final String ERROR_DEFAULT_RULE_NOT_DISABLE = "error.default_rule_not_disable";

        /**
         * 分配规则操作公司不能重复
         */
        public static final String ERROR_MERGE_RULE_COMPANY_REPEAT = "error.merge_rule_company_repeat";

        /**
         * 投标保证金类型不能为空
         */
        public static final String ERROR_BID_BOND_NOT_NULL = "error.bid_bond_not_null";

        /**
         * 生效时间失效提示
         */
        public static final String ERROR_EFFECTIVE_DATE_NOT_VALID = "error.effective_date_not_valid";

        /**
         * 寻源用户不允许删除
         */
        public static final String ERROR_NOT_DELETE_ROLE = "error.not_delete_rfx_role";

        /**
         * A two-word dotted key with no error. prefix.
         * NOT_ALLOWED_TO_QUOTE_THE_SAME_PRICE_AS_THE_TOP_THREE just below is a separate, more
         * specific key about repeated prices.
         */
        public static final String PRICE_REPEAT = "price.repeat";


        /**
         * 不允许报价前三重复价格
         */
        public static final String NOT_ALLOWED_TO_QUOTE_THE_SAME_PRICE_AS_THE_TOP_THREE="not.allowed.to.quote.the.same.price.as.the.top.three";

        /**
         * 本轮报价的有效期的只能在RFX物品明细设置的有效期的标段内
         */
        public static final String RFX_ITEM_VALID_DATE_ERROR="rfx.item.valid.date.error";

        /**
         * 自动顺延周期错误
         */
        public static final String AUTO_DEFER_PERIOD_ERROR = "auto.defer.period.error";

        /**
         * 没有启用的明细失败
         */
        public static final String QUOTATION_ERROR="quotation.error";

        /**
         * 当前轮次报价物品信息为空
         */
        public static final String CURRENT_QUOTATION_PRICE_NOT_FOUND = "current.quotation.price.not.found";

        /**
         * 放弃报价的银行不允许递交
         */
        public static final String ABANDONED_QUOTE_BANKS_ARE_NOT_ALLOWED_TO_SUBMIT = "abandoned.quote.banks.are.not.allowed.to.submit";

        /**
         * 头不存在
         */
        public static final String HEADER_NOT_PRESENCE = "header.not.presence";

        /**
         * 本轮报价的有效期的只能在RFX物品明细设置的有效期内
         */
        public static final String VALID_TIME_ERROR = "valid.time.error";

        /**
         * 报价状态已变更
         */
        public static final String QUOTATION_STATUS_CHANGE = "quotation.status.change";

        /**
         * 处于已报价状态的物料行不允许连续报价
         */
        public static final String CONTINUOUS_QUOTATION_OF_MATERIAL_LINE_IN_QUOTED_STATE = "continuous.quotation.of.material.line.in.quoted.state";

        /**
         * 连续报价时，不允许放弃报价
         */
        public static final String CONTINUOUS_QUOTATION_NOT_ALLOWED_ABANDON_ERROR = "continuous_quotation_not_allowed_abandon_error";

        /**
         * 报价行不存在
         */
        public static final String QUOTATION_LINE_NOT_FOUND = "quotation.line.not.found";


        /**
         * 询价单状态为非进行中时
         */
        public static final String CURRENT_STATUS_QUOTATION_ERROR = "error.current_status_quotation";

        /**
         * 报价已截止
         */
        public static final String QUOTATION_END_ERROR = "error.quotation_end";

        /**
         * 如果头不存在
         */
        public static final String QUOTATION_HEADER_NOT_FOUND = "quotation.header.not.found";

        /**
         * 对该询价单已放弃报价或已参与报价
         */
        public static final String PARTICIPATED_OR_ABANDONED_EOORO = "error.participated_or_abandoned";

        /**
         * 已在线参与报价
         */
        public static final String ERROR_ONLINE_PARTICIPATED = "error.online_participated";

        /**
         * 询价单版本或轮次有误
         */
        public static final String VERSION_OR_ROTATION_ERROR = "error.version_or_rotation";

        /**
         * 询价单为空
         */
        public static final String NO_RFX_INFO_ERROR = "error.no_rfx_info";

        /**
         * 报价单为空或者状态非已报价
         */
        public static final String NO_QUOTATION_OR_QUOTATION_END_ERROR = "error.no_quotation_or_quotation_end";

        /**
         * 未揭标
         */
        public static final String UNSEALED_QUOTATION_ERROR = "error.unsealed_quotation";

        /**
         * 评论参与报价状态
         */
        public static final String QUOTATION_STATUS_ABANDONED_NO_QUOTATION = "quotation.status.abandoned.no.quotation";

        /**
         * 不允许连续报价
         */
        public static final String CONTINUOUS_QUOTATION_IS_NOT_ALLOWED = "continuous.quotation.is.not.allowed";

        /**
         * 寻源模板不存在
         */
        public static final String SOURCE_TEMPLATE_NOT_FOUND = "source.template.not.found";

        /**
         * 还价必须小于供应商入围报价
         */
        public static final String ERROR_BARGAIN_MUST_LESS_PREVIOUS_QUOTATION = "error.bargain_must_less_previous_quotation";

        /**
         * 还价必须大于供应商入围报价
         */
        public static final String ERROR_BARGAIN_MUST_GREATER_PREVIOUS_QUOTATION = "error.bargain_must_greater_previous_quotation";

        /**
         * 本轮报价不能减于上一轮报价
         */
        public static final String CURRENT_QUOTATION_NOT_LESS_PREVIOUS_QUOTATION = "current.quotation.not.less.previous.quotation";

        /**
         * 本轮的报价不能小于报价区间上一轮的报价
         */
        public static final String THE_CURRENT_QUOTATION_CANNOT_BE_LESS_THAN_THE_QUOTATION_RANGE_THE_PREVIOUS_QUOTATION = "the.current.quotation.cannot.be.less.than.the.quotation.range.the.previous.quotation";

        /**
         * 本轮报价不能大于上一轮报价
         */
        public static final String THE_CURRENT_OFFER_CANNOT_BE_GREATER_THAN_THE_PREVIOUS_OFFER = "the.current.offer.cannot.be.greater.than.the.previous.offer";

        /**
         * 本轮报价不能大于报价区间上上一轮的报价
         */
        public static final String THE_CURRENT_OFFER_CANNOT_BE_GREATER_THAN_THE_QUOTED_RANGE_ADD_THE_PREVIOUS_OFFER = "the.current.offer.cannot.be.greater.than.the.quoted.range.add.the.previous.offer";

        /**
         * 报价不能小于影响报价区间
         */
        public static final String THE_QUOTATION_SHALL_NOT_BE_LESS_THAN_THE_QUOTED_RANGE = "the.quotation.shall.not.be.less.than.the.quoted.range";

        /**
         * 寻源询价供应商报价行不能为空
         */
        public static final String RFX_ITEM_SUP_ASSIGN_NOT_FOUND = "rfx.item.sup.assign.not.found";

        /**
         * 询价单询价数量小于数量报范围，只允许整单报价，不允许保存报价
         */
        public static final String INQUIRY_SHEET_IS_QUOTED_ONLY_IN_QUOTATION = "inquiry.sheet.is.quoted.only.in.quotation";

        /**
         * 当所有寻源模板都不存在时，寻源头税率不允许为空！！
         */
        public static final String TAX_RATE_NOT_FOUND = "tax.rate.not.found";

        /**
         * 当前轮次报价不能高于最高限价！
         */
        public static final String CURRENT_QUOTATION_CAN_NOT_BE_HIGHER_THAN_THE_MAXIMUM_PRICE_LIMIT = "error.current.quotation.can.not.be.higher.than.the.maximum.price.limit";

        /**
         * 当前轮次报价不能低于最低限价！
         */
        public static final String THE_CURRENT_OFFER_CANNOT_GO_BELOW_THE_MINIMUM = "error.the.current.offer.cannot.go.below.the.minimum";

        /**
         * 当前探价单是已揭标状态
         */
        public static final String ERROR_RFXBARGAIN_STATUS = "quotation.rfxBargain_status.error";

        /**
         * Starts a run of keys shaped prefix.name.error, where the prefix is either template. or
         * quotation. The words in the middle vary but the wrapping stays the same.
         */
        public static final String ERROR_OPEN_BID_ORDER = "template.open_bid_order.error";

        public static final String ERROR_DEFER_PERIOD = "template.defer_period.error";

        /**
         * ERROR_DEFER_PERIOD and ERROR_DEFER_DURATION are separate template keys. Both also differ
         * from AUTO_DEFER_PERIOD_ERROR, whose text is auto.defer.period.error.
         */
        public static final String ERROR_DEFER_DURATION = "template.defer_duration.error";

        public static final String ERROR_RELEASE_STATUS = "quotation.release_status.error";

        public static final String ERROR_ITEM_LINE_LEAST_ONE = "quotation.item_line_least_one.error";

        /**
         * Together with the next two keys, this one gives each pairwise ordering of start, end and
         * the current time its own code: end after start, now after start, and end after now. The
         * three comparisons stay distinguishable to whoever receives them.
         */
        public static final String ERROR_END_LATER_START = "quotation.end_later_start.error";

        public static final String ERROR_NOW_LATER_START = "quotation.now_later_start.error";

        public static final String ERROR_END_LATER_NOW = "quotation.end_later_now.error";

        /**
         * An empty start date and an invalid start date have separate keys, here and on the next
         * field. A check can therefore report a missing value differently from a wrong one.
         */
        public static final String ERROR_QUOTATION_START_DATE_EMPTY = "quotation.quotation_start_date_empty.error";

        public static final String ERROR_QUOTATION_START_DATE = "quotation.quotation_start_date.error";

        public static final String ERROR_SEALED_QUOTATION = "quotation.sealed_quotation.error";

        /**
         * The quotation. vendor-number keys here and the template. ones further down
         * (ERROR_MIN_VENDOR_NUMBER, ERROR_MAX_VENDOR_NUMBER) share the same middle text. Only the
         * prefix tells them apart.
         */
        public static final String ERROR_QUOTATION_MIN_VENDOR_NUMBER = "quotation.min_vendor_number.error";

        public static final String ERROR_QUOTATION_MAX_VENDOR_NUMBER = "quotation.max_vendor_number.error";

        /**
         * Mixes dots and underscores in error.template.has_been_released. TemplateStatus.RELEASED
         * is the status code with a related name.
         */
        public static final String ERROR_TEMPLATE_RELEASED = "error.template.has_been_released";

        public static final String ERROR_DELETE_ENABLE_FALSE = "error.delete_enable_false";

        public static final String NO_RFX_HEADER_ID = "error.no_rfx_header_Id";

        public static final String AUCTION_RULE_ERROR = "auction.rule.error";

        /**
         * Same capital-I spelling as NO_RFX_HEADER_ID above. It must be reproduced exactly
         * wherever the key is compared or looked up.
         */
        public static final String NO_RFX_ITEM_ID = "error.no_rfx_item_Id";

        public static final String NO_CURRENT_ROUND_NUMBER = "error.no_current_round_number";

        /**
         * The value has no prefix at all (too_many_item_id), unlike the error. keys on either side
         * of it.
         */
        public static final String TOO_MANY_ITEM_ID = "too_many_item_id";

        public static final String NO_ORGANIZATION_ID = "error.no_organization_id";

        public static final String REQUIRED_PARAM_NOT_FOUND = "error.required_param_not_found";

        public static final String CONTINUOUS_QUOTATION_FLAG_ERROR = "continuous.quotation.flag.error";

        public static final String STRATEGY_DATA_ERROR = "error.strategy_data";

        /**
         * TOTAL_ITEM_OUT_RANGE and SUPPLIER_ITEM_OUT_RANGE are separate keys, one for a total
         * count and one per supplier. A range check can report which limit was crossed.
         */
        public static final String TOTAL_ITEM_OUT_RANGE = "error.total_item_out_range";

        public static final String SUPPLIER_ITEM_OUT_RANGE = "error.supplier_item_out_range";

        public static final String CHECK_PRICE_RFX_STATUS_ERROR = "error.check_price_rfx_status";

        /**
         * The template. counterparts of the quotation. vendor-number keys above. The tail text is
         * identical, so the prefix alone separates the two pairs.
         */
        public static final String ERROR_MIN_VENDOR_NUMBER = "template.min_vendor_number.error";
        public static final String ERROR_MAX_VENDOR_NUMBER = "template.max_vendor_number.error";
        /**
         * error.opener_repeat and error.supplier_repeat use a dot after error. The older
         * ERROR_REPEAT (error_repeat) uses an underscore, so the three never compare equal.
         */
        public static final String ERROR_OPENER_REPEAT = "error.opener_repeat";
        public static final String ERROR_SUPPLIER_REPEAT = "error.supplier_repeat";
        public static final String ERROR_START_TIME_EARLIER_THEN_CURRENT_TIME = "error.start_time_earlier_then_current_time";
        public static final String ERROR_END_TIME_EARLIER_THEN_START_TIME = "error.end_time_earlier_then_start_time";
        /**
         * The name ends in TIEM, but the value is error.end_time_earlier_then_current with no
         * trailing time. A search by value must use the stored text.
         */
        public static final String ERROR_END_TIME_EARLIER_THEN_CURRENT_TIEM = "error.end_time_earlier_then_current";
        public static final String ERROR_QUOTATION_START_TIME_NOT_FOUND = "error.quotation_start_time_not_found";
        /**
         * One key covers the case where an end date or a running time is expected.
         * ERROR_QUOTATION_RUNNING_DURATION_IS_NULL and ERROR_QUOTATION_INTERVAL_IS_NULL below are
         * separate keys for missing values.
         */
        public static final String ERROR_QUOTATION_END_DATE_OR_RUNNING_TIME_ONE_EXIST = "error.quotation_end_date_or_running_time_one_exist";
        public static final String AUCTION_DIRECTION_ERROR = "auction.direction.error";
        /**
         * A second key for minimum against maximum limit price. It is distinct from
         * MIN_PRICE_MORE_THAN_MAX (min_price_more_than_max), so the two cannot substitute for each
         * other in a match.
         */
        public static final String ERROR_LIMIT_PRICE = "error.min_limit_price_must_lt_max_limit_price";

        /**
         * 专家单据状态非新建和审批拒绝 不能保存
         */
        public static final String ERROR_SAVE_EXPERT_REP_STATUS = "error.save_expert_rep_status";

        /**
         * 专家单据状态校验不通过
         */
        public static final String ERROR_CHECK_EXPERT_REP_STATUS = "error.check_expert_rep_status";

        /**
         * ERROR_CHECK_MAIL, ERROR_CHECK_MOBILE_PHONE and ERROR_CHECK_MOBILE_PHONE_AND_EMAIL are
         * three keys. A check on both contact fields can report a single failure or the combined
         * one.
         */
        public static final String ERROR_CHECK_MAIL = "error.check_mail";

        public static final String ERROR_CHECK_MOBILE_PHONE = "error.check_mobile_phone";

        /**
         * The IAM part appears only in the constant names. The values are the plain keys
         * error.create_user and error.assign_expert_role.
         */
        public static final String ERROR_IAM_CREATE_USER = "error.create_user";

        public static final String ERROR_IAM_ASSIGN_EXPERT_ROLE = "error.assign_expert_role";

        /**
         * Distinct from ERROR_BATCH_BARGAIN_NULL (error.batch_bargain_null). The two keys are
         * different strings even though both concern a missing bargain.
         */
        public static final String ERROR_NOT_FOUND_BARGAIN = "error.not_found_bargain";

        /**
         * The name ends in CANCELLED, but the value is error.not_delete_cancel. Match on the value
         * as written.
         */
        public static final String ERROR_NOT_DELETED_CANCELLED = "error.not_delete_cancel";

        /**
         * Forms a symmetric pair with ERROR_ITEM_NO_SUPPLIER: a supplier with no item and an item
         * with no supplier. Each direction of the assignment has its own key.
         */
        public static final String ERROR_SUPPLIER_NO_ITEM = "quotation.supplier_no_item.error";

        public static final String ERROR_ITEM_NO_SUPPLIER = "quotation.item_no_supplier.error";

        public static final String ERROR_OPERATE_STATUS = "error.operate_status";

        public static final String ERROR_QUOTATION_RUNNING_DURATION_IS_NULL = "error.quotation_running_duration_is_null";

        public static final String ERROR_QUOTATION_INTERVAL_IS_NULL = "error.quotation_interval_is_null";

        public static final String ERROR_CHECK_MOBILE_PHONE_AND_EMAIL = "error.check_mobile_phone_and_email";

        public static final String ERROR_OPENER_NOT_NULL = "error.opener_not_null";

        /**
         * Written fully in dots (error.check.template.code), where most error keys use underscores
         * after the first dot.
         */
        public static final String ERROR_CHECK_TEMPLATE_CODE = "error.check.template.code";

        /**
         * The name ends in FOUNT, but the value reads error.rfx_header.not_found. Compare
         * ERROR_RFX_QUOTATION_RFX_NUM below, whose value ends in not_fount.
         */
        public static final String ERROR_RFX_HEADER_NOT_FOUNT = "error.rfx_header.not_found";

        public static final String ERROR_RFX_HEADER_QUOTATION_ONLY_ONE = "error.rfx_header.quotation_only_one";

        public static final String CURRENT_QUOTATION_DATE_ERROR = "current.quotation.date.error";

        /**
         * Unlike its neighbours, the value is a spaced English phrase rather than a dotted code.
         * It must be matched exactly as written, spaces included.
         */
        public static final String THE_START_OR_END_TIME_CANNOT_BE_NULL = "the start or end time cannot be null";

        /**
         * The rfx_quotation keys for freight amount, tax rate and document number share the
         * error.rfx_quotation. prefix, so they can be told apart by their last segment.
         */
        public static final String ERROR_RFX_QUOTATION_FREIGHT_AMOUNT = "error.rfx_quotation.freight_amount";

        public static final String ERROR_RFX_QUOTATION_TAX_RATE = "error.rfx_quotation.tax_rate";

        /**
         * The value ends in not_fount, while ERROR_RFX_HEADER_NOT_FOUNT above stores not_found.
         * Each key must be used with its own exact text.
         */
        public static final String ERROR_RFX_QUOTATION_RFX_NUM = "error.rfx_quotation.rfx_num.not_fount";

        public static final String ERROR_COMPANY_NOT_FOUND = "error.company_not_found";

        public static final String ERROR_CHECK_SELECTION_STRATEGY = "error.check_selection_strategy";

        /**
         * The name says SUPPLIER_PREQUAL_REMARK, but the stored key is
         * error.application_remark.not_null. Only the value is seen outside the code.
         */
        public static final String SUPPLIER_PREQUAL_REMARK = "error.application_remark.not_null";

        public static final String SUPPLIER_PREQUAL_TIMEOUT = "error.prequal_date.end";

        /**
         * Its text, bigger_or_smaller, covers a prequal end time that falls on either side of a
         * limit, so one key serves both directions.
         */
        public static final String PREQUAL_END_TIME_BIGGER_OR_SMALLER = "error.prequal_end_date_bigger_or_smaller";
        /**
         * 寻源结果头无报价行异常
         */
        public static final String SOURCE_RESULT_NO_QUOTATION_LINE = "error.source_result.no_quotation_line";
        /**
         * 寻源结果头状态异常，不能修改
         */
        public static final String SOURCE_RESULT_CAN_NOT_UPDATE = "error.source_result.cannot_update";
        /**
         * 寻源结果头状态异常，不能废弃
         */
        public static final String SOURCE_RESULT_CAN_NOT_ABANDON = "error.source_result.cannot_abandon";
        /**
         * 寻源结果头状态异常，不能同步
         */
        public static final String SOURCE_RESULT_CAN_NOT_SYNC = "error.source_result.cannot_sync";
        /**
         * 找不到对应的寻源结果
         */
        public static final String SOURCE_RESULT_NOT_FOUND = "error.source_result.not_found";
        /**
         * 当前公司并不从属于ES供应商，无法处理
         */
        public static final String SUPPLIER_COMPANY_NO_ES_SUPPLIER = "error.supplier_company.no_es_supplier";

        /**
         * 报价单模版编号不可重复
         */
        public static final String ERROR_SSRC_QUOTATION_TEMPLATENUM_CAN_NOT_REPEAT = "error.ssrc_quotation_template.can_not_repeat";

        /**
         * 找不到对应的报价模板
         */
        public static final String ERROR_SSRC_QUOTATION_TEMPLATENUM_NOT_FOUND = "error.ssrc_quotation_template.not_found";

        /**
         * 找不到报价模板维度
         */
        public static final String ERROR_SSRC_QUOTATION_DIMENSION_NOT_FOUND = "error.ssrc_quotation_dimension.not_found";

        /**
         * 报价模版维度已存在
         */
        public static final String ERROR_SSRC_QUOTATION_DIMENSION_EXIST = "error.ssrc_quotation_dimension.exist";

        /**
         * 找不到报价模板明细
         */
        public static final String ERROR_SSRC_QUOTATION_DETAILS_NOT_FOUND = "error.ssrc_quotation_details.not_found";

        /**
         * 报价单模板头明细数量项配置编码不可重复
         */
        public static final String QUOTATION_TPL_DTL_CONFIG_CODE_REPEAT = "error.quotation.tpl.dtl.config_code.repeat";

        /**
         * 选中对象不能为空，请至少选中一条数据
         */
        public static final String QUOTATION_TPL_DTL_LEAST_ONE_DATA = "error.quotation.tpl.dtl.least.one.data";
        /**
         * 单据不存在
         */
        public static final String QUOTATION_TEMPLATE_NOT_EXIST = "error.quotation_template.not_exist";
        /**
         * 单据已复制
         */
        public static final String QUOTATION_TEMPLATE_COPIED = "error.quotation_template.copied";
        /**
         * 单据状态错误
         */
        public static final String QUOTATION_TEMPLATE_UNLOCK_ERROR = "error.quotation_template.unlock.status_error";

        /**
         * 单据复制失败
         */
        public static final String QUOTATION_TEMPLATE_COPY_FAILED = "error.quotation_template.copy.failed";
        /**
         * 维度复制失败
         */
        public static final String QUOTATION_DIMENSION_COPY_FAILED = "error.quotation_dimension.copy.failed";
        /**
         * 明细复制失败
         */
        public static final String QUOTATION_TPL_DTL_COPY_FAILED = "error.quotation_tpl_dtl.copy.failed";

        /**
         * 单据长度错误
         */
        public static final String QUOTATION_TEMPLATE_LENGTH_ERROR = "error.quotation_template.length.failed";

        /**
         * 必须字段未填写完整
         */
        public static final String QUOTATION_DETAIL_NECESSARY_FIELD = "error.quotation_detail.necessary_field.failed";
        /**
         * 明细序号字段不能为空
         */
        public static final String ERROR_LINE_NUMBER_FIELD_NOT_NULL = "error.line_number_field_not_null";
        /**
         * 必须附件未上传完整
         */
        public static final String QUOTATION_DETAIL_NECESSARY_ATTACHMENT = "error.quotation_detail.necessary_attachment.failed";

        /**
         * 互斥关系的数量项只能存在一个
         */
        public static final String QUOTATION_RATE_NECESSARY_FIELD = "error.quotation_rate_necessary_field.failed";

        /**
         * 当前询价单不允许创建寻源结果。
         */
        public static final String ERROR_RFX_NOT_ALLOW_SOURCE = "error.rfx_not_allow_source";
        /**
         * 租户不存在
         */
        public static final String TENANT_NOT_FOUND = "error.tenant_not_found";

        /**
         * 租户迁移失败，迁移隔离数据或数据库关联租户不存在
         */
        public static final String SUPPLIER_TENANT_NOT_FOUND = "error.supplier_tenant_not_found";

        /**
         * 供应商公司不存在
         */
        public static final String SUPPLIER_COMPANY_NOT_FOUND = "error.supplier_company_not_found";

        /**
         * 导入公司不存在
         * */
        public static final String IMPORT_COMPANY_NOT_FOUND = "error.import_company_not_found";
        /**
         * 采购组织不存在
         */
        public static final String PURCHASE_ORGANIZATION_NOT_FOUND = "error.purchase_organization_not_found";
        /**
         * 事业部不存在
         */
        public static final String OPERATION_UNIT_NOT_FOUND = "error.operation_unit_not_found";
        /**
         * 采购代理不存在
         */
        public static final String PURCHASE_AGENT_NOT_FOUND = "error.purchase_agent_not_found";
        /**
         * 库存组织不存在
         */
        public static final String INVENTORY_ORGANIZATION_NOT_FOUND = "error.inventory_organization_not_found";
        /**
         * 物品不存在
         */
        public static final String ITEM_NOT_FOUND = "error.item_not_found";
        /**
         * 物品种类不存在
         */
        public static final String ITEM_CATEGORY_NOT_FOUND = "error.item_category_not_found";
        /**
         * 物品不允许重复
         */
        public static final String ERROR_ITEM_CODE_REPETITION = "error.item_code_repetition";
        /**
         * 计量单位不存在
         */
        public static final String UOM_NOT_FOUND = "error.uom_not_found";
        /**
         * 税率未找到
         */
        public static final String TAX_NOT_FOUND = "error.tax_not_found";
        /**
         * 货币未找到
         */
        public static final String CURRENCY_NOT_FOUND = "error.currency_not_found";
        /**
         * 采购单号未找到
         */
        public static final String PURCHASE_NOT_FOUND = "error.purchase_num_not_found";
        /**
         * 用户不存在
         */
        public static final String USER_NOT_FOUND = "error.user_not_found";
        /**
         * 请选择批次行操作，并同步行数据
         */
        public static final String ERROR_NOT_SELECT_ROWS = "error.not_select_rows";

        /**
         * 权限拦截
         */
        public static final String ERROR_CHECK_PRICE_NO_AUTHORITY = "error.check_price_no_authority";
        /**
         * 阶梯报价低于下限
         */
        public static final String CHECK_LADDER_PRICE_BELOW_LOWER_LIMIT = "error.ladder.below.lower.limit";

        /**
         * 阶梯报价高于上限
         */
        public static final String CHECK_LADDER_PRICE_ABOVE_CEILING = "error.ladder.above.ceiling";
        /**
         * 非创建人无法确认
         */
        public static final String ERROR_NOT_THE_CREATER = "error.not_the_creater";
        /**
         * 交货周期需要填数字
         */
        public static final String ERROR_DELIVERY_CYCLE_MUST_BE_NUMBER = "error.delivery_cycle_must_be_number";
        /**
         * 非确认状态，无法退回
         */
        public static final String ERROR_NOT_STATUS_BACK_CHECK = "error.not_status_back_check";
        /**
         * 非创建人，无法退回
         */
        public static final String ERROR_NOT_USER_BACK_CHECK = "error.not_user_back_check";
        /**
         * 两个供应商不能占用同一选择项
         */
        public static final String ERROR_HAS_OCCUPIED = "error.has_occupied";
        /**
         * 公司编码重复
         */
        public static final String ERROR_MATTER_CONF_COMPANY_REPEAT = "error.matter_conf_company_repeat";


        /**
         * 此供应商在本轮已经参与报价，不允许再发起议价邀请
         */
        public static final String ERROR_SUPPLIER_PARTICIPATED_OR_ABANDONED = "error.supplier_participated_or_abandoned";
    }

    /**
     * Mixes two score mode values, the upper-case words SCORE and PASS, with a dotted error key,
     * SCORE_CODE_DUPLICATION. Code testing a mode should compare only against the first two.
     */
    public static class ScoreIndic {
        private ScoreIndic() {}
        /**
         * 评分模式-分数
         */
        public static final String SCORE = "SCORE";
        /**
         * 评分模式-通过/拒绝
         */
        public static final String PASS = "PASS";

        /**
         * 评分标准编码重复
         */
        public static final String SCORE_CODE_DUPLICATION = "error.score_code_duplication";


    }
    /**
     * 询价单类型
     */
    public static class RfxType {

        /**
         * INVITE, OPEN and ALL_OPEN are three separate values. ALL_OPEN does not equal OPEN, so a
         * test meant to accept both must name both.
         */
        private RfxType(){}
        /**
         * 邀请
         */
        public static final String INVITE = "INVITE";

        /**
         * 公开
         */
        public static final String OPEN = "OPEN";

        /**
         * 公开所有
         */
        public static final String ALL_OPEN = "ALL_OPEN";

    }

    /**
     * 询价单竞价规则
     */
    public static class RfxAuctionRule {

        /**
         * NONE here has the same text as AuctionDirection.NONE, BidRuleType.NONE,
         * ExpertScoreType.NONE and others. Which field the value came from decides its meaning.
         */
        private RfxAuctionRule() {
        }

        /**
         * 无竞价
         */
        public static final String NONE = "NONE";
        /**
         * 全部竞价
         */
        public static final String ALL = "ALL";

        /**
         * 前三竞价
         */
        public static final String TOP_THREE = "TOP_THREE";

    }

    /**
     * 寻源状态
     */
    public static class RfxStatus {

        /**
         * Several values here are easy to confuse. CLOSED and FINISHED are different codes,
         * CANCELED has one L while ExpertRepStatus.CANCELLED has two, and ROUND_QUOTATION also
         * appears in RfxQuotationStatus, Operation and QuotationHeaderShow. Status tests use
         * equals on the exact text, so each spelling must be matched as written.
         */
        private RfxStatus() {
        }


        /**
         * 新建
         */
        public static final String NEW = "NEW";

        /**
         * 预审待递交
         */
        public static final String PRETRIAL_PENDING = "PRETRIAL_PENDING";

        /**
         * 报价中
         */
        public static final String IN_QUOTATION = "IN_QUOTATION";

        /**
         * 报价不完整
         */
        public static final String LACK_QUOTED = "LACK_QUOTED";

        /**
         * 暂停报价
         */
        public static final String PAUSED = "PAUSED";

        /**
         * 已轮次
         */
        public static final String ROUNDED = "ROUNDED";

        /**
         * 核价待确认
         */
        public static final String CHECK_PENDING = "CHECK_PENDING";

        /**
         * 核价拒绝
         */
        public static final String CHECK_REJECTED = "CHECK_REJECTED";

        /**
         * 核价审批中
         */
        public static final String CHECK_APPROVING = "CHECK_APPROVING";

        /**
         * 已关闭
         */
        public static final String CLOSED = "CLOSED";


        /**
         * 发布拒绝
         */
        public static final String RELEASE_REJECTED = "RELEASE_REJECTED";

        /**
         * 资质准备中
         */
        public static final String IN_PREQUAL = "IN_PREQUAL";

        /**
         * 资质待截止
         */
        public static final String PENDING_PREQUAL = "PENDING_PREQUAL";

        /**
         * 资质截止
         */
        public static final String PREQUAL_CUTOFF = "PREQUAL_CUTOFF";

        /**
         * 逻辑审核中
         */
        public static final String IN_POSTQUAL = "IN_POSTQUAL";

        /**
         * 逻辑审核截止
         */
        public static final String POSTQUAL_CUTOFF = "POSTQUAL_CUTOFF";

        /**
         * 关闭
         */
        public static final String FINISHED = "FINISHED";

        /**
         * 未开始
         */
        public static final String NOT_START = "NOT_START";

        /**
         * 发布审批中
         */
        public static final String RELEASE_APPROVING = "RELEASE_APPROVING";
        /**
         * 待揭标
         */
        public static final String OPEN_BID_PENDING = "OPEN_BID_PENDING";

        /**
         *  评分中
         */
        public static final String SCORING = "SCORING";

        /**
         *  一阶段评审中
         */
        public static final String ROUND_QUOTATION = "ROUND_QUOTATION";

        /**
         * 一阶段评审递交
         */
        public static final String RFX_EVALUATION_PENDING = "RFX_EVALUATION_PENDING";
        /**
         * 定标待确认
         */
        public static final String PRE_EVALUATION_PENDING = "PRE_EVALUATION_PENDING";
        /**
         * 定标审批中
         */
        public static final String PRE_EVALUATION_APPROVING = "PRE_EVALUATION_APPROVING";
        /**
         * 定标驳回
         */
        public static final String PRE_EVALUATION_PENDING_REJECT = "PRE_EVALUATION_PENDING_REJECT";
        /**
         * 已开标
         */
        public static final String OPENED = "OPENED";

        /**
         * 开始核价
         */
        public static final String BEGIN_CHECK = "BEGIN_CHECK";

        /**
         * 取消状态
         */
        public static final String CANCELED = "CANCELED";
    }


    /**
     * 轮次头状态
     */
    public static class RoundHeaderStatus {

        /**
         * NEW and CLOSED repeat the RfxStatus text, while the four ROUND_ values exist only here.
         * A round header status compared against RfxStatus.NEW therefore matches, even though the
         * two describe different things.
         */
        private RoundHeaderStatus() {
        }

        /**
         * 新建
         */
        public static final String NEW = "NEW";

               /**
         *  项目轮次新增
         */
        public static final String ROUND_CHECK = "ROUND_CHECK";

        /**
         * 项目轮次确认
         */
        public static final String ROUND_SCORE = "ROUND_SCORE";

        /**
         * 核价待确认
         */
        public static final String ROUND_CHECKING = "ROUND_CHECKING";

        /**
         * 核价审批中
         */
        public static final String ROUND_SCORING = "ROUND_SCORING";

        /**
         * 已关闭
         */
        public static final String CLOSED = "CLOSED";
    }

    /**
     * 资质审批状态
     */
    public static class PrequalStatus {

        /**
         * Only two outcomes exist. The negative here is NO_APPROVED, while PrequalLineStatus uses
         * REFUSED, so header and line results have different text for a rejection.
         */
        private PrequalStatus() {
        }

        /**
         * 未通过
         */
        public static final String NO_APPROVED = "NO_APPROVED";

        /**
         * 通过
         */
        public static final String APPROVED = "APPROVED";

    }

    /**
     * 资质审批物料行状态
     */
    public static class PrequalLineStatus {

        /**
         * SUBMITED is spelled with one T here and in PretrialStatus. RfxQuotationLineStatus and
         * ExpertRepStatus spell SUBMITTED with two Ts, so these strings never compare equal.
         */
        private PrequalLineStatus() {
        }

        /**
         * 未审核
         */
        public static final String NEW = "NEW";

        /**
         * 已送审
         */
        public static final String SUBMITED = "SUBMITED";

        /**
         * 拒绝
         */
        public static final String REFUSED = "REFUSED";

        /**
         * 通过
         */
        public static final String APPROVED = "APPROVED";


    }

    /**
     * 审核方式
     */
    public static class ReviewMethod {

        /**
         * QUALIFIED and LIMITED_QUANTITY are the only review methods.
         * ErrorCode.ERROR_PREQUAL_QUALIFIED_LIMIT is the key whose name refers to a qualified
         * limit.
         */
        private ReviewMethod() {
        }

        /**
         * 合格
         */
        public static final String QUALIFIED = "QUALIFIED";

        /**
         * 限量供应
         */
        public static final String LIMITED_QUANTITY = "LIMITED_QUANTITY";

    }


    /**
     * 预审状态
     */
    public static class PretrialStatus {

        /**
         * Holds two values. NO_TRIAL is the only one that does not end in a past-tense form, and
         * SUBMITED uses the one-T spelling shared with PrequalLineStatus.
         */
        private PretrialStatus() {
        }

        /**
         * 无预审
         */
        public static final String NO_TRIAL = "NO_TRIAL";

        /**
         * 已递交
         */
        public static final String SUBMITED = "SUBMITED";


    }

    /**
     * 询价单反馈状态
     */
    public static class RfxFeedbackStatus {

        /**
         * Holds the same three texts as Supplier.FEEDBACK_STATUS_NEW, FEEDBACK_STATUS_PARTICIPATED
         * and FEEDBACK_STATUS_ABANDONED. For example,
         * RfxFeedbackStatus.ABANDONED.equals(Supplier.FEEDBACK_STATUS_ABANDONED) is true.
         */
        private RfxFeedbackStatus() {
        }

        /**
         * 已参与报价
         */
        public static final String PARTICIPATED = "PARTICIPATED";
        /**
         * 已放弃报价
         */
        public static final String ABANDONED = "ABANDONED";

        /**
         * 新建
         */
        public static final String NEW = "NEW";

    }

    /**
     * 询价单报价状态
     */
    public static class RfxQuotationStatus {

        /**
         * Holds header status codes plus three nested holders for line status, line display and
         * header display. Line.QUOTATION_LINE_NEW is defined as RfxQuotationStatus.NEW, so
         * changing NEW here changes the line code too.
         */
        private RfxQuotationStatus() {
        }

        /**
         * 新建
         */
        public static final String NEW = "NEW";

        /**
         * 已报价
         */
        public static final String QUOTED = "QUOTED";

        /**
         * 竞拍中
         */
        public static final String BIDDING = "BIDDING";

        /**
         * 轮次报价
         */
        public static final String ROUND_QUOTATION = "ROUND_QUOTATION";

        /**
         * 拟废弃
         */
        public static final String OBSOLETE = "OBSOLETE";

        /**
         * 关闭
         */
        public static final String FINISHED = "FINISHED";

        /**
         * 询价单报价物品行状态
         */
        public static class Line {
            /**
             * 新建
             */
            public static final String QUOTATION_LINE_NEW = RfxQuotationStatus.NEW;
            /**
             * 已递交
             */
            public static final String QUOTATION_LINE_SUBMITTED = "SUBMITTED";
            /**
             * 已还价
             */
            public static final String QUOTATION_LINE_BARGAINED = "BARGAINED";
            /**
             * 已响应
             */
            public static final String QUOTATION_LINE_ANSWERED = "ANSWERED";
            /**
             * 已收回
             */
            public static final String QUOTATION_LINE_TAKEN_BACK = "TAKEN_BACK";
            /**
             * 已放弃
             */
            public static final String QUOTATION_LINE_ABANDONED = "ABANDONED";
            /**
             * 轮次报价
             */
            public static final String ROUND_QUOTATION = "ROUND_QUOTATION";
        }

        /**
         * 报价物品行中状态
         */
        public static class QuotationShow {
            /**
             * 新建
             */
            public static final String QUOTATION_NOT_QUOTED = "NOT_QUOTED";

            /**
             * 已报价
             */
            public static final String QUOTATION_ALL_QUOTED = "ALL_QUOTED";

            /**
             * 部分报价
             */
            public static final String QUOTATION_NOT_ALL_QUOTED = "NOT_ALL_QUOTED";


        }

        /**
         * 报价头展示状态
         */
        public static class QuotationHeaderShow {

            /**
             * 未开始
             */
            public static final String NOT_START = "NOT_START";

            /**
             * 未参与
             */
            public static final String NOT_PARTICIPATED = "NOT_PARTICIPATED";

            /**
             * 已放弃
             */
            public static final String ABANDONED = "ABANDONED";

            /**
             * 待资格预审
             */
            public static final String PENDING_PREQUAL = "PENDING_PREQUAL";

            /**
             * 资格预审中
             */
            public static final String IN_PREQUAL = "IN_PREQUAL";

            /**
             * 未报价
             */
            public static final String NOT_QUOTED = "NOT_QUOTED";

            /**
             * 已报价
             */
            public static final String QUOTED = "QUOTED";

            /**
             * 还价中
             */
            public static final String BARGAINED = "BARGAINED";


            /**
             * 还价已回复
             */
            public static final String BARGAINED_REPLIED = "BARGAINED_REPLIED";


            /**
             * 报价截止
             */
            public static final String QUOTED_END = "QUOTED_END";

            /**
             * 预审待递交
             */
            public static final String PRETRIAL_PENDING = "PRETRIAL_PENDING";

            /**
             * 预审中
             */
            public static final String IN_PRETRIAL = "IN_PRETRIAL";

            /**
             * 竞拍中
             */
            public static final String BIDDING = "BIDDING";

            /**
             * 未竞拍
             */
            public static final String NOT_BIDDING = "NOT_BIDDING";

            /**
             * 评审中
             */
            public static final String UNDER_REVIEW = "UNDER_REVIEW";

            /**
             * 核价待确认
             */
            public static final String CHECK_PENDING = "CHECK_PENDING";

            /**
             *  多轮次报价
             */
            public static final String ROUND_QUOTATION = "ROUND_QUOTATION";

            /**
             *  议价中
             */
            public static final String BARGAINING = "BARGAINING";
 
            /**
             * 中标
             */
            public static final String BIDDED = "BIDDED";


            /**
             * 未中标
             */
            public static final String NOT_BIDDED = "NOT_BIDDED";

            /**
             * 暂停报价
             */
            public static final String PAUSED = "PAUSED";

            /**
             * 拟废弃
             */
            public static final String OBSOLETE = "OBSOLETE";

        }

    }

    /**
     * 自动顺延类型
     */
    public static class AutoDeferType {

        /**
         * Holds the two triggers NEW_OFFER and TOP_ONE_CHANGE. No other trigger text is defined,
         * so a branch on defer type has exactly these two cases to handle.
         */
        private AutoDeferType() {
        }

        /**
         * 新报价
         */
        public static final String NEW_OFFER = "NEW_OFFER";

        /**
         * 第一名变更
         */
        public static final String TOP_ONE_CHANGE = "TOP_ONE_CHANGE";
    }


    /**
     * 模板当前状态
     */
    public static class TemplateLatestFlag {

        /**
         * Uses the same letters as LatestFlag (PARENT P, LATEST Y, LAPSED N), and for Y and N the
         * same letters as IsFlag. The field being read decides what a letter means.
         */
        private TemplateLatestFlag() {  
        }

        // 是否最新标示 （申请中,最新版本,过期版本）
        // 是否最新标示 （P/Y/N）
        public static final String P = "P";

        /**
         * N is the third state in the P/Y/N list above, a version that is no longer current.
         */
        public static final String N = "N";

        /**
         * Y is the second state in the P/Y/N list above, the latest version.
         */
        public static final String Y = "Y";
    }

    /**
     * 是否选项
     */
    public static class IsFlag {

        /**
         * Stores yes and no as one-letter strings. RoundFlag and the Supplier read flags use
         * Integer 1 and 0 instead, so a flag must be compared in the type its own field holds.
         */
        private IsFlag() {
        }

        /**
         * 否
         */
        public static final String N = "N";

        /**
         * 是
         */
        public static final String Y = "Y";
    }

    /**
     * 询价单公共常量
     */
    public static class RfxConstants {

        /**
         * CURRENCY_CODE_DEFAULT uses the three-letter ISO 4217 form of a currency code.
         */
        private RfxConstants() {
        }

        /**
         * 默认币值
         */
        public static final String CURRENCY_CODE_DEFAULT = "CNY";

        /**
         * FORWARD and REVERSE name the two auction directions, and NONE shares its text with
         * RfxAuctionRule.NONE and the other NONE codes.
         */
        public static class AuctionDirection {

            /**
             * 正向竞价
             */
            public static final String FORWARD = "FORWARD";
            /**
             * 反向竞价
             */
            public static final String REVERSE = "REVERSE";

            /**
             * 无
             */
            public static final String NONE = "NONE";
        }
    }

    /**
     * 询价单报价行状态
     */
    public static class RfxQuotationLineStatus {

        /**
         * Most codes have a Chinese label beside them in a *_MEANING field. FINISHED, NOT_START,
         * REPLIED and ROUND_QUOTATION have none. REPLIED carries the same label as
         * RfxQuotationStatus.Line.QUOTATION_LINE_ANSWERED, but the two strings differ (REPLIED
         * against ANSWERED).
         */
        private RfxQuotationLineStatus() {
        }


        /**
         *NEW
         */
        public static final String NEW = "NEW";

        /**
         *新建
         */
        public static final String NEW_MEANING = "新建";

        /**
         *报价
         */
        public static final String SUBMITTED = "SUBMITTED";

        /**
         *已报价
         */
        public static final String SUBMITTED_MEANING = "已报价";

        /**
         *还价
         */
        public static final String BARGAINED = "BARGAINED";

        /**
         *已还价
         */
        public static final String BARGAINED_MEANING = "已还价";

        /**
         *收回
         */
        public static final String TAKEN_BACK = "TAKEN_BACK";

        /**
         *收回
         */
        public static final String TAKEN_BACK_MEANING = "收回";

        /**
         *放弃
         */
        public static final String ABANDONED = "ABANDONED";

        /**
         *放弃
         */
        public static final String ABANDONED_MEANING = "放弃";

        /**
         *关闭
         */
        public static final String FINISHED = "FINISHED";

        /**
         *未开始
         */
        public static final String NOT_START = "NOT_START";
        /**
         * 已响应
         */
        public static final String REPLIED = "REPLIED";

        /**
         * 轮次报价
         */
        public static final String ROUND_QUOTATION = "ROUND_QUOTATION";

    }

    /**
     * 评分模型
     */
    public static class SelectionStrategy {

        /**
         * Despite the holder's label, the values are the action words RECOMMENDATION, RELEASE and
         * CANCEL. They are upper-case text to be compared with equals.
         */
        private SelectionStrategy() {
        }


        public static final String RECOMMENDATION = "RECOMMENDATION";

        public static final String RELEASE = "RELEASE";

        /**
         * CANCEL differs in spelling from RfxStatus.CANCELED and RfxActionOperation.CANCELED, so
         * these values never compare equal.
         */
        public static final String CANCEL = "CANCEL";

    }

    /**
     * 报价明细录入方式
     */
    public static class QuotationEntryMethod {
        /**
         * 线上
         */
        public static final String ONLINE = "ONLINE";

        /**
         * 线下
         */
        public static final String OFFLINE = "OFFLINE";
    }

    /**
     * 供应商常量
     */
    public static class Supplier {
        /**
         * Same text as RfxFeedbackStatus.NEW, so either constant works in an equals check against
         * a stored feedback status.
         */
        public static final String FEEDBACK_STATUS_NEW = "NEW";
        public static final String FEEDBACK_STATUS_PARTICIPATED = "PARTICIPATED";
        public static final String FEEDBACK_STATUS_ABANDONED = "ABANDONED";
        /**
         * This is a boxed Integer, not an int. READ_FLAG_NO.equals(flag) returns false for a null
         * flag, whereas flag == 0 with a null flag unboxes it and throws NullPointerException.
         */
        public static final Integer READ_FLAG_NO = 0;
        /**
         * Boxed 1. Integer.valueOf caches small values, so two autoboxed 1s share one object, but
         * equals is still the comparison that holds for any Integer.
         */
        public static final Integer READ_FLAG_YES = 1;
    }

    /**
     * 供应商待办类型 or 工作量统计子类型
     * */
    public static class Operation {

        /**
         * These codes name supplier to-do kinds. BIDDING, PREQUAL and ROUND_QUOTATION reuse text
         * found in status holders, so a to-do value can equal a status string.
         */
        private Operation() {}
        public static final String QUOTATION = "QUOTATION";
        public static final String BIDDING = "BIDDING";
        /**
         * UNPARTICIPATED and UNSTART are worded differently from
         * QuotationHeaderShow.NOT_PARTICIPATED and NOT_START, so the to-do and display codes do
         * not compare equal.
         */
        public static final String UNPARTICIPATED = "UNPARTICIPATED";
        public static final String UNSTART = "UNSTART";
        public static final String PREQUAL = "PREQUAL";
        /**
         * PRE_REFUSE has no counterpart with the same text in the prequal status holders.
         * PrequalLineStatus uses REFUSED.
         */
        public static final String PRE_REFUSE = "PRE_REFUSE";
        public static final String SUBMIT_SCORE = "SUBMIT_SCORE";
        public static final String ROUND_QUOTATION = "ROUND_QUOTATION";
        /**
         * BARGAIN_QUOTATION is distinct from QuotationHeaderShow.BARGAINING and BARGAINED. It
         * exists only in this holder.
         */
        public static final String BARGAIN_QUOTATION = "BARGAIN_QUOTATION";
    }

    /**
     * 专家申请单状态
     */
    public static class SourceExpertReqStatus {

        /**
         *  已取消状态
         */
        public static final String REP_STATUS_CANCELLED = "CANCELLED";

    }

    /**
     * 专家申请单编号规则
     */
    public static class ExpertReqNum {

        /**
         *  寻源专家申请单据号编码规则
         */
        public static final String SSRC_EXPERT_REQ_NUM = "SSRC.EXPERT_REQ_NUM";

    }

    /**
     * 询价单报价头编号规则
     */
    public static class RfxQuotationNum {

        /**
         * The value SSRC.RFX_QUOTATION_NUM is identical to CodeRule.RFX_QUOTATION_NUM. Either
         * constant yields the same rule code.
         */
        private RfxQuotationNum() {

        }

        /**
         *  询价单报价头编码规则
         */
        public static final String SSRC_RFX_QUOTATION_NUM = "SSRC.RFX_QUOTATION_NUM";

    }

    /**
     * 专家库单据状态
     */
    public static class ExpertRepStatus {

        /**
         * Each status code is paired with a Chinese *_MEANING label. CANCELLED has the same text
         * as SourceExpertReqStatus.REP_STATUS_CANCELLED, so the two agree under equals.
         */
        private ExpertRepStatus() {

        }

        //新建
        public static final String NEW = "NEW";

        //新建
        public static final String NEW_MEANING = "新建";

        //已提交
        public static final String SUBMITTED = "SUBMITTED";

        //已提交
        public static final String SUBMITTED_MEANING = "已提交";

        //审批通过
        public static final String APPROVED = "APPROVED";

        //审批通过
        public static final String APPROVED_MEANING = "审批通过";

        //审批拒绝
        public static final String REJECTED = "REJECTED";

        //审批拒绝
        public static final String REJECTED_MEANING = "审批拒绝";

        //已取消
        public static final String CANCELLED = "CANCELLED";

        //已取消
        public static final String CANCELLED_MEANING = "已取消";

    }

    /**
     * 专家类型
     */
    public static class ExpertType {

        /**
         * 外部专家
         */
        public static final String EXTERNAL = "EXTERNAL";

        /**
         * 	集团内专家
         */
        public static final String INTERNAL = "INTERNAL";

    }

    /**
     * Mixes unrelated values: a lower-case level word and a dialling prefix. Neither follows the
     * upper-case style of the status holders.
     */
    public static class UserRole {

        /**
         * Lower case (organization). An upper-case ORGANIZATION would not equal it.
         */
        public static final String ASSIGN_LEVEL_ORGANIZATION = "organization";

        /**
         * Starts with a plus sign and is kept as text. Prepending it to a number string gives a
         * form like +86 followed by the digits, and the plus sign would be lost if the value were
         * held as a number.
         */
        public static final String INTERNATIONAL_TEL_CODE = "+86";

    }

    /**
     * 进度管理中流程状态
     */
    public static class FlowStatus {

        /**
         * Every value except RELEASE_PREPARE has the same text as an RfxStatus constant. For
         * example, FlowStatus.SCORING.equals(RfxStatus.SCORING) is true.
         */
        private FlowStatus() {
        }

        /**
         * RELEASE_PREPARE appears only in this holder. No RfxStatus value equals it.
         */
        public static final String RELEASE_PREPARE = "RELEASE_PREPARE";
        public static final String IN_PREQUAL = "IN_PREQUAL";
        public static final String IN_QUOTATION = "IN_QUOTATION";
        public static final String OPEN_BID_PENDING = "OPEN_BID_PENDING";
        public static final String PRETRIAL_PENDING = "PRETRIAL_PENDING";
        public static final String IN_POSTQUAL = "IN_POSTQUAL";
        public static final String SCORING = "SCORING";
        public static final String CHECK_PENDING = "CHECK_PENDING";
        public static final String FINISHED = "FINISHED";
    }

    /**
     * ONLINE and OFFLINE share their text with QuotationEntryMethod and EntryMethod, and NONE with
     * the other NONE codes.
     */
    public static class ExpertScoreType {

        private ExpertScoreType() {
        }

        public static final String NONE = "NONE";

        public static final String ONLINE = "ONLINE";

        public static final String OFFLINE = "OFFLINE";

    }

    /**
     * Holds four qualification modes. NONE means neither, and PRE_POST is a separate code rather
     * than PRE and POST together.
     */
    public static class SourceQualificationType {

        private SourceQualificationType() {
        }

        public static final String NONE = "NONE";

        public static final String PRE = "PRE";

        public static final String POST = "POST";

        /**
         * PRE_POST is its own string. An equals check against PRE or POST does not match it, so
         * code that treats pre or post qualification as present must also test PRE_POST.
         */
        public static final String PRE_POST = "PRE_POST";

    }

    /**
     * NONE is the default rule and DIFF the price-difference rule. NONE shares its text with the
     * other NONE codes.
     */
    public static class BidRuleType {

        private BidRuleType() {
        }

        /**
         * 默认规则
         */
        public static final String NONE = "NONE";

        /**
         * 价格差规则
         */
        public static final String DIFF = "DIFF";
    }
    /**
     * PENDING and RELEASED are the only template statuses here. The latest-version state is held
     * separately in LatestFlag or TemplateLatestFlag.
     */
    public static class TemplateStatus {


        private TemplateStatus() {
        }

        /**
         * 待审批
         */
        public static final String PENDING = "PENDING";

        /**
         * 已发布
         */
        public static final String RELEASED = "RELEASED";
    }

    /**
     * 询价单编号规则
     */
    public static class CodeRule {

        /**
         * Each value is a dotted SSRC.* rule code. RFX_QUOTATION_NUM has the same text as
         * RfxQuotationNum.SSRC_RFX_QUOTATION_NUM, and a new rule should use its own distinct
         * string.
         */
        private CodeRule() {
        }

        /**
         *  寻源模板单据流水号编码规则
         */
        public static final String TEMPLATE_NUM = "SSRC.TEMPLATE_NUM";

        /**
         *  寻源单据流水号编码规则
         */
        public static final String RFX_NUM = "SSRC.RFX_NUM";

        /**
         *  竞拍单据流水号编码规则
         */
        public static final String BID_NUM = "SSRC.BID_NUM";

        /**
         * 询价单报价头单据编号规则
         */
        public static final String RFX_QUOTATION_NUM = "SSRC.RFX_QUOTATION_NUM";

    }

    /**
     * 模板最新标识
     */
    public static class LatestFlag {

        /**
         * PARENT, LATEST and LAPSED store the letters P, Y and N, the same letters as
         * TemplateLatestFlag. Either holder's constant compares equal to the other's.
         */
        private LatestFlag() {
        }

        /**
         * 父信息
         */
        public static final String PARENT = "P";
        /**
         * 最新
         */
        public static final String LATEST = "Y";
        /**
         * 已失效
         */
        public static final String LAPSED = "N";
    }

    /**
     * 开标顺序
     */
    public static class OpenBidOrder {

        /**
         * The fields are written final static rather than static final. Java treats the two
         * modifier orders the same, so these are compile-time constants like the rest.
         */
        private OpenBidOrder() {
        }

        /**
         * 技术标、商务标同时开标
         */
        public final static String SYNC = "SYNC";

        /**
         * 技术标先开
         */
        public final static String TECH_FIRST = "TECH_FIRST";

        /**
         * 商务标先开
         */
        public final static String BUSINESS_FIRST = "BUSINESS_FIRST";

    }

    /**
     * 询价单审核
     */
    public static class RfxActionOperation{

        /**
         * Holds action codes, mostly equal to their names. ROLLBACK_CHECK is the exception: its
         * value is ROLL_BACK, so a match must use that text. CANCELED shares its text with
         * RfxStatus.CANCELED.
         */
        private RfxActionOperation() {
        }

        /**
         * 创建开始
         */
        public static final String CREATE = "CREATE";
        /**
         * 发布开始
         */
        public static final String ISSUE = "ISSUE";
        /**
         * 拒绝
         */
        public static final String REJECT = "REJECT";
        /**
         * 批准
         */
        public static final String APPROVE = "APPROVE";
        /**
         * 暂停报价
         */
        public static final String PAUSE = "PAUSE";
        /**
         * 暂停恢复报价
         */
        public static final String PAUSE_START = "PAUSE_START";
        /**
         * 回到供应商参标
         */
        public static final String ROUND = "ROUND";
        /**
         * 关闭
         */
        public static final String CLOSE = "CLOSE";
        /**
         * 修改时间发布
         */
        public static final String ADJUST_TIME = "ADJUST_TIME";
        /**
         * 添加附件发布
         */
        public static final String ADJUST_ATTACHMENT = "ADJUST_ATTACHMENT";
        /**
         * 添加供应商发布
         */
        public static final String ADD_SUPPLIER = "ADD_SUPPLIER";
        /**
         * 提交
         */
        public static final String SUBMIT = "SUBMIT";
        /**
         * 竞拍完成
         */
        public static final String FINISH = "FINISH";
        /**
         * 开标撤回
         */
        public static final String OPEN = "OPEN";
        /**
         * 预审递交
         */
        public static final String PRETRIAL_SUBMIT = "PRETRIAL_SUBMIT";
        /**
         * 预审退回
         */
        public static final String PRETRIAL_DELIVER = "PRETRIAL_DELIVER";
        /**
         * 发布时退回预审
         */
        public static final String BACK_PRETRIAL = "BACK_PRETRIAL";
        /**
         * 退回重评
         */
        public static final String RESCORING = "RESCORING";

        /**
         * 取消
         */
        public static final String CANCELED = "CANCELED";
        /**
         * 开始核价
         */
        public static final String BEGIN_CHECK = "BEGIN_CHECK";
        /**
         * 手工评标
         */
        public static final String HAND_SCORE = "HAND_SCORE";
        /**
         * 启动供应商参标
         */
        public static final String START_QUOTATION = "START_QUOTATION";

        /**
         *  启动议价 开始
         */
        public static final String BARGAIN_START = "BARGAIN_START";

        /**
         *  启动议价 完成
         */
        public static final String BARGAIN_FINISH = "BARGAIN_FINISH";
        /**
         *  回退至核价
         */
        public static final String ROLLBACK_CHECK = "ROLL_BACK";
    }

    /**
     * 审批节点动作标识
     */
    public static class ActionOperation {

        /**
         * 默认语言为中文
         */
        public static final String ZH = "zh_CN";

        /**
         * ZH holds the underscore locale form zh_CN. This matches what java.util.Locale.toString
         * produces for Chinese in China, not the hyphenated tag zh-CN.
         */
        private ActionOperation() {
        }

        /**
         * Declares the same field names as CH, so a caller can pick one holder by language and
         * read the same member. A new label should be added to both holders.
         */
        public static class ENG{

            /**
             * The English counterpart of CH.BEGIN_CHECK. Its name also matches
             * RfxStatus.BEGIN_CHECK and RfxActionOperation.BEGIN_CHECK, but those hold code text,
             * not display text.
             */
            public static final String BEGIN_CHECK = "Starting nuclear price";

            /**
             * The three PRE_EVALUATION_ labels line up with CH by name. Their names echo
             * RfxStatus.PRE_EVALUATION_APPROVING, PENDING and PENDING_REJECT, which are status
             * codes rather than text for display.
             */
            public static final String PRE_EVALUATION_APPROVE = "Candidate workflow approved";
            public static final String PRE_EVALUATION_REJECT = "Candidate workflow approval rejected";
            public static final String PRE_EVALUATION_PENDING = "Determine the winning candidate";
            /**
             * CHECK_APPROVE and CHECK_REJECT pair with the same-named CH fields, which carry the
             * Chinese wording of the check approval outcome.
             */
            public static final String CHECK_APPROVE = "Through nuclear price";
            public static final String CHECK_REJECT = "Nuclear price to refuse";
            /**
             * RFX_CANCELED, RFX_RELEASE_APPROVE and RFX_RELEASE_REJECT complete the set mirrored
             * in CH. All nine ENG fields have a CH field of the same name.
             */
            public static final String RFX_CANCELED = "Cancellation of inquiry";
            public static final String RFX_RELEASE_APPROVE = "The inquiry sheet was issued and approved";
            public static final String RFX_RELEASE_REJECT = "The approval of inquiry list is rejected";

        }

        /**
         * This is the Chinese side of the ENG holder, with the same nine field names. A caller
         * switching language only changes which holder it reads.
         */
        public static class CH{

            public static final String BEGIN_CHECK = "开始核价";

            /**
             * The labels for the first-stage review outcomes. PRE_EVALUATION_PENDING here reads as
             * fixing the winning candidate, which matches its ENG entry.
             */
            public static final String PRE_EVALUATION_APPROVE = "一阶段评审结果审批通过";
            public static final String PRE_EVALUATION_REJECT = "一阶段评审结果审批拒绝";
            public static final String PRE_EVALUATION_PENDING = "确定中标候选人";
            public static final String CHECK_APPROVE = "核价审批通过";
            public static final String CHECK_REJECT = "核价审批拒绝";
            public static final String RFX_CANCELED = "询价单取消";
            /**
             * The release-approval outcome labels. They correspond by name to the ENG fields
             * RFX_RELEASE_APPROVE and RFX_RELEASE_REJECT.
             */
            public static final String RFX_RELEASE_APPROVE = "发布审批通过";
            public static final String RFX_RELEASE_REJECT = "发布审批拒绝";

        }

    }

    /**
     * Bounds and messages for numeric field checks. The bound strings just below are the largest
     * values with 18+2, 14+6, 10+10 and 8+2 integer+decimal digits. They are kept as text because
     * 20 significant digits exceed what a double holds exactly, while parsing the text into a
     * decimal type keeps the bound exact.
     */
    public static class CheckField{

        private CheckField(){ }

        /**
         * Zero as text, for comparing with numbers held as strings. Under equals, text such as 0.0
         * or 00 would not equal it.
         */
        public static final String STRING_ZERO = "0";
        // 默认0用于校验互斥关系的数量项
        public static final Integer INT_ZERO = 0;
        /**
         * A boxed Integer.MAX_VALUE, 2147483647. Adding 1 to it as an int wraps to -2147483648,
         * and because it lies outside the Integer cache, two separately boxed copies are not the
         * same object under ==.
         */
        public static final Integer INT_MAX = Integer.MAX_VALUE;
        // 长度为22位，精度为2
        public static final String LENGTH_OF_TWENTY_TWO = "999999999999999999.99";
        // 精度为6
        public static final String LENGTH_OF_TWENTY_SIX = "99999999999999.999999";
        // 精度为10
        public static final String LENGTH_OF_TWENTY_TEN = "9999999999.9999999999";
        // 长度为10，精度为2
        public static final String LENGTH_OF_TEN_TWO = "99999999.99";

        /**
         * Chinese display text rather than a key. OUT_OF_RANGE and BELOW_OF_RANGE are generic, and
         * the two below it name the field.
         */
        public static final String OUT_OF_RANGE = "超过范围";
        /**
         * This is display text about price batch quantity. The related ErrorCode key,
         * PRICE_BATCH_QUANTITY_BELOW_ZERO, is a separate dotted string.
         */
        public static final String PRICE_BATCH_QUANTITY_OUT_OF_RANGE = "价格批量超过范围";
        /**
         * This is display text about allotted quantity. ErrorCode.ALLOTTED_QUANTITY_BELOW_ZERO is
         * the related key and is not interchangeable with it.
         */
        public static final String ALLOTTED_QUANTITY_OUT_OF_RANGE = "分配数量超过范围";

        public static final String BELOW_OF_RANGE = "低于范围";

    }

    /**
     * Uses Integer 1 and 0, not the Y and N strings of IsFlag. Compare with equals, since a null
     * field unboxed for == throws NullPointerException.
     */
    public static class RoundFlag{

        private RoundFlag(){
        }
        // 类型是否多轮次报价
        public static final Integer YES  = 1;

        /**
         * Boxed 0. NO.equals(flag) is false for a null flag, so a null round flag counts as
         * neither YES nor NO.
         */
        public static final Integer NO  = 0;

    }

    /**
     * The four names share the ssrc-rfx- prefix and differ only in the lower-case entity word:
     * rfxheader, rfxitem, quotationheader, quotationline.
     */
    public static class BucketName {
        private BucketName(){}
        public static final String SSRC_RFX_RFXHEADER = "ssrc-rfx-rfxheader";
        public static final String SSRC_RFX_RFXITEM = "ssrc-rfx-rfxitem";
        public static final String SSRC_RFX_QUOTATIONHEADER = "ssrc-rfx-quotationheader";
        public static final String SSRC_RFX_QUOTATIONLINE = "ssrc-rfx-quotationline";
    }

    /**
     * webSocket
     */
    public static class BargainAssistantType {
        /**
         * The values are camelCase (latestOffer, historyRounds, historicalQuote) and
         * case-sensitive. The ErrorCode key BARGAIN_ASSISTANT_TYPE_ERROR is named for this type.
         */
        public static final String LATEST_OFFER = "latestOffer";
        public static final String HISTORY_ROUNDS = "historyRounds";
        public static final String HISTORICAL_QUOTE = "historicalQuote";
    }
    /**
     * The four values cover every combination of identity hidden or open with quote hidden or
     * open. For example, an open identity with a hidden quote is OPEN_IDENTITY_HIDE_QUOTE.
     */
    public static class OpenRule{
        private OpenRule(){}
        public static final String HIDE_IDENTITY_HIDE_QUOTE = "HIDE_IDENTITY_HIDE_QUOTE";
        public static final String HIDE_IDENTITY_OPEN_QUOTE = "HIDE_IDENTITY_OPEN_QUOTE";
        public static final String OPEN_IDENTITY_HIDE_QUOTE = "OPEN_IDENTITY_HIDE_QUOTE";
        public static final String OPEN_IDENTITY_OPEN_QUOTE = "OPEN_IDENTITY_OPEN_QUOTE";
    }
    /**
     * Both destinations end with a slash, so text appended by concatenation becomes the last path
     * segment. For example, HISTORY_DESTINATION plus 42 gives /topic/history/42.
     */
    public static class WebSocketDestination{
        public static final String HISTORY_DESTINATION = "/topic/history/";
        public static final String TENDENCY_DESTINATION = "/topic/tendency/";
    }
    /**
     * Both prefixes end with a colon, so appended text starts a new key segment. They differ only
     * in history against tendency, and the remainder of each prefix is identical.
     */
    public static class WebSocketRedisPrefix{
        public static final String HISTORY_PREFIX = "ssrc:history:headerId-itemId:";
        public static final String TENDENCY_PREFIX = "ssrc:tendency:headerId-itemId:";
    }
    /**
     * APPEND_SUPPLIER holds a dotted action. key, a prefix not used by the error keys in
     * ErrorCode.
     */
    public static class DefaultActionMessage{
        private DefaultActionMessage(){}
        public static final String APPEND_SUPPLIER = "action.default.append.supplier";
    }
    /**
     * Only two modes exist, VALID_QUOTATION and ALL_QUOTATION, so code choosing which quotations
     * to show has exactly these two cases.
     */
    public static class SupervisorShowType{
        private SupervisorShowType(){}
        /**
         * 仅展示有效报价
         */
        public static final String VALID_QUOTATION = "VALID_QUOTATION";
        /**
         * 展示全部报价
         */
        public static final String ALL_QUOTATION = "ALL_QUOTATION";

    }

    /**
     * Holds six sync states. INCOMPLETED and ABANDON are worded differently from SYNC_FAILURE, so
     * a failure check against one does not catch the others.
     */
    public static class SyncStatus {

        private SyncStatus() {}

        /**
         * 未同步
         */
        public static final String UNSYNCHRONIZED = "UNSYNCHRONIZED";

        /**
         * 同步中
         */
        public static final String SYNCHRONIZING = "SYNCHRONIZING";

        /**
         * 已同步
         */
        public static final String SYNCHRONIZED = "SYNCHRONIZED";

        /**
         * 同步失败
         */
        public static final String SYNC_FAILURE = "SYNC_FAILURE";

        /**
         * 未完成
         */
        public static final String INCOMPLETED = "INCOMPLETED";

        /**
         * 放弃
         */
        public static final String ABANDON = "ABANDON";

    }

    /**
     * ONLINE and OFFLINE repeat QuotationEntryMethod. ON_OFF is an additional mixed mode found
     * only here and is not equal to either single value.
     */
    public static class  EntryMethod {

        private EntryMethod() {}

        /**
         * 在线
         */
        public static final String ONLINE = "ONLINE";

        /**
         * 离线
         */
        public static final String OFFLINE = "OFFLINE";

        /**
         * 在线加离线
         */
        public static final String ON_OFF = "ON_OFF";
    }
    public static class PretrialMenuCode {

        private PretrialMenuCode() {
        }

        /**
         * A dotted menu code with a hyphen in its last segments, stored as one string.
         */
        public static final String PRETRIAL_MENU_CODE = "srm.rfx.inquirer.inquiry-hall.ps.pre-trial";

        /**
         * Collections.singletonList returns an immutable one-element list, so add, remove or set
         * on it throws UnsupportedOperationException. Callers needing more codes must copy it
         * first.
         */
        public static final List<String> PRETRIAL_MENU_CODE_LIST = Collections.singletonList(PRETRIAL_MENU_CODE);
    }

    /**
     * DISABLE and HIDDEN are lower-case words, unlike most codes here. Matching must use the
     * lower-case text.
     */
    public static class ControllerType {

        private ControllerType() {
        }

        public static final String DISABLE = "disable";

        public static final String HIDDEN = "hidden";
    }

    /**
     * Word codes and short digit codes sit side by side. The shown code defines no mapping between
     * the two sets, and the digit codes are strings, so "0" matches by text, not by number.
     */
    public static class SourceType {

        private SourceType(){}

        public static final String NORMAL = "NORMAL";
        public static final String OEM = "OEM";
        public static final String PROJECT = "PROJECT";
        public static final String OUTSOURCE = "OUTSOURCE";
        public static final String CONSIGN = "CONSIGN";

        /**
         * NOR, CON and OUT hold single digit characters as strings. An int 0 passed where this is
         * expected would not equal "0" under equals.
         */
        public static final String NOR = "0";
        public static final String CON = "2";
        public static final String OUT = "3";
    }
    /**
     * ITEM_CATEGORY and ITEM are the two dimension codes.
     * ErrorCode.ERROR_SSRC_QUOTATION_DIMENSION_NOT_FOUND and ERROR_SSRC_QUOTATION_DIMENSION_EXIST
     * are the keys named for dimension lookups.
     */
    public static class QuotationTplDimension {

        private QuotationTplDimension(){}

        public static final String ITEM_CATEGORY = "ITEM_CATEGORY";

        public static final String ITEM = "ITEM";

    }

    /**
     * 工作流键值
     */
    public static class WorkflowKey {

        //询价单发布审批
        public static final String SSRC_RFX_RELEASE_APPROVAL = "SSRC.RFX_RELEASE_APPROVAL";

        //询价单核价审批
        public static final String SSRC_RFX_CHECK_APPROVAL = "SSRC.RFX_CHECK_APPROVAL";

        //竞拍单发布审批
        public static final String SSRC_BID_RELEASE_APPROVAL = "SSRC.BID_RELEASE_APPROVAL";

        //竞拍单核价审批
        public static final String SSRC_BID_CHECK_APPROVAL = "SSRC.BID_CHECK_APPROVAL";

        //价格库审批
        public static final String SSRC_PRICE_LIBRARY_APPROVAL = "SSRC.PRICE_LIBRARY_APPROVAL";

        //寻源项目审批
        public static final String SSRC_PROJECT_APPROVAL = "SSRC.SOURCE_PROJECT_APPROVAL";
    }

    /**
     * 工作流传递的参数
     */
    public static class WorkflowVariable {

        // 租户
        public static final String TENANT_ID = "tenantId";
        //询价单主键
        public static final String RFX_HEADER_ID = "rfxHeaderId";

        /**
         * The parameter names are case-sensitive camelCase strings. The holder doc marks them as
         * workflow parameters, so a key read back must be spelled exactly as stored here.
         */
        public static final String RELEASE_ITEM_IDS = "releaseItemIds";

        /**
         * A camelCase parameter name, distinct from RELEASE_ITEM_IDS above. The two strings must
         * be read and written under their own names.
         */
        public static final String RFX_LINE_ITEM_CREATE_LIST = "rfxLineItemCreateList";

        //竞拍单主键
        public static final String BID_HEADER_ID = "bidHeaderId";

        //寻源单号
        public static final String SOURCE_NUM = "sourceNum";

        //寻源标题
        public static final String SOURCE_TITLE = "sourceTitle";

        //价格库id
        public static final String PRICE_LIBRARY_DOC_ID = "priceLibraryDocId";
        //寻源项目主键
        public static final String SOURCE_PROJECT_ID = "sourceProjectId";

        //当前审批人员工号
        public static final String EMPLOYEE_NUM = "employeeNum";
    }

    /**
     * 移动端错误类型
     */
    public static class SitfErrorType{
        /**
         * BUSINESS_ERROR is the only error type defined in this holder.
         */
        private SitfErrorType(){}
        public static final String BUSINESS_ERROR = "BUSINESS_ERROR";

    }

    /**
     * 导入常量
     */
    public static class Import{
        /**
         * The result codes are four-character strings, so the leading zeros of 0000 and 0001
         * survive, and they are compared with equals, not as numbers. RESULT_MESSAGE_SUCCESS is a
         * separate upper-case word.
         */
        private Import(){}


        /**
         * 处理结果编码值-0000：成功
         */
        public static final String RESULT_CODE_SUCCESS = "0000";

        /**
         * 处理结果编码值-0001：失败
         */
        public static final String RESULT_CODE_FAIL = "0001";


        /**
         * 处理结果描述值-成功
         */
        public static final String RESULT_MESSAGE_SUCCESS = "SUCCESS";
    }

    /**
     *寻源阶段
     */
    public static class SourceStage{

        /**
         * COMMON and DOUBLE are the only stage modes. DOUBLE pairs with the open-bid choices in
         * OpenBidOrder, which holds SYNC, TECH_FIRST and BUSINESS_FIRST.
         */
        private SourceStage(){

        }

        /**
         * 普通单据单阶段
         */
        public static final String COMMON = "COMMON";

        /**
         * 技术标商务标 双阶段
         */
        public static final String DOUBLE = "DOUBLE";

    }

    /**
     * 议价类型
     */
    public static class BargainType{

        /**
         * PRICE, DISCOUNT_RATE and DEDUCTION_PRICE are the three bargain kinds. Each is upper-case
         * text compared with equals.
         */
        private BargainType(){

        }

        /**
         *  探价
         */
        public static final String PRICE = "PRICE";

        /**
         *  折扣
         */
        public static final String DISCOUNT_RATE = "DISCOUNT_RATE";

        /**
         *  减额
         */
        public static final String DEDUCTION_PRICE = "DEDUCTION_PRICE";

    }
    /**
     * 是否核价后议价
     */
    public static class BargainRule{

        /**
         * 否,独立程序议价
         */
        public static final String NONE = "NONE";
        /**
         * 否,评标后议价
         */
        public static final String SCORE = "SCORE";
        /**
         * 是,核价后议价
         */
        public static final String CHECK = "CHECK";
        /**
         * 是,以上皆是
         */
        public static final String ALL = "ALL";
    }
    /**
     * 议价单状态
     */
    public static class BargainStatus{

        /**
         * 新建/进行中
         */
        public final static String INITIATE = "INITIATE";
        /**
         * 采购员拟定网上谈判
         */
        public final static String BARGAIN_ONLINE = "BARGAIN_ONLINE";
        /**
         * 网上谈判进行中
         */
        public final static String BARGAINING_ONLINE = "BARGAINING_ONLINE";
        /**
         * 采购员拟定线下议价
         */
        public final static String BARGAIN_OFFLINE = "BARGAIN_OFFLINE";
        /**
         * 线下议价进行中
         */
        public final static String BARGAINING_OFFLINE = "BARGAINING_OFFLINE";
        /**
         * 已关闭
         */
        public final static String CLOSE = "CLOSE";
    }
    /**
     * 议价倾向-默认为线上
     */
    public static class BargainMethod{

        /**
         * 线上议价
         */
        public static final String ONLINE = "ONLINE";
        /**
         * 线下议价
         */
        public static final String OFFLINE = "OFFLINE";
    }

    /**
     * The rate is held as the string 0.00 with two decimal places, not as a number. Code reading
     * it must parse it before any arithmetic.
     */
    public static class SupplierIp{

        /**
         * SUPPLER_COMPANY默认ip分配比率
         */
        public final static String SUPPLER_COMPANY_IP_RATE = "0.00";

    }

    /**
     * Arrays.asList returns a fixed-size list backed by an array, so add or remove throws
     * UnsupportedOperationException but set succeeds. Because these lists are shared statics,
     * callers must copy them before changing anything, or the defaults change for every reader.
     */
    public static class ConfigItem{

        /**
         * 物料行的默认显示项
         */
        public final static List<String> QUO_DEFAULT_CONFIG_ITEM_LIST = Arrays.asList("NET_PRICE", "TAX_RATE", "CURRENT_QUOTATION_QUANTITY", "LINE_PRICE");

        /**
         * 供应商的默认显示项
         */
        public final static List<String> SUPPLIER_DEFAULT_CONFIG_ITEM_LIST = Arrays.asList("PAYMENT_METHOD", "PAYMENT_TERM", "BID_COUNT_TOTAL", "BID_AMOUNT_TOTAL", "CONTRACT_PERSON", "CONTRACT_METHOD", "ADDRESS");

    }

    /**
     * CONTENT holds the lower-case field name content used for paged results. The holder has no
     * other members.
     */
    public static class PageField {

        /**
         * 分页参数
         */
        public static final String CONTENT = "content";

    }

    /**
     * Holds four role codes, all ending in _BY. OPENED_BY here differs from the status text
     * RfxStatus.OPENED, so a role never equals a status.
     */
    public static class RfxRole{

        public static final String CHECKED_BY = "CHECKED_BY";
        public static final String PRETRIAL_BY = "PRETRIAL_BY";
        public static final String RFX_BY = "RFX_BY";
        public static final String OPENED_BY = "OPENED_BY";

    }

}
