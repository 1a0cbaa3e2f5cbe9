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
