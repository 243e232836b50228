// util_text.js
