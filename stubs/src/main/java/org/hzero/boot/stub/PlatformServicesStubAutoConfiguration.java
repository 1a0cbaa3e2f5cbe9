/*
 * Stand-in for the platform's client auto-configurations: registers the stand-ins of the value-list,
 * code-rule, HR, message, file, workflow, scheduler, import, export and report clients and their
 * host endpoints (/stub/scheduler/jobs/{jobHandler}, /stub/imports/{templateCode}, /stub/files/**).
 * Settings: stub.file.root, stub.file.url-prefix, stub.message.default-channels.
 */
package org.hzero.boot.stub;

import com.fasterxml.jackson.databind.ObjectMapper;
import org.hzero.boot.file.FileClient;
import org.hzero.boot.file.StubFileController;
import org.hzero.boot.imported.domain.repository.ImportDataRepository;
import org.hzero.boot.imported.infra.host.StubImportController;
import org.hzero.boot.message.MessageClient;
import org.hzero.boot.platform.code.builder.CodeRuleBuilder;
import org.hzero.boot.platform.lov.adapter.impl.DefaultLovAdapter;
import org.hzero.boot.platform.lov.handler.LovValueHandle;
import org.hzero.boot.platform.lov.handler.ProcessLovValueAspect;
import org.hzero.boot.platform.plugin.hr.EmployeeHelper;
import org.hzero.boot.scheduler.infra.host.JobHandlerRegistrar;
import org.hzero.boot.scheduler.infra.host.StubJobController;
import org.hzero.boot.workflow.WorkflowClient;
import org.hzero.export.aspect.ExcelExportAspect;
import org.hzero.message.domain.repository.MessageRepository;
import org.hzero.message.infra.mapper.MessageMapper;
import org.hzero.message.infra.repository.impl.MessageRepositoryImpl;
import org.hzero.report.domain.repository.TemplateDtlRepository;
import org.hzero.report.domain.repository.TemplateRepository;
import org.hzero.report.domain.service.IDocumentReportService;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.AutoConfigureAfter;
import org.springframework.boot.autoconfigure.data.redis.RedisAutoConfiguration;
import org.springframework.boot.autoconfigure.jdbc.JdbcTemplateAutoConfiguration;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.jdbc.core.JdbcTemplate;
import tk.mybatis.spring.annotation.MapperScan;

@Configuration
@AutoConfigureAfter({JdbcTemplateAutoConfiguration.class, RedisAutoConfiguration.class})
@MapperScan(basePackageClasses = MessageMapper.class)
public class PlatformServicesStubAutoConfiguration {

    @Bean
    public static JobHandlerRegistrar jobHandlerRegistrar() {
        return new JobHandlerRegistrar();
    }

    @Bean
    public DefaultLovAdapter defaultLovAdapter(JdbcTemplate jdbcTemplate) {
        return new DefaultLovAdapter(jdbcTemplate);
    }

    @Bean
    public LovValueHandle lovValueHandle(DefaultLovAdapter defaultLovAdapter) {
        return new LovValueHandle(defaultLovAdapter);
    }

    @Bean
    public ProcessLovValueAspect processLovValueAspect(LovValueHandle lovValueHandle) {
        return new ProcessLovValueAspect(lovValueHandle);
    }

    @Bean
    public CodeRuleBuilder codeRuleBuilder(StringRedisTemplate stringRedisTemplate) {
        return new CodeRuleBuilder(stringRedisTemplate);
    }

    @Bean
    public EmployeeHelper employeeHelper(JdbcTemplate jdbcTemplate) {
        return new EmployeeHelper(jdbcTemplate);
    }

    @Bean
    public MessageRepository messageRepository(MessageMapper messageMapper) {
        return new MessageRepositoryImpl(messageMapper);
    }

    @Bean
    public MessageClient messageClient(MessageRepository messageRepository, JdbcTemplate jdbcTemplate,
                                       @Value("${stub.message.default-channels:WEB,EMAIL}") String defaultChannels) {
        return new MessageClient(messageRepository, jdbcTemplate, defaultChannels);
    }

    @Bean
    public FileClient fileClient(JdbcTemplate jdbcTemplate,
                                 @Value("${stub.file.root:${java.io.tmpdir}/srm-source-files}") String root,
                                 @Value("${stub.file.url-prefix:/stub/files}") String urlPrefix) {
        return new FileClient(jdbcTemplate, root, urlPrefix);
    }

    @Bean
    public StubFileController stubFileController(FileClient fileClient) {
        return new StubFileController(fileClient);
    }

    @Bean
    public WorkflowClient workflowClient(JdbcTemplate jdbcTemplate) {
        return new WorkflowClient(jdbcTemplate);
    }

    @Bean
    public StubJobController stubJobController(ApplicationContext applicationContext) {
        return new StubJobController(applicationContext);
    }

    @Bean
    public ImportDataRepository importDataRepository(JdbcTemplate jdbcTemplate) {
        return new ImportDataRepository(jdbcTemplate);
    }

    @Bean
    public StubImportController stubImportController(ApplicationContext applicationContext,
                                                     ImportDataRepository importDataRepository, ObjectMapper objectMapper) {
        return new StubImportController(applicationContext, importDataRepository, objectMapper);
    }

    @Bean
    public ExcelExportAspect excelExportAspect(LovValueHandle lovValueHandle) {
        return new ExcelExportAspect(lovValueHandle);
    }

    @Bean
    public TemplateRepository stubReportTemplateRepository(JdbcTemplate jdbcTemplate) {
        return new TemplateRepository(jdbcTemplate);
    }

    @Bean
    public TemplateDtlRepository stubReportTemplateDtlRepository(JdbcTemplate jdbcTemplate) {
        return new TemplateDtlRepository(jdbcTemplate);
    }

    @Bean
    public IDocumentReportService documentReportService(FileClient fileClient) {
        return new IDocumentReportService(fileClient);
    }
}
