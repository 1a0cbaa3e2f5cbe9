-- Tables of the platform stand-ins (value lists, messages, files, workflow, HR, import, report).
-- MariaDB; run at start through spring.datasource.schema.

CREATE TABLE IF NOT EXISTS stub_lov_value (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    lov_code VARCHAR(120) NOT NULL,
    value VARCHAR(120) NOT NULL,
    meaning VARCHAR(480),
    tenant_id BIGINT NOT NULL DEFAULT 0,
    order_seq INT NOT NULL DEFAULT 0,
    enabled_flag TINYINT NOT NULL DEFAULT 1,
    UNIQUE KEY stub_lov_value_u1 (lov_code, value, tenant_id)
);

CREATE TABLE IF NOT EXISTS stub_message (
    message_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    tenant_id BIGINT,
    template_code VARCHAR(240) NOT NULL,
    lang VARCHAR(30),
    receivers LONGTEXT,
    send_args LONGTEXT,
    send_flag TINYINT NOT NULL DEFAULT 0,
    creation_date DATETIME,
    KEY stub_message_n1 (template_code, send_flag)
);

CREATE TABLE IF NOT EXISTS stub_message_receiver (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    tenant_id BIGINT NOT NULL DEFAULT 0,
    receiver_type_code VARCHAR(120) NOT NULL,
    user_id BIGINT,
    target_tenant_id BIGINT,
    email VARCHAR(240),
    phone VARCHAR(60)
);

CREATE TABLE IF NOT EXISTS stub_file (
    file_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    tenant_id BIGINT NOT NULL DEFAULT 0,
    bucket_name VARCHAR(120),
    directory VARCHAR(480),
    file_name VARCHAR(480),
    file_key VARCHAR(960) NOT NULL,
    file_url VARCHAR(1200) NOT NULL,
    attachment_uuid VARCHAR(60),
    file_size BIGINT,
    creation_date DATETIME,
    KEY stub_file_n1 (attachment_uuid)
);

CREATE TABLE IF NOT EXISTS stub_workflow_instance (
    instance_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    tenant_id BIGINT,
    starter VARCHAR(60),
    business_key VARCHAR(240),
    process_key VARCHAR(240),
    variables LONGTEXT,
    status VARCHAR(30) NOT NULL,
    start_date DATETIME,
    end_date DATETIME,
    KEY stub_workflow_instance_n1 (business_key)
);

CREATE TABLE IF NOT EXISTS stub_employee (
    employee_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    tenant_id BIGINT NOT NULL DEFAULT 0,
    user_id BIGINT NOT NULL,
    employee_num VARCHAR(60) NOT NULL,
    name VARCHAR(240),
    unit_id BIGINT,
    UNIQUE KEY stub_employee_u1 (tenant_id, employee_num)
);

CREATE TABLE IF NOT EXISTS stub_import_data (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    template_code VARCHAR(240) NOT NULL,
    batch VARCHAR(60) NOT NULL,
    tenant_id BIGINT,
    sheet_index INT,
    data_index INT,
    data LONGTEXT,
    data_status VARCHAR(30),
    error_msg LONGTEXT,
    creation_date DATETIME,
    KEY stub_import_data_n1 (batch)
);

CREATE TABLE IF NOT EXISTS stub_report_template (
    template_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    tenant_id BIGINT NOT NULL DEFAULT 0,
    template_code VARCHAR(240) NOT NULL,
    template_name VARCHAR(240),
    UNIQUE KEY stub_report_template_u1 (template_code, tenant_id)
);

CREATE TABLE IF NOT EXISTS stub_report_template_dtl (
    template_dtl_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    template_id BIGINT NOT NULL,
    lang VARCHAR(30) NOT NULL,
    template_url VARCHAR(1200) NOT NULL,
    UNIQUE KEY stub_report_template_dtl_u1 (template_id, lang)
);
