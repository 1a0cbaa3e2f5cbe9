/*
 * Stand-in for the job scheduler's call into this executor: POST /stub/scheduler/jobs/{jobHandler}
 * with a JSON object of string parameters (optional) runs the bean marked @JobHandler(jobHandler)
 * once and answers its ReturnT (HTTP 200 on SUCCESS, 500 otherwise or when the handler throws).
 */
package org.hzero.boot.scheduler.infra.host;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.hzero.boot.scheduler.infra.annotation.JobHandler;
import org.hzero.boot.scheduler.infra.enums.ReturnT;
import org.hzero.boot.scheduler.infra.handler.IJobHandler;
import org.hzero.boot.scheduler.infra.tool.SchedulerTool;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.aop.support.AopUtils;
import org.springframework.context.ApplicationContext;
import org.springframework.core.annotation.AnnotationUtils;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class StubJobController {

    private static final Logger LOGGER = LoggerFactory.getLogger(StubJobController.class);

    private final ApplicationContext applicationContext;

    public StubJobController(ApplicationContext applicationContext) {
        this.applicationContext = applicationContext;
    }

    @PostMapping("/stub/scheduler/jobs/{jobHandler}")
    public ResponseEntity<Map<String, Object>> run(@PathVariable("jobHandler") String jobHandler,
                                                   @RequestBody(required = false) Map<String, String> params) {
        IJobHandler handler = null;
        for (Map.Entry<String, Object> bean : applicationContext.getBeansWithAnnotation(JobHandler.class).entrySet()) {
            JobHandler annotation = AnnotationUtils.findAnnotation(AopUtils.getTargetClass(bean.getValue()), JobHandler.class);
            if (annotation == null || !jobHandler.equals(annotation.value()) || !(bean.getValue() instanceof IJobHandler)) {
                continue;
            }
            if (handler != null) {
                LOGGER.warn("More than one bean answers job handler {}; running the first, not {}", jobHandler, bean.getKey());
                continue;
            }
            handler = (IJobHandler) bean.getValue();
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("jobHandler", jobHandler);
        if (handler == null) {
            answer.put("code", 404);
            answer.put("msg", "no job handler " + jobHandler);
            return ResponseEntity.status(HttpStatus.NOT_FOUND).body(answer);
        }
        SchedulerTool tool = new SchedulerTool(jobHandler);
        ReturnT result;
        try {
            result = handler.execute(params == null ? Collections.emptyMap() : params, tool);
        } catch (RuntimeException e) {
            LOGGER.error("Job handler {} failed", jobHandler, e);
            result = new ReturnT(ReturnT.FAILURE.getCode(), e.getMessage());
        }
        if (result == null) {
            result = ReturnT.FAILURE;
        }
        answer.put("code", result.getCode());
        answer.put("msg", result.getMsg());
        answer.put("logs", tool.getLogs());
        return ResponseEntity.status(result.getCode() == ReturnT.SUCCESS.getCode() ? HttpStatus.OK : HttpStatus.INTERNAL_SERVER_ERROR)
                .body(answer);
    }
}
