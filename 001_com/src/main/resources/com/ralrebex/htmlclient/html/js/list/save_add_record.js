// save_add_record.js
