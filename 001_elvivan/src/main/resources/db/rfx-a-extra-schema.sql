-- Master data of the platform and master-data services that the RFx item and supplier SQL reads
-- (operating units, inventory organizations, items, categories, units of measure, taxes, suppliers).
CREATE TABLE IF NOT EXISTS hpfm_operation_unit (
    ou_id BIGINT NOT NULL AUTO_INCREMENT,
    tenant_id BIGINT,
    company_id BIGINT,
    ou_code VARCHAR(240),
    ou_name TEXT,
    PRIMARY KEY (ou_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS hpfm_inv_organization (
    organization_id BIGINT NOT NULL AUTO_INCREMENT,
    tenant_id BIGINT,
    ou_id BIGINT,
    organization_code VARCHAR(240),
    organization_name TEXT,
    PRIMARY KEY (organization_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS smdm_item (
    item_id BIGINT NOT NULL AUTO_INCREMENT,
    tenant_id BIGINT,
    item_code VARCHAR(240),
    item_name TEXT,
    specifications TEXT,
    model TEXT,
    primary_uom_id BIGINT,
    enabled_flag INT DEFAULT 1,
    PRIMARY KEY (item_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS smdm_item_category (
    category_id BIGINT NOT NULL AUTO_INCREMENT,
    tenant_id BIGINT,
    category_code VARCHAR(240),
    category_name TEXT,
    parent_category_id BIGINT,
    PRIMARY KEY (category_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS smdm_uom (
    uom_id BIGINT NOT NULL AUTO_INCREMENT,
    tenant_id BIGINT,
    uom_code VARCHAR(240),
    uom_name TEXT,
    PRIMARY KEY (uom_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS smdm_tax (
    tax_id BIGINT NOT NULL AUTO_INCREMENT,
    tenant_id BIGINT,
    tax_code VARCHAR(240),
    tax_rate DECIMAL(32,10),
    description TEXT,
    enabled_flag INT DEFAULT 1,
    PRIMARY KEY (tax_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS hpfm_company (
    company_id BIGINT NOT NULL AUTO_INCREMENT,
    tenant_id BIGINT,
    company_num VARCHAR(240),
    company_name VARCHAR(480),
    default_currency_code VARCHAR(240),
    PRIMARY KEY (company_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- A buyer company's suppliers (partner companies) with their lifecycle stage.
CREATE TABLE IF NOT EXISTS spfm_partner (
    partner_id BIGINT NOT NULL AUTO_INCREMENT,
    tenant_id BIGINT,
    company_id BIGINT,
    partner_tenant_id BIGINT,
    partner_company_id BIGINT,
    stage_code VARCHAR(240),
    stage_description TEXT,
    enabled_flag INT DEFAULT 1,
    PRIMARY KEY (partner_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS sslm_supplier_contact (
    contact_id BIGINT NOT NULL AUTO_INCREMENT,
    supplier_company_id BIGINT,
    contact_name TEXT,
    mail TEXT,
    mobilephone VARCHAR(240),
    telephone VARCHAR(240),
    default_flag INT DEFAULT 1,
    PRIMARY KEY (contact_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS smdm_currency (
    currency_id BIGINT NOT NULL AUTO_INCREMENT,
    tenant_id BIGINT,
    currency_code VARCHAR(240),
    currency_name TEXT,
    PRIMARY KEY (currency_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS hpfm_unit (
    unit_id BIGINT NOT NULL AUTO_INCREMENT,
    tenant_id BIGINT,
    company_id BIGINT,
    unit_code VARCHAR(240),
    unit_name TEXT,
    PRIMARY KEY (unit_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS hpfm_customize_setting (
    setting_id BIGINT NOT NULL AUTO_INCREMENT,
    tenant_id BIGINT,
    setting_code VARCHAR(240),
    setting_value TEXT,
    PRIMARY KEY (setting_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- Front-end domain of each tenant (used in message links).
CREATE TABLE IF NOT EXISTS hiam_domain (
    domain_id BIGINT NOT NULL AUTO_INCREMENT,
    tenant_id BIGINT,
    domain_url VARCHAR(480),
    PRIMARY KEY (domain_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
