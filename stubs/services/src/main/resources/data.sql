-- Stand-in server for the other services: seed rows each stand-in service answers from (tenant 0,
-- buyer company 1001, supplier companies 2001-2003, purchasing organization 3001).

-- srm-mdm
INSERT INTO smdm_item (item_id, tenant_id, item_code, item_name, source_code, primary_uom_id, enabled_flag, frozen_flag) VALUES
    (1, 0, 'ITEM-0001', 'Steel plate 2mm', 'SRM', 1, 1, 0),
    (2, 0, 'ITEM-0002', 'Copper wire 1.5mm', 'SRM', 2, 1, 0),
    (3, 0, 'ITEM-0003', 'Hex bolt M8', 'SRM', 3, 1, 0);
INSERT INTO smdm_item_category_assign (item_category_assign_id, tenant_id, item_id, category_id) VALUES
    (1, 0, 1, 11), (2, 0, 2, 12), (3, 0, 3, 13);

-- srm-platform
INSERT INTO spfm_business_apv_method (apv_method_id, tenant_id, biz_category_code, method_code, method_name) VALUES
    (1, 0, 'SOURCE_PROJECT', 'SELF', 'Approval within the document');
INSERT INTO spfm_supplier_user (supplier_user_id, user_id, supplier_tenant_id, supplier_company_id, real_name, email, phone, sales_notify_flag) VALUES
    (1, 301, 20, 2001, 'Sales Zhang', 'zhang@supplier2001.example', '13800002001', 1),
    (2, 302, 20, 2001, 'Sales Li', 'li@supplier2001.example', '13800002002', 1),
    (3, 303, 21, 2002, 'Sales Wang', 'wang@supplier2002.example', '13800002003', 1),
    (4, 304, 21, 2002, 'Finance Zhao', 'zhao@supplier2002.example', '13800002004', 0);

-- srm-supplier-lifecycle
INSERT INTO sslm_stage (stage_code, stage_name, order_seq, allow_source_flag) VALUES
    ('REGISTERED', 'Registered', 10, 0),
    ('POTENTIAL', 'Potential', 20, 1),
    ('QUALIFIED', 'Qualified', 30, 1),
    ('PREFERRED', 'Preferred', 40, 1),
    ('ELIMINATED', 'Eliminated', 90, 0);
INSERT INTO sslm_life_cycle (life_cycle_id, tenant_id, company_id, supplier_tenant_id, supplier_company_id, stage_code) VALUES
    (1, 0, 1001, 20, 2001, 'QUALIFIED'),
    (2, 0, 1001, 21, 2002, 'REGISTERED'),
    (3, 0, 1001, 22, 2003, 'ELIMINATED');
INSERT INTO sslm_supplier_directory (directory_id, tenant_id, company_id, partner_tenant_id, partner_company_id, config_name, investigate_header_id) VALUES
    (1, 0, 1001, 20, 2001, 'sslm_investg_attachment', 5001),
    (2, 0, 1001, 20, 2001, 'sslm_investg_auth', 5001),
    (3, 0, 1001, 21, 2002, 'sslm_investg_attachment', 5002);
INSERT INTO sslm_investg_attachment (investg_attachment_id, investg_header_id, attachment_type, attachment_desc, expiration_date, last_upload_date, supplier_attachment_uuid, purchaser_attachment_uuid) VALUES
    (1, 5001, 'BUSINESS_LICENSE', 'Business licence', '2099-12-31', '2024-01-10 09:30:00', 'seed0000000000000000000000000001', NULL),
    (2, 5001, 'TAX_CERTIFICATE', 'Tax registration certificate', '2020-12-31', '2019-03-01 10:00:00', 'seed0000000000000000000000000002', NULL),
    (3, 5001, 'BANK_ACCOUNT', 'Bank account permit', NULL, '2019-03-01 10:00:00', NULL, NULL),
    (4, 5002, 'BUSINESS_LICENSE', 'Business licence', '2021-06-30', '2018-05-20 14:00:00', NULL, NULL);
