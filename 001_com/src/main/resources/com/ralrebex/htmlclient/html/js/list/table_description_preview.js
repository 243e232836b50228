// table_description_preview.js
