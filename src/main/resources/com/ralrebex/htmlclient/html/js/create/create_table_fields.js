// create_table_fields.js
