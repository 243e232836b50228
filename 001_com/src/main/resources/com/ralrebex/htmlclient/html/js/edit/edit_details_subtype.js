// edit_details_subtype.js
