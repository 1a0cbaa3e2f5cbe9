-- External (ERP) system codes that the interface platform keeps per tenant, company or operating unit;
-- the sourcing-result SQL reads them to pick the ERP a result is pushed to.
CREATE TABLE IF NOT EXISTS hitf_system_code (
    system_code_id BIGINT NOT NULL AUTO_INCREMENT,
    tenant_id BIGINT,
    company_id BIGINT,
    ou_id BIGINT,
    system_code VARCHAR(240),
    system_type VARCHAR(240),
    enabled_flag INT DEFAULT 1,
    PRIMARY KEY (system_code_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
