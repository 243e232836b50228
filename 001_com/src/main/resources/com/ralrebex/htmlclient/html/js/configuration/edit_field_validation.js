// edit_field_validation.js
