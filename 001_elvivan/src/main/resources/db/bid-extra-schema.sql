-- Supplier master data of the supplier lifecycle service that the bid SQL joins: the item categories a supplier may supply.
CREATE TABLE IF NOT EXISTS sslm_supplier_category (
    supplier_category_id BIGINT NOT NULL AUTO_INCREMENT,
    tenant_id BIGINT,
    supplier_company_id BIGINT,
    item_category_id BIGINT,
    PRIMARY KEY (supplier_category_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
