/*
 * Flag values and the price compare assistant's column codes of the inquiry module. The flags are
 * boxed Integers compared with equals against entity and DTO flags (passwordFlag, openedFlag,
 * sealedQuotationFlag, directoryCreateFlag, finishedFlag). The column codes are read by reflection:
 * the names of the fields of QuotationConfigItem and SupplierConfigItem, in declaration order, give
 * the order in which a user's selected columns are shown, so the order of those fields matters.
 */
package org.elvivan.source.rfx.infra.constant;

/**
 * 询价模块常量
 */
public class Constants {

    private Constants() {
    }

    /**
     * 标识默认值
     */
    public static class DefaultFlagValue {

        private DefaultFlagValue() {
        }

        /**
         * 默认值(否)
         */
        public static final Integer DEFAULT_FLAG = 0;
        /**
         * 是
         */
        public static final Integer FLAG = 1;
        /**
         * 开启开标密码
         */
        public static final Integer PASSWORD_FLAG = 1;
        /**
         * 未开启开标密码(默认)
         */
        public static final Integer DEFAULT_PWD_FLAG = 0;
        /**
         * 已开标
         */
        public static final Integer OPENED_FLAG = 1;
        /**
         * 密封报价(盲询)
         */
        public static final Integer DEFAULT_SEALED_QUOTATION_FLAG = 1;
        /**
         * 已完成
         */
        public static final Integer FINISHED_FLAG = 1;
    }

    /**
     * 比价助手配置项
     */
    public static class PriceAssistantConfig {

        private PriceAssistantConfig() {
        }

        /**
         * 物料行显示项, in display order
         */
        public static class QuotationConfigItem {
            private QuotationConfigItem() {
            }

            public static final String NET_PRICE = "NET_PRICE";
            public static final String TAX_PRICE = "TAX_PRICE";
            public static final String TAX_RATE = "TAX_RATE";
            public static final String CURRENCY_CODE = "CURRENCY_CODE";
            public static final String CURRENT_QUOTATION_QUANTITY = "CURRENT_QUOTATION_QUANTITY";
            public static final String LINE_PRICE = "LINE_PRICE";
            public static final String FREIGHT_AMOUNT = "FREIGHT_AMOUNT";
            public static final String MIN_PURCHASE_QUANTITY = "MIN_PURCHASE_QUANTITY";
            public static final String MIN_PACKAGE_QUANTITY = "MIN_PACKAGE_QUANTITY";
            public static final String DELIVERY_CYCLE = "DELIVERY_CYCLE";
            public static final String MIN_HISTORY_PRICE = "MIN_HISTORY_PRICE";
            public static final String MAX_HISTORY_PRICE = "MAX_HISTORY_PRICE";
            public static final String AVG_HISTORY_PRICE = "AVG_HISTORY_PRICE";
        }

        /**
         * 供应商显示项, in display order
         */
        public static class SupplierConfigItem {
            private SupplierConfigItem() {
            }

            public static final String PAYMENT_METHOD = "PAYMENT_METHOD";
            public static final String PAYMENT_TERM = "PAYMENT_TERM";
            public static final String MAIN_CATEGORY = "MAIN_CATEGORY";
            public static final String BID_COUNT_TOTAL = "BID_COUNT_TOTAL";
            public static final String BID_AMOUNT_TOTAL = "BID_AMOUNT_TOTAL";
            public static final String CONTRACT_PERSON = "CONTRACT_PERSON";
            public static final String CONTRACT_METHOD = "CONTRACT_METHOD";
            public static final String ADDRESS = "ADDRESS";
        }
    }
}
