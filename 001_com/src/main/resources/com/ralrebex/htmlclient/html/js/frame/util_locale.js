// util_locale.js
