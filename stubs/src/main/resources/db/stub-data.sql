-- Value sets of the value-list stand-in (table stub_lov_value, platform level: tenant 0).
-- Run after stub-schema.sql (spring.datasource.data); INSERT IGNORE keeps reruns harmless.

INSERT IGNORE INTO stub_lov_value (lov_code, value, meaning, tenant_id, order_seq, enabled_flag) VALUES
    ('SSRC.RFX_STATUS', 'NEW', '新建', 0, 10, 1),
    ('SSRC.RFX_STATUS', 'RELEASE_APPROVING', '发布审批中', 0, 20, 1),
    ('SSRC.RFX_STATUS', 'RELEASE_REJECTED', '发布审批拒绝', 0, 30, 1),
    ('SSRC.RFX_STATUS', 'NOT_START', '未开始', 0, 40, 1),
    ('SSRC.RFX_STATUS', 'IN_QUOTATION', '报价中', 0, 50, 1),
    ('SSRC.RFX_STATUS', 'PAUSED', '已暂停', 0, 60, 1),
    ('SSRC.RFX_STATUS', 'LACK_QUOTED', '报价不足', 0, 70, 1),
    ('SSRC.RFX_STATUS', 'OPEN_BID_PENDING', '待开标', 0, 80, 1),
    ('SSRC.RFX_STATUS', 'OPENED', '已开标', 0, 90, 1),
    ('SSRC.RFX_STATUS', 'IN_QUALIFICATION', '资格预审中', 0, 100, 1),
    ('SSRC.RFX_STATUS', 'PRETRIAL_PENDING', '待初审', 0, 110, 1),
    ('SSRC.RFX_STATUS', 'RFX_EVALUATION_PENDING', '待评审', 0, 120, 1),
    ('SSRC.RFX_STATUS', 'SCORING', '评分中', 0, 130, 1),
    ('SSRC.RFX_STATUS', 'PRE_EVALUATION_APPROVING', '初审审批中', 0, 140, 1),
    ('SSRC.RFX_STATUS', 'PRE_EVALUATION_PENDING_REJECT', '初审审批拒绝', 0, 150, 1),
    ('SSRC.RFX_STATUS', 'PRICE_CLARIFY_RELEASE', '价格澄清中', 0, 160, 1),
    ('SSRC.RFX_STATUS', 'BEGIN_CHECK', '开始核价', 0, 170, 1),
    ('SSRC.RFX_STATUS', 'CHECK_PENDING', '待核价', 0, 180, 1),
    ('SSRC.RFX_STATUS', 'CHECK_APPROVING', '核价审批中', 0, 190, 1),
    ('SSRC.RFX_STATUS', 'CHECK_REJECTED', '核价审批拒绝', 0, 200, 1),
    ('SSRC.RFX_STATUS', 'FINISHED', '已完成', 0, 210, 1),
    ('SSRC.RFX_STATUS', 'ROUNDED', '已发起多轮', 0, 220, 1),
    ('SSRC.RFX_STATUS', 'CLOSED', '已关闭', 0, 230, 1),
    ('SSRC.RFX_STATUS', 'CANCELED', '已取消', 0, 240, 1),
    ('SSRC.RFX_STATUS', 'DELETE', '已删除', 0, 250, 1);

