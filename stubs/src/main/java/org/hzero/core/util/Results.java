/*
 * Stand-in for the framework's ResponseEntity shortcuts: success answers HTTP 200, error HTTP 500,
 * each with the given body or none.
 */
package org.hzero.core.util;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

public final class Results {

    private Results() {
    }

    public static <T> ResponseEntity<T> success() {
        return ResponseEntity.ok().build();
    }

    public static <T> ResponseEntity<T> success(T body) {
        return ResponseEntity.ok(body);
    }

    public static <T> ResponseEntity<T> error() {
        return ResponseEntity.status(HttpStatus.INTERNAL_SERVER_ERROR).build();
    }

    public static <T> ResponseEntity<T> error(T body) {
        return ResponseEntity.status(HttpStatus.INTERNAL_SERVER_ERROR).body(body);
    }
}
