/*
 * Stand-in for the framework's unwrapping of answers from other services (Feign clients): a failed
 * answer (status other than 2xx, or a {"failed":true,...} body) is refused with a CommonException;
 * otherwise the body is answered as the asked type, read from JSON when it arrives as text.
 */
package org.hzero.core.util;

import java.io.IOException;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import io.choerodon.core.exception.CommonException;
import org.springframework.http.ResponseEntity;
import org.springframework.util.StringUtils;

public final class ResponseUtils {

    private static final ObjectMapper OBJECT_MAPPER = new ObjectMapper();

    private static final String ERROR_REMOTE_CALL = "error.remote_call_failed";

    private ResponseUtils() {
    }

    public static <T> T getResponse(ResponseEntity<?> response, Class<T> type) {
        if (response == null) {
            throw new CommonException(ERROR_REMOTE_CALL);
        }
        Object body = response.getBody();
        if (!response.getStatusCode().is2xxSuccessful()) {
            throw new CommonException(body != null && StringUtils.hasText(body.toString())
                    ? body.toString() : ERROR_REMOTE_CALL);
        }
        if (body == null) {
            return null;
        }
        if (body instanceof String) {
            String text = (String) body;
            if (!StringUtils.hasText(text)) {
                return null;
            }
            refuseFailed(text);
            if (type == String.class) {
                return type.cast(text);
            }
            try {
                return OBJECT_MAPPER.readValue(text, type);
            } catch (IOException e) {
                throw new CommonException(e.getMessage());
            }
        }
        if (type.isInstance(body)) {
            return type.cast(body);
        }
        return OBJECT_MAPPER.convertValue(body, type);
    }

    private static void refuseFailed(String text) {
        String trimmed = text.trim();
        if (!trimmed.startsWith("{")) {
            return;
        }
        JsonNode node;
        try {
            node = OBJECT_MAPPER.readTree(trimmed);
        } catch (IOException e) {
            return;
        }
        if (node.path("failed").asBoolean(false)) {
            String message = node.path("message").asText(null);
            String code = node.path("code").asText(null);
            throw new CommonException(StringUtils.hasText(message) ? message
                    : StringUtils.hasText(code) ? code : ERROR_REMOTE_CALL);
        }
    }
}
