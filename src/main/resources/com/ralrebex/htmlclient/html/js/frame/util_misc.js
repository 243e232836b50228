// util_misc.js
