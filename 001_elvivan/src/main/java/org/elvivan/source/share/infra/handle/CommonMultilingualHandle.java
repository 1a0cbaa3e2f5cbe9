/*
 * Builds a MultilingualFieldDTO for the current user's tenant from the SSRC.COMMON_MULTILINGUAL
 * value list. Each entry whose value equals a DTO field name has its meaning written into that
 * field by reflection. Fields that no entry matches keep the defaults of the new DTO.
 */
package org.elvivan.source.share.infra.handle;

import io.choerodon.core.exception.CommonException;
import io.choerodon.core.oauth.DetailsHelper;

import java.lang.reflect.Field;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.reflect.FieldUtils;
import org.hzero.boot.platform.lov.adapter.impl.DefaultLovAdapter;
import org.hzero.boot.platform.lov.dto.LovValueDTO;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.share.api.dto.MultilingualFieldDTO;

/**
 * @description 公共多语言处理
 */
@Component
public class CommonMultilingualHandle {

    @Autowired
    private DefaultLovAdapter defaultLovAdapter;

    public MultilingualFieldDTO getMultilingualField() {
        MultilingualFieldDTO multilingualField = new MultilingualFieldDTO();
        // The tenant is read from the current user details, so the list, and so the filled fields,
        // differ per tenant.
        List<LovValueDTO> lovValueList = defaultLovAdapter.queryLovValue("SSRC.COMMON_MULTILINGUAL", DetailsHelper.getUserDetails().getTenantId());
        // getAllFields includes inherited fields, so superclass properties can be filled too.
        Field[] fields = FieldUtils.getAllFields(multilingualField.getClass());
        if (CollectionUtils.isEmpty(lovValueList)) {
            return multilingualField;
        }
        try {
            for (Field field : fields) {
                field.setAccessible(true);
                for (LovValueDTO lovValue : lovValueList) {
                    // Blank values never match. When two entries share a value, the later one in
                    // the list overwrites the earlier, unless its meaning is null.
                    if (StringUtils.isNotBlank(lovValue.getValue()) && lovValue.getValue().equals(field.getName())) {
                        // 以 lov 值与字段名匹配，将 lov 的 meaning 写入该字段
                        if (lovValue.getMeaning()!=null) {
                            field.set(multilingualField ,lovValue.getMeaning());
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any reflection failure, such as a field whose type cannot take the meaning, surfaces
            // as a CommonException that carries only the message.
            throw new CommonException(e.getMessage());
        }
        return multilingualField;

    }
}
