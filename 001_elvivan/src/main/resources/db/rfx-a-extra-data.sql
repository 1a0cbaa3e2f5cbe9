-- External system ERP of tenant 0: the mappings of its keys to the internal ids that the sourcing
-- result import (POST /v1/source-result-import) looks up, with the internal rows those lookups read
-- (buyer company 1001, supplier company 2001 of tenant 20 with its own system code SUP2001, items 1
-- and 2, tax 1, currency 1, as the stand-in server's data names them).
INSERT IGNORE INTO hpfm_tenant_es (tenant_es_id, external_system_code, tenant_id) VALUES (1, 'ERP', 0), (2, 'SUP2001', 20);
INSERT IGNORE INTO hpfm_company (company_id, tenant_id, company_num, company_name) VALUES
(1001, 0, 'C1001', 'Buyer Company 1001'), (2001, 20, 'C2001', 'Supplier Company 2001');
INSERT IGNORE INTO hpfm_company_es (company_es_id, external_system_code, company_id, es_company_id) VALUES
(1, 'ERP', 1001, '101'), (2, 'ERP', 2001, '201');
INSERT IGNORE INTO hpfm_pur_organization_es (pur_org_es_id, external_system_code, purchase_org_id, es_purchase_org_id) VALUES (1, 'ERP', 3001, '301');
INSERT IGNORE INTO hpfm_operation_unit_es (ou_es_id, external_system_code, ou_id, es_ou_id) VALUES (1, 'ERP', 1101, '111');
INSERT IGNORE INTO hpfm_inv_organization_es (inv_org_es_id, external_system_code, organization_id, es_organization_id) VALUES (1, 'ERP', 4001, '401');
INSERT IGNORE INTO smdm_item (item_id, tenant_id, item_code, item_name) VALUES
(1, 0, 'ITEM-0001', 'Steel plate 2mm'), (2, 0, 'ITEM-0002', 'Copper wire 1.5mm');
INSERT IGNORE INTO smdm_item_es (item_es_id, external_system_code, item_id, es_item_id) VALUES (1, 'ERP', 1, 501), (2, 'ERP', 2, 502);
INSERT IGNORE INTO smdm_pur_category_es (pur_category_es_id, external_system_code, pur_category_id, es_pur_category_id) VALUES
(1, 'ERP', 11, '511'), (2, 'ERP', 12, '512');
INSERT IGNORE INTO smdm_uom_es (uom_es_id, external_system_code, uom_id, es_uom_id) VALUES (1, 'ERP', 1, 521), (2, 'ERP', 2, 522);
INSERT IGNORE INTO smdm_tax (tax_id, tenant_id, tax_code, tax_rate) VALUES (1, 0, 'VAT13', 13);
INSERT IGNORE INTO smdm_tax_es (tax_es_id, external_system_code, tax_id, es_tax_id) VALUES (1, 'ERP', 1, '801');
INSERT IGNORE INTO smdm_currency (currency_id, tenant_id, currency_code) VALUES (1, 0, 'CNY');
INSERT IGNORE INTO smdm_currency_es (currency_es_id, external_system_code, currency_id, es_currency_code) VALUES (1, 'ERP', 1, 'RMB');
INSERT IGNORE INTO hiam_user_es (user_es_id, external_system_code, user_id, es_user_id) VALUES (1, 'ERP', 1, '601');
INSERT IGNORE INTO hpfm_pur_agent_es (pur_agent_es_id, external_system_code, pur_agent_id, es_pur_agent_id) VALUES (1, 'ERP', 1, '701');
