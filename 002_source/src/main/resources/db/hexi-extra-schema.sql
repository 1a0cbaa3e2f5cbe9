-- Master data of other services that the extension's SQL reads (plainest working form).
-- Item attributes of the item master (the copper flag and weight of an item).
CREATE TABLE IF NOT EXISTS smdm_item_attribute (
    id BIGINT NOT NULL AUTO_INCREMENT,
    tenant_id BIGINT,
    item_id BIGINT,
    attribute_name VARCHAR(240),
    attribute_value VARCHAR(240),
    PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- Roles of the identity service (the cost accountant role decides the workflow).
CREATE TABLE IF NOT EXISTS iam_role (
    id BIGINT NOT NULL AUTO_INCREMENT,
    code VARCHAR(240),
    name TEXT,
    tenant_id BIGINT,
    PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- Positions of the platform service's employees (hpfm_employee: db/share-b-extra-schema.sql of 001).

CREATE TABLE IF NOT EXISTS hpfm_position (
    position_id BIGINT NOT NULL AUTO_INCREMENT,
    tenant_id BIGINT,
    position_code VARCHAR(240),
    position_name VARCHAR(240),
    parent_position_id BIGINT,
    PRIMARY KEY (position_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS hpfm_employee_assign (
    employee_assign_id BIGINT NOT NULL AUTO_INCREMENT,
    tenant_id BIGINT,
    employee_id BIGINT,
    position_id BIGINT,
    primary_position_flag INT DEFAULT 1,
    PRIMARY KEY (employee_assign_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- Items of the item master: the inventory organizations they are assigned to.

CREATE TABLE IF NOT EXISTS smdm_item_org_rel (
    item_org_rel_id BIGINT NOT NULL AUTO_INCREMENT,
    tenant_id BIGINT,
    item_id BIGINT,
    organization_id BIGINT,
    PRIMARY KEY (item_org_rel_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
