/*
 * Turns BigDecimal price fields annotated with PriceShield into display strings stored in a
 * companion field. For each annotated field in the getFieldList hierarchy, it finds the target
 * field by name, rescales the price and writes its toString there. Collections are processed
 * element by element.
 */
package org.elvivan.source.bid.infra.util;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.elvivan.source.bid.infra.annotation.PriceShield;

public class PriceShieldUtil {
    /**
     * The default target name: when meaningField equals "Meaning", the target becomes the price
     * field's name plus "Meaning", for example unitPrice to unitPriceMeaning.
     */
    public static String MEANING_FIELD="Meaning";

    /**
     * @param result 需要处理的对象
     */
    public static void priceShield(Object result) {
        if (result == null)
            return;
        try {
            if (result instanceof Collection) {
                List<Object> objList = (List) result;
                for (Object obj : objList) {
                    priceShield(obj);
                }
            } else {
                List<Field> fieldList = getFieldList(result);
                for (Field field : fieldList) {
                    PriceShield priceShield = field.getAnnotation(PriceShield.class);
                    if (priceShield == null)
                        continue;
                    String meaningField = priceShield.meaningField();
                    if(MEANING_FIELD.equals(meaningField))
                        meaningField = field.getName()+MEANING_FIELD;
                    Field f = getMeaningField(fieldList,meaningField);
                    if(f==null)
                        continue;
                    int scale = priceShield.scale();
                    int roundingMode = priceShield.roundingMode();
                    f.setAccessible(true);
                    field.setAccessible(true);
                    BigDecimal value = (BigDecimal) field.get(result);
                    if
                    (value==null) continue;
                    // Trailing zeros are stripped first, then padding is applied only. With scale
                    // 2, 1.5 becomes "1.50" and 3 becomes "3.00", while 1.2345 keeps "1.2345"
                    // unrounded. Without autoComplete, the value is always rescaled to scale using
                    // the annotation's rounding mode.
                    if (priceShield.autoComplete()) {
                        String valueStr = value.stripTrailingZeros().toPlainString();
                        String[] valueArr = valueStr.split("\\.");
                        if (valueArr.length == 1 || (valueArr.length == 2 && valueArr[1].length() < scale)) {
                            value = new BigDecimal(valueStr)
                                    .setScale(scale, roundingMode);
                        } else {
                            value = new BigDecimal(valueStr);
                        }
                    } else {
                        value = value.setScale(scale, roundingMode);
                    }
                    f.set(result,value.toString());
                }
            }
        } catch (Exception e) {
            // Any failure, such as an annotated field that is not a BigDecimal, is printed and
            // swallowed. Fields already formatted keep their new values, and the caller gets no
            // error.
            e.printStackTrace();
        }

    }

    public static Field getMeaningField(List<Field> fieldList,String meaningField) {
        for (Field field : fieldList) {
            if (field.getName().equals(meaningField))
                return field;
        }
        return null;
    }

    /**
     * Subclass fields come first and duplicate names are kept, so getMeaningField returns the
     * most-derived match.
     */
    public static List<Field> getFieldList(Object object) {
        List<Field> fieldList = new ArrayList<>();
        for(Class cl=object.getClass();cl!=null;cl=cl.getSuperclass()){
            fieldList.addAll(Arrays.asList(cl.getDeclaredFields()));
        }
        return fieldList;
    }
}
