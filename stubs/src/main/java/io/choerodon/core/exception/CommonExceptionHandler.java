/*
 * Stand-in for the framework's answer to a refused request: a CommonException thrown from a
 * controller (also the refusals of BaseController.validObject/validList) becomes HTTP 200 with
 * {"failed":true,"code":..,"message":..,"type":"warn"}; the message comes from MessageAccessor in the
 * current user's language and falls back to the code. A refusal of Spring's Assert (an
 * IllegalArgumentException whose message is the code) is answered the same way.
 */
package io.choerodon.core.exception;

import java.util.LinkedHashMap;
import java.util.Map;

import org.hzero.core.helper.LanguageHelper;
import org.hzero.core.message.MessageAccessor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestControllerAdvice;

@RestControllerAdvice
public class CommonExceptionHandler {

    private static final Logger LOGGER = LoggerFactory.getLogger(CommonExceptionHandler.class);

    @ExceptionHandler(CommonException.class)
    public ResponseEntity<Map<String, Object>> handleCommonException(CommonException exception) {
        LOGGER.warn("Request refused: {}", exception.getCode());
        LOGGER.debug("Refusal thrown at", exception);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("failed", true);
        answer.put("code", exception.getCode());
        answer.put("message", MessageAccessor.getMessage(exception.getCode(), exception.getParameters(),
                LanguageHelper.locale()).desc());
        answer.put("type", "warn");
        return ResponseEntity.ok(answer);
    }

    @ExceptionHandler(IllegalArgumentException.class)
    public ResponseEntity<Map<String, Object>> handleAssertion(IllegalArgumentException exception) {
        return handleCommonException(new CommonException(String.valueOf(exception.getMessage())));
    }
}
