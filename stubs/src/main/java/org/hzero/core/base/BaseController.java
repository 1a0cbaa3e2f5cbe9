/*
 * Stand-in for the framework's controller base: validObject/validList check objects against their
 * javax.validation constraints (optionally of the given groups) and refuse with a CommonException at
 * the first violations, which the program answers as a refusal (see CommonExceptionHandler).
 */
package org.hzero.core.base;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.validation.ConstraintViolation;
import javax.validation.Validation;
import javax.validation.Validator;

import io.choerodon.core.exception.CommonException;
import org.springframework.beans.factory.annotation.Autowired;

public class BaseController {

    @Autowired(required = false)
    private Validator validator;

    /**
     * Checks one object; a null object has nothing to check.
     */
    protected void validObject(Object object, Class<?>... groups) {
        if (object != null) {
            refuse(validator().validate(object, groups), "");
        }
    }

    /**
     * Checks each element of the list; the refusal names the index of the element.
     */
    protected <T> void validList(List<T> list, Class<?>... groups) {
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            T element = list.get(i);
            if (element != null) {
                refuse(validator().validate(element, groups), "[" + i + "].");
            }
        }
    }

    private Validator validator() {
        if (validator == null) {
            validator = Validation.buildDefaultValidatorFactory().getValidator();
        }
        return validator;
    }

    /**
     * A constraint whose message is a message code refuses with that code; one with a standard
     * message refuses with the property path and the message.
     */
    private static <T> void refuse(Set<ConstraintViolation<T>> violations, String prefix) {
        if (violations.isEmpty()) {
            return;
        }
        List<ConstraintViolation<T>> sorted = new ArrayList<>(violations);
        sorted.sort((a, b) -> a.getPropertyPath().toString().compareTo(b.getPropertyPath().toString()));
        ConstraintViolation<T> first = sorted.get(0);
        String template = first.getMessageTemplate();
        if (template != null && !template.contains("{")) {
            throw new CommonException(template);
        }
        throw new CommonException(prefix + first.getPropertyPath() + " " + first.getMessage());
    }
}
