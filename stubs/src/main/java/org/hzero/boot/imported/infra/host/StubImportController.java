/*
 * Stand-in for the import service's run of an import: POST /stub/imports/{templateCode} with a JSON
 * array of rows (objects or JSON strings) and the import's arguments as request parameters (e.g.
 * ?bidHeaderId=1). The rows are kept as ImportData (stub_import_data) under a new batch; each
 * validator of the template checks each row first (a refused row gets status ERROR and the
 * validator's error text), then the template's handler imports the valid rows, getSize() at a time
 * (IMPORTED, or ERROR with the failure text). Answers the rows with their status and error text.
 */
package org.hzero.boot.imported.infra.host;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import org.hzero.boot.imported.app.service.BatchImportHandler;
import org.hzero.boot.imported.app.service.ValidatorHandler;
import org.hzero.boot.imported.domain.entity.ImportData;
import org.hzero.boot.imported.domain.repository.ImportDataRepository;
import org.hzero.boot.imported.infra.validator.annotation.ImportService;
import org.hzero.boot.imported.infra.validator.annotation.ImportValidator;
import org.hzero.boot.imported.infra.validator.annotation.ImportValidators;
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
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class StubImportController {

    private static final Logger LOGGER = LoggerFactory.getLogger(StubImportController.class);

    private final ApplicationContext applicationContext;
    private final ImportDataRepository importDataRepository;
    private final ObjectMapper objectMapper;

    public StubImportController(ApplicationContext applicationContext, ImportDataRepository importDataRepository,
                                ObjectMapper objectMapper) {
        this.applicationContext = applicationContext;
        this.importDataRepository = importDataRepository;
        this.objectMapper = objectMapper;
    }

    @PostMapping("/stub/imports/{templateCode}")
    public ResponseEntity<Map<String, Object>> run(@PathVariable("templateCode") String templateCode,
                                                   @RequestParam Map<String, String> params,
                                                   @RequestBody List<Object> rows) throws JsonProcessingException {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("templateCode", templateCode);
        BatchImportHandler handler = findHandler(templateCode);
        if (handler == null) {
            answer.put("message", "no import handler for template " + templateCode);
            return ResponseEntity.status(HttpStatus.NOT_FOUND).body(answer);
        }
        Map<String, Object> args = new LinkedHashMap<>(params);
        String batch = UUID.randomUUID().toString().replace("-", "");
        Long tenantId = tenantOf(params);
        List<ImportData> importRows = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) {
            Object row = rows.get(i);
            ImportData data = new ImportData();
            data.setTemplateCode(templateCode);
            data.setBatch(batch);
            data.setTenantId(tenantId);
            data.setSheetIndex(0);
            data.setDataIndex(i);
            data.setData(row instanceof String ? (String) row : objectMapper.writeValueAsString(row));
            data.setDataStatus(ImportData.STATUS_NEW);
            importDataRepository.insert(data);
            importRows.add(data);
        }
        validate(templateCode, args, importRows);
        importValid(handler, args, importRows);
        answer.put("batch", batch);
        answer.put("rows", importDataRepository.selectByBatch(batch));
        return ResponseEntity.ok(answer);
    }

    private BatchImportHandler findHandler(String templateCode) {
        BatchImportHandler handler = null;
        for (Map.Entry<String, Object> bean : applicationContext.getBeansWithAnnotation(ImportService.class).entrySet()) {
            ImportService annotation = AnnotationUtils.findAnnotation(AopUtils.getTargetClass(bean.getValue()), ImportService.class);
            if (annotation == null || !templateCode.equals(annotation.templateCode()) || !(bean.getValue() instanceof BatchImportHandler)) {
                continue;
            }
            if (handler != null) {
                LOGGER.warn("More than one import handler for template {}; running the first, not {}", templateCode, bean.getKey());
                continue;
            }
            handler = (BatchImportHandler) bean.getValue();
        }
        return handler;
    }

    private void validate(String templateCode, Map<String, Object> args, List<ImportData> rows) {
        for (Object bean : applicationContext.getBeansWithAnnotation(ImportValidators.class).values()) {
            ImportValidators annotation = AnnotationUtils.findAnnotation(AopUtils.getTargetClass(bean), ImportValidators.class);
            if (annotation == null || !(bean instanceof ValidatorHandler)) {
                continue;
            }
            boolean forTemplate = false;
            for (ImportValidator validator : annotation.value()) {
                forTemplate |= templateCode.equals(validator.templateCode());
            }
            if (!forTemplate) {
                continue;
            }
            ValidatorHandler validator = (ValidatorHandler) bean;
            synchronized (validator) {
                validator.setArgs(args);
                for (ImportData row : rows) {
                    if (ImportData.STATUS_ERROR.equals(row.getDataStatus())) {
                        continue;
                    }
                    validator.setContext(row);
                    boolean valid;
                    try {
                        valid = validator.validate(row.getData());
                    } catch (RuntimeException e) {
                        LOGGER.warn("Validator {} failed on row {}", bean.getClass().getSimpleName(), row.getDataIndex(), e);
                        row.addErrorMsg(String.valueOf(e.getMessage()));
                        valid = false;
                    }
                    if (!valid) {
                        if (row.getErrorMsg() == null || row.getErrorMsg().isEmpty()) {
                            row.addErrorMsg("refused by " + AopUtils.getTargetClass(bean).getSimpleName());
                        }
                        row.setDataStatus(ImportData.STATUS_ERROR);
                    }
                }
                validator.setContext(null);
            }
        }
        for (ImportData row : rows) {
            if (!ImportData.STATUS_ERROR.equals(row.getDataStatus())) {
                row.setDataStatus(ImportData.STATUS_VALID);
            }
            importDataRepository.updateStatus(row);
        }
    }

    private void importValid(BatchImportHandler handler, Map<String, Object> args, List<ImportData> rows) {
        List<ImportData> valid = new ArrayList<>();
        for (ImportData row : rows) {
            if (ImportData.STATUS_VALID.equals(row.getDataStatus())) {
                valid.add(row);
            }
        }
        int size = handler.getSize() > 0 ? handler.getSize() : valid.size();
        synchronized (handler) {
            handler.setArgs(args);
            for (int from = 0; from < valid.size(); from += size) {
                List<ImportData> chunk = valid.subList(from, Math.min(from + size, valid.size()));
                List<String> data = new ArrayList<>();
                chunk.forEach(row -> data.add(row.getData()));
                String error = null;
                try {
                    if (!Boolean.TRUE.equals(handler.doImport(data))) {
                        error = "import refused by " + AopUtils.getTargetClass(handler).getSimpleName();
                    }
                } catch (RuntimeException e) {
                    LOGGER.warn("Import handler {} failed", AopUtils.getTargetClass(handler).getSimpleName(), e);
                    error = String.valueOf(e.getMessage());
                }
                for (ImportData row : chunk) {
                    row.setDataStatus(error == null ? ImportData.STATUS_IMPORTED : ImportData.STATUS_ERROR);
                    row.addErrorMsg(error);
                    importDataRepository.updateStatus(row);
                }
            }
        }
    }

    private static Long tenantOf(Map<String, String> params) {
        String tenant = params.containsKey("tenantId") ? params.get("tenantId") : params.get("organizationId");
        try {
            return tenant == null ? null : Long.valueOf(tenant);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
