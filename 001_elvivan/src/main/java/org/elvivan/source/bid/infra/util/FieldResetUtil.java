/*
 * Reflection helpers that clear or preset entity fields. whoFiledResetNullIgnore nulls every @Id
 * field and the audit fields named in whoFieldList, and recurses into collections. resetData sets
 * fields annotated with FieldReset to the value configured for one module, converted to the
 * field's type. The first helper walks the whole class hierarchy through
 * PriceShieldUtil.getFieldList, while resetData sees only fields declared on the object's own
 * class.
 */
package org.elvivan.source.bid.infra.util;

import io.choerodon.core.exception.CommonException;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import javax.persistence.Id;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.elvivan.source.bid.infra.annotation.FieldReset;
import org.elvivan.source.share.infra.utils.DateUtil;

public class FieldResetUtil {
    /**
     * Field names are matched against Field.getName(), so each entry must equal the Java field
     * name exactly.
     */
    public static List<String> whoFieldList =
            Arrays.asList("objectVersionNumber",
                    "lastUpdateDate",
                    "lastUpdatedBy",
                    "creationDate",
                    "createdBy");
    public FieldResetUtil() {

    }

    public static void whoFiledResetNull(Object object){
        whoFiledResetNullIgnore(object,null);
    }

    public static void whoFiledResetNullIgnore(Object obj,List<String> ignoreFieldList) {
        List<String> whoFields = whoFieldList;
        if(!CollectionUtils.isEmpty(ignoreFieldList))
        {
            whoFields = whoFields.stream().filter(whoField -> !ignoreFieldList.contains(whoField)).collect(Collectors.toList());
        }
        if (obj == null)
            return;
        if (obj instanceof Collection) {
            List<Object> objList = (List) obj;
            for (Object item : objList) {
                whoFiledResetNullIgnore(item,ignoreFieldList);
            }
        } else {
            try {
                List<Field> fieldList = PriceShieldUtil.getFieldList(obj);
                for (Field field : fieldList) {
                    field.setAccessible(true);
                    Id idAnnotation = field.getAnnotation(Id.class);
                    // An @Id field is cleared regardless of the ignore list.
                    if (idAnnotation != null)
                        field.set(obj, null);
                    if (whoFields.contains(field.getName()))
                        field.set(obj, null);
                }
            } catch (Exception e) {
                // Reflection failures are rethrown as CommonException carrying only the original
                // message.
                throw new CommonException(e.getMessage());
            }
        }
    }

    /**
     * The value used is the entry in value() at the same index as moudle in module(). For example,
     * with module {"A","B"} and value {"1","2"}, moudle "B" gives "2", which becomes 2L on a Long
     * field. An empty value array nulls the field instead.
     */
    public static void resetData(Object obj, String moudle) {
        if (StringUtils.isEmpty(moudle))
            throw new CommonException("error.moudle_can_not_null");
        Field[] fields = obj.getClass().getDeclaredFields();
        for (Field field : fields) {
            FieldReset fieldReset = field.getAnnotation(FieldReset.class);
            if (fieldReset != null) {
                List<String> moduleList = Arrays.asList(fieldReset.module());
                String[] fieldValues = fieldReset.value();
                // One annotation with an empty module array fails the whole call, even when moudle
                // would not match it.
                if (CollectionUtils.isEmpty(moduleList))
                    throw new CommonException("error.moudle_can_not_null");
                if (fieldReset != null && moduleList.contains(moudle)) {
                    try {
                        field.setAccessible(true);
                        if(fieldValues==null || fieldValues.length==0)
                        {
                            field.set(obj, null);
                            continue;
                        }
                        int moduleIndex = moduleList.indexOf(moudle);
                        String fieldValue = fieldValues[moduleIndex];
                        // The type is chosen by class-name suffix, so Long and Integer or int are
                        // parsed. Dates must follow the pattern "yyyy-MM-dd HH:mm:ss", and any
                        // other type receives the raw string.
                        String fileType = field.getType().getName();
                        if (fileType.endsWith("Long"))
                            field.set(obj, Long.parseLong(fieldValue));
                        else if (fileType.endsWith("Integer") || fileType.endsWith("int"))
                            field.set(obj, Integer.parseInt(fieldValue));
                        else if (fileType.endsWith("Date"))
                            field.set(obj, DateUtil.str2Date(fieldValue, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
                        else field.set(obj, fieldValue);
                    } catch (Exception e) {
                        // Parse errors, type mismatches and a value array shorter than module all
                        // end up as this one error code.
                        throw new CommonException("error.data_type_not_support");
                    }
                }
            }
        }
    }
}
