/*
 * Marks fields for price shielding and keeps the mark at runtime. By default scale is 2 and
 * roundingMode is BigDecimal's legacy int constant ROUND_HALF_UP, which RoundingMode.valueOf can
 * convert.
 */
package org.elvivan.source.bid.infra.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.math.BigDecimal;

/**
 * 价格屏蔽
 *
 */

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface PriceShield {
    int scale() default 2;

    int roundingMode() default BigDecimal.ROUND_HALF_UP;

    String meaningField() default "Meaning";

    boolean autoComplete() default false;
}
