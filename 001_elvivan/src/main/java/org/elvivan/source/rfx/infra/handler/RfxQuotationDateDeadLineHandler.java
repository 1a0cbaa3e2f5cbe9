/*
 * Scheduled job registered as quotationDateDeadLineHandler that ignores its parameters and has
 * RfxHeaderService mail the RFX opening password to the openers. It reports success whenever that
 * call returns, and any exception from the service reaches the scheduler.
 */
package org.elvivan.source.rfx.infra.handler;

import java.util.Map;

import org.hzero.boot.scheduler.infra.annotation.JobHandler;
import org.hzero.boot.scheduler.infra.enums.ReturnT;
import org.hzero.boot.scheduler.infra.handler.IJobHandler;
import org.hzero.boot.scheduler.infra.tool.SchedulerTool;
import org.springframework.beans.factory.annotation.Autowired;
import org.elvivan.source.rfx.app.service.RfxHeaderService;

/**
 * <p>
 * 询价发送开标密码邮件
 * </p>
 *
 */
@JobHandler(value = "quotationDateDeadLineHandler")
public class RfxQuotationDateDeadLineHandler implements IJobHandler{

    @Autowired
    private RfxHeaderService rfxHeaderService;

    @Override
    public ReturnT execute(Map<String, String> map, SchedulerTool schedulerTool) {
        rfxHeaderService.sendRfxPasswordMailToOpener();
        return ReturnT.SUCCESS;
    }
}
