/*
 * Turns JSON text into ResponseDTO and ItfBaseBO object trees by reflection, and checks JSON
 * replies for a failure flag. convertJsonToResponseDto walks the declared fields of ResponseDTO.
 * It sends List fields through convertItfBaseBO, which recurses into nested lists, and sends every
 * other field to setField. The application context stored by setApplicationContext is how
 * convertItfBaseBO finds the template bean for each nested list, so the class only works as a
 * Spring-managed component. The two static checkResultStatus methods stand apart: the String form
 * parses with the given ObjectMapper and passes the tree to the JsonNode form.
 */
package org.elvivan.source.rfx.infra.util;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import io.choerodon.core.exception.CommonException;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.hzero.core.base.AopProxy;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;
import org.springframework.util.ObjectUtils;
import org.elvivan.source.rfx.api.dto.common.ItfBaseBO;
import org.elvivan.source.rfx.api.dto.common.ResponseDTO;

@Component
public class SitfJsonConvertUitl implements ApplicationContextAware,AopProxy<SitfJsonConvertUitl> {

    private ApplicationContext applicationContext;

    /**
     * 将返回的json转借支ResponseDTO;
     *
     * @param response
     * @param itfBaseBO
     * @return
     */
    public ResponseDTO convertJsonToResponseDto(String response, ItfBaseBO itfBaseBO) {
        JSONObject jsonObject = JSONObject.parseObject(response);
        ResponseDTO responseDTO = new ResponseDTO();
        List<ItfBaseBO> itfBaseBOS = new ArrayList<>();
        // Only fields declared on ResponseDTO itself are visited, and each is matched to the JSON
        // key with the same name. A List field is filled with BOs built from the array under that
        // key, each one converted with itfBaseBO as its template.
        for (Field field : ResponseDTO.class.getDeclaredFields()) {
            field.setAccessible(true);
            try {
                if (field.getType() == List.class) {
                    JSONArray json = (JSONArray) jsonObject.get(field.getName());
                    if (CollectionUtils.isNotEmpty(json)) {
                        for (int i = 0; i < json.size(); i++) {
                            itfBaseBOS.add(convertItfBaseBO(json.getJSONObject(i), itfBaseBO));
                        }
                    }
                    // The list is assigned even when the JSON array is missing or empty, so such a
                    // field ends up as an empty list rather than null.
                    field.set(responseDTO, itfBaseBOS);
                } else {
                    this.setField(field, jsonObject, responseDTO);
                }
            } catch (IllegalAccessException e) {
                // Reflection access failures are rethrown as CommonException carrying only the
                // message.
                throw new CommonException(e.getMessage());
            }

        }
        return responseDTO;
    }

    /**
     * json解析成BO对象
     *
     * @param jsonObject
     * @param itfBaseBO
     * @return
     */
    private ItfBaseBO convertItfBaseBO(JSONObject jsonObject, ItfBaseBO itfBaseBO) {
        List<ItfBaseBO> itfBaseBOS = new ArrayList<>();
        // The passed itfBaseBO serves only as a template: its runtime class is instantiated
        // through a no-argument constructor and its declared fields drive the mapping, while its
        // own values are never read.
        Class<?> beanClass = itfBaseBO.getClass();
        ItfBaseBO result = null;
        try {
            result = (ItfBaseBO) beanClass.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new CommonException(e.getMessage());
        }
        for (Field field : itfBaseBO.getClass().getDeclaredFields()) {
            field.setAccessible(true);
            try {
                if (field.getType() == List.class) {
                    JSONArray json = (JSONArray) jsonObject.get(field.getName());
                    itfBaseBOS = new ArrayList<>();
                    // The child type comes from the field's generic type name. For a field of type
                    // java.util.List<org.x.LineBO>, the split leaves "LineBO>", the substring
                    // drops the closing ">", and lowering the first letter gives "lineBO". That
                    // must be the name of a Spring bean of that class, or getBean throws.
                    String[] split = field.getGenericType().getTypeName().split("\\.");
                    String feedBackObject = split[split.length - 1];
                    feedBackObject = feedBackObject.substring(0, feedBackObject.length() - 1);
                    feedBackObject = Character.toLowerCase(feedBackObject.charAt(0)) + feedBackObject.substring(1);
                    ItfBaseBO childBO = (ItfBaseBO) applicationContext.getBean(feedBackObject);
                    if (CollectionUtils.isNotEmpty(json)) {
                        for (int i = 0; i < json.size(); i++) {
                            // Each array element is converted recursively with the child bean as
                            // its template, so nesting goes as deep as the BO classes declare List
                            // fields.
                            itfBaseBOS.add(convertItfBaseBO(json.getJSONObject(i), childBO));
                        }
                    }
                    field.set(result, itfBaseBOS);
                } else {
                    this.setField(field, jsonObject, result);
                }
            } catch (IllegalAccessException e) {
                throw new CommonException(e.getMessage());
            }

        }
        return result;

    }

    /**
     * 给对象字段赋值
     *
     * @param field
     * @param jsonObject
     * @param o
     * @throws IllegalAccessException
     */
    private void setField(Field field, JSONObject jsonObject, Object o) throws IllegalAccessException {
        // Keys that are absent, null or empty according to ObjectUtils.isEmpty, such as an empty
        // string, leave the field untouched. Only Long and String fields are filled; fields of any
        // other type are skipped.
        if (!ObjectUtils.isEmpty(jsonObject.get(field.getName()))) {
            if (field.getType() == Long.class) {
                // The value is converted through its string form, so a JSON number 42 and the text
                // "42" both become 42L. Non-numeric text makes the Long constructor throw
                // NumberFormatException.
                field.set(o, new Long(String.valueOf(jsonObject.get(field.getName()))));
            } else if (field.getType() == String.class) {
                // The raw value is assigned as is, so it must already be a String for Field.set to
                // accept it.
                field.set(o, jsonObject.get((field.getName())));
            }
        }
    }

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) {
        this.applicationContext = applicationContext;
    }

    /**
     * @param json 待检查Json
     * @return 检查无误的json，若返回值为空时，需自行根据上下文处理
     * @methodName:checkResultStatus
     * @description check json
     */
    public static JsonNode checkResultStatus(String json, ObjectMapper objectMapper) {
        // Blank input and unparseable text both return null instead of throwing, so callers must
        // treat null as "no usable reply".
        if (StringUtils.isBlank(json)) {
            return null;
        }
        JsonNode jsonNode = null;
        try {
            jsonNode = objectMapper.readTree(json);
        } catch (IOException e) {
            return null;
        }
        return checkResultStatus(jsonNode);
    }

    /**
     * 检查json
     *
     * @param jsonNode
     * @return 检查无误的jsonNode，若返回值为空时，需自行根据上下文处理
     */
    public static JsonNode checkResultStatus(JsonNode jsonNode) {
        if (jsonNode == null) {
            return null;
        }
        // A JSON null literal or a missing node also counts as no usable reply.
        if (jsonNode.isNull() || jsonNode.isMissingNode()) {
            return null;
        }
        if (jsonNode.isObject()) {
            // Only a boolean true under "failed" raises an error. A string "true", a false value,
            // or any non-object root such as an array passes through unchanged.
            JsonNode keyNode = jsonNode.get("failed");
            if (keyNode != null && keyNode.isBoolean() && keyNode.asBoolean()) {
                JsonNode messageNode = jsonNode.get("message");
                // The exception text is the JSON form of the message node, or an empty string when
                // there is no message key.
                throw new CommonException(messageNode == null ? "" : messageNode.toString());
            }
        }
        return jsonNode;
    }
}
