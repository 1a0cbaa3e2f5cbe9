-- Attributes each quotation-column component type carries (the component catalogue of the platform's
-- UI configuration); saving a quotation column copies the attributes of its type onto the column.
CREATE TABLE IF NOT EXISTS ssrc_component_attr_def (
    component_type VARCHAR(240) NOT NULL,
    attribute_name VARCHAR(240) NOT NULL,
    attribute_value_type VARCHAR(240),
    attribute_value TEXT,
    attribute_description TEXT,
    required_flag INT DEFAULT 0,
    PRIMARY KEY (component_type, attribute_name)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- Employees of the platform service and item category assignments of the item master.
CREATE TABLE IF NOT EXISTS hpfm_employee (
    employee_id BIGINT NOT NULL AUTO_INCREMENT,
    tenant_id BIGINT,
    employee_num VARCHAR(240),
    name VARCHAR(240),
    user_id BIGINT,
    enabled_flag INT DEFAULT 1,
    PRIMARY KEY (employee_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS smdm_item_category_assign (
    category_assign_id BIGINT NOT NULL AUTO_INCREMENT,
    tenant_id BIGINT,
    item_id BIGINT,
    category_id BIGINT,
    default_flag INT DEFAULT 0,
    PRIMARY KEY (category_assign_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
