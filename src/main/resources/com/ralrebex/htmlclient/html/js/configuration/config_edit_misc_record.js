// config_edit_misc_record.js