INSERT INTO sslm_investg_auth (investg_auth_id, investg_header_id, authentication_type, authentication_desc, authentication_number, authentication_date, certification_authority, attachment_uuid, expiration_date, remark) VALUES
    (1, 5001, 'ISO9001', 'Quality management system', 'QMS-2018-0091', '2018-07-01', 'Certification Centre', 'seed0000000000000000000000000003', '2021-06-30', NULL),
    (2, 5001, 'ISO14001', 'Environmental management system', 'EMS-2023-0412', '2023-02-15', 'Certification Centre', NULL, '2099-02-14', NULL);
INSERT INTO sslm_supplier_info (supplier_info_id, tenant_id, supplier_company_id, supplier_tenant_id, contact_name, mobilephone, address, categorys, payment_type_code, payment_type_name, term_code, term_name) VALUES
    (1, 0, 2001, 20, 'Sales Zhang', '13800002001', '1 Harbour Road, Shanghai', 'Steel; Fasteners', 'TT', 'Telegraphic transfer', 'NET30', 'Net 30 days'),
    (2, 0, 2002, 21, 'Sales Wang', '13800002003', '8 Industrial Park, Suzhou', 'Copper; Cables', 'BANK_ACCEPTANCE', 'Bank acceptance', 'NET60', 'Net 60 days'),
    (3, 0, 2003, 22, 'Sales Sun', '13800002005', '20 Riverside, Wuxi', 'Fasteners', 'TT', 'Telegraphic transfer', 'NET45', 'Net 45 days');
INSERT INTO sslm_supplier_org_term (org_term_id, tenant_id, supplier_company_id, purchase_org_id, org_term_code, org_term_name) VALUES
    (1, 0, 2001, 3001, 'NET45', 'Net 45 days');

-- srm-purchase-cooperation
INSERT INTO spuc_pr_line (pr_line_id, tenant_id, pr_header_id, pr_num, display_pr_num, line_num, display_line_num, company_id, company_name,
        ou_id, purchase_org_id, purchase_agent_id, inv_organization_id, item_id, item_code, item_name, item_model, item_specs,
        category_id, uom_id, unit_id, quantity, occupied_quantity, currency_id, currency_code, tax_id, tax_rate,
        tax_included_unit_price, tax_included_line_amount, needed_date, requested_by, remark) VALUES
    (1, 0, 1, 'PR0001', 'PR0001', 1, '1', 1001, 'Buyer Company 1001', 1101, 3001, 1, 4001, 1, 'ITEM-0001', 'Steel plate 2mm', 'SP-2', '2mm x 1250mm',
        11, 1, 1, 100, 100, 1, 'CNY', 1, 13, 56.5, 5650, DATE '2027-03-31', 1, NULL),
    (2, 0, 1, 'PR0001', 'PR0001', 2, '2', 1001, 'Buyer Company 1001', 1101, 3001, 1, 4001, 2, 'ITEM-0002', 'Copper wire 1.5mm', 'CW-15', '1.5mm2',
        12, 2, 2, 500, 500, 1, 'CNY', 1, 13, 11.3, 5650, DATE '2027-03-31', 1, NULL),
    (3, 0, 2, 'PR0002', 'PR0002', 1, '1', 1001, 'Buyer Company 1001', 1101, 3001, 1, 4001, 3, 'ITEM-0003', 'Hex bolt M8', 'HB-M8', 'M8 x 40',
        13, 3, 3, 2000, 2000, 1, 'CNY', 1, 13, 0.3, 600, DATE '2027-04-15', 2, 'Galvanised'),
    (4, 0, 2, 'PR0002', 'PR0002', 2, '2', 1001, 'Buyer Company 1001', 1101, 3001, 2, 4001, NULL, NULL, 'Custom bracket', NULL, 'Per drawing',
        13, 3, 3, 50, 50, 1, 'CNY', 1, 13, NULL, NULL, DATE '2027-04-15', 2, 'Codeless item');

