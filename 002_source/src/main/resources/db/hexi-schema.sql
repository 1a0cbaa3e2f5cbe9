CREATE TABLE IF NOT EXISTS scux_hexi_rfx_quotation_line (
    created_by BIGINT DEFAULT -1,
    creation_date DATETIME DEFAULT CURRENT_TIMESTAMP,
    last_updated_by BIGINT DEFAULT -1,
    last_update_date DATETIME DEFAULT CURRENT_TIMESTAMP,
    object_version_number BIGINT NOT NULL DEFAULT 1,
    hexi_quotation_line_id BIGINT NOT NULL AUTO_INCREMENT,
    quotation_line_id BIGINT,
    tenant_id BIGINT,
    exclude_cuprum_price DECIMAL(32,10),
    max_purchase_quantity DECIMAL(32,10),
    exclude_cuprum_line_amount DECIMAL(32,10),
    perform_calculations INT,
    operate_flag INT,
    PRIMARY KEY (hexi_quotation_line_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS scux_hexi_ssrc_copper_price (
    created_by BIGINT DEFAULT -1,
    creation_date DATETIME DEFAULT CURRENT_TIMESTAMP,
    last_updated_by BIGINT DEFAULT -1,
    last_update_date DATETIME DEFAULT CURRENT_TIMESTAMP,
    object_version_number BIGINT NOT NULL DEFAULT 1,
    copper_price_id BIGINT NOT NULL AUTO_INCREMENT,
    tenant_id BIGINT,
    copper_amount DECIMAL(32,10),
    currency_code VARCHAR(240),
    currency_name TEXT,
    condition_pricing_unit BIGINT,
    condition_unit_code VARCHAR(240),
    condition_unit_name TEXT,
    expiration_start_date DATETIME,
    expiration_end_date DATETIME,
    PRIMARY KEY (copper_price_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS scux_hexi_ssrc_price_library (
    created_by BIGINT DEFAULT -1,
    creation_date DATETIME DEFAULT CURRENT_TIMESTAMP,
    last_updated_by BIGINT DEFAULT -1,
    last_update_date DATETIME DEFAULT CURRENT_TIMESTAMP,
    object_version_number BIGINT NOT NULL DEFAULT 1,
    hexi_price_library_id BIGINT NOT NULL AUTO_INCREMENT,
    approve_status VARCHAR(240),
    price_library_id BIGINT,
    exclude_cuprum_price DECIMAL(32,10),
    max_purchase_quantity DECIMAL(32,10),
    item_specification TEXT,
    PRIMARY KEY (hexi_price_library_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS scux_hexi_ssrc_rfx_line_item (
    created_by BIGINT DEFAULT -1,
    creation_date DATETIME DEFAULT CURRENT_TIMESTAMP,
    last_updated_by BIGINT DEFAULT -1,
    last_update_date DATETIME DEFAULT CURRENT_TIMESTAMP,
    object_version_number BIGINT NOT NULL DEFAULT 1,
    hexi_rfx_line_item_id BIGINT NOT NULL AUTO_INCREMENT,
    rfx_line_item_id BIGINT,
    tenant_id BIGINT,
    include_cuprum_flag INT,
    cuprum_weight_gram DECIMAL(32,10),
    cuprum_price DECIMAL(32,10),
    PRIMARY KEY (hexi_rfx_line_item_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

