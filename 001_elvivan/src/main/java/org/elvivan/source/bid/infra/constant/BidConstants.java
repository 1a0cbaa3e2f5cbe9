/*
 * Constants of the bid (tender) module: values of the bid header's current evaluation sequence
 * (which team scores first, which second) and of a bid line item's section flag.
 */
package org.elvivan.source.bid.infra.constant;

/**
 * 招标常量
 */
public class BidConstants {

    private BidConstants() {
    }

    public static class BidHeader {

        private BidHeader() {
        }

        /**
         * 当前评分顺序：第一轮 / 第二轮（商务、技术分先后评分时）
         */
        public static class CurrentSequenceNum {

            public static final Integer FIRST = 1;
            public static final Integer SECOND = 2;

            private CurrentSequenceNum() {
            }
        }
    }

    public static class BidLineItem {

        private BidLineItem() {
        }

        /**
         * 标段标识：1 标段行（含子物料行），0 物料行
         */
        public static class SectionFlag {

            public static final Integer ONE = 1;
            public static final Integer ZERO = 0;

            private SectionFlag() {
            }
        }
    }
}
