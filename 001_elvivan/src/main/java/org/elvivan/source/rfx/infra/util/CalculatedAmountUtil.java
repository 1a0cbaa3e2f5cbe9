/*
 * Static price helpers that convert between tax-included and net unit prices at ten decimal
 * places, and render ratios as two-decimal percent strings through one DecimalFormat per thread.
 * Tax rates are whole percentages, so 13 means 13%.
 */
package org.elvivan.source.rfx.infra.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class CalculatedAmountUtil {

    /**
     * 单价小数位除数点后的位数
     */
    private static final int PRICE_SCALE = 10;

    /**
     * 百分比格式化
     */
    private static final String DECIMAL_FORMAT_STYLE = "0.00%";

    private static final String NEGATIVE_SIGN = "-";
    private static final ThreadLocal<DecimalFormat> DECIMAL_FORMAT = ThreadLocal.withInitial(() -> new DecimalFormat(DECIMAL_FORMAT_STYLE));

    private CalculatedAmountUtil() {
    }

    /**
     * 计算不含税单价
     *
     * @param taxIncludePrice 含税单价
     * @param taxRate    税率
     * @return BigDecimal
     */
    public static BigDecimal calculatedNetPrice(BigDecimal taxIncludePrice, BigDecimal taxRate) {

        if (taxIncludePrice == null || taxRate == null) {
            return new BigDecimal(0);
        }

        // The net price is price / (1 + rate/100), kept to ten decimals and rounded half up: 113
        // at rate 13 gives 113 / 1.13 = 100.0000000000.
        return taxIncludePrice.divide(new BigDecimal(1).add(taxRate.divide(new BigDecimal(100))), PRICE_SCALE, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * 计算含税单价
     *
     * @param netPrice 供应商标价（不含税单价）
     * @param taxRate  税率
     * @return BigDecimal
     */
    public static BigDecimal calculatedTaxIncludePrice(BigDecimal netPrice, BigDecimal taxRate) {

        if (netPrice == null || taxRate == null) {
            return new BigDecimal(0);
        }

        // The tax-included price is net × (1 + rate/100), rounded half up to ten decimals: 100 at
        // rate 13 gives 113.0000000000.
        return netPrice.multiply(new BigDecimal(1).add(taxRate.divide(new BigDecimal(100)))).setScale(PRICE_SCALE, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * 计算百分比的格式化. 除数与被除数必须大于0
     *
     * @param divisor  除数
     * @param dividend 被除数
     * @return 百分比字符串.
     */
    public static String percentForBigDecimal(BigDecimal divisor, BigDecimal dividend) {

        if (divisor == null || dividend == null) {
            return null;
        }
        if (dividend.compareTo(new BigDecimal(0)) <= 0 || divisor.compareTo(new BigDecimal(0)) <= 0) {
            return null;
        }
        // The first argument is divided by the second to four places, rounding toward positive
        // infinity: 1 and 3 give 0.3334, which prints as 33.34%.
        double result = divisor.divide(dividend, 4, BigDecimal.ROUND_CEILING).doubleValue();

        return DECIMAL_FORMAT.get().format(result);
    }

    /**
     * 报价品率计算
     *
     * @param prePrice   供应商预算
     * @param validPrice 供应标价
     * @return 百分比.
     * @description 报价品率=（标价-预算）/ 预算
     */
    public static String percentForPrice(BigDecimal prePrice, BigDecimal validPrice) {
        if (null == prePrice || null == validPrice) {
            return "-";
        }
        // A zero budget or zero quoted price gives "-", which also keeps the division below from
        // dividing by zero.
        if (prePrice.compareTo(new BigDecimal(0)) == 0 || validPrice.compareTo(new BigDecimal(0)) == 0) {
            return "-";
        }
        if (prePrice.compareTo(validPrice) == 0) {
            return "0.00%";
        }
        // Computes (quoted - budget) / budget to four places, rounding toward positive infinity,
        // which for a negative result means toward zero. Budget 3 with quote 2 gives -0.3333 and
        // "-33.33%"; budget 3 with quote 4 gives 0.3334 and "33.34%".
        double result = validPrice.subtract(prePrice).divide(prePrice, 4, BigDecimal.ROUND_CEILING).doubleValue();
        if (result < 0) {
            result = Math.abs(result);
            return NEGATIVE_SIGN + DECIMAL_FORMAT.get().format(result);
        } else {
            return DECIMAL_FORMAT.get().format(result);
        }
    }
}
