// edit_field_special.js
