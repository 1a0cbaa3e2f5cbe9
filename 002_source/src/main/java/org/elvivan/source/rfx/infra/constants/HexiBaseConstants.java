/*
 * Holds string constants for one tenant's sourcing customisations: item attribute keys, error
 * message keys, and code values for source types, quotation types, RFx and price-library statuses,
 * price categories, workflow process codes and common document statuses. Other classes compare
 * against or send these values. Editing a value changes what gets matched or looked up, while
 * renaming a constant does not.
 */
package org.elvivan.source.rfx.infra.constants;

public class HexiBaseConstants {

    // 租户code
    public static final String HEXI_TENANT_CODE = "SRM-HEXING";

    /**
     * Attribute keys: the first seven values are Chinese labels and the last two are camelCase
     * names, so a match depends on the exact characters.
     */
    public static class ItemAttribute {
        public static final String FORMULA_CATEGORY = "公式类别";
        public static final String EXTRA_PRICE = "额外价格";
        public static final String ALLOWANCE_ONE = "余量1";
        public static final String ALLOWANCE_TWO = "余量2";
        public static final String INCLUDE_CUPRUM_FLAG = "是否含铜";
        /**
         * Single-character value X listed next to the copper flag label; String equality is
         * case-sensitive, so a lower-case x does not match it.
         */
        public static final String INCLUDE_CUPRUM_FLAG_X = "X";
        public static final String CUPRUM_WEIGHT_GRAM = "含铜克重";
        public static final String EXCLUDE_CUPRUM_PRICE = "excludeCuprumPrice";
        public static final String EXCLUDE_CUPRUM_LINE_AMOUNT = "excludeCuprumLineAmount";
    }
    /**
     * Values are message keys of the form error.name, not message text. Some keys differ from
     * their constant names; for example, ERROR_VALID_DELIVERY_CYCLE holds
     * error.check_valid_delivery_cycle.
     */
    public static class ErrorCode {
        /**
         * 非法的有效期
         */
        public static final String ERROR_ILLEGAL_VALIDITY_PERIOD = "error.illegal_validity_period";
        /**
         * 无法调价
         */
        public static final String ERROR_CAN_NOT_ADD_PRICE = "error.can_not_add_price";
        /**
         * 存在审批中价格
         */
        public static final String ERROR_HAVE_APPROVALING_PRICE = "error.approvaling_price";
        /**
         * 校验最大采购数量
         */
        public static final String ERROR_CHECK_MAX_PURCHASE_QUANTITY = "error.check_max_purchase_quantity";
        /**
         * 校验交货周期
         */
        public static final String ERROR_VALID_DELIVERY_CYCLE = "error.check_valid_delivery_cycle";
    }

    /**
     * Interface fields are implicitly public static final, so these nested interfaces serve as
     * constant groups just as the static classes above do.
     */
    public interface SourceType {
        String NORMAL = "NORMAL";
    }

    public interface QuotationType {
        String OFFLINE = "OFFLINE";
    }

    public interface RfxStatus {
        String CHECK_APPROVED = "CHECK_APPROVED";
        String FINISHED = "FINISHED";
        String CHECK_PENDING = "CHECK_PENDING";
        String CHECK_APPROVING = "CHECK_APPROVING";
    }

    public interface PriceLibStatus {
        String VALID = "VALID";
        String EXPIRE = "EXPIRE";
        String REJECT = "REJECT";
    }

    /**
     * Each category has two forms: the names STANDARD and SAMPLE, and the short values 01 and S.
     * Comparisons must use the form the data actually holds.
     */
    public interface PriceCategory {
        String STANDARD = "STANDARD";
        String SAMPLE = "SAMPLE";


        /**
         * 标准价格分类代码
         */
        String STANDARD_VALUE = "01";
        String SAMPLE_VALUE = "S";
    }

    public interface Workflow {

        /**
         * Every process code starts with SSRC. BULK_PRICE_ADD_COST and BULK_PRICE_COST share a
         * comment but are distinct strings that never equal each other.
         */
        interface ProcessCode {
            /**
             * 自定义流程, 标准价格和样品价格混合创建工作流
             */
            String BULK_PRICE_ADD = "SSRC.BULK_PRICE_ADD";
            /**
             * 费用价格调整
             */
            String BULK_PRICE_ADD_COST = "SSRC.BULK_PRICE_ADD_COST";
            /**
             * 标准价格创建工作流
             */
            String BULK_PRICE_ADD_STANDARD = "SSRC.BULK_PRICE_ADD_STANDARD";
            /**
             * 样品价格创建工作流
             */
            String BULK_PRICE_ADD_SAMPLE = "SSRC.BULK_PRICE_ADD_SAMPLE";

            /**
             * 加价申请工作流
             */
            String BULK_PRICE_RISE = "SSRC.BULK_PRICE_RISE";

            /**
             * 启用工作流
             */
            String BULK_PRICE_SALE = "SSRC.BULK_PRICE_SALE";

            /**
             * 费用价格调整
             */
            String BULK_PRICE_COST = "SSRC.BULK_PRICE_COST";
        }

        /**
         * 审核工作流标识码
         */
        interface VerificationCode {
            /**
             * 工作流验证码
             */
            String REDIS_VERIFICATION_CODE = "HexiPriceLibWorkFlow";
            /**
             * redis创建时的key值验证码
             */
            String REDIS_CREATE_CODE = "SCUX.HEXI.REDISKEY";
        }

    }

    /**
     * APPROVED and REJECTED are mixed case, while the other three are upper case. Because
     * String.equals is case-sensitive, the text APPROVED in capitals does not equal this constant.
     */
    public interface CommonStatusCode {
        /**
         * 新建
         */
        String NEW = "NEW";
        /**
         * 已提交
         */
        String SUBMITTED = "SUBMITTED";
        /**
         * 已批准
         */
        String APPROVED = "Approved";
        /**
         * 已拒绝
         */
        String REJECTED = "Rejected";

        /**
         * 审批中
         */
        String APPROVING = "APPROVING";
    }
}
