// util_names.js
