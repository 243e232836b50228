// delete_field.js
