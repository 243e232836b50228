// validate_items.js
