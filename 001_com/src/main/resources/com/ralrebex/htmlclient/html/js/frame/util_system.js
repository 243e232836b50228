// util_system.js
