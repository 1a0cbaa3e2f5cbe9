INSERT IGNORE INTO ssrc_component_attr_def (component_type, attribute_name, attribute_value_type, attribute_value, attribute_description, required_flag) VALUES
('Input', 'maxLength', 'NUMBER', '240', '最大长度', 0),
('InputNumber', 'precision', 'NUMBER', '2', '精度', 0),
('InputNumber', 'min', 'NUMBER', NULL, '最小值', 0),
('InputNumber', 'max', 'NUMBER', NULL, '最大值', 0),
('Select', 'lovCode', 'STRING', NULL, '值集编码', 1),
('DatePicker', 'format', 'STRING', 'YYYY-MM-DD', '日期格式', 0);
INSERT IGNORE INTO iam_user (id, login_name, real_name, email, phone, organization_id) VALUES
(1, 'admin', 'Administrator', 'admin@buyer1001.example', '13900000001', 0);
