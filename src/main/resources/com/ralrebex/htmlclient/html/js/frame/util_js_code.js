// util_js_code.js
