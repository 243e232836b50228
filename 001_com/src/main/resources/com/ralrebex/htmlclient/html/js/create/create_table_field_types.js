// create_table_field_types.js
