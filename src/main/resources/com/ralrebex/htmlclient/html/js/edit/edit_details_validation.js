// edit_details_validation.js