-- hzero-file (content 'Hello')
INSERT INTO hfle_file (file_id, tenant_id, bucket_name, directory, file_name, file_key, file_url, attachment_uuid, content_type, file_size, content) VALUES
    (1, 0, 'srm-source', NULL, 'licence.txt', 'seedfile0001', 'http://localhost:8091/files/srm-source/seedfile0001/licence.txt',
        'seed0000000000000000000000000001', 'text/plain', 5, X'48656c6c6f');

-- hzero-iam
INSERT INTO iam_user (id, login_name, real_name, email, phone, organization_id, default_role_id, user_type) VALUES
    (1, 'admin', 'Administrator', 'admin@buyer1001.example', '13900000001', 0, 101, 'P'),
    (2, 'buyer01', 'Buyer One', 'buyer01@buyer1001.example', '13900000002', 0, 102, 'P');
INSERT INTO iam_member_role (id, role_id, member_id, member_type, source_id, source_type, assign_level, assign_level_value) VALUES
    (1, 101, 1, 'user', 0, 'organization', 'organization', 0),
    (2, 102, 2, 'user', 0, 'organization', 'organization', 0);
INSERT INTO iam_permission (code, controller_type) VALUES
    ('srm.source.rfx.check-price', NULL),
    ('srm.source.rfx.check-price.approve', 'disable');
INSERT INTO iam_role_permission (id, role_id, permission_code) VALUES
    (1, 101, 'srm.source.rfx.check-price'),
    (2, 101, 'srm.source.rfx.check-price.approve'),
    (3, 102, 'srm.source.rfx.check-price');

-- enterprise-credit platform (amkt)
INSERT INTO amkt_client (client_id, crm_tenant, client, module_code) VALUES
    (1, '0', 'HW_TEST_CLIENT', 'CREDIT'),
    (2, '1801', 'HW_TEST_CLIENT', 'CREDIT');
INSERT INTO amkt_enterprise (enterprise_id, company_name, credit_code, legal_person, registered_capital, establish_date, reg_status) VALUES
    (1, 'Buyer Company 1001', '91310000MA1K000001', 'Chen Ming', '50000000 CNY', '2010-05-18', 'ACTIVE'),
    (2, 'Supplier Company 2001', '91310000MA1K000002', 'Zhang Wei', '10000000 CNY', '2012-08-01', 'ACTIVE'),
    (3, 'Supplier Company 2002', '91320500MA1K000003', 'Wang Fang', '3000000 CNY', '2016-03-12', 'ACTIVE');
INSERT INTO amkt_enterprise_risk (risk_id, company_name, risk_type, risk_level, title, event_date) VALUES
    (1, 'Supplier Company 2002', 'LAWSUIT', 2, 'Contract dispute filed by a customer', '2026-06-02'),
    (2, 'Supplier Company 2002', 'TAX', 3, 'Overdue tax notice', '2026-09-15'),
    (3, 'Supplier Company 2001', 'CHANGE', 1, 'Change of registered address', '2025-11-20');
INSERT INTO amkt_enterprise_relation (relation_id, company_name, related_name, relation_type) VALUES
    (1, 'Supplier Company 2001', 'Supplier Company 2002', 'SHAREHOLDER'),
    (2, 'Buyer Company 1001', 'Supplier Company 2001', 'CUSTOMER');
INSERT INTO amkt_message (message_id, client, crm_tenant, eventdata, object_version_number) VALUES
    (1, 'HZERO', '0', '[{"companyName":"Supplier Company 2002","eventType":"TAX","eventTitle":"Overdue tax notice","eventContent":"Tax office notice of overdue VAT","riskLevel":"HIGH","eventDate":"2026-09-15"}]', 1);
