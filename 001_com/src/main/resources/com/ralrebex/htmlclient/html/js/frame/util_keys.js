// util_keys.js
