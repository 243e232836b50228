// edit_field_config.js
