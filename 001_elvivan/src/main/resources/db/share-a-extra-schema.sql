-- Roles of the identity service that the expert SQL reads (the tenant's expert role, code SSRC_EXPERT).
CREATE TABLE IF NOT EXISTS iam_role (
    id BIGINT NOT NULL AUTO_INCREMENT,
    code VARCHAR(240),
    name TEXT,
    tenant_id BIGINT,
    PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- Superior of each employee (by login name) in the organisation structure of the platform service; the
-- workflow reads it to find the leaders of scorers and score summarisers.
CREATE TABLE IF NOT EXISTS hpfm_employee_superior (
    id BIGINT NOT NULL AUTO_INCREMENT,
    tenant_id BIGINT,
    login_name VARCHAR(240),
    superior_login_name VARCHAR(240),
    PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- Enterprises each tenant monitors in the supplier lifecycle service, and the companies of its risk-scan
-- settings per scan code; the risk scan allows a company found in either.
CREATE TABLE IF NOT EXISTS sslm_enterprise_monitor (
    monitor_id BIGINT NOT NULL AUTO_INCREMENT,
    tenant_id BIGINT,
    company_id BIGINT,
    PRIMARY KEY (monitor_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS sslm_risk_scan_company (
    scan_company_id BIGINT NOT NULL AUTO_INCREMENT,
    tenant_id BIGINT,
    scan_code VARCHAR(240),
    company_id BIGINT,
    PRIMARY KEY (scan_company_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
