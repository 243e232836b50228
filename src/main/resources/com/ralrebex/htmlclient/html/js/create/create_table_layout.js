// create_table_layout.js
