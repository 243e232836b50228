// delete_subtype.js