INSERT IGNORE INTO stub_lov_value (lov_code, value, meaning, tenant_id, order_seq, enabled_flag) VALUES
    ('SSRC.BID_STATUS', 'NEW', '新建', 0, 10, 1),
    ('SSRC.BID_STATUS', 'RELEASE_APPROVING', '发布审批中', 0, 20, 1),
    ('SSRC.BID_STATUS', 'RELEASE_REJECTED', '发布审批拒绝', 0, 30, 1),
    ('SSRC.BID_STATUS', 'IN_QUALIFICATION', '资格预审中', 0, 40, 1),
    ('SSRC.BID_STATUS', 'IN_BIDDING', '投标中', 0, 50, 1),
    ('SSRC.BID_STATUS', 'OPEN_BID_PENDING', '待开标', 0, 60, 1),
    ('SSRC.BID_STATUS', 'BID_EVALUATION_PENDING', '待评标', 0, 70, 1),
    ('SSRC.BID_STATUS', 'BID_PENDING_CLARIFY', '待澄清', 0, 80, 1),
    ('SSRC.BID_STATUS', 'SCORING', '评分中', 0, 90, 1),
    ('SSRC.BID_STATUS', 'PRE_EVALUATION_APPROVING', '初审审批中', 0, 100, 1),
    ('SSRC.BID_STATUS', 'PRE_EVALUATION_PENDING_REJECT', '初审审批拒绝', 0, 110, 1),
    ('SSRC.BID_STATUS', 'CHECK_PENDING', '待定标', 0, 120, 1),
    ('SSRC.BID_STATUS', 'RESULT_APPROVING', '结果审批中', 0, 130, 1),
    ('SSRC.BID_STATUS', 'CHECK_REJECTED', '定标审批拒绝', 0, 140, 1),
    ('SSRC.BID_STATUS', 'FINISHED', '已完成', 0, 150, 1),
    ('SSRC.BID_STATUS', 'ROUNDED', '已发起多轮', 0, 160, 1),
    ('SSRC.BID_STATUS', 'CLOSED', '已关闭', 0, 170, 1),
    ('SSRC.BID_STATUS', 'CANCELED', '已取消', 0, 180, 1),
    ('SSRC.BID_STATUS', 'DELETE', '已删除', 0, 190, 1);

INSERT IGNORE INTO stub_lov_value (lov_code, value, meaning, tenant_id, order_seq, enabled_flag) VALUES
    ('SSRC.SOURCE_METHOD', 'INVITE', '邀请', 0, 10, 1),
    ('SSRC.SOURCE_METHOD', 'OPEN', '公开', 0, 20, 1),
    ('SSRC.SOURCE_METHOD', 'ALL_OPEN', '全平台公开', 0, 30, 1);

INSERT IGNORE INTO stub_lov_value (lov_code, value, meaning, tenant_id, order_seq, enabled_flag) VALUES
    ('SSRC.SOURCE_CATEGORY', 'RFQ', '询价', 0, 10, 1),
    ('SSRC.SOURCE_CATEGORY', 'RFA', '竞价', 0, 20, 1),
    ('SSRC.SOURCE_CATEGORY', 'BID', '招标', 0, 30, 1);

INSERT IGNORE INTO stub_lov_value (lov_code, value, meaning, tenant_id, order_seq, enabled_flag) VALUES
    ('HPFM.FLAG', '0', '否', 0, 10, 1),
    ('HPFM.FLAG', '1', '是', 0, 20, 1);

-- Report stand-in: the PDF templates the code prints, rendered with the generic stylesheet.
INSERT IGNORE INTO stub_report_template (template_code, tenant_id, template_name) VALUES
    ('SSRC.COMPARE_ASSISTANT_REPORT_PDF', 0, 'Price compare report'),
    ('SSRC.PDF_DEMO', 0, 'PDF demo');
INSERT IGNORE INTO stub_report_template_dtl (template_id, lang, template_url)
    SELECT template_id, 'zh_CN', 'classpath:stub-report/generic.xsl' FROM stub_report_template
    WHERE template_code IN ('SSRC.COMPARE_ASSISTANT_REPORT_PDF', 'SSRC.PDF_DEMO');
INSERT IGNORE INTO stub_report_template_dtl (template_id, lang, template_url)
    SELECT template_id, 'en_US', 'classpath:stub-report/generic.xsl' FROM stub_report_template
    WHERE template_code IN ('SSRC.COMPARE_ASSISTANT_REPORT_PDF', 'SSRC.PDF_DEMO');
